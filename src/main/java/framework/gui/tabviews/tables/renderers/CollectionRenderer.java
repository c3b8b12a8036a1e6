package framework.gui.tabviews.tables.renderers;

import framework.AppearInCollection;
import framework.gui.views.TViewableObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * A renderer for object of type with a Collection.
 * 
 */
public class CollectionRenderer extends ColoredTableRenderer {

  /**
   * Constructor
   */
  public CollectionRenderer() {
    super();
  }

  /**
   * 
   * setValue Sets the value to display
   * 
   * @param value The value to be displayed.
   */
  public void setValue(Object value) {
    // Checked only when assertions are enabled.
    assert value != null & TViewableObject.doesClassInheritsFrom(value.getClass(), Collection.class);
    String content = "";
    // The value must be a List of AppearInCollection; any other Collection fails this cast.
    List<AppearInCollection> coll = (List) value;
    Iterator<AppearInCollection> it = coll.iterator();
    while (it.hasNext()) {
      // Each short name is followed by a space, so two items give "A B " and an empty list gives
      // empty text.
      content += it.next().getShortName() + " ";
    }
    setText(content);
  }

}
