/*
 * Colors a cell with the excess color when its double value, compared by limitOp, holds against
 * doubleFunction's value for the same row.
 */
package framework.reports.visualization.tabular.table;

import java.util.function.Function;

public class ComparisonPainter<T> extends LimitPainter<T>{

	public ComparisonPainter(LimitOp limitOp, Function<T, Double> doubleFunction) {
		super(limitOp, doubleFunction);
	}

	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		return comparisonColor(object, column, table);
	}

}
