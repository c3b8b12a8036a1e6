/*
 * Shades a cell with defaultColor when the column's text equals a stored value, and with
 * highlightColor otherwise, so cells that differ from the default stand out. Each constructor
 * turns its argument into the text that is compared.
 */
package framework.reports.visualization.tabular.table;

import framework.types.DateOnly;
import framework.types.DateTime;
import framework.types.FullDateTime;
import framework.types.TimeOnly;

import java.text.SimpleDateFormat;

public class DefaultValuePainter<T> extends CellPainter<T> {
	String value;
	String defaultColor = "black!10";
	String highlightColor = "blue!20";	
	
	public DefaultValuePainter(String value) {
		this.value = value;
	}
	
	public DefaultValuePainter(int v) {
		this.value = String.format("%d", v);
	}
	
	/**
	 * %b gives "true" or "false"; a null Boolean formats as "false".
	 */
	public DefaultValuePainter(Boolean v) {
		this.value = String.format("%b", v);
	}
	
	/**
	 * Dates are kept in the form TableDraw's date columns print them.
	 */
	public DefaultValuePainter(DateOnly v) {
		this.value = new SimpleDateFormat("dd/MM/yyyy").format(v.getDate());
	}
	
	public DefaultValuePainter(DateTime v) {
		this.value = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(v.getDate());
	}
	
	public DefaultValuePainter(TimeOnly v) {
		this.value = v.toString();
	}
	
	public DefaultValuePainter(FullDateTime v) {
		this.value = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(v.getDate());
	}
	
	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public DefaultValuePainter<T> setColor(String defaultColor, String highlightColor){
		this.defaultColor = defaultColor;
		this.highlightColor = highlightColor;
		return this;
	}
	
	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		// Compares the column's rendered text, not a typed value, so a match needs exactly the
		// same characters.
		return column.get.apply(object).equals(value) ? wrapper(defaultColor) : wrapper(highlightColor);
	}

}
