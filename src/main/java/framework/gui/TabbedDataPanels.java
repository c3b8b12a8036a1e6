package framework.gui;

import javax.swing.JTabbedPane;

/**
 * The tab area of the main window. Every component it holds is a tab (default wrap layout, no tab
 * components), so getComponentCount() is the number of tabs and getComponentAt(i) the i-th tab.
 */
public class TabbedDataPanels extends JTabbedPane {
}
