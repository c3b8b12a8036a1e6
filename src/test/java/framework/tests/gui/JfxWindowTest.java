/*
 * Drives the example's JavaFX window on the FX application thread. Each test opens a fresh window
 * and stage, fires menu items by id, and reads back the tabs, the table and the dataset. Every
 * action on controls runs through fx, which waits for the FX thread to finish it and rethrows its
 * failure, so the asserts after it see the result. Two nested subclasses expose protected state:
 * the window's dataset and tab list, and BaseController's converters and filter.
 */
package framework.tests.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Task;
import applications.demo.fx.DemoJfxWindow;
import applications.demo.solver.Scheduler;
import framework.gui.AbstractJfxMainWindow;
import framework.gui.BaseController;
import framework.gui.JfxSolverDialogBox;
import framework.gui.SimpleBrowser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The example's JavaFX window on the sample data, its menu items fired as a click fires them. */
public class JfxWindowTest {

	/** Reads the dataset and the tabs of the window. */
	static class Window extends DemoJfxWindow {
		/**
		 * fs holds the window's dataset; it is cast to the example's type.
		 */
		ApplicationDataset data() {
			return (ApplicationDataset) fs;
		}

		List<Tab> tabPaneTabs() {
			return tabPane.getTabs();
		}
	}

	/** Reads the shared converters of the controllers. */
	static class Converters extends BaseController {
		/**
		 * Left empty because this controller is built only to reach the converters, never attached
		 * to a window.
		 */
		public void setMainApp(AbstractJfxMainWindow mainApp) {
		}

		static String dateTimes(LocalDateTime t) {
			return DATETIME_CONVERTER.toString(t) + " / " + FULLDATETIME_CONVERTER.toString(t);
		}

		static Integer integer(String text) {
			return INTEGER_CONVERTER.fromString(text);
		}

		/**
		 * Not static, because getDoubleConverter is an instance method.
		 */
		Double decimal(String text) {
			return getDoubleConverter("0.00").fromString(text);
		}

		static boolean keep(Object obj, String comparison, String value) {
			return keepFiltered(obj, "name", comparison, value);
		}
	}

	Window w;

	Stage stage;

	@BeforeClass
	public static void toolkit() {
		// Platform.startup throws IllegalStateException when the toolkit is already running in
		// this JVM, and that case is ignored.
		try {
			Platform.startup(() -> {
			});
		} catch (IllegalStateException alreadyStarted) {
		}
		// Keeps the toolkit alive after the last stage closes, since every test closes its stage
		// and the next one opens another.
		Platform.setImplicitExit(false);
	}

	/**
	 * Queues c on the FX thread and blocks until it finishes. An exception comes back wrapped in
	 * ExecutionException, and after 20 seconds get throws TimeoutException. Calling it from the FX
	 * thread would wait out the timeout, since the queued task cannot run while that thread is
	 * blocked.
	 */
	static <T> T fx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f.get(20, TimeUnit.SECONDS);
	}

	void menu(String id) throws Exception {
		fx(() -> {
			// The menu bar is the top of the root BorderPane; every item with that id is fired,
			// and an unknown id fires nothing.
			for (Menu m : ((MenuBar) ((BorderPane) stage.getScene().getRoot()).getTop()).getMenus())
				for (MenuItem i : m.getItems())
					if (id.equals(i.getId())) i.fire();
			return null;
		});
	}

	Tab tab(String title) {
		// Null when no tab has the title, so table() then fails on getContent.
		return w.tabPaneTabs().stream().filter(t -> t.getText().equals(title)).findFirst().orElse(null);
	}

	@SuppressWarnings("unchecked")
	TableView<Task> table() {
		// The Task tab holds its table in the centre of a BorderPane and its filter pane at the
		// top.
		return (TableView<Task>) ((BorderPane) tab("Task").getContent()).getCenter();
	}

	@Before
	public void open() throws Exception {
		fx(() -> {
			w = new Window();
			stage = new Stage();
			w.start(stage);
			return null;
		});
	}

	@After
	public void close() throws Exception {
		fx(() -> {
			stage.close();
			return null;
		});
	}

	@Test
	public void tableTabCutsCopiesPastesAndAddsRows() throws Exception {
		menu("Task");
		Assert.assertEquals(7, table().getItems().size());
		fx(() -> {
			// Row 1 holds Bracket in the sample order, which is what the cut is checked against.
			table().getSelectionModel().select(1);
			return null;
		});
		menu("Cut");
		Assert.assertFalse(w.data().tasks.stream().anyMatch(t -> t.name.equals("Bracket")));
		// Cutting removes the task from the dataset and from the table.
		Assert.assertEquals(6, table().getItems().size());
		fx(() -> {
			table().getSelectionModel().select(0);
			return null;
		});
		menu("Copy");
		// From 6 rows, the pasted copy of Frame and the new task make 8; the new task is last, at
		// index 7.
		menu("Paste");
		menu("New");
		Assert.assertEquals(8, table().getItems().size());
		Assert.assertEquals(2, w.data().tasks.stream().filter(t -> t.name.equals("Frame")).count());
		Assert.assertEquals("Unknown", w.data().tasks.get(7).name);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void filterKeepsTheRowsThatMatch() throws Exception {
		menu("Task");
		fx(() -> {
			// The filter's HBox holds the attribute choice, the comparison choice and the text
			// field, in that order.
			HBox fields = (HBox) ((TitledPane) ((BorderPane) tab("Task").getContent()).getTop()).getContent();
			((ChoiceBox<String>) fields.getChildren().get(0)).getSelectionModel().select("resource");
			((ChoiceBox<String>) fields.getChildren().get(1)).getSelectionModel().select("starts with");
			TextField text = (TextField) fields.getChildren().get(2);
			text.setText("Paint");
			// The ActionEvent stands in for pressing Enter in the field, which applies the filter.
			text.fireEvent(new ActionEvent());
			return null;
		});
		List<Task> shown = table().getItems();
		Assert.assertEquals("[Primer, Topcoat, Panels]", shown.toString());
	}

	/** Starts editing a task's Due cell, and returns its date picker. */
	DatePicker editDue(int row) throws Exception {
		return fx(() -> {
			TableView<Task> t = table();
			// CSS and layout create the table's cells, without which edit finds no cell to turn
			// into an editor.
			t.applyCss();
			t.layout();
			t.getSelectionModel().select(row);
			// Column 3 is Due, after name, duration and release in TaskView's order.
			t.edit(row, t.getColumns().get(3));
			// lookup returns the first date picker under the table, the one in the cell being
			// edited; if no editor opened it is null.
			DatePicker picker = (DatePicker) t.lookup(".date-picker");
			// gives the picker its skin, as the next pulse would
			picker.applyCss();
			return picker;
		});
	}

	@Test
	public void dueDateTypedOrPickedInTheCellIsKept() throws Exception {
		menu("Task");
		DatePicker typed = editDue(0);
		fx(() -> {
			// typed into the picker's text field, Enter going to the field
			typed.getEditor().setText("14-6-2026");
			// A key press and release of Enter on the editor commits the typed text, as a real
			// keystroke would.
			for (EventType<KeyEvent> type : List.of(KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED))
				Event.fireEvent(typed.getEditor(), new KeyEvent(type, "", "", KeyCode.ENTER, false, false, false, false));
			return null;
		});
		// A picked or typed day is stored with a midnight time.
		Assert.assertEquals("14/6/2026 00:00:00.000", w.data().tasks.get(0).due.toString());
		DatePicker picked = editDue(1);
		fx(() -> {
			// Setting the value commits the date without any typing.
			picked.setValue(LocalDate.of(2026, 6, 20));
			return null;
		});
		Assert.assertEquals("20/6/2026 00:00:00.000", w.data().tasks.get(1).due.toString());
	}

	@Test
	public void browserAndWarningTabsOpen() throws Exception {
		menu("Help Page");
		Assert.assertTrue(tab("Help Page").getContent() instanceof SimpleBrowser);
		// no table to cut from or copy
		menu("Cut");
		menu("Copy");
		// A negative duration is one of the values checkAll warns of, so Check Data has a warning
		// to report before the Warnings tab opens.
		w.data().tasks.get(0).duration = -2;
		menu("Check Data");
		menu("Warnings");
		Assert.assertTrue(tab("Warnings").getContent() instanceof WebView);
	}

	@Test
	public void dateTimeConvertersPrintTheirPatterns() {
		// Hours, minutes, seconds and millis are printed unpadded, e.g. 17:05 gives 17:5 and the
		// full form 17:5:0.0.
		Assert.assertEquals("2-3-2026 17:5 / 2-3-2026 17:5:0.0", Converters.dateTimes(LocalDateTime.of(2026, 3, 2, 17, 5)));
	}

	@Test
	public void clearedNumberCellsAndUnfinishedPatternsAreTaken() {
		Converters c = new Converters();
		// Empty text converts to null instead of throwing, so a cleared number cell is accepted.
		Assert.assertNull(Converters.integer(""));
		Assert.assertNull(c.decimal(""));
		Assert.assertEquals(1.5, c.decimal("1.50"), 0);
		// Fr[a is an unfinished regular expression; the row is kept rather than the filter
		// failing.
		Assert.assertTrue(Converters.keep("Frame", "matches", "Fr[a"));
		Assert.assertFalse(Converters.keep("Frame", "matches", "Br.*"));
	}

	@Test
	public void solverDialogRunsBeforeItCloses() throws Exception {
		JfxSolverDialogBox[] box = new JfxSolverDialogBox[1];
		boolean open = fx(() -> {
			box[0] = new JfxSolverDialogBox(w, new Scheduler(w.data()));
			box[0].initOwner(stage);
			box[0].show();
			// The button type at index 1 is the one that runs the solver.
			Button run = (Button) box[0].getDialogPane().lookupButton(box[0].getDialogPane().getButtonTypes().get(1));
			run.applyCss();
			// A primary-button press and release with stillSincePress set make the button fire as
			// a click does.
			for (EventType<MouseEvent> type : List.of(MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED))
				Event.fireEvent(run, new MouseEvent(type, 5, 5, 5, 5, MouseButton.PRIMARY, 1, false, false, false, false, true,
						false, false, false, false, true, null));
			// The dialog is still showing straight after the click, so it does not close before
			// the solver has run.
			return box[0].isShowing();
		});
		Assert.assertTrue(open);
		// Polls every 100 ms, for about 10 seconds at most, until the dialog has closed.
		for (int i = 0; i < 100 && fx(() -> box[0].isShowing()); i++) Thread.sleep(100);
		Assert.assertEquals(Boolean.TRUE, box[0].getResult());
		// At least one positive start shows that the solver wrote its results into the window's
		// dataset.
		Assert.assertTrue(w.data().tasks.stream().anyMatch(t -> t.start > 0));
	}
}
