/*
 * Bundles how a HeatMap reads its items: functions giving each item's row and column keys,
 * functions turning keys into the label text written into the table, and each item's weight. The
 * shorter constructor weights every item as 1, so cells then count items.
 */
package framework.reports.visualization.heatmap;

import java.util.function.Function;

public class HeatMapFunctions<T, S, U> {

	Function<T, S> row;
	Function<T, U> column;
	Function<S, String> rowLabel;
	Function<U, String> columnLabel;
	Function<T, Integer> value;
	public HeatMapFunctions(Function<T, S> row, Function<T, U> column, Function<S, String> rowLabel,
			Function<U, String> columnLabel) {
		super();
		this.row = row;
		this.column = column;
		this.rowLabel = rowLabel;
		this.columnLabel = columnLabel;
		this.value = this::constant1;
	}

	private Integer constant1(T x) {
		return 1;
	}
	
	public HeatMapFunctions(Function<T, S> row, Function<T, U> column, Function<S, String> rowLabel,
			Function<U, String> columnLabel, Function<T, Integer> value) {
		super();
		this.row = row;
		this.column = column;
		this.rowLabel = rowLabel;
		this.columnLabel = columnLabel;
		this.value = value;
	}
	
	
}
