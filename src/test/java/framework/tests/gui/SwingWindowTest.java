/*
 * Drives the demo's main window through its menu on the sample dataset, then checks the tabs,
 * tables, matrix, tree, chart, cell editors, countdown, warnings, file commands and zoom that
 * result. Before each test, open initialises the calendar, loads the XML dataset and builds a
 * fresh Window on the event dispatch thread; after each test, close disposes it. All Swing work
 * goes through edt, which runs a step with invokeAndWait and rethrows its exception on the test
 * thread. menu sends a command string to the menu bar the same way. Window exposes the current
 * file and XML loader, so tests can skip dialogs; dialogs that still open are answered by
 * answerFileDialog from a background thread.
 */
package framework.tests.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import applications.demo.datamodel.XMLLoader;
import applications.demo.gui.DemoMainWindow;
import applications.demo.gui.DemoMenuBar;
import framework.AbstractXMLLoader;
import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.Chrono;
import framework.gui.tabviews.MatrixView;
import framework.gui.tabviews.TabView;
import framework.gui.tabviews.TableView;
import framework.gui.tabviews.charts.views.AbstractJChartView;
import framework.gui.tabviews.tables.MatrixJTable;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.tabviews.tables.editors.CheckBoxList;
import framework.gui.tabviews.tables.editors.CheckBoxListTableEditor;
import framework.gui.tabviews.tables.listeners.ViewableObjectSelectionListener;
import framework.gui.tabviews.tree.TreeInfo;
import framework.gui.tabviews.tree.TreeView;
import framework.types.IrishCalendar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The example's Swing window on the sample data, its menu commands run as the menu runs them. */
public class SwingWindowTest {

	/** Sets the file a file dialog would have chosen. */
	static class Window extends DemoMainWindow {
		Window(ApplicationDataset d) {
			super(d);
		}

		/**
		 * Writes the inherited currentFile directly, so a later Save, Compare or File New sees it
		 * as the file already chosen.
		 */
		void chooseFile(File f) {
			currentFile = f;
		}

		File file() {
			return currentFile;
		}

		/**
		 * Replaces the inherited xmlLoader; the failing-load test uses this to make Load From XML
		 * throw.
		 */
		void loader(AbstractXMLLoader l) {
			xmlLoader = l;
		}
	}

	/** Answers the next file dialog with f, or cancels it where f is null. */
	static void answerFileDialog(File f) {
		// Must be started before the menu command that opens the dialog, because menu blocks in
		// invokeAndWait until the modal dialog closes. The thread polls every 100 ms, up to 100
		// times (about 10 s), and ends after answering the first chooser it finds.
		new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (java.awt.Window d : java.awt.Window.getWindows()) {
					// Only windows on screen are searched, so a hidden chooser from an earlier
					// dialog is not answered.
					JFileChooser fc = d.isShowing() ? find(d, JFileChooser.class) : null;
					if (fc != null) {
						// The answer is queued on the event thread, which keeps dispatching while
						// the modal dialog waits.
						SwingUtilities.invokeLater(() -> {
							if (f == null) fc.cancelSelection();
							else {
								fc.setSelectedFile(f);
								fc.approveSelection();
							}
						});
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt ends the polling without answering, so the dialog stays open.
					return;
				}
			}
		}).start();
	}

	/**
	 * A new window is built before each test and disposed after it.
	 */
	Window w;

	/**
	 * Read from the window on every call rather than kept, because File New replaces the window's
	 * dataset.
	 */
	ApplicationDataset data() {
		return (ApplicationDataset) w.getFs();
	}

	interface Step {
		void run() throws Exception;
	}

	static void edt(Step s) throws Exception {
		// The one-element array carries a caught exception out of the lambda. A RuntimeException
		// such as IllegalStateException is rethrown as itself, which lets a test catch it from
		// menu. An AssertionError is not caught here and reaches the caller wrapped by
		// invokeAndWait.
		Exception[] e = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				s.run();
			} catch (Exception ex) {
				e[0] = ex;
			}
		});
		if (e[0] != null) throw e[0];
	}

	void menu(String command) throws Exception {
		// The window is the event source; because this waits on the event thread, whatever the
		// command does without opening a new thread is finished when menu returns.
		edt(() -> ((DemoMenuBar) w.getMenu()).actionPerformed(new ActionEvent(w, ActionEvent.ACTION_PERFORMED, command)));
	}

	@SuppressWarnings("unchecked")
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return (T) child;
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	MultiComponentJTable table(Class<?> c) {
		// The tab's identifier is the class's full name; menu opens it with the simple name, e.g.
		// "Task".
		return (MultiComponentJTable) ((TableView) w.getOpenTabWithIdentifier(c.getName())).getTable();
	}

	@Before
	public void open() throws Exception {
		// The calendar is set up before the dataset is loaded; the load runs on the test thread,
		// and only the window is built on the event thread.
		IrishCalendar.initIrishCalendar();
		ApplicationDataset d = (ApplicationDataset) new XMLLoader().loadXML(new File("src/example/data/demo.xml"));
		edt(() -> w = new Window(d));
	}

	@After
	public void close() throws Exception {
		edt(() -> w.dispose());
	}

	@Test
	public void viewMenuOpensEachKindOfTab() throws Exception {
		// Opens seven tabs of different kinds; an empty status bar afterwards means no command
		// reported an error.
		for (String c : new String[] { "Task", DemoMenuBar.MATRIX, DemoMenuBar.DOUBLE, DemoMenuBar.TREE, DemoMenuBar.IMAGE,
				DemoMenuBar.CHART, "GenericPieChart" })
			menu(c);
		Assert.assertEquals("", w.getStatusBar().getText().trim());
		// The sample data holds 7 tasks.
		Assert.assertEquals(7, table(Task.class).getRowCount());
		// The Task tab is checked through table above; these are the other six identifiers.
		for (String id : new String[] { "MatrixView_Task", Resource.class.getName() + "_" + Task.class.getName(),
				"TreeView_" + DemoMenuBar.TREE, DemoMainWindow.DATA_PATH + "../images/workshop.png", DemoMenuBar.CHART,
				"GenericPieChart" })
			Assert.assertNotNull(id, w.getOpenTabWithIdentifier(id));
	}

	@Test
	public void cutAfterSortRemovesTheSelectedRow() throws Exception {
		menu("Task");
		MultiComponentJTable t = table(Task.class);
		edt(() -> {
			// Sorting by column 1 makes view rows differ from model rows; view row 6 is the last
			// of the 7.
			t.getRowSorter().toggleSortOrder(1);
			t.setRowSelectionInterval(6, 6);
		});
		// Reads the name from the view, so Cut must remove the row the user sees, not model row 6.
		String selected = (String) t.getValueAt(6, 0);
		menu("Cut");
		Assert.assertFalse(data().tasks.stream().anyMatch(x -> x.name.equals(selected)));
		Assert.assertEquals(6, t.getRowCount());
		edt(() -> t.setRowSelectionInterval(0, 0));
		// Climbs three parents from the table to its TabView, then checks that the tab's selected
		// object is the one now shown in view row 0.
		Assert.assertEquals(t.getValueAt(0, 0), ((TabView) t.getParent().getParent().getParent()).getSelectedObject().getObjectTracked().getName());
	}

	@Test
	public void newAndPasteRowsShowUnderASort() throws Exception {
		menu("Task");
		MultiComponentJTable t = table(Task.class);
		edt(() -> {
			t.getRowSorter().toggleSortOrder(1);
			t.setRowSelectionInterval(0, 0);
		});
		Object first = t.getValueAt(0, 0);
		menu("Copy");
		menu("Paste");
		menu("New");
		// 7 tasks plus one pasted copy plus one new task gives 9 rows.
		Assert.assertEquals(9, t.getRowCount());
		// The pasted copy has the same name as the copied task, so that name appears twice.
		Assert.assertEquals(2, data().tasks.stream().filter(x -> x.name.equals(first)).count());
		Assert.assertTrue(data().tasks.stream().anyMatch(x -> x.name.equals("Unknown")));
	}

	@Test
	public void matrixCellSelectedAfterSortIsTheCellClicked() throws Exception {
		menu(DemoMenuBar.MATRIX);
		MatrixView view = (MatrixView) w.getOpenTabWithIdentifier("MatrixView_Task");
		MatrixJTable m = find(view, MatrixJTable.class);
		edt(() -> {
			// Sorting by column 0 makes view rows differ from model rows before the cell is
			// edited.
			m.getRowSorter().toggleSortOrder(0);
			// the model's first row is task Frame, on the first resource
			m.editCellAt(m.convertRowIndexToView(0), 0, null);
		});
		// Proves the sort moved the model's first row, so the check below depends on converting
		// the view row to the model row.
		Assert.assertNotEquals(0, m.convertRowIndexToView(0));
		Assert.assertEquals("Frame", view.getSelectedObject().getObjectTracked().getName());
	}

	@Test
	public void matrixAddAndDeleteFollowTheSelectedCell() throws Exception {
		menu(DemoMenuBar.MATRIX);
		MatrixView view = (MatrixView) w.getOpenTabWithIdentifier("MatrixView_Task");
		MatrixJTable m = find(view, MatrixJTable.class);
		// The matrix's own sorter is the one installed as the JTable row sorter.
		Assert.assertSame(m.getRowSorter(), m.getSorter());
		edt(() -> {
			// Frame's row, Paint Shop's column: an empty cell
			view.reactToCellSelection(m, 1, 0);
			// Adding in an empty cell creates a task named "Unknown"; deleting it clears the
			// selection and leaves the original 7 tasks.
			view.addNew();
			Assert.assertEquals("Unknown", view.getSelectedObject().getObjectTracked().getName());
			view.deleteSelection();
			Assert.assertNull(view.getSelectedObject());
		});
		Assert.assertEquals(7, data().tasks.size());
	}

	@Test
	public void matrixOfTasksWithNoResourceOpens() throws Exception {
		// With no task assigned to any resource, the matrix must still open; its first cell is
		// then not editable.
		for (Task t : data().tasks) t.resource = null;
		menu(DemoMenuBar.MATRIX);
		MatrixView view = (MatrixView) w.getOpenTabWithIdentifier("MatrixView_Task");
		Assert.assertFalse(find(view, MatrixJTable.class).isCellEditable(0, 0));
	}

	@Test
	public void newRowsInAnEmptyTableAreSelectedAloneAndFiltered() throws Exception {
		// File New empties the dataset, so the two New commands below are the table's only rows.
		menu("File New");
		menu("Task");
		menu("New");
		menu("New");
		MultiComponentJTable t = table(Task.class);
		Assert.assertEquals(1, t.getSelectedRowCount());
		// Counts the table registered as its own key listener and the selection listeners of that
		// type; each must be there just once after two New commands.
		Assert.assertEquals(1, Arrays.stream(t.getKeyListeners()).filter(l -> l == t).count());
		Assert.assertEquals(1, Arrays.stream(((DefaultListSelectionModel) t.getSelectionModel()).getListSelectionListeners())
				.filter(l -> l instanceof ViewableObjectSelectionListener).count());
		TableView view = (TableView) w.getOpenTabWithIdentifier(Task.class.getName());
		// Neither new row matches "Frame", so the filter hides both.
		edt(() -> view.getFilterText1().setText("Frame"));
		Assert.assertEquals(0, t.getRowCount());
	}

	@Test
	public void treeCutWithNoNodeSelectedSaysSo() throws Exception {
		menu(DemoMenuBar.TREE);
		// Cut with an open tree and no node selected reports this in the status bar.
		menu("Cut");
		Assert.assertTrue(w.getStatusBar().getText().contains("No node selected"));
	}

	@Test
	public void genericPieChartTakesNoneAndTasksWithNoName() throws Exception {
		data().tasks.get(2).name = null;
		menu("GenericPieChart");
		AbstractJChartView view = (AbstractJChartView) w.getOpenTabWithIdentifier("GenericPieChart");
		edt(() -> {
			// Switching the first filter to None and back to Task rebuilds the chart.
			view.getFilterBox(0).setSelectedItem("None");
			view.getFilterBox(0).setSelectedItem("Task");
			view.getFilterBox(1).setSelectedItem("Name");
		});
		PieDataset d = ((PiePlot) view.getChart().getPlot()).getDataset();
		double total = 0;
		for (Object k : d.getKeys()) total += d.getValue((Comparable<?>) k).doubleValue();
		// With one of the 7 tasks unnamed, the slice values must sum to 6.
		Assert.assertEquals(6, total, 0);
	}

	@Test
	public void skillEditorHoldsTheEditedCellsSkillsOnly() throws Exception {
		menu("Resource");
		MultiComponentJTable t = table(Resource.class);
		// One editor serves every cell in the column. Preparing it for row 0 and then for row 1
		// must leave only row 1's skills in its value.
		TableCellEditor editor = t.getCellEditor(0, 3);
		List<?>[] value = new List<?>[1];
		edt(() -> {
			editor.getTableCellEditorComponent(t, data().resources.get(0).skills, true, 0, 3);
			editor.getTableCellEditorComponent(t, data().resources.get(1).skills, true, 1, 3);
			value[0] = (List<?>) editor.getCellEditorValue();
		});
		Assert.assertEquals("[Painting]", value[0].toString());
	}

	/** Presses, releases and clicks the left button at p on c, as the mouse does. */
	static void click(Component c, Point p) {
		// Each event is dispatched synchronously at p with click count 1 and no modifier keys.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			c.dispatchEvent(new MouseEvent(c, id, 0, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void checkBoxListTicksOnlyOnClicksInTheOpenEditor() throws Exception {
		List<Object> skills = new ArrayList<>(data().skills);
		// A one-cell table whose value is the copied skill list, so the editor works on a list
		// separate from the dataset.
		JTable t = new JTable(new Object[][] { { skills } }, new Object[] { "Skills" });
		CheckBoxList list = new CheckBoxList();
		t.getColumnModel().getColumn(0).setCellEditor(new CheckBoxListTableEditor(list, t));
		edt(() -> {
			t.setSize(200, 100);
			// The first click, inside the only cell, just opens the editor; it must not change a
			// tick.
			click(t, new Point(10, 5));
			Assert.assertTrue(t.isEditing());
			// Clicks list entry 1, removing that skill from the cell's list; stopping the edit
			// commits it.
			click(list, list.indexToLocation(1));
			t.getCellEditor().stopCellEditing();
		});
		data().skills.remove(1);
		// The dataset's skills without entry 1 must equal the edited list, so exactly one skill
		// was removed.
		Assert.assertEquals(data().skills, skills);
	}

	@Test
	public void chronoCountsDownAgainAfterItRanOut() throws Exception {
		Chrono c = new Chrono();
		for (int run = 0; run < 2; run++) {
			c.start(1);
			// Polls for up to 5 s, every 100 ms, until the text shows 0.
			for (int i = 0; i < 50 && !c.getText().contains(" 0 "); i++) Thread.sleep(100);
			Assert.assertEquals("Remaining Time : 0 seconds", c.getText());
			// the thread ends right after it shows 0
			Thread.sleep(100);
		}
	}

	@Test
	public void chronoStoppedAndStartedAtOnceCountsOnce() throws Exception {
		// The first thread sleeps through the stop and must not count once the second start has
		// begun.
		Chrono c = new Chrono();
		c.start(5);
		Thread.sleep(300);
		c.stop();
		c.start(5);
		// the first thread wakes after 1 s, the second shows 4 after 1.3 s and 3 after 2.3 s
		Thread.sleep(1500);
		Assert.assertEquals("Remaining Time : 4 seconds", c.getText());
		c.stop();
	}

	@Test
	public void warningsShowWhatCheckDataFound() throws Exception {
		Task t = data().tasks.get(2);
		// Task 2 loses its resource, so Check Data has something to warn about and Compare finds a
		// difference from the file on disk.
		t.resource = null;
		menu("Check Data");
		menu(DemoMenuBar.WARNINGS);
		JEditorPane page = find(w.getOpenTabWithIdentifier(DemoMenuBar.WARNINGS), JEditorPane.class);
		Assert.assertTrue(page.getText(), page.getText().contains("Task " + t.name + " has no resource"));
		// The dialog answer is queued before Compare, which opens a file chooser and blocks until
		// it closes.
		answerFileDialog(new File(DemoMainWindow.DATA_PATH + "demo.data"));
		menu("Compare");
		menu(DemoMenuBar.WARNINGS);
		page = find(w.getOpenTabWithIdentifier(DemoMenuBar.WARNINGS), JEditorPane.class);
		Assert.assertTrue(page.getText(), page.getText().contains("Task " + t.name + " differs"));
	}

	@Test
	public void resourceEditorOffersTheTasksFeasibleResources() throws Exception {
		// The second resource gets zero capacity before the Task tab is built.
		data().resources.get(1).capacity = 0;
		menu("Task");
		MultiComponentJTable t = table(Task.class);
		JComboBox<?>[] box = new JComboBox<?>[1];
		// Prepares the resource editor for task 0, with task 0's resource as the current value.
		edt(() -> box[0] = (JComboBox<?>) t.getCellEditor(0, 4).getTableCellEditorComponent(t, data().tasks.get(0).resource, true, 0, 4));
		// The combo holds two resources, the second being Fitter, and the value passed in, Welder,
		// is selected.
		Assert.assertEquals(2, box[0].getItemCount());
		Assert.assertEquals("Fitter", ((Resource) box[0].getItemAt(1)).name);
		Assert.assertEquals("Welder", ((Resource) box[0].getSelectedItem()).name);
	}

	/** Ranks siblings by a table of ranks. */
	static class RankedInfo extends TreeInfo {
		/**
		 * Resources without an entry have rank 0.
		 */
		Map<ApplicationObjectInterface, Integer> ranks = new HashMap<>();

		public boolean canHaveAChildOfType(Class childClass, Class parentClass) {
			// Accepts any child under any parent; with getParent returning null, every resource
			// sits directly under the top node, and setParent does nothing.
			return true;
		}

		public Class[] getClassesRepresented() {
			return new Class[] { Resource.class };
		}

		public ApplicationObjectInterface getParent(ApplicationObjectInterface aoi) {
			return null;
		}

		public void setParent(ApplicationObjectInterface aoi, ApplicationObjectInterface parent) {
		}

		public int getRank(ApplicationObjectInterface aoi) {
			return ranks.getOrDefault(aoi, 0);
		}

		public void setRank(ApplicationObjectInterface aoi, int r) {
			ranks.put(aoi, r);
		}
	}

	@Test
	public void treeViewAddsUnderTheTopNodeAndShowsRanks() throws Exception {
		menu(DemoMenuBar.TREE);
		TreeView tv = (TreeView) w.getOpenTabWithIdentifier("TreeView_" + DemoMenuBar.TREE);
		edt(() -> {
			// Row 0 is the top node, so New adds a resource directly under it: 3 resources become
			// 4, both in the dataset and in the tree.
			find(tv, JTree.class).setSelectionRow(0);
			tv.addNew();
		});
		Assert.assertEquals(4, data().resources.size());
		Assert.assertEquals(4, tv.getTop().getChildCount());

		RankedInfo info = new RankedInfo();
		// Resource 0 gets rank 2 and the other three rank 0.
		info.ranks.put(data().resources.get(0), 2);
		edt(() -> w.generateTreeView(info, data(), "Ranked", new ArrayList<>(data().resources)));
		TreeView ranked = (TreeView) w.getOpenTabWithIdentifier("TreeView_Ranked");
		JFormattedTextField rank = find(ranked, JFormattedTextField.class);
		edt(() -> {
			// Selecting the last child must show rank 2 in the rank field, so the node ranked 2 is
			// placed after the three ranked 0.
			DefaultMutableTreeNode last = (DefaultMutableTreeNode) ranked.getTop().getLastChild();
			find(ranked, JTree.class).setSelectionPath(new TreePath(last.getPath()));
		});
		Assert.assertEquals(2, ((Number) rank.getValue()).intValue());
	}

	@Test
	public void fileNewShowsTheNewDataset() throws Exception {
		// A file is set first so the test can check that File New clears it.
		w.chooseFile(new File(DemoMainWindow.DATA_PATH + "demo.data"));
		menu("Task");
		menu("File New");
		Assert.assertEquals(0, table(Task.class).getRowCount());
		Assert.assertTrue(data().tasks.isEmpty());
		// Save asks for a file instead of writing over the one opened before
		Assert.assertNull(w.file());
		// The title no longer names a file.
		Assert.assertEquals("Demo Workshop", w.getTitle());
	}

	@Test
	public void compareAndCheckKeepTheSaveTargetAndTheOpenTabs() throws Exception {
		// The temporary XML file is the save target that Compare and Check Data must leave in
		// place.
		File xml = Files.createTempFile("demo", ".xml").toFile();
		w.chooseFile(xml);
		menu(DemoMenuBar.MATRIX);
		menu(DemoMenuBar.TREE);
		// The first Compare is cancelled and the second compares against the serialized sample
		// file.
		answerFileDialog(null);
		menu("Compare");
		answerFileDialog(new File(DemoMainWindow.DATA_PATH + "demo.data"));
		menu("Compare");
		menu("Check Data");
		Assert.assertEquals(xml, w.file());
		Assert.assertNotNull(w.getOpenTabWithIdentifier("MatrixView_Task"));
		Assert.assertNotNull(w.getOpenTabWithIdentifier("TreeView_" + DemoMenuBar.TREE));
	}

	@Test
	public void failedOpenSaveAndLoadLeaveTheDataAndTheWindowUsable() throws Exception {
		File xml = Files.createTempFile("demo", ".xml").toFile();
		w.chooseFile(xml);
		// The chosen file is XML, which Open fails to read; the status bar reports it and the save
		// target stays unchanged.
		answerFileDialog(new File(DemoMainWindow.DATA_PATH + "demo.xml"));
		menu("Open");
		Assert.assertTrue(w.getStatusBar().getText().contains("Error encountered in loading file"));
		Assert.assertEquals(xml, w.file());
		// This loader throws on every load, so Load From XML fails after its dialog is answered.
		w.loader(new XMLLoader() {
			public ApplicationDatasetInterface loadXML(File file) {
				throw new IllegalStateException("unreadable");
			}
		});
		answerFileDialog(new File(DemoMainWindow.DATA_PATH + "demo.xml"));
		try {
			// The exception reaches the test through menu and edt; Assert.fail runs only if
			// nothing was thrown.
			menu("Load From XML");
			Assert.fail();
		} catch (IllegalStateException e) {
		}
		Assert.assertEquals(7, data().tasks.size());
		Assert.assertEquals(xml, w.file());
		// A file in a folder that doesn't exist makes Save fail.
		w.chooseFile(new File(xml.getParent(), "missing/demo.data"));
		menu("Save");
		Assert.assertTrue(w.getStatusBar().getText().contains("Error encountered in saving file"));
		// The glass pane is hidden again after the failed save, so the window takes input.
		edt(() -> Assert.assertFalse(w.getGlassPane().isVisible()));
	}

	@Test
	public void saveKeepsTheFormOfTheCurrentFile() throws Exception {
		File xml = Files.createTempFile("demo", ".xml").toFile();
		File ser = Files.createTempFile("demo", ".data").toFile();
		// Save is called directly on the event thread, and the chosen files decide its format
		// without a dialog.
		edt(() -> {
			w.chooseFile(xml);
			w.Save();
			w.chooseFile(ser);
			w.Save();
		});
		// The .xml target is written as XML text, and the .data target as a dataset that
		// loadDataset reads back with 7 tasks.
		Assert.assertTrue(Files.readString(xml.toPath()).startsWith("<?xml"));
		Assert.assertEquals(7, ((ApplicationDataset) AbstractMainWindow.loadDataset(ser)).tasks.size());
	}

	@Test
	public void zoomStepsFromTheFixedSize() throws Exception {
		// ZoomLarge then Zoom In gives 20; ZoomSmallest then Zoom Out gives 7.
		menu("ZoomLarge");
		menu("Zoom In");
		Assert.assertEquals(20, AbstractMainWindow.fontSize);
		menu("ZoomSmallest");
		menu("Zoom Out");
		Assert.assertEquals(7, AbstractMainWindow.fontSize);
		// fontSize is static and outlives the window, so it is reset for later tests.
		menu("Normal Size");
	}
}
