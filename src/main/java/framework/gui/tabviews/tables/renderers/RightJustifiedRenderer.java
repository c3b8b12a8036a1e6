package framework.gui.tabviews.tables.renderers;

import javax.swing.SwingConstants;

/**
 * 
 * This class is a generic cell renderer displaying its values right-justified.
 * 
 */

public class RightJustifiedRenderer extends ColoredTableRenderer {

  /**
   * Constructor
   */
  public RightJustifiedRenderer() {
    super();
    // Set once here; because the single instance is reused for every cell, all its cells stay
    // right-aligned.
    setHorizontalAlignment(SwingConstants.RIGHT);
  }

  /*
   * (non-Javadoc)
   * 
   * @see framework.gui.tabviews.tables.renderers.ColoredTableRenderer#setValue(java.lang.Object)
   */
  public void setValue(Object value) {
    // Any non-null value is shown with toString, with no special handling for application objects.
    if (value == null) {
      setText("NULL");
    } else {
      setText(value.toString());
    }
  }

}
