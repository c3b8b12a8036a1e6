/*
 * Sets up the Swing main window over a given dataset, naming where views and model classes live
 * and which menu bar and empty dataset to use. main loads the sample file and then opens the
 * window on the Swing event thread.
 */
package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.XMLLoader;
import framework.ApplicationDatasetInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.AbstractMenuBar;
import framework.types.IrishCalendar;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * The example's Swing main window.
 */
public class DemoMainWindow extends AbstractMainWindow {

	/** Folder of the example's data files, relative to the project's root */
	public static final String DATA_PATH = "src/example/data/";

	public DemoMainWindow(ApplicationDatasetInterface dataset) {
		super("Demo Workshop", ".data", DATA_PATH, "", new XMLLoader(), false);
		setModel(dataset);
		// The model is set before the window is shown.
		setVisible(true);
	}

	public String getViewClassName(Class type) {
		// For example, Task.class gives applications.demo.views.TaskView.
		return "applications.demo.views." + type.getSimpleName() + "View";
	}

	public AbstractMenuBar buildMenuBar() {
		return new DemoMenuBar(this);
	}

	public String getPathDataModel() {
		// The trailing dot lets a simple class name be appended.
		return "applications.demo.datamodel.";
	}

	public ApplicationDatasetInterface minimalDataset() {
		return new ApplicationDataset();
	}

	/** Opens the window on the sample data. */
	public static void main(String[] args) {
		IrishCalendar.initIrishCalendar();
		// The file is loaded on the main thread; only the window is created through invokeLater.
		ApplicationDatasetInterface sample = new XMLLoader().loadXML(new File(DATA_PATH + "demo.xml"));
		SwingUtilities.invokeLater(() -> new DemoMainWindow(sample));
	}
}
