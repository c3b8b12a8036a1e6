/*
 * Table cell that shows a FullDateTime as text and, while editing, as a DatePicker whose text uses
 * the supplied converter. startEdit builds a fresh picker from the item's date, and picking a date
 * or pressing Enter commits a new FullDateTime built from it. updateItem keeps the picker in step
 * while editing, and cancelEdit returns the cell to text.
 */
package framework.gui;

import framework.types.FullDateTime;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Callback;
import javafx.util.converter.LocalDateStringConverter;

public class FullDateTimePickerTableCell<S, T> extends TableCell<S, FullDateTime> {

	private DatePicker datePicker;
	private LocalDateStringConverter converter;

	// the converter is set at construction time
	public FullDateTimePickerTableCell(LocalDateStringConverter converter) {
		this.converter = converter;
	}

	/**
	 * Each cell the column creates gets its own instance, and all of them share one converter.
	 */
	public static <S, T> Callback<TableColumn<S, T>, TableCell<S, FullDateTime>> forTableColumn(LocalDateStringConverter converter) {
		return tableColumn -> new FullDateTimePickerTableCell<>(converter);
	}

	@Override
	public void startEdit() {
		// Empty rows never enter editing, so no picker exists for them.
		if (!isEmpty()) {
			super.startEdit();
			datePicker = new DatePicker(getItem().asLocalDate());
			datePicker.setConverter(converter);
			datePicker.setOnAction(new EventHandler<ActionEvent>() {
				@Override
				public void handle(ActionEvent t) {
					if (t.getEventType() == ActionEvent.ACTION) {
						commitEdit(new FullDateTime(datePicker.getValue()));
					}
				}
			});
			// Enter takes the typed text into the value and commits it, and goes no further: the
			// editor's own action would commit the value the text replaces, and the table would end
			// the edit.
			datePicker.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
				if (e.getCode() == KeyCode.ENTER) {
					datePicker.commitValue();
					commitEdit(new FullDateTime(datePicker.getValue()));
					e.consume();
				}
			});
			setText(null);
			setGraphic(datePicker);
		}
	}

	@Override
	public void cancelEdit() {
		super.cancelEdit();

		setText(getItem().toString());
		setGraphic(null);
	}

	@Override
	protected void updateItem(FullDateTime item, boolean empty) {
		super.updateItem(item, empty);

		if (empty) {
			setText(null);
			setGraphic(null);
		} else {
			if (isEditing()) {
				// While editing, a new item replaces the picker's date instead of switching the
				// cell back to text.
				datePicker.setValue(item.asLocalDate());
				setGraphic(datePicker);
			} else {
				setText(item.toString());
				setGraphic(null);
			}
		}
	}
}
