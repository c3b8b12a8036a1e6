/*
 * Edits a table cell as text and converts the text back into a value of the column's class when
 * editing ends. getTableCellEditorComponent records the column class, the original value and its
 * text. getCellEditorValue picks a parser by exact class match. When parsing throws, it reports
 * the message in the view's status bar, restores the old text and returns the old value, so a
 * rejected edit leaves the cell unchanged.
 */
package framework.gui.tabviews.tables.editors;

import framework.gui.tabviews.tables.ExtendedJTable;
import framework.types.Celsius;
import framework.types.DateOnly;
import framework.types.DateTime;
import framework.types.ElectricityPrice;
import framework.types.Euro;
import framework.types.KiloWattHour;
import framework.types.LimitValue;
import framework.types.Minutes;
import framework.types.Percentage;
import framework.types.Power;
import framework.types.ProperPercentage;
import framework.types.TimeOnly;
import framework.types.WaitingTime;
import framework.types.Watt;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Les editeurs de cellules doivent implemeneter l'interface TableCellEditor
 * pour que cela fonctionne... Typically, this component is used when a user wants to modify value types.
 */
public class PrimitiveEditor extends AbstractCellEditor implements
		TableCellEditor {

	protected ExtendedJTable table;
	protected JTextField textField;
	protected String previousString;
	protected Object previousObject;
	protected Class classInCell;

	public PrimitiveEditor(JTextField textField, ExtendedJTable table) {
		this.textField = textField;
		this.table = table;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null cell value is shown as empty text.
		textField.setText(value == null ? "" : value.toString());
		classInCell = table.getColumnClass(column);
		previousObject = value;
		// This is read back from the field, so a null value is remembered as "".
		previousString = textField.getText();
		return textField;
	}

	public Object getCellEditorValue() {
		Class cellClass = classInCell;
		String text = textField.getText();

		Object parsed = null;
		try {
			// Classes are compared with ==, so a subclass of a listed type matches no branch.
			// Because the listed classes are distinct, at most one branch sets parsed.
			if (cellClass == Integer.class)
				parsed = Integer.parseInt(text);
			if (cellClass == Float.class)
				parsed = Float.parseFloat(text);
			if (cellClass == Double.class)
				parsed = Double.parseDouble(text);
			if (cellClass == Percentage.class)
				parsed = Percentage.parsePercentage(text);
			if (cellClass == ProperPercentage.class)
				parsed = ProperPercentage.parseProperPercentage(text);
			if (cellClass == LimitValue.class)
				parsed = LimitValue.parseLimit(text);
			if (cellClass == WaitingTime.class)
				parsed = WaitingTime.parseWaitingTime(text);
			if (cellClass == Minutes.class)
				parsed = Minutes.parseMinutes(text);
			if (cellClass == DateOnly.class)
				parsed = DateOnly.parseDateOnly(text);
			if (cellClass == DateTime.class)
				parsed = DateTime.parseDateTime(text);
			if (cellClass == TimeOnly.class)
				parsed = TimeOnly.parseTimeOnly(text);
			if (cellClass == Euro.class)
				parsed = Euro.parseEuro(text);
			if (cellClass == Celsius.class)
				parsed = Celsius.parseCelsius(text);
			if (cellClass == Watt.class)
				parsed = Watt.parseWatt(text);
			if (cellClass == KiloWattHour.class)
				parsed = KiloWattHour.parseKiloWattHour(text);
			if (cellClass == ElectricityPrice.class)
				parsed = ElectricityPrice.parseElectricityPrice(text);
			if (cellClass == Power.class)
				parsed = Power.parsePower(text);
		} catch (Exception e) {
			// The status message includes the parser's exception text, for example a
			// NumberFormatException message for an Integer column.
			table.getView().setStatusText(
					"Illegal format entered in a cell (" + e.getMessage() + ")");
			textField.setText(previousString);
			return previousObject;
		}

		// The field is rewritten with the parsed value's string form, so the text matches the
		// value that is returned.
		textField.setText(parsed.toString());
		return parsed;
	}
}
