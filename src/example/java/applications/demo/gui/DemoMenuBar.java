/*
 * Builds the Swing menus and handles the example's own views. Every command first goes to the
 * window's genericPerformActions. actionPerformed then opens the matrix, double table, tree,
 * image, chart, solver dialog or warnings page for the commands it knows, and does nothing more
 * for the rest. The Edit items are kept in editItems so setMenuStatus can switch them with the
 * selected tab, and viewsMap tells which view names stand for which model classes.
 */
package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Skill;
import applications.demo.datamodel.Task;
import applications.demo.solver.Scheduler;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.AbstractMenuBar;
import framework.gui.CursorController;
import framework.gui.StatusException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The example's menus. Each item's command is handled by the main window's
 * genericPerformActions or, for the example's own views, here.
 */
public class DemoMenuBar extends AbstractMenuBar implements ActionListener {

	/**
	 * These texts are both the item labels and the commands compared in actionPerformed and
	 * setMenuStatus.
	 */
	public static final String MATRIX = "Assignment Matrix";
	public static final String DOUBLE = "Resources and Tasks";
	public static final String TREE = "Resource Tree";
	public static final String IMAGE = "Workshop Image";
	public static final String CHART = "Task Durations";
	public static final String SOLVE = "Solve";
	public static final String WARNINGS = "Warnings";

	protected AbstractMainWindow window;

	/**
	 * Maps view names to the model classes whose tables they show.
	 */
	protected HashMap<String, Class> viewsMap = new HashMap<>();

	protected List<JMenuItem> editItems = new ArrayList<>();

	public DemoMenuBar(AbstractMainWindow window) {
		this.window = window;
		viewsMap.put("Skill", Skill.class);
		viewsMap.put("Resource", Resource.class);
		viewsMap.put("Task", Task.class);
		menu("File", "File New", "Open", "Load From XML", "Save", "Save As", "Save As XML", "Print", "Exit");
		editItems.addAll(menu("Edit", "New", "Cut", "Copy", "Paste"));
		menu("Data", "Check Data", "Compare", SOLVE, WARNINGS);
		menu("View", "Skill", "Resource", "Task", MATRIX, DOUBLE, TREE, IMAGE, CHART, "GenericPieChart");
		menu("Zoom", "Zoom In", "Zoom Out", "ZoomSmallest", "ZoomSmall", "ZoomSmaller", "ZoomNormal", "ZoomLarger",
				"ZoomLarge", "ZoomLargest", "Normal Size");
		menu("Help", "About", "Screendump");
	}

	/** Adds a menu whose items send their own text as command. */
	protected List<JMenuItem> menu(String title, String... commands) {
		JMenu menu = new JMenu(title);
		List<JMenuItem> items = new ArrayList<>();
		for (String c : commands) {
			JMenuItem item = new JMenuItem(c);
			item.setActionCommand(c);
			item.addActionListener(CursorController.createListener(window, this));
			menu.add(item);
			items.add(item);
		}
		add(menu);
		// Returned so the constructor can keep the Edit items.
		return items;
	}

	public HashMap<String, Class> getViewsMap() {
		return viewsMap;
	}

	/** Rows can be edited in every tab but the image, the charts and the warnings. */
	public void setMenuStatus(String cname) {
		// Uses exact text matches: Task enables the items, while Task Durations disables them.
		boolean editable = !cname.equals(IMAGE) && !cname.equals(CHART) && !cname.equals("GenericPieChart") && !cname.equals(WARNINGS);
		for (JMenuItem item : editItems) item.setEnabled(editable);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			window.genericPerformActions(e);
			// Fetched after the generic handling, so the commands below see the dataset as it
			// stands after that call.
			ApplicationDataset fs = (ApplicationDataset) window.getFs();
			switch (e.getActionCommand()) {
			case MATRIX:
				window.generateMatrixViewAction(new AssignmentMatrixInfo());
				break;
			case DOUBLE:
				window.generateDoubleTableViewAction(Resource.class, Task.class);
				break;
			case TREE:
				// Puts resources first, then tasks, all in one list for the tree.
				List<ApplicationObjectInterface> items = new ArrayList<>(fs.resources);
				items.addAll(fs.tasks);
				window.generateTreeView(new ResourceTreeInfo(), fs, TREE, items);
				break;
			case IMAGE:
				// Resolves to src/example/images/workshop.png relative to the project root.
				window.generateImageViewAction(IMAGE, DemoMainWindow.DATA_PATH + "../images/workshop.png");
				break;
			case CHART:
				window.generateChartViewAction(CHART, AbstractMainWindow.ICON_BAR, new DurationChartProvider(fs));
				break;
			case SOLVE:
				// The dialog gets a scheduler over the current dataset.
				new DemoSolverDialogBox(window, new Scheduler(fs));
				break;
			case WARNINGS:
				// The warnings page goes through the chart view action with the web icon.
				window.generateChartViewAction(WARNINGS, AbstractMainWindow.ICON_WEB, new WarningsProvider(fs));
				break;
			}
		} catch (StatusException ex) {
			// A StatusException from either step ends up in the status text.
			window.setStatusText(ex.getMessage());
		}
	}
}
