package framework.gui.tabviews.tables.renderers;

import framework.ApplicationObjectInterface;
import framework.gui.views.TViewableObject;

/**
 * 
 * A generic renderer for an object implementing the {@link ApplicationObjectInterface}.
 * 
 */
public class ApplicationObjectTableRenderer extends ColoredTableRenderer {

  /**
   * 
   * setValue Sets the value to be displayed.
   * 
   * @param value The value to display
   */
  public void setValue(Object value) {
    // If it is null
    if (value == null) {
      // A null cell shows the literal text NULL rather than an empty cell.
      setText("NULL");
    } else if (value.getClass().equals(String.class)) {
      // If it is a string
      setText((String) value);
    }
    // If it is a primitive or data type
    else if (TViewableObject.isPrimitiveOrDataType(value.getClass())) {
      setText(value.toString());
    }
    // If it is an application object
    else {
      // Display its column representation
      ApplicationObjectInterface aoi = (ApplicationObjectInterface) value;
      // The cast above requires every value that is neither null, a String nor a primitive or data
      // type to implement ApplicationObjectInterface; anything else throws ClassCastException.
      String t = aoi.toColumnString();
      setText(t);
    }
  }
}
