package framework.gui.tabviews.tables.editors;

import framework.AppearInCollection;

import javax.swing.JCheckBox;

/** Represents a JCheckbox associated to an operation object. */
public class ObjectJCheckBox extends JCheckBox {
	
    /** Object associated with this check box */
	protected AppearInCollection checkobj;
	
	/** Constructor */
	public ObjectJCheckBox (AppearInCollection checkobj) {
		super(checkobj.getShortName());
		this.checkobj = checkobj;
	}
	
	/** Constructor */
	public ObjectJCheckBox (AppearInCollection checkobj, boolean selected) {
		super(checkobj.getShortName(), null, selected);
		this.checkobj = checkobj;
	}
	
	/** Cancels default method */
	public String getText() { 
		// The text always comes from the object's current short name, not the label set at
		// construction. A null object yields an empty string.
		if (checkobj==null) return "";
		return checkobj.getShortName(); 
	}
	
}
