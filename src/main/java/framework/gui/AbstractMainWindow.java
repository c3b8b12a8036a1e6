/*
 * Provides the main frame of a data application: a tabbed panel of data views above a status bar,
 * a menu bar supplied by the subclass, and a glass pane shown while datasets load or save. Menu
 * commands arrive as action strings in genericPerformActions, which dispatches them to file, edit,
 * data, zoom, help and view handlers. The working dataset sits in fs. Views open as tabs keyed by
 * an identifier, so each kind is shown once, and reBuildViews tears them down and recreates them
 * whenever the dataset or the UI font changes. Datasets are stored either by Java serialization or
 * through the dataset's own XML dump and an optional XML loader.
 */
package framework.gui;

import org.oxbow.swingbits.dialog.task.TaskDialogs;

import framework.AbstractXMLLoader;
import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.AbstractTableView;
import framework.gui.tabviews.DoubleTableView;
import framework.gui.tabviews.ImageView;
import framework.gui.tabviews.MatrixView;
import framework.gui.tabviews.TabView;
import framework.gui.tabviews.TableView;
import framework.gui.tabviews.charts.providers.ChartProvider;
import framework.gui.tabviews.charts.providers.GenericPieChartProvider;
import framework.gui.tabviews.tables.MatrixInfo;
import framework.gui.tabviews.tree.TreeInfo;
import framework.gui.tabviews.tree.TreeView;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.FontUIResource;

//-------------------------------------------------------------------------
/**
 * An abstract, untyped version of the main window of the application.
 * 
 */
public abstract class AbstractMainWindow extends JFrame {

    // ~ Fields
    // ------------------------------------------------------------------

	// pixels between mac and windows
	public static int pixelGapHMAC = 30;

	public static int pixelGapVMAC = 102;

	public final static int ICON_LINE = 0;

	public final static int ICON_GANTT = 1;

	public final static int ICON_PIE = 2;

	public final static int ICON_BAR = 3;

	public final static int ICON_MULTIPLE = 4;

	public final static int ICON_WEB = 5;

	public final static int ICON_CALENDAR = 6;

	public final static int ICON_IMAGE = 7;

	public final static int ICON_TABLE = 8;

    /**
     * Icon file names indexed by the ICON_ constants, so entry 8 is the table icon;
     * createImageIcon resolves each under ./images/ relative to the working directory, and an
     * index outside 0..8 throws ArrayIndexOutOfBoundsException.
     */
    public String[] iconnames = { "line32.gif", "gantt12.gif", "pie74.gif", "bar11.gif", "multiple24.gif", "web77.gif",
	    "calendar44.gif", "image66.gif", "table64.gif" };

    protected String applicationName = "";

    protected String applicationSplashPath = "";

    /**
     * Extension filter for serialized dataset files, used by the Open, Save As and Compare
     * choosers.
     */
    protected String filterName = "";

    /**
     * Marks XML files in two places: in the chooser filter, and in Save, which writes XML whenever
     * the current file name ends with it.
     */
    protected String filterXMLName = ".xml";

    protected String defaultPath="";

    protected Container desktop;

    protected TabbedDataPanels dpanel;

    protected JFileChooser selection;

    protected ZFileFilter zFilter;

    protected ZFileFilter xmlFilter;

    protected StatusBar status;

    protected AbstractMenuBar menu;

    /**
     * Overlay that shows a message during long operations; callers pair activate with deactivate
     * in a finally block so it is removed even when the work throws.
     */
    protected SolverGlassPane glasspane;

    /**
     * File that Save writes back to; it is null after File New or before any open or save, which
     * sends Save to the Save As dialog.
     */
    protected File currentFile = null;

    /**
     * Target of the last Save As XML; unlike currentFile, it does not change where a later Save
     * writes.
     */
    protected File currentXMLFile = null;

    /**
     * Dataset that every action reads and replaces; it must be set through setModel before any
     * action that calls getDirty on it runs.
     */
    protected ApplicationDatasetInterface fs;

    // the dataset the open views were built on
    protected ApplicationDatasetInterface viewedFs;

    protected AbstractXMLLoader xmlLoader;

    // ~ Constructors
    // ---------------------------------------------------------
    public AbstractMainWindow(String appname, String filtname, String datapath, String splashPath) {
	// Chains with a null XML loader, and loadXML calls the loader directly, so Load From XML needs
	// one of the other constructors.
	this(appname, filtname, datapath, splashPath, (AbstractXMLLoader) null);
    }

    public AbstractMainWindow(String appname, String filtname, String datapath, String splashPath,
	    AbstractXMLLoader xmlLoader) {
	// Chains with the window shown at the end of construction.
	this(appname, filtname, datapath, splashPath, xmlLoader, true);
    }

    public AbstractMainWindow(String appname, String filtname, String datapath, String splashPath,
	    AbstractXMLLoader xmlLoader, boolean visible) {
	super();

	// set application variables
	setTitle(appname);
	applicationName = appname;
	applicationSplashPath = splashPath;
	// set user variables
	filterName = filtname;
	defaultPath = datapath;
	this.xmlLoader = xmlLoader;

	// The path is relative to the working directory; a missing file gives an empty ImageIcon
	// rather than an exception.
	ImageIcon favImage = new ImageIcon("./images/favicon4calpha.png");
	setIconImage(favImage.getImage());

	// glass pane
	glasspane = new SolverGlassPane(this);
	glasspane.setVisible(false);
	setGlassPane(glasspane);

	// determine inner Components
	dpanel = new TabbedDataPanels();
	// Keeps the menu in step with the selected tab: the trimmed tab title becomes the menu status,
	// and when no tab is selected the component is null and the menu is left as it is.
	dpanel.addChangeListener(new ChangeListener() {

	    @Override
	    public void stateChanged(ChangeEvent evt) {
		JTabbedPane pane = (JTabbedPane) evt.getSource();
		int sel = pane.getSelectedIndex();
		TabView tab = (TabView) pane.getSelectedComponent();
		if (tab != null) {
		    getMenu().setMenuStatus(pane.getTitleAt(sel).trim());
		}
	    }
	});

	// buildMenuBar is called from this constructor, so a subclass implementation runs before that
	// subclass's own field initializers and constructor body.
	menu = buildMenuBar();
	status = new StatusBar();
	zFilter = new ZFileFilter(filterName, "Data File");
	xmlFilter = new ZFileFilter(filterXMLName, "Data File");

	// determine the position of the frame
	setSize(new Dimension(1100, 720));
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	// Centering comes after setSize because it uses the frame's current size.
	setLocationRelativeTo(null);

	// add final listener
	addComponentListener(new MainWindowComponent());

	// prepare the contentPane
	desktop = getContentPane();
	desktop.setBackground(Color.WHITE);
	desktop.setLayout(new BorderLayout());
	desktop.add(dpanel, BorderLayout.NORTH);
	desktop.add(status, BorderLayout.SOUTH);

	// set all elements of the windows
	setJMenuBar(menu);
	// Showing the frame last means it appears with menu, tabs and status bar already in place.
	setVisible(visible);

    }

    /**
     * Returns the fully qualified name of the view class that wraps objects of the given type;
     * getExistingViewsOfClass loads it with Class.forName and needs a public constructor taking
     * exactly that type.
     */
    public abstract String getViewClassName(Class type);

    /**
     * Supplies the menu bar, whose views map turns a command string into the class of a table
     * view.
     */
    public abstract AbstractMenuBar buildMenuBar();

    public abstract String getPathDataModel();

    // ~ inner classes
    // ---------------------------------------------------------

    private class MainWindowComponent extends ComponentAdapter {
	/**
	 * Each frame resize calls resize on every tab, so every component in dpanel must be a TabView
	 * or the cast throws.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
	    for (int i = 0; i < dpanel.getComponentCount(); i++) {
		TabView tview = (TabView) dpanel.getComponentAt(i);
		tview.resize();
	    }
	}
    }

    // ~ methods
    // ----------------------------------------------------------------
    public void setModel(ApplicationDatasetInterface dataset) {
	// Sets both the working dataset and the one the open views were built on, so a following
	// reBuildViews treats the model as unchanged and keeps matrix, tree and image tabs.
	fs = dataset;
	viewedFs = dataset;
    }

    public ApplicationDatasetInterface getFs() {
	return fs;
    }

    public void setStatusText(String text) {
	status.setText(text);
    }

    public StatusBar getStatusBar() {
	return status;
    }

    @Override
    public SolverGlassPane getGlassPane() {
	return glasspane;
    }

    public AbstractMenuBar getMenu() {
	return menu;
    }

    /**
     * Manages generic view actions.
     */
    public void genericPerformActions(ActionEvent event) throws StatusException {
	// Every test runs, with no else, so one command string is checked against all fixed commands
	// and then against the menu's views map; a string present in both runs both handlers. "File
	// New" replaces the dataset, while the edit command "New" adds a line to the current tab.
	String sentence = event.getActionCommand();

	// handle file actions
	if (sentence.equals("File New")) {
	    NewAction();
	}
	if (sentence.equals("Open")) {
	    OpenAction();
	}
	if (sentence.equals("Load From XML")) {
	    LoadFromXMLAction();
	}
	if (sentence.equals("Save")) {
	    Save();
	}
	if (sentence.equals("Save As")) {
	    SaveAs();
	}
	if (sentence.equals("Save As XML")) {
	    SaveAsXML();
	}
	if (sentence.equals("Print Setup")) {
	    TaskDialogs.inform(null, "Not yet implemented!", "");
	}
	if (sentence.equals("Print")) {
	    PrintAction();
	}
	if (sentence.equals("Exit")) {
	    Exit();
	}
	// handle edit actions
	if (sentence.equals("New")) {
	    newLineAction();
	}
	if (sentence.equals("Cut")) {
	    deleteLineAction();
	}
	if (sentence.equals("Copy")) {
	    copyLineAction();
	}
	if (sentence.equals("Paste")) {
	    pasteLineAction();
	}
	// handle Data actions
	if (sentence.equals("Check Data")) {
	    CheckAction();
	}
	if (sentence.equals("Compare")) {
	    CompareAction();
	}
	// handle view actions
	if (sentence.equals("Normal Size")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, defaultFontSize()));
	}
	if (sentence.equals("ZoomSmallest")) {
	    // The assignment inside the call records the chosen size in fontSize, so Zoom In and Zoom
	    // Out later step from it; for example, ZoomSmall sets 9 and a following Zoom In gives 10.
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 7));
	}
	if (sentence.equals("ZoomSmall")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 9));
	}
	if (sentence.equals("ZoomSmaller")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 10));
	}
	if (sentence.equals("ZoomNormal")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, defaultFontSize()));
	}
	if (sentence.equals("ZoomLarger")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 14));
	}
	if (sentence.equals("ZoomLarge")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 18));
	}
	if (sentence.equals("ZoomLargest")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, fontSize = 24));
	}

	if (sentence.equals("Zoom In")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, nextLargerFont()));
	}
	if (sentence.equals("Zoom Out")) {
	    setUIFont(new FontUIResource("SansSerif", Font.PLAIN, nextSmallerFont()));
	}

	// handle help actions
	if (sentence.equals("HelpTopics")) {
	    HelpAction();
	}
	if (sentence.equals("HelpIndex")) {
	    HelpAction();
	}
	if (sentence.equals("HelpSearch")) {
	    HelpAction();
	}
	if (sentence.equals("About")) {
	    AboutAction();
	}
	if (sentence.equals("Screendump")) {
	    ScreenPrintAction();
	}

	// handle Views
	if (sentence.equals("GenericPieChart")) {
	    // A provider is built on each request, but generateChartViewAction reuses an open tab
	    // whose identifier matches the provider's id.
	    generateChartViewAction(sentence, ICON_PIE, new GenericPieChartProvider(fs, "Generic Pie Chart",
		    "GenericPieChart", this));
	}
	// retrieve class and generate the correct valid table view action
	Class viewclass = menu.getViewsMap().get(sentence);
	if (viewclass != null) {
	    generateTableViewAction(viewclass);
	}
    }

    public TabView getOpenTabWithIdentifier(String id) {
	TabView tv = null;
	// Linear scan that stops at the first tab whose identifier equals id; it returns null when
	// none matches, which the generate methods use to decide whether to create a tab.
	for (int i = 0; i < dpanel.getComponentCount() && tv == null; i++) {
	    TabView tviewOpen = (TabView) dpanel.getComponentAt(i);
	    if (tviewOpen.getIdentifier().equals(id)) {
		tv = tviewOpen;
	    }
	}

	return tv;
    }

    public boolean isTabOpen(String id) {
	return getOpenTabWithIdentifier(id) != null;
    }

    public TViewableObject[] getExistingViewsOfClass(Class className) throws Exception {
	// add the modified name
	String methname = "getIterator" + className.getSimpleName();
	Method meth = fs.getClass().getMethod(methname);
	Iterator it = (Iterator) meth.invoke(fs);
	Class viewobj = Class.forName(getViewClassName(className));
	// getConstructor matches parameter types exactly, so the view class needs a public constructor
	// declared with className itself, not a supertype.
	Constructor ct = viewobj.getConstructor(className);
	LinkedList allViews = new LinkedList<TViewableObject>();
	while (it.hasNext()) {
	    Object o = it.next();
	    // Each wrapper gets this window and is initialised before it is stored; an empty iterator
	    // yields an empty array.
	    TViewableObject tvo = (TViewableObject) ct.newInstance(o);
	    tvo.setMainWindow(this);
	    tvo.initAllFields();
	    allViews.add(tvo);
	}
	TViewableObject[] views = new TViewableObject[allViews.size()];
	allViews.toArray(views);
	return views;
    }

    public void generateTableViewAction(Class className) throws StatusException {
	try {
	    // An existing tab is reused only if its identifier equals the fully qualified class name,
	    // while the tab is titled with the simple name; reBuildViews recreates through here
	    // exactly those tabs whose identifier loads as a class.
	    TabView tv = getOpenTabWithIdentifier(className.getName());
	    if (tv == null) {
		TViewableObject[] views = getExistingViewsOfClass(className);
		tv = new TableView(this, fs, views, className);
		ImageIcon icon = createImageIcon(iconnames[ICON_TABLE], "icon for table");
		dpanel.addTab(className.getSimpleName(), icon, tv);
	    }
	    // inform the panel another table has to be viewed
	    dpanel.setSelectedComponent(tv);
	    // refresh repacks the frame at its current size so the new or selected tab is laid out.
	    refresh();
	} catch (Exception e) {
	    e.printStackTrace();
	    // When the call comes from reBuildViews, this message ends up in the status bar.
	    throw new StatusException("Exception when creating a Table View: (" + e.getMessage() + ")");
	}
    }

    public void generateMatrixViewAction(MatrixInfo minfo) throws StatusException {
	try {
	    // Matrix tabs are keyed and titled by the MatrixInfo name, so two MatrixInfo objects with
	    // the same name share one tab.
	    TabView tv = getOpenTabWithIdentifier(minfo.getNameID());
	    if (tv == null) {
		tv = new MatrixView(this, minfo);
		ImageIcon icon = createImageIcon(iconnames[ICON_TABLE], "icon for matrix");
		dpanel.addTab(minfo.getNameID(), icon, tv);
	    }
	    // inform the panel another matrix has to be viewed
	    dpanel.setSelectedComponent(tv);
	    refresh();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new StatusException("Exception when creating a Matrix View: (" + e.getMessage() + ")");
	}
    }

    public void generateDoubleTableViewAction(Class className1, Class className2) throws StatusException {
	try {
	    // The key joins both fully qualified names with an underscore, for example a.A and b.B
	    // give a.A_b.B, while the title uses the simple names as A | B; since the key is not a
	    // class name, reBuildViews does not recreate this tab through generateTableViewAction.
	    TabView tv = getOpenTabWithIdentifier(className1.getName() + "_" + className2.getName());
	    if (tv == null) {
		TViewableObject[] views1 = getExistingViewsOfClass(className1);
		TViewableObject[] views2 = getExistingViewsOfClass(className2);
		tv = new DoubleTableView(this, fs, views1, className1, views2, className2);
		ImageIcon icon = createImageIcon(iconnames[ICON_TABLE], "icon for table");
		dpanel.addTab(className1.getSimpleName() + " | " + className2.getSimpleName(), icon, tv);
	    }
	    // inform the panel another table has to be viewed
	    dpanel.setSelectedComponent(tv);
	    refresh();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new StatusException("Exception when creating a table view occured (" + e.getMessage() + ")");
	}
    }

    /**
     * Returns an ImageIcon for the given file in the images folder.
     */
    protected ImageIcon createImageIcon(String path, String description) {
	return new ImageIcon("./images/" + path, description);
    }

    public void generateTreeView(TreeInfo tinfo, ApplicationObjectInterface aoi, String name,
	    List<ApplicationObjectInterface> allitems) {
	// Unlike the other generate methods, there is no lookup of an open tab here, so each call adds
	// another tab.
	TreeView tv = new TreeView(this, tinfo, aoi, name);

	tv.initTreeView(allitems);
	ImageIcon icon = createImageIcon(iconnames[ICON_TABLE], "icon for table");
	dpanel.addTab(tv.getIdentifier(), icon, tv);
	// inform the panel another table has to be viewed
	dpanel.setSelectedComponent(tv);
	refresh();
    }

    public void generateImageViewAction(String command, String image) throws StatusException {
	try {
	    // Keyed by the image string but titled with the command; this catch wraps the error
	    // without printing a stack trace.
	    TabView tv = getOpenTabWithIdentifier(image);
	    if (tv == null) {
		tv = new ImageView(this, image);
		ImageIcon icon = createImageIcon(iconnames[ICON_IMAGE], "icon for image");
		dpanel.addTab(command, icon, tv);
	    }
	    // inform the panel another table has to be viewed
	    dpanel.setSelectedComponent(tv);
	    refresh();
	} catch (Exception e) {
	    throw new StatusException("Exception when creating an Image View: (" + e.getMessage() + ")");
	}

    }

    public void generateChartViewAction(String command, int iconidx, ChartProvider provider) throws StatusException {
	try {
	    // The provider's id is the key, and makeView builds the tab only on the first request;
	    // iconidx must index iconnames, for example ICON_PIE.
	    TabView tv = getOpenTabWithIdentifier(provider.getId());
	    if (tv == null) {
		tv = provider.makeView(this);
		ImageIcon icon = createImageIcon(iconnames[iconidx], "icon");
		dpanel.addTab(command, icon, tv);
	    }
	    // inform the panel another table has to be viewed
	    dpanel.setSelectedComponent(tv);
	    refresh();
	} catch (Exception e) {
	    e.printStackTrace();
	    throw new StatusException("Exception when creating a " + command + " View: (" + e.getMessage() + ")");
	}
    }

    public void NewAction() throws StatusException {
	// Proceeds when the dataset is clean or the user confirms the warning; the glass pane is taken
	// down in finally even if minimalDataset throws.
	if (!fs.getDirty()
		|| TaskDialogs.warn(null, "Unsaved Data Exist", "Do you really want to continue?")) {
	    glasspane.activate(null);
	    glasspane.addMessage("New minimal dataset");
	    try {
		fs = minimalDataset();
	    } finally {
		glasspane.deactivate();
	    }
	    // Clearing currentFile makes the next Save ask for a file, and the title drops the file
	    // name.
	    currentFile = null;
	    setTitle(applicationName);
	    // Because fs now differs from viewedFs, the rebuild drops matrix, tree and image tabs and
	    // recreates table tabs on the new dataset.
	    reBuildViews();
	}
    }

    public void OpenAction() throws StatusException {

	if (!fs.getDirty()
		|| TaskDialogs.warn(null, "Unsaved Data Exist", "Do you really want to continue?")) {

	    selection = new JFileChooser();
	    // Each chooser starts in the data path given to the constructor.
	    selection.setCurrentDirectory(new File(defaultPath));

	    selection.setFileFilter(zFilter);
	    if (selection.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
		glasspane.activate(null);
		glasspane.addMessage("Open dataset");
		try {
		    // loadDataset clears the dirty flag on the loaded dataset; if it throws, fs and
		    // currentFile keep their old values.
		    fs = loadDataset(selection.getSelectedFile());
		} finally {
		    glasspane.deactivate();
		}
		currentFile = selection.getSelectedFile();
		setTitle(applicationName + "   " + currentFile.getName());
	    }
	    // Runs whether or not a file was chosen; with fs unchanged, the non-table tabs that
	    // qualify are kept.
	    reBuildViews();
	}

    }

    public void LoadFromXMLAction() throws StatusException {
		// Same guard as NewAction, written as an early return.
		if (fs.getDirty()
			&& !TaskDialogs.warn(null, "Unsaved Data Exist", "Do you really want to continue?")) {
		    return;
		}
	
		selection = new JFileChooser();
		selection.setCurrentDirectory(new File(defaultPath));

		selection.setFileFilter(xmlFilter);
		if (selection.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
		    // No glass pane is set here because loadXML shows its own; currentFile takes the XML
		    // file, so a later Save writes XML back to it.
		    fs = loadXML(selection.getSelectedFile());
		    currentFile = selection.getSelectedFile();
		    
		    setTitle(applicationName + "   " + currentFile.getName());
		}
	        reBuildViews();
	    
    }

    public void Save() throws StatusException {
	glasspane.activate(null);
	glasspane.addMessage("Saving dataset");
	try {
	    // Routes by the current file: a name ending in .xml is dumped as XML, any other file is
	    // serialized, and with no file the Save As dialog picks one while the glass pane stays up.
	    if (currentFile != null && currentFile.getName().endsWith(filterXMLName)) {
		saveDatasetAsXML(fs, currentFile);
	    } else if (currentFile != null) {
		saveDataset(fs, currentFile);
	    } else {
		SaveAs();
	    }
	} finally {
	    glasspane.deactivate();
	}
    }

    public void SaveAs() throws StatusException {
	// Always saves in serialized form; cancelling leaves currentFile and the title unchanged.
	selection = new JFileChooser();
	selection.setCurrentDirectory(new File(defaultPath));
	selection.setFileFilter(zFilter);
	if (selection.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
	    currentFile = selection.getSelectedFile();
	    saveDataset(fs, currentFile);
	    setTitle(applicationName + "   " + currentFile.getName());
	}
    }

    public void SaveAsXML() throws StatusException {
	// The glass pane is activated before the dialog opens and stays up while the dialog is shown.
	glasspane.activate(null);
	glasspane.addMessage("Saving dataset in xml");
	selection = new JFileChooser();
	selection.setCurrentDirectory(new File(defaultPath));
	selection.setFileFilter(xmlFilter);
	try {
	    if (selection.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
		currentXMLFile = selection.getSelectedFile();
		saveDatasetAsXML(fs, currentXMLFile);
		setTitle(applicationName + "   " + currentXMLFile.getName());
	    }
	} finally {
	    glasspane.deactivate();
	}
    }

    public void PrintAction() throws StatusException {
	try {
	    try {
		JTable table = null;
		// The selected tab is cast to TableView, and any other kind of tab makes the cast throw,
		// which the outer catch reports as a plain "Printing failed"; with no tab selected, the
		// null passes the cast and "No table to print" is logged.
		TableView tv = (TableView) dpanel.getSelectedComponent();
		if (tv != null) {
		    table = tv.getTable();
		}
		if (table != null) {
		    // JTable.print opens the print dialog and returns false when the user cancels it.
		    boolean complete = table.print();
		    if (complete) {
			System.out.println("Printing done");
		    } else {
			System.out.println("Printing cancelled");
		    }
		} else {
		    System.out.println("No table to print");
		}
	    } catch (PrinterException pe) {
		throw new StatusException("\tPrinting failed (" + pe.getMessage() + ")");
	    }
	} catch (Exception e) {
	    throw new StatusException("\tPrinting failed");
	}
    }

    public void Exit() throws StatusException {
	// A clean dataset needs only a yes to quit; a dirty one offers save, discard or cancel.
	if (!fs.getDirty()) {
	    if (TaskDialogs.ask(null, "Do you really want to Exit?", "")) {
		System.exit(0);
	    }
	} else {
	    int res = TaskDialogs
		    .radioChoice(null, "Unsaved Data Exist", "Do you really want to exit?",
			    2, new String[] { "Save Data and Exit",
				    "Exit without Saving", "Cancel" });
	    System.out.println("Dialog Result " + res);
	    switch (res) {
	    // Exits only if the Save As dialog wrote the file, which saveDataset signals by clearing
	    // the dirty flag; cancelling the dialog leaves the dataset dirty and returns.
	    case 0:
		SaveAs();
		if (fs.getDirty()) {
		    return;
		}
		break;
	    case 1:
		break;
	    // Cancel and any other result return without exiting.
	    default:
		return;
	    }
	    System.exit(0);
	}
    }

    public void newLineAction() throws StatusException {
	// The edit actions act on the selected tab and expect one to exist; after a change, every tab
	// is reset so other views show the edited data.
	TabView tabv = (TabView) dpanel.getSelectedComponent();
	// call method of the children object
	tabv.addNew();
	resetComponents();
    }

    public void deleteLineAction() throws StatusException {
	TabView tabv = (TabView) dpanel.getSelectedComponent();
	// call method of the children object
	tabv.deleteSelection();
	resetComponents();
    }

    /**
     * Clipboard shared by copy and paste across all tabs; it is null until the first copy, and
     * paste hands it to the target tab as it is.
     */
    private Object copy = null;

    public void copyLineAction() throws StatusException {
	TabView tabv = (TabView) dpanel.getSelectedComponent();
	// call method of the children object
	copy = tabv.copySelection();
    }

    public void pasteLineAction() throws StatusException {
	TabView tabv = (TabView) dpanel.getSelectedComponent();
	// call method of the children object
	tabv.paste(copy);
	resetComponents();
    }

    public void CheckAction() throws StatusException {
	// reset warning
	fs.resetListApplicationWarning();
	fs.checkAll();
	reBuildViews();
    }

    public void CompareAction() throws StatusException {
	selection = new JFileChooser();
	selection.setCurrentDirectory(new File(defaultPath));
	selection.setFileFilter(zFilter);
	if (selection.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
	    // The second dataset is only passed to fs.compare and not kept; fs stays the working
	    // dataset.
	    ApplicationDatasetInterface compare = loadDataset(selection.getSelectedFile());
	    System.out.println("Comparing Datasets");
	    fs.compare(compare);
	    System.out.println("Done Comparing");
	    reBuildViews();
	}
    }

    public void HelpAction() throws StatusException {
	String[] locations = new String[0];
    }

    public void AboutAction() throws StatusException {
	// Shows the application name with the image at applicationSplashPath as the dialog icon.
	JOptionPane.showMessageDialog(null, applicationName
		+ "\n\n\tExample Research Lab,\t\n\tSample Analytics Group,\t\n\t2011 - 2015\t\n\n", "About",
		JOptionPane.INFORMATION_MESSAGE, new ImageIcon(applicationSplashPath));

    }

    public void ScreenPrintAction() throws StatusException {

	try {
	    Robot robot = new Robot();
	    // Captures the screen area covered by the frame, window decorations included, so anything
	    // lying over it is captured too.
	    BufferedImage image = robot.createScreenCapture(new Rectangle(getX(), getY(), getWidth(), getHeight()));
	    int sel = dpanel.getSelectedIndex();
	    System.out.println("selected pane " + sel);
	    String fileName;
	    System.out.println("Path: "+defaultPath);
	    if (sel == -1) {
		// defaultPath is joined by plain concatenation and must end in a separator: with data/ and
		// a tab titled Task, the file is data/../doc/images/Task.png, and with no tab selected it
		// is empty.png.
		fileName = defaultPath + "../doc/images/empty.png";
	    } else {
		System.out.println(dpanel.getTitleAt(sel).trim());
		fileName = defaultPath + "../doc/images/" + dpanel.getTitleAt(sel).trim() + ".png";
	    }
	    System.out.println(fileName);
	    File f = new File(fileName);
	    ImageIO.write(image, "png", f);
	} catch (Exception e) {
	    // Any failure, from creating the Robot to writing the file, is reported with the same
	    // message.
	    throw new StatusException("\tAn error occured, please retry, Saving problem");

	}
    }

    // refreshes the view of the window so that the data is the most up to date
    // one
    public void resetComponents() {
	// reset keeps each tab and refreshes its contents, a lighter step than reBuildViews, which
	// recreates tabs.
	for (int i = 0; i < dpanel.getComponentCount(); i++) {
	    TabView tview = (TabView) dpanel.getComponentAt(i);
	    tview.reset();
	}
    }

    public void reBuildViews() {
	try {
	    // Every tab is snapshotted with its title and icon before removeAll, because its index no
	    // longer exists afterwards.
	    List<TabView> tviews = new ArrayList<TabView>();
	    List<String> titles = new ArrayList<String>();
	    List<Icon> icons = new ArrayList<Icon>();
	    for (int i = 0; i < dpanel.getComponentCount(); i++) {
		TabView tview = (TabView) dpanel.getComponentAt(i);
		tviews.add(tview);
		titles.add(dpanel.getTitleAt(i));
		icons.add(dpanel.getIconAt(i));
	    }
	    dpanel.removeAll();
	    refresh();
	    // rebuild all views
	    for (int i = 0; i < tviews.size(); i++) {
		TabView tview = tviews.get(i);
		try {
		    // Tabs whose identifier loads as a class are recreated as fresh table views on the
		    // current fs. Each one is selected in turn, so the last one rebuilt ends up selected,
		    // and tabs come back in their old order minus any dropped.
		    Class c = Class.forName(tview.getIdentifier());
		    generateTableViewAction(c);
		} catch (ClassNotFoundException cnfe) {
		    // identifiers that are no class names are not table views: the matrix, tree and image
		    // tabs stay open, in the new font, while they show the same dataset; a chart or page
		    // drawn from the data once is dropped, so that its menu item draws it from the data now
		    if (fs == viewedFs && (tview instanceof AbstractTableView || tview instanceof ImageView)) {
			SwingUtilities.updateComponentTreeUI(tview);
			dpanel.addTab(titles.get(i), icons.get(i), tview);
		    }
		}

	    }
	    // Recording the dataset marks the rebuilt views as built on it, so a later rebuild without
	    // a new dataset keeps the non-table tabs.
	    viewedFs = fs;
	    refresh();
	} catch (StatusException e) {
	    // A failing table rebuild ends the loop here, so later tabs are not restored and viewedFs
	    // is not updated; the message goes to the status bar.
	    status.setText(e.getMessage());
	}

    }

    // refresh the size of the window
    public void refresh() {
	// Pinning the preferred size to the current size lets pack lay out the content again without
	// resizing the frame.
	setPreferredSize(new Dimension(getWidth(), getHeight()));
	pack();
    }

    public void errorWithMessage(String message) {
	TaskDialogs.error(null, "An error occured during resolution", message);

    }

    public static void saveDataset(ApplicationDatasetInterface base, File filename) throws StatusException {
	// Writes the whole dataset object graph by Java serialization; the dirty flag is cleared only
	// after writeObject succeeds.
	try (FileOutputStream fos = new FileOutputStream(filename); ObjectOutputStream out = new ObjectOutputStream(fos)) {
	    out.writeObject(base);
	    out.close();
	    base.setDirty(false);
	} catch (IOException ex) {
	    ex.printStackTrace();
	    throw new StatusException("Error encountered in saving file (" + ex.getMessage() + ")");
	}
    }

    public static void saveDatasetAsXML(ApplicationDatasetInterface base, File filename) throws StatusException {
	try {
	    // The canonical path gives dumpAsXML an absolute file name that does not depend on the
	    // working directory.
	    String name = filename.getCanonicalPath();
	    base.dumpAsXML(name);

	} catch (IOException ex) {
	    ex.printStackTrace();
	    throw new StatusException("Error encountered in saving file (" + ex.getMessage() + ")");
	}

	// Reached only when no IOException occurred, so a failed dump leaves the dataset dirty.
	base.setDirty(false);
    }

    public static ApplicationDatasetInterface loadDataset(File filename) throws StatusException {
	ApplicationDatasetInterface base = null;

	try (FileInputStream fis = new FileInputStream(filename); ObjectInputStream in = new ObjectInputStream(fis)) {
	    // only the classes of a dataset: the JDK's, the framework's and the applications'
	    in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.**;framework.**;applications.**;!*"));
	    base = (ApplicationDatasetInterface) in.readObject();
	} catch (Exception ex) {
	    ex.printStackTrace();
	    throw new StatusException("Error encountered in loading file (" + ex.getMessage() + ")");
	}
	// Freshly loaded data counts as saved.
	base.setDirty(false);
	return base;
    }

    public ApplicationDatasetInterface loadXML(File filename) throws StatusException {
	glasspane.activate(null);
	glasspane.addMessage("Loading XML file");
	try {
	    // Uses the loader passed to the constructor; the glass pane is removed in finally even
	    // when loading throws.
	    ApplicationDatasetInterface base = xmlLoader.loadXML(filename);
	    base.setDirty(false);
	    return base;
	} finally {
	    glasspane.deactivate();
	}
    }

    public abstract ApplicationDatasetInterface minimalDataset();

    // font size settings

    public static int fontSize = 12;

    public int defaultFontSize() {
	// fontSize is static, so the zoom level is shared by every window; resetting it to 12 also
	// makes the next Zoom In or Zoom Out step from 12.
	fontSize = 12;
	return fontSize;
    }

    public int nextLargerFont() {
	// Steps up through 7, 9, 10, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40 and 48, and stays at 48; a
	// size not on that list, such as 11, restarts at 12.
	switch (fontSize) {
	case 7:
	    fontSize = 9;
	    break;
	case 9:
	    fontSize = 10;
	    break;
	case 10:
	    fontSize = 12;
	    break;
	case 12:
	    fontSize = 14;
	    break;
	case 14:
	    fontSize = 16;
	    break;
	case 16:
	    fontSize = 18;
	    break;
	case 18:
	    fontSize = 20;
	    break;
	case 20:
	    fontSize = 24;
	    break;
	case 24:
	    fontSize = 28;
	    break;
	case 28:
	    fontSize = 32;
	    break;
	case 32:
	    fontSize = 36;
	    break;
	case 36:
	    fontSize = 40;
	    break;
	case 40:
	    fontSize = 48;
	    break;
	case 48:
	    fontSize = 48;
	    break;
	default:
	    fontSize = 12;
	    break;

	}
	return fontSize;
    }

    public int nextSmallerFont() {
	// Steps down the same list as nextLargerFont and stays at 7; any size not on the list goes to
	// 12, so 14 gives 12 and 12 gives 10.
	switch (fontSize) {
	case 7:
	    fontSize = 7;
	    break;
	case 9:
	    fontSize = 7;
	    break;
	case 10:
	    fontSize = 9;
	    break;
	case 12:
	    fontSize = 10;
	    break;
	case 14:
	    fontSize = 12;
	    break;
	case 16:
	    fontSize = 14;
	    break;
	case 18:
	    fontSize = 16;
	    break;
	case 20:
	    fontSize = 18;
	    break;
	case 24:
	    fontSize = 20;
	    break;
	case 28:
	    fontSize = 24;
	    break;
	case 32:
	    fontSize = 28;
	    break;
	case 36:
	    fontSize = 32;
	    break;
	case 40:
	    fontSize = 36;
	    break;
	case 48:
	    fontSize = 40;
	    break;

	default:
	    fontSize = 12;
	    break;
	}
	return fontSize;
    }

    public void setUIFont(FontUIResource f) {
	// Replaces every UI default whose value is a FontUIResource with this one font, so components
	// share a single size; defaults holding other kinds of values are left alone.
	Enumeration keys = UIManager.getDefaults().keys();

	while (keys.hasMoreElements()) {
	    Object key = keys.nextElement();

	    Object value = UIManager.get(key);
	    if (value instanceof FontUIResource) {
		UIManager.put(key, f);
	    }
	}

	// Existing components keep their old fonts until rebuilt; reBuildViews recreates table tabs
	// and passes kept tabs through updateComponentTreeUI.
	reBuildViews();
    }

}
