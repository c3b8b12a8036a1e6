/*
 * Marks a cell with the excess color when its value, compared by limitOp against a fixed number,
 * holds; otherwise returns no color.
 */
package framework.reports.visualization.tabular.table;

public class Limit<T> extends LimitPainter<T> {
	
	public Limit(LimitOp limitOp, int intValue) {
		super(limitOp, intValue);
	}

	public Limit(LimitOp limitOp, double doubleValue) {
		super(limitOp, doubleValue);
	}

	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		return limitColor(object, column, table);
	}

}
