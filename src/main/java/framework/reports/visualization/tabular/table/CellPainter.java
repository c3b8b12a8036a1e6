/*
 * Base for cell color rules; wrapper wraps a color name in a LaTeX \cellcolor command.
 */
package framework.reports.visualization.tabular.table;

public abstract class CellPainter<T> {

	// produces a "\cellcolor{cname}" command;
	abstract public String cellColor(T object, TableColumn<T> column, TableDraw<T> table);
	
	public String wrapper(String cname){
		return "\\cellcolor{" + cname + "}";
	}
	
}
