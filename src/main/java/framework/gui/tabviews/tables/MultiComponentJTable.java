package framework.gui.tabviews.tables;

import com.jgoodies.common.collect.ArrayListModel;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.AbstractTableView;
import framework.gui.tabviews.tables.editors.ApplicationObjectEditor;
import framework.gui.tabviews.tables.listeners.ViewableObjectSelectionListener;
import framework.gui.tabviews.tables.renderers.ApplicationObjectListRenderer;
import framework.gui.tabviews.tables.renderers.ColoredTableRenderer;
import framework.gui.tabviews.tables.renderers.HeaderCellRenderer;
import framework.gui.views.TViewableObject;
import framework.types.OneNumberType;

import java.awt.event.KeyListener;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/** Represents a table whose rows are viewable objects, one object per row. */
public class MultiComponentJTable extends ExtendedJTable implements KeyListener {
	/**
	 * Column classes taken from the first row in init(). They are read by the adapter's
	 * getColumnClass and when numeric comparators are set up.
	 */
	protected Class[] colTypes;
	/**
	 * Rows to paint specially. Rows are matched by set membership, so TViewableObject equality
	 * decides which rows are colored.
	 */
	protected HashSet<TViewableObject> tobecolored;
	
	/** In such tables, the data model is a kind of array list model, since the elements of the table
	 * can be removed and added. */
	protected ArrayListModel<TViewableObject> arrayListModel; 

	/** Instanciates the table for an empty table */
	public MultiComponentJTable(AbstractTableView tvi) {
	    super();
	    tview = tvi;
	    // With this constructor, headers and colTypes stay unset until addRow() brings the first
	    // row and reruns init().
	    arrayListModel = new ArrayListModel<TViewableObject>();
	    tobecolored = new HashSet<TViewableObject>();
        initEmpty();
        initTableParameters();
	}

	/** Instanciates the table for a valued table */ 
	public MultiComponentJTable(AbstractTableView tvi, TViewableObject[] vobj) {
		super();		
		// These checks run only with assertions enabled. init() reads headers and field types from
		// the first element alone, so the array must be non-empty and its objects must share one
		// class and one dataset.
		assert vobj != null && vobj.length > 0;
		assert assertUniqueType(vobj);
		assert assertBelongSameScenario(vobj);
	    tview = tvi;
        arrayListModel = new ArrayListModel<TViewableObject>();
        for (TViewableObject tv : vobj) arrayListModel.add(tv);
	    tobecolored = new HashSet<TViewableObject>();
		// init() must come first: initTableParameters() needs headers, nbcol and colTypes.
		init();
		initTableParameters();
	}
	
	/** Obtains the row at a given index */
	public TViewableObject getRowAt(int idx) {
		// The index goes to the model unconverted, so it refers to model order, not sorted view
		// order.
		return ((ViewableObjectAdapter)getModel()).getRowAt(idx);
	}
	
	/**
	 * Returns false for indexes past the last row, where getRowAt yields null.
	 */
	public boolean isRowToBeColored(int idx) {
		TViewableObject tvo = getRowAt(idx);
		return tvo!=null && tobecolored.contains(tvo);	    
	}
	
	/** Some rows need to be colored. */
	public void addRowToColor(TViewableObject tv) {
		tobecolored.add(tv);
	}
	
	/** Called after all rows have been created, right before parameters of this table can be edited. */
	public void init() {
	    // Headers and column classes come only from element 0. This throws on an empty model.
	    headers = arrayListModel.get(0).getHeaders();
		nbrow = arrayListModel.getSize();
		nbcol = headers.length;
		colTypes = new Class[nbcol];
		for (int i=0; i<nbcol; i++) {
			colTypes[i] = arrayListModel.get(0).getClassOfField(i);
			// hack for lists (todo: automatize in the optimal case)
			if (TViewableObject.doesClassInheritsFrom(arrayListModel.get(0).getField(i).getType(), Collection.class)){
				colTypes[i] = arrayListModel.get(0).getField(i).getType();
			}
		}
	}
	
	/** Called once the data model has been filled with values, and before the GUI parameters of this table can be edited. */ 
    public void initTableParameters() {
         // Model of data.
		setModel(new ViewableObjectAdapter(this, headers, arrayListModel));
		// Each run builds a new sorter on the newly set model, replacing the previous one. The
		// listeners are added on the first run only.
		boolean firstRun = sorter == null;
		sorter = new TableRowSorter(getModel());
		if (firstRun) addKeyListener(this);
		setCellsEditor();
		setRowSorter(sorter);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (firstRun) getSelectionModel().addListSelectionListener(new ViewableObjectSelectionListener(this, tview));
		
	    setGridColor(java.awt.Color.lightGray); 
        // Relies on the column model holding nbcol columns once setModel has run.
        for (int i=0; i<nbcol; i++) {
            getColumnModel().getColumn(i).setHeaderRenderer(new HeaderCellRenderer());
        }             
        getTableHeader().setReorderingAllowed(true);
        // With traversal keys disabled, Tab reaches this table's key listener instead of moving
        // focus.
        setFocusTraversalKeysEnabled(false);

        setRowHeight(20);
		setAutoscrolls(true);
		// Auto-resize is off, so widths from initColumnSizes are kept and the table scrolls
		// horizontally.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setFillsViewportHeight(true);	    // the table fills the whole height of the viewport

		initColumnSizes();		
		
		// numeric columns are sorted by value rather than lexicographically
		if (headers!=null) {
			for (int i=0; i<headers.length; i++) {
				Class columnclass = colTypes[i];
				if (TViewableObject.doesClassInheritsFrom(columnclass, OneNumberType.class)) 
					sorter.setComparator(i, new OneNumberTypeComparator());
			}
		}
        setDefaultRenderer(String.class, new ColoredTableRenderer());       
	}

	
    /** Creates an empty table, without any data record. */
    public void initEmpty() {
	 	// Only the row count is reset. Headers and colTypes are filled once a first row arrives.
	 	nbrow = 0;
    }

	/** Adds a new row to this table. */
	public void addRow(TViewableObject row) {
		arrayListModel.add(row);
		nbrow ++;
		// if this row is the first to be added, you'll have to configure the table again
		if (arrayListModel.size()==1) {
			init();
			initTableParameters();
		}
		else ((AbstractTableModel) getModel()).fireTableRowsInserted(arrayListModel.size() - 1, arrayListModel.size() - 1);
		revalidate();
	}

	/** Removes a row from this table. */
	public void deleteRow(TViewableObject row) {
		// Removal matches by equals. When the last row goes, nbcol drops to 0, so the adapter
		// reports no columns while colTypes keeps the old classes.
		assert(arrayListModel.contains(row));
		int idx = arrayListModel.indexOf(row);
		arrayListModel.remove(row);
		nbrow--;
		if (arrayListModel.isEmpty()) nbcol = 0;
		((AbstractTableModel) getModel()).fireTableRowsDeleted(idx, idx);
		revalidate();
	}

	/** Special method for multicomponent tables. Only works if at least one row exists.
	 * @see framework.gui.tabviews.tables.ExtendedJTable#getClassRepresentedColumn(int) */
	public Class getClassRepresentedColumn(int colidx) { 
		// Takes the column class from row 0. On an empty table getRowAt returns null and this call
		// throws.
		TViewableObject tv = getRowAt(0);
		return tv.getClassOfField(colidx);
	}


	/** Instanciates an editor on the basis of an application dataset (to obtain operationnal objects) and the details
	 *  of the setting (dataset from which the objects are drawn). */
	public void buildApplicationObjectEditor(int i, Class cls, ApplicationDatasetInterface fc, TableColumn col) throws Exception {
		// Items come by reflection: for a class X, the dataset's class needs a public no-argument
		// method getIteratorX, otherwise getMethod throws NoSuchMethodException.
		String methname = "getIterator" + cls.getSimpleName();
		Method meth = fc.getClass().getMethod(methname);
		Iterator it = (Iterator) meth.invoke(fc);
    	JComboBox comboBox = new JComboBox();
    	while(it.hasNext()) comboBox.addItem(it.next());
    	comboBox.setRenderer(new ApplicationObjectListRenderer());
    	// The attribute name is read from row 0's field i, so at least one row must exist.
    	String atname = ((ViewableObjectAdapter)dataModel).getRowAt(0).getField(i).getName();
    	col.setCellEditor(new ApplicationObjectEditor(comboBox, fc, atname));		
	}
	


	/** Defines a data model allowing the table to get data from the state of an object. */
	public class ViewableObjectAdapter extends AbstractTableModel {

		/** Reference to the owner table */
	   protected MultiComponentJTable table;

		/** List elements */
		protected ArrayListModel<TViewableObject> arrayListModel;
		
		/** List of column headers */
		protected String[] headers;

		/** Constructor */
	    public ViewableObjectAdapter(MultiComponentJTable t, String[] headers, ArrayListModel<TViewableObject> mod) {
	      	table = t;
	    	arrayListModel = mod;
	    	this.headers = headers;
	    }
	    
	    /** Provides the collection of data. */
	    public ArrayListModel getListModel() {
	    	return arrayListModel;
	    }
	        
	    /** Provides the column name at a given index. */
		public String getColumnName(int column) {
	  	  return headers[column];
	    }

	    /** Provides the value of the data located at a cell (line, column). Usually used to display data
		 *  into the cells of a table. */
		 public Object getValueAt(int rowIndex, int columnIndex) {			
			// Indexes at or past the end yield null instead of throwing.
			if (rowIndex >= arrayListModel.getSize()) return null;		
			TViewableObject o = (TViewableObject) getListModel().getElementAt(rowIndex);
			return o.getValueOfField(columnIndex);
	     }	        

	    /** Provides the complete row at a given index. */		 
		public TViewableObject getRowAt(int rowIndex) {
			if (rowIndex >= arrayListModel.getSize()) return null;
			return (TViewableObject) getListModel().get(rowIndex);		
		}
	
	    /** Determines if the cell is editable. Usually used to enable the cells that can be modified into the table. */
		public boolean isCellEditable(int row, int col) {
			if (row >= arrayListModel.getSize()) return false;						
			return ((TViewableObject) getListModel().get(row)).isFieldEditable(col);			
		}
		
		/** Provides the column count. */
		public int getColumnCount() {
		     // Read live from the table, so a change to nbcol shows without a new adapter.
		     return MultiComponentJTable.this.nbcol; 
		}

	    /** Provides the row count. */
	    public int getRowCount() {
			return getListModel().getSize();		
		}

		/** Provides the class representing that column */
		public Class<?> getColumnClass(int columnIndex) {	 
			// Reads the table's current colTypes array, which init() replaces on every run.
			return MultiComponentJTable.this.colTypes[columnIndex];
		}

		/** Sets the value in cell (row, col) to value o. */
	    public void setValueAt(Object o, int rowIndex, int colIndex) {
	    	// A failure while setting the field is shown in the view's status text and does not
	    	// propagate to Swing. refresh only runs after a successful set.
	    	try {
	   			 TViewableObject obj = arrayListModel.get(rowIndex);
		         obj.setValueOfField(colIndex, o);
		         tview.refresh(table);
				} catch(Exception e) {
					tview.setStatusText("Illegal format entered in a cell ("+e.getMessage()+")");
					e.printStackTrace();
			    }
	    }		
		
	}
	 
	 /** Asserts that all objects in a table are of one unique class type */
    public boolean assertUniqueType(TViewableObject[] allobjs) {
    	// Compares exact runtime classes, so a subclass beside its parent counts as a different
    	// type. Reads element 0, so the array must be non-empty.
    	Class c = allobjs[0].getClass();
    	for (int i=1; i<allobjs.length; i++) {
    		if (allobjs[i].getClass() != c) return false;
    	}
         return true;
    }

    /** Asserts that all objects in a table belong to the same scenario */
    public boolean assertBelongSameScenario(TViewableObject[] allobjs) {
     	ApplicationObjectInterface fc = allobjs[0].getObjectTracked().getApplicationDataset();
     	for (int i=1; i<allobjs.length; i++) {
     		// Compared by identity: the rows must share the same dataset instance, not merely
     		// equal ones.
     		if (allobjs[i].getObjectTracked().getApplicationDataset() != fc) return false;
     	}
         return true;
     }


}
