package framework.gui.tabviews.tables.listeners;

import framework.gui.tabviews.AbstractTableView;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * The listener to listen to when a cell in the table is selected.
 * 
 */
public class CellSelectionListener implements ListSelectionListener {

  protected JTable table;
  protected AbstractTableView tview;

  /**
   * Constructor
   * 
   * @param table The table listened to
   * @param tview The view reacting to the selection
   */
  public CellSelectionListener(JTable table, AbstractTableView tview) {
    this.table = table;
    this.tview = tview;
  }

	@Override
	public void valueChanged(ListSelectionEvent event) {
	  // We get row and cell viewed from the table
		int hView = table.getSelectedRow();
		int vView = table.getSelectedColumn();
		// A negative row means nothing is selected, so the status line is cleared and the view is
		// not asked to react.
		if(hView<0)
			tview.setStatusText("");
		else {
			// We transform them in what is actually clicked on (because sorting could have been done)
			int hModel = table.convertRowIndexToModel(hView);
			// Both indexes are converted because the view may be sorted and its columns reordered;
			// the view receives model indexes only.
			int vModel = table.convertColumnIndexToModel(vView);
			// The column index is passed before the row index.
			tview.reactToCellSelection(table,vModel, hModel);
		}
	}
}
