package framework.gui;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.solver.AbstractSolver;
import framework.types.IrishCalendar;

import freemarker.template.Configuration;
import freemarker.template.TemplateExceptionHandler;

import java.awt.Desktop;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.print.PrinterJob;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

public abstract class AbstractJfxMainWindow extends Application {	
	protected static final Configuration FREEMARKER_CFG = new Configuration(Configuration.VERSION_2_3_29);
	static {
		FREEMARKER_CFG.setDefaultEncoding("UTF-8");
		FREEMARKER_CFG.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
		FREEMARKER_CFG.setLogTemplateExceptions(false);
	}

	protected String applicationName;
	protected String basePackageName;
	protected String applicationTitle;
	protected String defaultPath;
	protected Stage primaryStage;
	protected TabPane tabPane;
	protected Map<String, String> tableViews;
	protected FileChooser.ExtensionFilter zFilter;
	protected FileChooser.ExtensionFilter xmlFilter;
	protected File currentFile;
	protected ApplicationDatasetInterface fs;
	protected ApplicationObjectInterface selectedObj;


	/**
	 * This is the constructor method for the main application and builds the basic application frame
	 * 
	 * Note: Inheriting classes should implement a no parameter constructor by calling this constructor
	 * from it with the appropriate parameters
	 *  
	 * @param name Used for dialog headings
	 * @param title Used in title bar
	 * @param filtname File name pattern for data files
	 * @param datapath Default path for file dialogs
	 */
	public AbstractJfxMainWindow(String name, String title, String filtname, String datapath) {
		applicationName = name;
		System.out.println("Old style");
		this.basePackageName = "applications." + name;
		applicationTitle = title;
		defaultPath = datapath;
		zFilter = new FileChooser.ExtensionFilter("Data Files", filtname);
		xmlFilter = new FileChooser.ExtensionFilter("XML Files", "*.xml");
		tabPane = new TabPane();
		tableViews = new HashMap<String, String>();
		IrishCalendar.initIrishCalendar();
	}

	/**
	 * This is the constructor method for the main application and builds the basic application frame
	 * 
	 * Note: Inheriting classes should implement a no parameter constructor by calling this constructor
	 * from it with the appropriate parameters
	 *  
	 * @param name Used for dialog headings
	 * @param title Used in title bar
	 * @param filtname File name pattern for data files
	 * @param datapath Default path for file dialogs
	 * @param basePackageName Package name for called classes
	 */
	public AbstractJfxMainWindow(String name, String title, String filtname, String datapath, String basePackageName) {
		applicationName = name;
		System.out.println("New style");
		this.basePackageName = basePackageName;
		applicationTitle = title;
		defaultPath = datapath;
		zFilter = new FileChooser.ExtensionFilter("Data Files", filtname);
		xmlFilter = new FileChooser.ExtensionFilter("XML Files", "*.xml");
		tabPane = new TabPane();
		tableViews = new HashMap<String, String>();
		IrishCalendar.initIrishCalendar();
	}
	
	@Override
	public void init() throws Exception {
		super.init();
		// Re-assign the default data path from the parameters if present
		Map<String, String> params = this.getParameters().getNamed();
		if (params.containsKey("data.path")) {
			defaultPath = params.get("data.path");
		}
	}

	/*********************
	 * Abstract methods for child classes to implement
	 ***********************/
	
	/**
	 * Create a minimal dataset for the application
	 * 
	 * @return Dataset of type ApplicationDatasetInterface
	 */
	public abstract ApplicationDatasetInterface minimalDataset();

	/**
	 * Load an XML file to create an application dataset
	 * 
	 * @param filename XML File to load
	 * @return Dataset 
	 * @throws StatusException if there is a problem with the file load
	 */
	public abstract ApplicationDatasetInterface loadXML(File filename) throws StatusException;

	/**
	 * Construct the appropriate viewer based on the name of the single object to 
	 * be displayed (i.e. Viewer will contain all objects of that type)
	 * 
	 * @param viewName Name of type of object to be displayed
	 */
	public abstract void showView(String viewName);

	/**
	 * Set the status of the primary stage
	 * 
	 * @param message Status Message
	 */
	public abstract void setStatus(String message);
	
	/**
	 * Reset all tabs on the tabPane (i.e. Reset all the columns and validate data)
	 */
	public abstract void reset();
	
	/*********************
	 * Implemented methods for child classes 
	 *********************/
	public void showTab(Tab tab) {
		showTab(tabPane, tab);
	}
	
	public void showTab(TabPane pane, Tab tab) {
		boolean tabLoaded = false;
		for (Tab t : pane.getTabs()) {
			if (t.getText().equals(tab.getText())) {
				t.setContent(tab.getContent());
				pane.getSelectionModel().select(t);
				tabLoaded = true;
				break;
			}
		}
		if (!tabLoaded) {
			pane.getTabs().add(tab);
			pane.getSelectionModel().select(tab);
		}
	}

	public void showContent(String title, String content) {
		if (content == null || content.length() == 0) {
			alert(AlertType.WARNING, String.format("No data available for %s", title));
			return;
		}
		WebView browser = new WebView();
		browser.setContextMenuEnabled(false);
		browser.getEngine().loadContent(content);
		Tab tab = new Tab(title, browser);
		showTab(tab); 
	}
	
	public void showUrl(String title, URL url) {
		showUrl(tabPane, title, url);
	}
	
	public void showUrl(TabPane pane, String title, URL url) {
		WebView browser = new WebView();
		browser.getEngine().load(url.toExternalForm());
		Tab tab = new Tab(title, browser);
		showTab(pane, tab);
	}
	
	public void showUrlInBrowser(URL url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Desktop.getDesktop().browse(new URI(url.toExternalForm()));
				} catch (IOException | URISyntaxException e) {
					e.printStackTrace();
				}				
			}
		}).start();
	}

	public void showObject(ApplicationObjectInterface aoi) {
		String msg = String.format("Type: %s\nName: %s", aoi.getClass().getName(), aoi.getName());
		alert(AlertType.INFORMATION, msg);
	}
	
	public void start(Stage primaryStage) {

		this.primaryStage = primaryStage;
		URL icon = this.getClass().getResource("/favicon.png");
		if (icon != null) {
			primaryStage.getIcons().add(new Image(icon.toExternalForm()));
		}
	}

	public void handle(ActionEvent event) throws StatusException {
		setStatus(null);
		MenuItem mi = (MenuItem)event.getSource();
		String id = mi.getId();
		String text = mi.getText();
		if (id.equals("File New")) {
			newAction();
		} else if (id.equals("Open")) {
			openAction();
		} else if (id.equals("Load From XML")) {
			loadFromXMLAction();
		} else if (id.equals("Save")) {
			save();
		} else if (id.equals("Save As")) {
			saveAs();
		} else if (id.equals("Save As XML")) {
			saveAsXML();
		} else if (id.equals("Print")) {
			printAction();
		} else if (id.equals("Exit")) {
			exit();
		} else if (id.equals("New")) {
			addRow();
		} else if (id.equals("Cut")) {
			deleteRow();
		} else if (id.equals("Copy")) {
			copyRow();
		} else if (id.equals("Paste")) {
			pasteRow();
		} else if (id.equals("runScenario")) {
			runScenario();
		} else if (id.equals("Check Data")) {
			checkAction();
		} else if (id.equals("Compare")) {
			compareAction();
		} else if (id.equals("About")) {
			aboutAction();
		} else if (id.equals("GenericPieChart")) {
			showView("PieChartLayout");
		} else if (id.equals("GenericBarChart")) {
			showView("BarChartLayout");
		} else if (id.equals("GenericScatterChart")) {
			showView("ScatterChartLayout");
		} else if (tableViews.containsKey(text)) {
			showView(tableViews.get(text));
		} else {
			alert(AlertType.WARNING, "Action + " + id + " is not yet implemented!");
		}
	}

	public void newAction() throws StatusException {
		// Prevent losing dirty data
		if (fs != null && fs.getDirty()) {
			Optional<ButtonType> response = alert(AlertType.CONFIRMATION, "Unsaved data exist. Do you really want to continue?");
			if (response.get() == ButtonType.CANCEL) return;
		}
		fs = minimalDataset();
		currentFile = null;
		primaryStage.setTitle(applicationTitle);
		reset();
	}
	
	public void addRow() {
		Tab tab = tabPane.getSelectionModel().getSelectedItem();
		if (tab != null) {
			try {
				Class<?> datasetClass = Class.forName(String.format("%s.datamodel.ApplicationDataset", basePackageName));
				Class<?> viewClass = Class.forName(String.format("%s.datamodel.%s", basePackageName, tab.getText()));
				Constructor<?> ct = viewClass.getConstructor(datasetClass);
				ApplicationObjectInterface viewObj = (ApplicationObjectInterface) ct.newInstance(fs);
				viewObj.setName("Unknown");
				reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void deleteRow() {
		TableView<ApplicationObjectInterface> tv = getSelectedView();
		if (tv != null) {
			ApplicationObjectInterface obj = tv.getSelectionModel().getSelectedItem();
			if (obj != null) {
				obj.remove();
				reset();
			}
		}
	}
	
	public void copyRow() {
		TableView<ApplicationObjectInterface> tv = getSelectedView();
		if (tv != null) {
			ApplicationObjectInterface obj = tv.getSelectionModel().getSelectedItem();
			if (obj != null) {
				selectedObj = obj;
			}
		}		
	}
	
	public ApplicationObjectInterface pasteRow() {
		ApplicationObjectInterface result = null;
		if (selectedObj != null) {
			try {
				Constructor<?> ct = selectedObj.getClass().getConstructor(selectedObj.getClass());
				result = (ApplicationObjectInterface) ct.newInstance(selectedObj);
				reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}	
	
	public void openAction() throws StatusException {
		// Prevent losing dirty data
		if (fs != null && fs.getDirty()) {
			Optional<ButtonType> response = alert(AlertType.CONFIRMATION, "Unsaved data exist. Do you really want to continue?");
			if (response.get() == ButtonType.CANCEL) return;
		}
		// Get file name from user, if the user has not selected a file (i.e. Cancel is selected)
		// the method will return immediately
		FileChooser selection = new FileChooser();
		selection.setInitialDirectory(new File(defaultPath));
		selection.getExtensionFilters().add(zFilter);
		File file = selection.showOpenDialog(primaryStage);
		if (file != null) {
			fs = loadDataset(file);
			currentFile = file;
			fs.setDirty(false);
			primaryStage.setTitle(String.format("%s - %s", applicationTitle, currentFile.getName()));
			reset();
		}
	}

	public void loadFromXMLAction() throws StatusException {
		// Prevent losing dirty data
		if (fs != null && fs.getDirty()) {
			Optional<ButtonType> response = alert(AlertType.CONFIRMATION, "Unsaved data exist. Do you really want to continue?");
			if (response.get() == ButtonType.CANCEL) return;
		}
		// Get file name from user, if the user has not selected a file (i.e. Cancel is selected)
		// the method will return immediately
		FileChooser selection = new FileChooser();
		selection.setInitialDirectory(new File(defaultPath));
		selection.getExtensionFilters().add(xmlFilter);
		File file = selection.showOpenDialog(primaryStage);
		if (file != null) {
			fs = loadXML(file);
			currentFile = file;
			fs.setDirty(false);
			primaryStage.setTitle(String.format("%s - %s", applicationTitle, currentFile.getName()));
			reset();
		}
	}	

	public void save() throws StatusException {
		if (currentFile != null) {
			if (currentFile.getName().endsWith(".xml")) {
				AbstractMainWindow.saveDatasetAsXML(fs, currentFile);
			} else {
				AbstractMainWindow.saveDataset(fs, currentFile);
			}
		} else {
			saveAs();
		}
	}	
	
	public void saveAs() throws StatusException {
		// Get file name from user, if the user has not selected a file (i.e. Cancel is selected)
		// the method will return immediately
		FileChooser selection = new FileChooser();
		selection.setInitialDirectory(new File(defaultPath));
		selection.getExtensionFilters().add(zFilter);
		File file = selection.showSaveDialog(primaryStage);
		if (file != null) {
			currentFile = file;
			AbstractMainWindow.saveDataset(fs, currentFile);
			primaryStage.setTitle(String.format("%s - %s", applicationTitle, currentFile.getName()));
		}
	}
	
	public void saveAsXML() throws StatusException {
		// Get file name from user, if the user has not selected a file (i.e. Cancel is selected)
		// the method will return immediately
		FileChooser selection = new FileChooser();
		selection.setInitialDirectory(new File(defaultPath));
		selection.getExtensionFilters().add(xmlFilter);
		File file = selection.showSaveDialog(primaryStage);
		if (file != null) {
			currentFile = file;
			AbstractMainWindow.saveDatasetAsXML(fs, file);
			primaryStage.setTitle(String.format("%s - %s", applicationTitle, currentFile.getName()));
		}
	}	

	public void printAction() throws StatusException {
		if (tabPane.getSelectionModel().getSelectedItem() == null) return;
		PrinterJob job = PrinterJob.createPrinterJob();
		if (job != null && job.showPrintDialog(primaryStage)) {
		    if (job.printPage(tabPane.getSelectionModel().getSelectedItem().getContent())) {
		      job.endJob();
		    }
		}	
	}

	public void runScenario() {
		try {
			SortedMap<String, Class<?>> classMap = findSolvers(String.format("%s.solver", basePackageName));
			if (classMap.isEmpty()) {
				alert(AlertType.WARNING, "No solvers are available");
			} else {
				// TODO Set up graphical solver selector
				Constructor<?> ct = classMap.get(classMap.firstKey()).getConstructor(fs.getClass());
				AbstractSolver solver = (AbstractSolver) ct.newInstance(fs);
				runScenario(solver);
			}
		} catch (Exception e) {
			e.printStackTrace();
			alert(AlertType.ERROR, String.format("The solver could not be started:\n%s", e));
		}
	}

	public void runScenario(AbstractSolver solver) {
		Optional<Boolean> result = new JfxSolverDialogBox(this, solver).showAndWait();
		reset();
		System.out.println("Solver run complete");
		if (result.isPresent() && result.get().booleanValue()) {
			System.out.println("Solver successful");
		}
	}
	
	public void exit() throws StatusException {
		// Prevent losing dirty data
		if (fs != null && fs.getDirty()) {
			// TODO Add checking before save
			ChoiceDialog<String> dialog = new ChoiceDialog<>("Save Data and Exit", "Save Data and Exit", "Exit without Saving");
			dialog.initOwner(primaryStage);
			dialog.setTitle(applicationName);
			dialog.setHeaderText("Unsaved data exist. Do you really want to exit?");
			Optional<String> response = dialog.showAndWait();
		    if (response.isPresent()) {
		    	switch (response.get()) {
		    		case "Save Data and Exit": {
		    			save();
		    			if (!fs.getDirty()) Platform.exit();
		    			break;
		    		}
		    		case "Exit without Saving": {
		    			Platform.exit();
		    			break;
		    		}
		    	}
		    }
			
		} else {
			// Ask for confirmation
			Optional<ButtonType> response = alert(AlertType.CONFIRMATION, "Do you really want to exit?");
			if (response.get() == ButtonType.OK) Platform.exit();
		}
	}		

	public void checkAction() throws StatusException {
		fs.resetListApplicationWarning();
		fs.checkAll();
		reset();
	}

	public void compareAction() throws StatusException {
		// Get file name from user, if the user has not selected a file (i.e. Cancel is selected)
		// the method will return immediately
		FileChooser selection = new FileChooser();
		selection.setInitialDirectory(new File(defaultPath));
		selection.getExtensionFilters().add(zFilter);
		File file = selection.showOpenDialog(primaryStage);
		if (file != null) {
			ApplicationDatasetInterface compare = loadDataset(file);
			System.out.println("Comparing Datasets");
			fs.compare(compare);
			System.out.println("Done Comparing");
			reset();
		}
	}

	public void aboutAction() throws StatusException {
		String text = "Acme Research Lab";
		URL icon = this.getClass().getResource("/favicon.png");
		if (icon == null) {
			alert(AlertType.INFORMATION, text);
		} else {
			Image img = new Image(icon.toExternalForm());
			alert(AlertType.INFORMATION, text, img);
		}
	}	
	
	public Optional<ButtonType> alert(Alert.AlertType type, String text) {
		return alert(type, text, null);
	}
	
	public Optional<ButtonType> alert(Alert.AlertType type, String text, Image img) {
		Alert alert = new Alert(type);
		alert.initOwner(primaryStage);
		alert.setTitle(applicationTitle);
		if (img != null) alert.setGraphic(new ImageView(img));
		alert.setHeaderText(null);
		alert.setContentText(text);
		return alert.showAndWait();
	}

	@SuppressWarnings("resource")
	public ApplicationDatasetInterface loadDataset(File filename) throws StatusException {
		// open input stream to read serialised dataset
		FileInputStream fis = null;
		ObjectInputStream in = null;
		ApplicationDatasetInterface base = null;
		try {
			fis = new FileInputStream(filename);
			in = new ObjectInputStream(fis) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isDatasetClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Class not permitted in dataset file");
					}
					return super.resolveClass(desc);
				}
			};
			base = (ApplicationDatasetInterface) in.readObject();
			base.setDirty(false);
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			throw new StatusException("Error encountered in loading file (" + e.getMessage() + ")");
		} finally {
			// TODO Fix warning for resource leak here
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return base;
	}

	private boolean isDatasetClass(String name) {
		String type = name.replaceFirst("^\\[+L?", "").replaceFirst(";$", "");
		if (name.startsWith("[") && type.length() == 1) {
			return true;
		}
		return type.startsWith("java.") || type.startsWith("framework.") || type.startsWith(basePackageName + ".");
	}

	public String getVisibleClass() {
		Tab tab = tabPane.getSelectionModel().getSelectedItem();
		if (tab != null) {
			return tab.getText();
		}
		return null;
	}

	// Each table tab holds a BorderPane whose centre is the table
	@SuppressWarnings("unchecked")
	protected TableView<ApplicationObjectInterface> getSelectedView() {
		Tab tab = tabPane.getSelectionModel().getSelectedItem();
		if (tab != null && tab.getContent() instanceof BorderPane) {
			BorderPane bp = (BorderPane) tab.getContent();
			return (TableView<ApplicationObjectInterface>) bp.getCenter();
		}
		return null;
	}

	SortedMap<String, Class<?>> findSolvers(String pack) throws Exception {
		StandardJavaFileManager fm = ToolProvider.getSystemJavaCompiler().getStandardFileManager(null, null, null);
		Iterator<JavaFileObject> it = fm.list(StandardLocation.CLASS_PATH, pack, Collections.singleton(JavaFileObject.Kind.CLASS), true).iterator();
		SortedMap<String, Class<?>> classMap = new TreeMap<String, Class<?>>();
		pack = pack.replace(".", File.separator);
		while (it.hasNext()) {
			String[] split = it.next().getName().split(Pattern.quote(pack));
			String name = pack + split[split.length - 1];
			split = name.split(Pattern.quote(File.separator));
			if (!split[split.length - 1].contains("$")) {
				name = name.replace(File.separator, ".").replaceAll(".class$", "");
				Class<?> clazz = Class.forName(name);
				if (AbstractSolver.class.isAssignableFrom(clazz)) {
					classMap.put(name, clazz);
				}
			}
		}
		return classMap;
	}
}
