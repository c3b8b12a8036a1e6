package framework.gui.tabviews.tables.listeners;

import framework.gui.tabviews.AbstractTableView;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 
 * A listener that is called when a line is selected in a table.
 * 
 */
public class ViewableObjectSelectionListener implements ListSelectionListener {

  protected JTable table;
  protected AbstractTableView tview;

  /**
   * Constructor
   * 
   * @param table The table listened to
   * @param tview The view whose status text is updated
   */
  public ViewableObjectSelectionListener(JTable table, AbstractTableView tview) {
    this.table = table;
    this.tview = tview;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
   */
  @Override
  public void valueChanged(ListSelectionEvent event) {
    int hView = table.getSelectedRow();
    // A negative row means the selection is empty, so the status line is simply cleared.
    if (hView < 0)
      tview.setStatusText("");
    else {
      try {
        // View and model rows differ once the table is sorted; a failed conversion shows the
        // exception message as status text instead of propagating.
        int hModel = table.convertRowIndexToModel(hView);
        tview.setStatusText(
            String.format("Selected Row in view: %d. Selected Row in model: %d.", hView, hModel));
      } catch (Exception e) {
        tview.setStatusText(e.getMessage());
      }
    }
  }
}
