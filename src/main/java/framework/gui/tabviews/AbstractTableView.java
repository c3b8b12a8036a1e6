package framework.gui.tabviews;

import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.views.TViewableObject;

import java.awt.LayoutManager;
import java.lang.reflect.Constructor;

import javax.swing.JTable;

/**
 * 
 * This class is used to build a table.<br>
 * It represents the minimal fields to create a table whose
 * <b>IS NOT</b> in a database. (fields are supposed to be prepared (initialized) before).
 */
@SuppressWarnings("serial")
public abstract class AbstractTableView extends TabView {
	
	protected ApplicationObjectInterface dset;
	
	/* The table to use in this view */
	protected MultiComponentJTable table;

	/* The class concerned by this view, it can be ApplicationDataset for Administration. */
	protected Class classViewed;

	/**
	 * constructs an AbstractTableView with a given parent frame.
	 * 
	 * @param parent
	 *            the parent frame
	 */
	public AbstractTableView(AbstractMainWindow parent) {
		super(parent);
		// The dataset defaults to the main window's getFs().
		dset = parent.getFs();
	}

	public AbstractTableView(AbstractMainWindow parent, ApplicationObjectInterface dset) {
		super(parent);
		this.dset = dset;	}

	/**
	 * constructs an AbstractTableView with a given parent frame and a layout.
	 * 
	 * @param parent
	 *            the parent frame
	 */
	protected AbstractTableView(AbstractMainWindow parent, LayoutManager layout) {
		super(parent, layout);
		dset = parent.getFs();
	}

	public ApplicationObjectInterface getApplicationDataset() {
		return dset;
	}

	/**
	 * This method prepares the refresh of the cell of a source table to be able to update the cell of another table.
	 * @param source table to prepare the refresh 
	 */
	public void refresh(Object source) {
	}

	public void setStatusText(String text) {
		parentWindow.getStatusBar().setText(text);
	}

	/**
	 * Changes the selected view in Accordance to the elements selected in the current table.
	 * Needs to be implemented in the child class :  - TabView(s) 
	 *                                               - dialog box(es)
	 * @param table The table concerned by the event
	 * @param col the column number
	 * @param row the row number
	 */
	public void reactToCellSelection(JTable table, int col, int row) {
		// By default a cell selection changes nothing.
		return;
	}

	/**
	 * creates a new instance of the viewed class and its view through reflection
	 */
	protected final TViewableObject createNewInstance() throws Exception {
    	// This relies on naming conventions. The dataset class is
    	// <pathDataModel>ApplicationDataset, classViewed needs a public constructor taking that
    	// class, and the view class needs a public constructor taking classViewed. A missing class
    	// or constructor throws.
    	Class datasetClass = Class.forName(parentWindow.getPathDataModel()+"ApplicationDataset");
		Constructor ct = classViewed.getConstructor(datasetClass);
    	Class vclass = Class.forName(parentWindow.getViewClassName(classViewed));
		Constructor vct = vclass.getConstructor(classViewed);
		
		// creation of the object
		ApplicationObjectInterface datamodelObj = (ApplicationObjectInterface) ct.newInstance(dset);
		TViewableObject newview = (TViewableObject)vct.newInstance(datamodelObj);
		
		// The main window is set before initAllFields runs, and the name is set after it.
		newview.setMainWindow(parentWindow);
		
		// initialization of the view of the object
		newview.initAllFields();
		
		// default unknown name by default
		datamodelObj.setName("Unknown");
		return newview;
	}

	/**
	 * copies the current selected element if any to next insertion
	 */
	@Override
	public Object copySelection() throws StatusException {
		// Cells are read from the model at the selected row, one column at a time. Each one
		// goes into the new view's field with the same index, so field order must follow column
		// order. Any failure becomes a StatusException.
		TViewableObject newview = null;
		TViewableObject obj = getSelectedObject();
		/*Copies information of table line */
		if(obj != null) {
			int rowindex = table.convertRowIndexToModel(table.getSelectedRow());
			try {
				newview = createNewInstance();
				for (int colindex=0; colindex<table.getColumnModel().getColumnCount(); colindex++) {
					Object value = table.getModel().getValueAt(rowindex, colindex);
					newview.setValueOfField(colindex, value);
				}
				return newview;
			}
			catch (Exception e) {
				e.printStackTrace();
				throw new StatusException("Exception occured when copying a new line ("+e.getMessage()+")");
			}
		}
		else {
			throw new StatusException("Exception occured when copying a line (No row selected)");
		}
	}

	/**
	 * removes the current selected element from table
	 */
	@Override
	public void deleteSelection() throws StatusException {
		// The row index is taken before deletion so the selection stays in place. For example,
		// deleting row 4 of rows 0 to 4 selects row 3, and deleting row 1 selects the new row 1.
		// If the table ends up empty, nothing is selected.
		int rowindex = table.getSelectedRow();
		TViewableObject obj = getSelectedObject();
		if(obj != null) {
			// The tracked data object is removed before the table row.
			obj.getObjectTracked().remove();
			table.deleteRow(obj);
			resize();
			if (table.getModel().getRowCount() > 0) {
				if (rowindex < table.getModel().getRowCount()) {
					table.getSelectionModel().setSelectionInterval(rowindex, rowindex);
				}
				else {
					table.getSelectionModel().setSelectionInterval(table.getModel().getRowCount() - 1, table.getModel().getRowCount() - 1);
				}
			}
			repaint();
		}
		else throw new StatusException("Exception occured when deleting a new line (No row selected)");
	}
}
