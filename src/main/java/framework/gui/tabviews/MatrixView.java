/*
 * Lays out objects of a content class in a grid whose column and row headers are the existing
 * objects of two other classes, each object being placed by the column and row values MatrixInfo
 * reports for it. The constructor order matters: initFrom fills the columns, rows and content
 * arrays, initMatrixView builds the matrix table from them, and initGraphicalComp, which reads the
 * matrix row height, puts it above a detail pane in a vertical split. Selecting a cell shows that
 * cell's object in a one-row table below, or an empty pane, and addNew and deleteSelection act on
 * the last selected cell, updating content, matrix and pane together.
 */
package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.tabviews.tables.MatrixInfo;
import framework.gui.tabviews.tables.MatrixJTable;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.tabviews.tables.renderers.HeaderCellRenderer;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListModel;

public class MatrixView extends AbstractTableView
	{
	// Identifies this view
	protected String name;
	
	// The swing component
	protected MatrixJTable matrix;
	
	protected MatrixInfo info;
	
	protected TViewableObject[] columns;

	protected TViewableObject[] rows;

	protected TViewableObject[][] content;
	
	protected JScrollPane scrollt1;
	protected JScrollPane scrollt2;

	protected JSplitPane splitpane;
	

	public MatrixView(AbstractMainWindow parent, MatrixInfo info)
		{
		super(parent, new BorderLayout());
		this.name = info.getNameID();
		this.info = info;
		classViewed = info.getContentClass();
		// init structures to manage the matrix
		initFrom (info.getColumnClass(), info.getRowClass(), info.getContentClass());
		// init the swing component
		initMatrixView();
		// init auxiliary graphical components
		initGraphicalComp();
		}
	
	//content[i] contains the row of index i
	//content[.][j] contains the column of index j
	public void initFrom (Class columnClass, Class rowClass, Class contentClass)
		{
		try
			{
			//the columns headers are initialized
			columns = parentWindow.getExistingViewsOfClass(columnClass);

			//the row headers are initialized
			rows = parentWindow.getExistingViewsOfClass(rowClass);

			//content is initialized
			content = new TViewableObject[rows.length][columns.length];

			// the content objects to place in the matrix
			TViewableObject[] tv = parentWindow.getExistingViewsOfClass(contentClass);
			// With no content objects yet, one is created and tied to the first row and first
			// column, then the list is fetched again; if either header list is empty the index
			// fails and the catch below reports it.
			if (tv.length == 0)
				{
				TViewableObject o = createNewInstance();
				info.setRowValue (o.getObjectTracked(), rows[0].getObjectTracked());
				info.setColumnValue (o.getObjectTracked(), columns[0].getObjectTracked());
				//we reload the list of content objects
				tv = parentWindow.getExistingViewsOfClass(contentClass);
				}
			for (int i=0; i<tv.length; i++)
				{
				TViewableObject t = tv[i];
				// Headers are matched by reference (==), not equals. An object matching no header
				// is left out of the grid, and the status bar says so.
				Object c = info.getColumnValue (t.getObjectTracked());
				Object r = info.getRowValue (t.getObjectTracked());
				int idxc=-1;
				int idxr=-1;
				// No break, so if several headers track the same object the last index wins.
				for (int j=0; j<columns.length; j++)
					{
					if (columns[j].getObjectTracked() == c)
							idxc=j;
					}
				for (int j=0; j<rows.length; j++)
					{
					if (rows[j].getObjectTracked() == r)
							idxr=j;
					}
				if (idxr == -1 || idxc == -1)
					{
					parentWindow.setStatusText ("No row or column was found for "+t.getObjectTracked().getName());
					continue;
					}
				// The message is only a warning: the later object still overwrites the earlier
				// one, so the last duplicate in the list is the one shown.
				if (this.content[idxr][idxc] != null)
					{
					parentWindow.setStatusText ("Several Objets were found for row "+idxr+" and column "+idxc+" ");
					}
				content[idxr][idxc]=t;
				}				
			}
		catch (Exception e)
			{
			// Any failure stops the filling part way, and only its message reaches the status bar.
			parentWindow.setStatusText(e.getMessage());
			}
		}
	
	public MatrixInfo getInfo ()
		{
		return info;
		}

	/**
	 * Selection state: a set row and column with objselected null means an empty cell was chosen;
	 * -1 means no cell has been chosen yet.
	 */
	protected TViewableObject objselected = null;
	protected int rowSel = -1;
	protected int colSel = -1;
	
	public void reactToCellSelection (JTable table, int modelCol, int modelRow)
		{
		// Calls concerning any other table are ignored.
		if (table == matrix)
			{
			TViewableObject newobj = content[modelRow][modelCol];
			if (newobj == null)
				{
				objselected = null;
				rowSel = modelRow;
				colSel = modelCol;
				rebuildEmptyTableView();				
				}
			else
				{
				// The detail table is rebuilt only when a different object is chosen, so choosing
				// the same cell again keeps it.
				if (objselected == null || objselected != newobj)
					{
					objselected = newobj;
					rowSel = modelRow;
					colSel = modelCol;
					rebuildOneLineTableView(objselected);
					}
				}
			}
		}
	
	public void initGraphicalComp()
		{
		buildTableWithRowHeaders();
		
		// Create a split pane with the two scroll panes in it.
		scrollt2 = new JScrollPane();
		splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollt1, scrollt2);
		
		//Provide minimum sizes for the two components in the split pane
		Dimension minimumSize = new Dimension(200, 50);
		scrollt1.setMinimumSize(minimumSize);
		scrollt2.setMinimumSize(minimumSize);
		// The divider sits at five sixths of the usable height, for example a height of 760 and a
		// gap of 40 give 5 * 720 / 6 = 600 pixels.
		splitpane.setDividerLocation(5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);
		
		add(splitpane, BorderLayout.CENTER);
		
		resize();
		}
	
	public void rebuildOneLineTableView (TViewableObject tvo)
		{
		table = new MultiComponentJTable (this, new TViewableObject[]{tvo});
		JScrollPane scrollPane = new JScrollPane(table);
		splitpane.setRightComponent (scrollPane);
		splitpane.setDividerLocation(5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);
		}
	
	public void rebuildEmptyTableView ()
		{
		table = null;
		JScrollPane scrollPane = new JScrollPane();
		splitpane.setRightComponent (scrollPane);
		splitpane.setDividerLocation(5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);
		}

	public void buildTableWithRowHeaders ()
		{
		// Create list of rows names
		String[] rowheaders = new String[rows.length];
		for (int i = 0; i < rowheaders.length; i++)
			{
			rowheaders[i] = rows[i].getObjectTracked().getName();
			}

		//Create the row headers
		ListModel lm = new RowListModel(rowheaders);
		JList rowHeader = new JList(lm);
		// Header lines take the matrix row height so they line up with its rows, which is why the
		// matrix must be built before this method runs.
		rowHeader.setFixedCellHeight(matrix.getRowHeight());
		rowHeader.setCellRenderer(new HeaderCellRenderer());
	
		//Fix the width of the row headers
		int rowwidth = 0;
		// Header width is the widest rendered row name plus 5 pixels.
		for (int i=0; i < rows.length; i++)
			{
			int w = rowHeader.getCellRenderer().getListCellRendererComponent(rowHeader,
					rowHeader.getModel().getElementAt(i),
					i, false, false).getPreferredSize().width + 5;
			if (w > rowwidth)
				rowwidth = w;
			}
		rowHeader.setFixedCellWidth (rowwidth);
		
		//Prepare and assemble a scroll pane in which the table and row headers will be displayed.
		scrollt1 = new JScrollPane(matrix);
		// As the scroll pane's row header view, the names scroll vertically with the matrix.
		scrollt1.setRowHeaderView(rowHeader);
		}
	
	
	/**
	 * Serves a fixed array of row names; nothing here tells listeners about changes.
	 */
	public class RowListModel extends AbstractListModel
		{
		String[] rowheaders;
		public RowListModel(String[] rowheaders)
			{
			this.rowheaders = rowheaders;
			}

		public int getSize()
			{ return rowheaders.length; }

		public Object getElementAt(int index)
			{ return rowheaders[index]; }
		}
	
	public void initMatrixView ()
		{
		matrix = new MatrixJTable (this, info, columns, rows, content);
		}

	/************************************************************************************************
	 ** RESIZEABLE AND COPYABLE
	 ************************************************************************************************/
	public String getIdentifier()
		{
		return name;
		}
	
	public TViewableObject getSelectedObject() throws StatusException
		{
		return objselected;
		}

	public void addNew() throws StatusException
		{
		try
			{
			// Does nothing until a cell has been selected.
			if (colSel != -1 && rowSel != -1)
				{
				TViewableObject o = createNewInstance();
				info.setRowValue (o.getObjectTracked(), rows[rowSel].getObjectTracked());
				info.setColumnValue (o.getObjectTracked(), columns[colSel].getObjectTracked());
				content[rowSel][colSel] = o;
				objselected = o;
				matrix.addCell (rowSel, colSel, o);
				matrix.editingStopped(null);
				rebuildOneLineTableView (o);
				repaint ();
				}
			}
		catch (Exception e)
			{
			// Any failure is turned into a StatusException carrying only its message.
			throw new StatusException(e.getMessage());
			}
		}
	
	public void deleteSelection() throws StatusException
		{
		// Null both when nothing was chosen and when the chosen cell is empty, and both cases end
		// in the exception below.
		TViewableObject obj = getSelectedObject();
		if (obj != null)
			{
			// The tracked object is removed first, then the grid; rowSel and colSel stay set, so
			// addNew can refill the same cell.
			obj.getObjectTracked().remove();
			content[rowSel][colSel] = null;
			objselected = null;
			// With JTable's own editingStopped, any edit in progress is finished before the cell
			// is removed.
			matrix.editingStopped(null);
			matrix.deleteCell (rowSel, colSel);
			rebuildEmptyTableView();
			repaint ();
			}
		else
			{
			throw new StatusException("Exception occured when deleting an object in the matrix (No cell selected)");
			}
		}

	public Object copySelection() throws StatusException
		{
		throw new StatusException("Can not copy an entry in a matrix view");
		}

	public void paste(Object newview) throws StatusException
		{
		throw new StatusException("Can not paste a new entry in a matrix view");
		}

	public void reset()
		{
		// Empty
		}
	}
