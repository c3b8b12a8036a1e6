package framework.gui;

import java.util.HashMap;

import javax.swing.JMenuBar;

/**
 * This class provides the basic menu bar for the application
 */
public abstract class AbstractMenuBar extends JMenuBar {

	/**
	 * Provide an HashMap of views collected in this menu bar
	 * 
	 * @return Map of view names and their classes
	 */
	public abstract HashMap<String, Class> getViewsMap();

	/**
	 * This method sets all menu items appropriately
	 * 
	 * @param cname
	 * The name of the view being edited
	 */
	public abstract void setMenuStatus(String cname);
}
