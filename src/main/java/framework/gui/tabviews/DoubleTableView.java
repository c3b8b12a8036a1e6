package framework.gui.tabviews;

import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.views.TViewableObject;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.table.AbstractTableModel;

/**
 * 
 * This class is used to build a double table. There is a table on the top and a
 * second one on the bottom.<br>
 * It represents the minimal fields to create a table whose
 * <b>IS NOT</b> in a database. (fields are supposed to be prepared (initialized) before).
 */
 @SuppressWarnings("serial")
public class DoubleTableView extends AbstractTableView {
	
	/**
	 * the slipt pane to allow moving dynamically the border between the 2 tables
	 */
	protected JSplitPane splitpane;

	protected MultiComponentJTable table1, table2;
	
	/** class 1 concerned by this view. */
	protected Class class1Viewed;

	/** class 2 concerned by this view. */
	protected Class class2Viewed;
	
	protected JScrollPane scrollt1, scrollt2;

	/**
	 * constructs a DoubleTableView with a given parent frame.
	 * 
	 * @param wframe
	 *            the parent frame
	 * @param aoi
	 *            the descriptor of the application to view
	 * @param vobj1, vobj2
	 *            the arrays of items to display in the table for table1 and table2
	 * @param dataclass1, dataclass2
	 *            the classes viewed in table1 and table2
	 */
	public DoubleTableView(AbstractMainWindow wframe, ApplicationObjectInterface aoi, 
							TViewableObject[] vobj1, Class dataclass1, TViewableObject[] vobj2, Class dataclass2) {
		// The tables are built before init, because init wraps them in scroll panes and its resize
		// needs the split pane.
		super(wframe, aoi);
		class1Viewed = dataclass1;
		class2Viewed = dataclass2;
		initTable(vobj1, vobj2);
		init();
	}
	
	/**
	 * initializes the tables
	 * @param vobj1, vobj2 the arrays of items to display in the table for table1 and table2
	 */
	public void initTable(TViewableObject[] vobj1, TViewableObject[] vobj2) {
		// A null array gives an empty table instead of failing.
		if (vobj1 == null) table1 = new MultiComponentJTable(this);
		else table1 = new MultiComponentJTable(this, vobj1);
		if (vobj2 == null) table2 = new MultiComponentJTable(this);
		else table2 = new MultiComponentJTable(this, vobj2);
	}

	/**
	 * Status text goes through the main window's setStatusText, not straight to the status bar.
	 */
	public void setStatusText(String text) {
		parentWindow.setStatusText(text);
	}
	
	/**
	 * initializes the view components
	 */
	public void init() {
		scrollt1 = new JScrollPane(table1);
		scrollt2 = new JScrollPane(table2);
		splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollt1, scrollt2);
		// A minimum of 200x50 on each side limits how far the divider can be dragged.
		Dimension minimumSize = new Dimension(200, 50);
		scrollt1.setMinimumSize(minimumSize);
		scrollt2.setMinimumSize(minimumSize);
		// The divider starts at half the usable height, using integer division. For example, with
		// a window height of 900 and a pixelGapVMAC of 100, it starts at 400.
		splitpane.setDividerLocation((parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC)/2);
		add(splitpane) ;
		resize();
	}

	/**
	 * Returns a text identifier representing this view. The identifier is the
	 * concatenation of the names of the 2 viewed classes.
	 * 
	 * @return The identifier of this view.
	 */
	public String getIdentifier() {
		// Fully qualified names are joined with "_". For example, a.B and a.C give "a.B_a.C", so
		// two views of the same pair share one identifier.
		return class1Viewed.getName() + "_" + class2Viewed.getName();
	}

	/**
	 * Returns the selected object. Here, this method will throw an exception.
	 * @return selection
	 */
	public TViewableObject getSelectedObject() throws StatusException {
		// The two tables have no shared selection, so every editing operation throws
		// StatusException.
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * Creates a new object into the view. Here, this method will throw an exception.
	 */
	public void addNew() throws StatusException {
		throw new StatusException("This view does not support new");
	}

	/**
	 * Remove a new object from the view. Here, this method will throw an exception.
	 */
	public void deleteSelection() throws StatusException {
		throw new StatusException("This view does not support cut");
	}

	/**
	 * Copies a new object from the view. Here, this method will throw an exception.
	 */
	public Object copySelection() throws StatusException {
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * Pastes a new object  into the view. Here, this method will throw an exception.
	 */
	public void paste(Object newview) throws StatusException {
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * refreshes the table other than the source table
	 * @param source table that triggered the refresh 
	 */
	public void refresh(Object source) {
		// Sources are compared by identity, and any other source does nothing. Both casts require
		// AbstractTableModel models. fireTableDataChanged makes the other table reload all its
		// rows.
		if (source == table2) {
			((AbstractTableModel) table1.getModel()).fireTableDataChanged();
		}
		if (source == table1) {
			((AbstractTableModel) table2.getModel()).fireTableDataChanged();
		}
	}

	/**
	 * resets the view
	 */
	public void reset(){
		// Resetting reinstalls the cell editors of both tables.
		table1.setCellsEditor();
		table2.setCellsEditor();
	}
	
	/**
	 * manages reshape of the screen
	 */
	public void resize() {
		// The window width minus pixelGapHMAC and the height minus pixelGapVMAC.
		splitpane.setPreferredSize(new Dimension(parentWindow.getWidth()-AbstractMainWindow.pixelGapHMAC, 
				parentWindow.getHeight()-AbstractMainWindow.pixelGapVMAC));
		revalidate();
	}
}
