/*
 * Shows a grid in which each cell holds a TViewableObject or null, headers are the names of the
 * column objects, and each cell displays the value MatrixInfo extracts from its tracked object.
 * Every column has one class, the type of the content field named by MatrixInfo, which is found
 * before the model is built. The constructor stores the arrays and counts and then runs init,
 * which sets up the model, sorter, editors, listeners and widths in turn. Edits write into that
 * named field of the cell's object.
 */
package framework.gui.tabviews.tables;

import com.jgoodies.common.collect.ArrayListModel;

import framework.gui.tabviews.MatrixView;
import framework.gui.tabviews.tables.listeners.CellSelectionListener;
import framework.gui.tabviews.tables.renderers.ColoredTableRenderer;
import framework.gui.tabviews.tables.renderers.HeaderCellRenderer;
import framework.gui.views.TViewableObject;
import framework.types.OneNumberType;

import java.awt.Color;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

public class MatrixJTable extends ExtendedJTable implements KeyListener {
    protected Class classCol,classRow,classContent,classFieldContent;
    protected TViewableObject [] columns,rows;
    protected TViewableObject [][] content;
    protected int fieldRepresentedInContent;
    protected MatrixInfo minfo;

    /**
     * Row and column counts are fixed here from the array lengths; content needs row.length arrays
     * with col.length entries each, because the model indexes cells by these counts.
     */
    public MatrixJTable(MatrixView mv,  MatrixInfo minfo, TViewableObject[] col, TViewableObject row[],
                        TViewableObject [][] content)
	{
		tview=mv;
        classCol = mv.getInfo().getColumnClass();
        classRow = mv.getInfo().getRowClass();
        classContent = mv.getInfo().getContentClass();
        columns=col;
        rows=row;
        this.content = content;
        nbcol=col.length;
        nbrow=row.length;
        this.minfo=minfo;
        init();
    }

	public TViewableObject[] getRowAt(int idx)
	{
		// Delegates to the model, which returns null past the last row; idx is a model row index.
		return  ((MatrixModelAdapter)getModel()).getRowAt(idx);
	}

	@Override
	public boolean isRowToBeColored(int idx) {
		// Matrix rows are never highlighted, and addRowToColor ignores its argument.
		return false;
	}

	@Override
	public void addRowToColor(TViewableObject tv) {  }


	/**
	 * Looks up the index of the displayed field in the first non-null cell, so all cells are
	 * assumed to share that field layout. If there are no rows or no field matches, the index
	 * stays 0 and classFieldContent stays null; if no cell holds an object, the index stays 0.
	 */
	public void findIdxOfFieldRepresented()
    {
        if (nbrow>0)
        {
            TViewableObject tv=getANotNullTv();
            String objectshown = minfo.getContentFieldName();
            for (int i = 0; tv != null && i < tv.getNbField(); i++) {
                Field f = tv.getField(i);
                if (f.getName().equals(objectshown)){
                    fieldRepresentedInContent = i;
                    classFieldContent =f.getType();
                    break;
                }
            }
            // With no object in any cell, the shown field's declared type is the columns' class.
            if (tv == null) {
                try {
                    classFieldContent = classContent.getField(objectshown).getType();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans row by row, so for content [[null, a], [b, null]] it returns a, and null when every
     * cell is empty; both the field lookup and isCellEditable rely on it.
     */
    public TViewableObject getANotNullTv()
    {
        TViewableObject tv=null;
        for (int i = 0; i < content.length && tv==null; i++)
            for (int j = 0; j < content[i].length && tv==null; j++)
                tv = content[i][j];
        return tv;
    }

    public void init()
    {
        // Must come before setModel, because the model reports classFieldContent as every column's
        // class.
        findIdxOfFieldRepresented();
        ArrayListModel<TViewableObject []> arrayListModel = new ArrayListModel<>();
        for (int i = 0; i < nbrow; i++)
            arrayListModel.add(content[i]);

        headers = new String [nbcol];
        for (int i = 0; i < headers.length; i++)
            headers[i] = columns[i].getObjectTracked().getName();

        setModel(new MatrixModelAdapter(this,headers,arrayListModel));
        sorter = new TableRowSorter(getModel());
        addKeyListener(this);
        // Editors need the model and its column model in place, since setCellsEditor reads row 0
        // and fetches each column.
        setCellsEditor();

        setRowSorter(sorter);
        setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
        getSelectionModel().addListSelectionListener(new CellSelectionListener(this,tview));
        setGridColor(Color.lightGray);

        for (int i=0;i<nbcol;i++)
        {
            TableColumn tcol = getColumnModel().getColumn(i);
            tcol.setHeaderRenderer(new HeaderCellRenderer());
        }
        getTableHeader().setReorderingAllowed(true);
        // With traversal keys off, Tab reaches this table's key listener and is forwarded to the
        // window instead of moving focus.
        setFocusTraversalKeysEnabled(false);
        setRowHeight(20);
        setAutoscrolls(true);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setFillsViewportHeight( true );
        initColumnSizes();

        if (headers!=null)
            for (int i=0;i<headers.length;i++)
            {
                Class columnclass = getModel().getColumnClass(i);
                // All columns report classFieldContent, so this comparator is set on every column
                // or on none.
                if (TViewableObject.doesClassInheritsFrom(columnclass, OneNumberType.class))
                    sorter.setComparator(i, new OneNumberTypeComparator());
            }
        setDefaultRenderer(String.class, new ColoredTableRenderer());
    }

    public Class getClassRepresentedColumn(int column)
    {
        return classFieldContent;
    }

    /**
     * Indexes are model row and column; the write changes the shared row array but fires no table
     * event.
     */
    public void addCell(int rowSel,int colSel,TViewableObject o)
    {
        content[rowSel][colSel]=o;
    }
    public void deleteCell(int rowSel,int colSel)
    {
        content[rowSel][colSel]=null;
    }


    private class MatrixModelAdapter extends AbstractTableModel
	{
		protected MatrixJTable table;
		protected ArrayListModel<TViewableObject []> arrayListModel;
        protected String[] headers;

		public MatrixModelAdapter(MatrixJTable t,String [] headers, ArrayListModel<TViewableObject [] > mod)
		{
			table = t;
			arrayListModel = mod;
            this.headers=headers;
        }

		public ArrayListModel getListModel()
		{
			return arrayListModel;
		}

        public String getColumnName(int column)
        {
            return headers[column];
        }

        /**
         * An empty cell shows null; otherwise MatrixInfo turns the tracked object into the
         * displayed value.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            TViewableObject[] o = getRowAt(rowIndex);
            if (o[columnIndex]!=null)
                return minfo.getContentValue(o[columnIndex].getObjectTracked());
            else return null;
        }

		public TViewableObject[] getRowAt(int rowIndex)
		{
			if (rowIndex>=arrayListModel.getSize()) return null;
			return (TViewableObject[])getListModel().get(rowIndex);
		}
		public boolean isCellEditable(int row, int col)
		{
            if (row>=arrayListModel.getSize()) return false;
            if (col>=arrayListModel.get(row).length) return false;
            // Editability of every cell is decided by the displayed field of the first non-null
            // cell; with no object left, no cell is editable.
            TViewableObject tv=getANotNullTv();
            return tv != null && tv.isFieldEditable(fieldRepresentedInContent);
		}

		/**
		 * Both counts come from construction, not from the list model's size.
		 */
		public int getColumnCount() {
			return nbcol;
		}

		public int getRowCount() {
            return nbrow;
        }

        public Class<?> getColumnClass(int columnIndex) {
            return getClassRepresentedColumn(columnIndex);
        }

        /**
         * Stores the entered value into the represented field of the cell's object, then asks the
         * view to refresh this table.
         */
        public void setValueAt(Object o, int rowIndex, int colIndex) {
            try
            {
                TViewableObject obj = arrayListModel.get(rowIndex)[colIndex];
				if (obj!=null)
                    obj.setValueOfField(fieldRepresentedInContent, o);
                tview.refresh(table);
            }
            catch(Exception e) {
                // Any failure while storing is shown in the view's status text, and the refresh is
                // skipped.
                tview.setStatusText("Illegal format entered in a cell (" + e.getMessage() + ")");
                e.printStackTrace();
            }
        }

    }

}
