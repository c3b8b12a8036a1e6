/*
 * Builds one table tab. build loads FilterPane.fxml with this controller, adds a column per shown
 * field, hands the column ids to the inherited initialize and fills the table with a copy of the
 * objects. Each column's id is the field it reads through deref, and filter uses the same field
 * name to narrow the rows, always starting from the full list given to build. Edits go through the
 * objects' setters, so they mark the dataset dirty.
 */
package applications.demo.fx;

import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractJfxMainWindow;
import framework.gui.FullDateTimePickerTableCell;
import framework.gui.Table3Controller;
import framework.types.FullDateTime;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.BorderPane;

/**
 * Drives one table tab: the objects of one class in a table, under the filter pane of
 * FilterPane.fxml.
 */
public class DemoTableController extends Table3Controller {

	protected AbstractJfxMainWindow mainApp;

	protected TableView<ApplicationObjectInterface> table = new TableView<>();

	/**
	 * Holds the full list given to build; filter narrows from it, not from the rows on show.
	 */
	protected List<? extends ApplicationObjectInterface> items;

	public void setMainApp(AbstractJfxMainWindow mainApp) {
		this.mainApp = mainApp;
	}

	/** Builds the tab's content for the objects of a class. */
	public BorderPane build(String className, List<? extends ApplicationObjectInterface> items) throws IOException {
		this.items = items;
		// The load runs first, before filterPane is placed in the returned pane.
		FXMLLoader loader = new FXMLLoader(DemoTableController.class.getResource("FilterPane.fxml"));
		loader.setController(this);
		loader.load();
		// Only columns given a cell factory below can be edited; the others only show values.
		table.setEditable(true);
		TableColumn<ApplicationObjectInterface, String> name = column("name", "Name");
		name.setCellFactory(TextFieldTableCell.forTableColumn());
		name.setOnEditCommit(e -> e.getRowValue().setName(e.getNewValue()));
		if (className.equals("Resource")) {
			TableColumn<ApplicationObjectInterface, Integer> capacity = column("capacity", "Capacity");
			capacity.setCellFactory(TextFieldTableCell.forTableColumn(INTEGER_CONVERTER));
			capacity.setOnEditCommit(e -> ((Resource) e.getRowValue()).setCapacity(e.getNewValue()));
			column("type", "Type");
			TableColumn<ApplicationObjectInterface, String> skills = column("skills", "Skills");
			// Replaces the field-based value with the skills converted to one string.
			skills.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(convert(((Resource) c.getValue()).skills)));
		} else if (className.equals("Task")) {
			TableColumn<ApplicationObjectInterface, Integer> duration = column("duration", "Duration");
			duration.setCellFactory(TextFieldTableCell.forTableColumn(INTEGER_CONVERTER));
			duration.setOnEditCommit(e -> ((Task) e.getRowValue()).setDuration(e.getNewValue()));
			column("release", "Release");
			TableColumn<ApplicationObjectInterface, FullDateTime> due = column("due", "Due");
			due.setCellFactory(FullDateTimePickerTableCell.forTableColumn(DATEONLY_CONVERTER));
			due.setOnEditCommit(e -> ((Task) e.getRowValue()).setDue(e.getNewValue()));
			column("resource", "Resource");
			column("start", "Start");
			column("end", "End");
		}
		// Runs after all columns exist, so it gets every field name; for a resource these are
		// name, capacity, type and skills.
		initialize(FXCollections.observableArrayList(
				table.getColumns().stream().map(c -> c.getId()).collect(Collectors.toList())));
		// A copy: objects added to the dataset later appear only when the tab is built again.
		table.setItems(FXCollections.observableArrayList(items));
		BorderPane pane = new BorderPane();
		pane.setTop(filterPane);
		pane.setCenter(table);
		return pane;
	}

	/** Adds a column showing a public field of the objects; its id is the field's name. */
	@SuppressWarnings("unchecked")
	protected <T> TableColumn<ApplicationObjectInterface, T> column(String field, String title) {
		TableColumn<ApplicationObjectInterface, T> col = new TableColumn<>(title);
		col.setId(field);
		// The cast is unchecked, so T must match what deref returns for the field.
		col.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>((T) deref(c.getValue(), field)));
		table.getColumns().add(col);
		return col;
	}

	/** Shows the objects whose field compares with the text as chosen. */
	public void filter(String choice, String comparison, String text) {
		// Replaces the rows with the objects from items that keepFiltered accepts for the chosen
		// field, comparison and text.
		table.setItems(FXCollections.observableArrayList(items.stream()
				.filter(o -> keepFiltered(deref(o, choice), choice, comparison, text)).collect(Collectors.toList())));
	}
}
