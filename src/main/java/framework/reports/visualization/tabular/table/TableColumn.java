/*
 * Describes one table column: its header, its alignment letter, a function that renders a row as
 * text, optional int and double getters for numeric painters, and an optional painter that chooses
 * the cell's color.
 */
package framework.reports.visualization.tabular.table;

import java.util.function.Function;

public class TableColumn<T> {
	/**
	 * Drives both the default alignment and which getter the painters call.
	 */
	TableColumnType type;
	String label; 					// column header
	String columnType; 				// e.g. 'r' for a right aligned column
	Function<T,String> get;			// get text content from a row
	Function<T,Integer> getInt = null;		// get Integer content from a row
	/**
	 * Needed by painters on DOUBLE columns; left null by the text-only constructors.
	 */
	Function<T,Double> getDouble = null;
	CellPainter<T> painter = null;
	
	public TableColumn(TableColumnType type, String label, Function<T,String> get){
		this.type = type;
		this.label = label;
		this.columnType = columnType(type);
		this.get = get;
	}
	
	public TableColumn(TableColumnType type, String label, String columnType, Function<T,String> get){
		this.type = type;
		this.label = label;
		this.columnType = columnType;
		this.get = get;
	}
	
	public TableColumn(TableColumnType type, String label, Function<T,String> get, CellPainter<T> painter){
		this.type = type;
		this.label = label;
		this.columnType = columnType(type);
		this.get = get;
		this.painter = painter;
	}
	
	public TableColumn(TableColumnType type, String label, Function<T,String> get, Function<T,Integer> getInt, Function<T,Double> getDouble, CellPainter<T> painter){
		this.type = type;
		this.label = label;
		this.columnType = columnType(type);
		this.get = get;
		this.getInt = getInt;
		this.getDouble = getDouble;
		// With assertions enabled, at least one numeric getter must be given.
		assert getInt != null || getDouble != null;
		this.painter = painter;
	}
	
	/**
	 * STRING columns align left ("l"); every other type aligns right, including unknown ones after
	 * a printed message.
	 */
	private String columnType(TableColumnType type){
		switch(type){
		case STRING: 		return "l";
		case INTEGER: 		return "r";
		case DOUBLE:  		return "r";
		case BOOLEAN: 		return "r";
		case DATEONLY:	return "r";
		case TIMEONLY: 		return "r";
		case DATETIME:  	return "r";
		case FULLDATETIME:  return "r";
		default: 
			System.out.println("Missing column type " + type);
			return "r";
		}
	}
	
	public String getColumnType(){
		return columnType;
	}
	
	public String getLabel(){
		return label;
		
	}
}
