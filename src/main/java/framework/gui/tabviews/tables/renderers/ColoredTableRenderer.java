package framework.gui.tabviews.tables.renderers;

import framework.gui.tabviews.tables.ExtendedJTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * A renderer capable of displaying a cell with a given color if the JTable is asked to.
 * 
 */
public class ColoredTableRenderer extends DefaultTableCellRenderer {

  /**
   * The color used to show that a line must show up in a different color.
   */
  public Color lightblue = new Color(60, 179, 73);

  /*
   * (non-Javadoc)
   * 
   * @see
   * javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
   * java.lang.Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    // Coloring is decided per model row, so it follows the object when the view is sorted; the
    // table must be an ExtendedJTable or this cast fails.
    if (((ExtendedJTable) table).isRowToBeColored(table.convertRowIndexToModel(row))) {
      // The background is set before delegating so the superclass keeps it as the unselected
      // background; selected cells still use the table's selection colors.
      super.setBackground(lightblue);
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    } else {
      super.setBackground(Color.WHITE);
      // One renderer instance paints every cell, so colors are reset on each call to stop a
      // colored row's background leaking into the next cell.
      super.setForeground(Color.BLACK);
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
    return this;

  }
}
