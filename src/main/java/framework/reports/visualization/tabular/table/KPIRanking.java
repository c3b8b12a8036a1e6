/*
 * Colors numeric cells by where their value ranks among all rows of the table, in the given
 * direction.
 */
package framework.reports.visualization.tabular.table;

public class KPIRanking<T> extends LimitPainter<T> {

	public KPIRanking(RankingDirection direction) {
		super(direction);
	}

	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		return rankingColor(object, column, table);
	}

}
