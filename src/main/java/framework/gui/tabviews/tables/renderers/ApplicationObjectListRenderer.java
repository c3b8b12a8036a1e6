package framework.gui.tabviews.tables.renderers;

import framework.ApplicationObjectInterface;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows application objects in a list or combo box as {@link ApplicationObjectTableRenderer} does
 * in a table: their column representation, and NULL for none.
 */
public class ApplicationObjectListRenderer extends DefaultListCellRenderer {

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    String text = value == null ? "NULL" : ((ApplicationObjectInterface) value).toColumnString();
    return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
  }
}
