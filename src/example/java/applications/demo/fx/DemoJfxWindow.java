/*
 * Builds the JavaFX main window from a menu bar, a tab pane and a status label, with the sample
 * file loaded into fs at start. Menu items carry their command as id and text; most commands go to
 * the inherited handle, while Warnings and Help Page open tabs here. showView makes each table tab
 * with a new DemoTableController. reset rebuilds every open tab whose title is a key of
 * tableViews, which the constructor fills with the three class names.
 */
package applications.demo.fx;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.XMLLoader;
import framework.ApplicationDatasetInterface;
import framework.gui.AbstractJfxMainWindow;
import framework.gui.SimpleBrowser;
import framework.gui.StatusException;

import java.io.File;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

/**
 * The example's JavaFX main window.
 */
public class DemoJfxWindow extends AbstractJfxMainWindow {

	protected Label status = new Label();

	public DemoJfxWindow() {
		super("demo", "Demo Workshop", "*.data", "src/example/data/", "applications.demo");
		// Registers each class name as both key and value; reset uses the keys to tell table tabs
		// from other tabs.
		for (String c : new String[] { "Skill", "Resource", "Task" }) tableViews.put(c, c);
	}

	public ApplicationDatasetInterface minimalDataset() {
		return new ApplicationDataset();
	}

	public ApplicationDatasetInterface loadXML(File filename) throws StatusException {
		return new XMLLoader().loadXML(filename);
	}

	/** Opens or refreshes the table tab of a class. */
	public void showView(String viewName) {
		try {
			ApplicationDataset data = (ApplicationDataset) fs;
			// Any view name other than Skill or Resource shows the tasks.
			List<?> items = viewName.equals("Skill") ? data.skills : viewName.equals("Resource") ? data.resources : data.tasks;
			DemoTableController controller = new DemoTableController();
			controller.setMainApp(this);
			// The controller copies the list into the table, so the tab shows the objects as they
			// are now.
			showTab(new Tab(viewName, controller.build(viewName, (List) items)));
		} catch (Exception e) {
			e.printStackTrace();
			// A failure, such as the filter pane not loading, is printed and shown in the status
			// line.
			setStatus(e.getMessage());
		}
	}

	public void setStatus(String message) {
		// A null message clears the label.
		status.setText(message == null ? "" : message);
	}

	/** Rebuilds the open table tabs from the current dataset, keeping the selected tab. */
	public void reset() {
		Tab selected = tabPane.getSelectionModel().getSelectedItem();
		// Iterates over a copy, so showTab may change the tab list without disturbing the loop.
		for (Tab tab : List.copyOf(tabPane.getTabs()))
			if (tableViews.containsKey(tab.getText())) showView(tab.getText());
		// Reselects the tab object that was selected before.
		if (selected != null) tabPane.getSelectionModel().select(selected);
	}

	public void start(Stage primaryStage) {
		super.start(primaryStage);
		// Replaces the dataset set before with the sample file from defaultPath.
		fs = new XMLLoader().loadXML(new File(defaultPath + "demo.xml"));
		MenuBar bar = new MenuBar(
				menu("File", "File New", "Open", "Load From XML", "Save", "Save As", "Save As XML", "Print", "Exit"),
				menu("Edit", "New", "Cut", "Copy", "Paste"),
				menu("Data", "Check Data", "Compare", "runScenario", "Warnings"),
				menu("View", "Skill", "Resource", "Task", "Help Page"),
				menu("Help", "About"));
		// Puts the tab pane in the centre, the menu bar on top and the status label at the bottom.
		BorderPane root = new BorderPane(tabPane, bar, null, status, null);
		primaryStage.setTitle(applicationTitle);
		primaryStage.setScene(new Scene(root, 1000, 650));
		primaryStage.show();
	}

	/** A menu whose items have their command as id and text; handle dispatches on them. */
	protected Menu menu(String title, String... commands) {
		Menu menu = new Menu(title);
		for (String c : commands) {
			MenuItem item = new MenuItem(c);
			item.setId(c);
			// Each handler keeps its own command c, and a StatusException from any branch goes to
			// the status line.
			item.setOnAction(e -> {
				try {
					if (c.equals("Warnings")) showWarnings();
					else if (c.equals("Help Page")) showTab(new Tab(c, new SimpleBrowser(DemoJfxWindow.class.getResource("help.html"))));
					else handle(e);
				} catch (StatusException ex) {
					setStatus(ex.getMessage());
				}
			});
			menu.getItems().add(item);
		}
		return menu;
	}

	/** Shows the warnings of Check Data and Compare as a page. */
	protected void showWarnings() {
		StringBuilder html = new StringBuilder();
		for (String w : ((ApplicationDataset) fs).warnings) html.append("<li>").append(w).append("</li>");
		// With no warnings the page is empty rather than an empty list.
		showContent("Warnings", html.length() == 0 ? "" : "<ul>" + html + "</ul>");
	}
}
