/*
 * Draws one label in the look and feel's table header style and reuses it for every cell of a
 * table or a list. For each cell only the text is set: the value's toString, or empty text for
 * null.
 */
package framework.gui.tabviews.tables.renderers;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header look, used for the column headers of a table and for the row headers of a matrix.
 */
public class HeaderCellRenderer extends JLabel implements TableCellRenderer, ListCellRenderer {

  public HeaderCellRenderer() {
    setOpaque(true);
    setHorizontalAlignment(SwingConstants.CENTER);
    // Border, colours and font are read from UIManager once, at construction, so an existing
    // renderer keeps them after the look and feel changes.
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    setBackground(UIManager.getColor("TableHeader.background"));
    setForeground(UIManager.getColor("TableHeader.foreground"));
    setFont(UIManager.getFont("TableHeader.font"));
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    // Selection and focus are ignored, so a selected header cell looks like the others.
    setText(value == null ? "" : value.toString());
    return this;
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
      boolean isSelected, boolean cellHasFocus) {
    setText(value == null ? "" : value.toString());
    return this;
  }
}
