/*
 * Colors a cell with the excess color whenever a row predicate returns true, ignoring the column's
 * value.
 */
package framework.reports.visualization.tabular.table;

import java.util.function.Function;

public class LimitFunction<T> extends LimitPainter<T> {
	
	public LimitFunction(Function<T,Boolean> f) {
		super(f);
	}
	
	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		return limitFunctionColor(object, column, table);
	}

}
