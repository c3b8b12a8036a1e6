/*
 * Shows the excess color when the limit comparison holds; otherwise falls back to ranking the
 * value among all table rows in the given direction.
 */
package framework.reports.visualization.tabular.table;

public class KPIRankingWithLimit<T> extends LimitPainter<T>{

	public KPIRankingWithLimit(RankingDirection direction, LimitOp limitOp, int intValue) {
		// The int or double overload decides whether intValue or doubleValue is set.
		super(limitOp, intValue, direction);
	}

	public KPIRankingWithLimit(RankingDirection direction, LimitOp limitOp, double doubleValue) {
		super(limitOp, doubleValue, direction);
	}

	@Override
	public String cellColor(T object, TableColumn<T> column, TableDraw<T> table) {
		String res = limitColor(object, column, table);
		if(res == null || res.equals("")){
			// limit not exceeded, fall back to ranking colors
			res = rankingColor(object, column, table);
		}
		return res;
	}



}
