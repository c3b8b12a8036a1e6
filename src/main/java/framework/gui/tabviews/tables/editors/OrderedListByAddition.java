package framework.gui.tabviews.tables.editors;

import framework.AppearInCollection;

/** Represents an ordered list of elements that can be edited through a table cell. Elements added to this cell are placed 
 * at the end of the list. */
public class OrderedListByAddition extends ListByAddition {	
	
	/** Removes the given object together with all the objects that follow it in the list.
 	* @see framework.gui.tabviews.tables.editors.ListByAddition#removeObject(AppearInCollection) */
	protected void removeObject(AppearInCollection o) {
		int idxInList = model.indexOf(o);
		model.removeRange( idxInList, model.size()-1 );
	}
	
}
