/*
 * Holds the shared color logic for limit, comparison, predicate and ranking painters; each
 * constructor fills only the fields its method reads. Limit and comparison checks return the
 * excess color command, or an empty string for no color. Ranking reads every row in table.content
 * for min, max and average. The column's type, not the painter's columnType, picks the getter and
 * limit field.
 */
package framework.reports.visualization.tabular.table;

import java.util.DoubleSummaryStatistics;
import java.util.IntSummaryStatistics;
import java.util.function.Function;

public abstract class LimitPainter<T> extends CellPainter<T> {
	LimitOp limitOp;					// Operation to compare excess
	TableColumnType columnType;
	int intValue; 						// limit to compare with
	/**
	 * Limit used when the column's type is DOUBLE; intValue is used for INTEGER columns.
	 */
	double doubleValue;
	
	/**
	 * Row predicate for limitFunctionColor; set only by the predicate constructor.
	 */
	Function<T,Boolean> f;
	
	/**
	 * Gives, per row, the value comparisonColor compares the cell against.
	 */
	Function<T,Double> doubleFunction;

	String excessColor = "red!40";		// Color used to indicate excess
	
	/**
	 * Null for the pure limit constructors; rankingColor then returns an empty string.
	 */
	RankingDirection direction;
	String bestColor = "green!40";		// Ranking colors
	String goodColor = "green!10";
	String badColor = "yellow!10";
	String worstColor = "yellow!40";
	
	public LimitPainter(LimitOp limitOp, int intValue, RankingDirection direction) {
		this.limitOp = limitOp;
		this.columnType = TableColumnType.INTEGER;
		this.intValue = intValue;
		this.direction = direction;
	}
	
	public LimitPainter(LimitOp limitOp, double doubleValue, RankingDirection direction) {
		this.limitOp = limitOp;
		this.columnType = TableColumnType.DOUBLE;
		this.doubleValue = doubleValue;
		this.direction = direction;
	}
	
	public LimitPainter(Function<T, Boolean> f) {
		this.f = f;
	}
	
	public LimitPainter(LimitOp limitOp, Function<T, Double> other) {
		this.limitOp = limitOp;
		this.columnType = TableColumnType.INTEGER;
		this.doubleFunction = other;
	}
	
	public LimitPainter(LimitOp limitOp, int intValue) {
		this.limitOp = limitOp;
		this.columnType = TableColumnType.INTEGER;
		this.intValue = intValue;
	}
	
	public LimitPainter(LimitOp limitOp, double doubleValue) {
		this.limitOp = limitOp;
		this.columnType = TableColumnType.DOUBLE;
		this.doubleValue = doubleValue;
	}
	
	public LimitPainter(RankingDirection direction) {
		this.direction = direction;
	}

	/**
	 * The cell value comes from getDouble and is compared with doubleFunction's value for the same
	 * object; a NaN cell value counts as exceeding.
	 */
	public String comparisonColor(T object, TableColumn<T> column, TableDraw<T> table){
		// Only DOUBLE columns are handled; others print a message and get no color.
		switch(column.type){
		case DOUBLE: 
			
			// With GT, a cell of 12.5 and doubleFunction giving 10.0 for the same row yields the
			// excess color.
			if(compareLimit(limitOp, column.getDouble.apply(object), doubleFunction.apply(object))){
				return "\\cellcolor{" + excessColor + "}";
			} else {
				return "";
			}
			
		default:
			System.out.println("Dont know how to apply comparison");
			return "";
		}
	}
	
	public String limitFunctionColor(T object, TableColumn<T> column, TableDraw<T> table){
		if(f.apply(object)){
			return wrapper(excessColor);
		} else {
			return "";
		}
	}
	
	/**
	 * Compares the column's numeric value with the fixed limit: LE with intValue 3 colors a cell
	 * holding 2 or 3 and leaves 4 uncolored.
	 */
	public String limitColor(T object, TableColumn<T> column, TableDraw<T> table){
		switch(column.type){
		case DOUBLE: 
			if(compareLimit(limitOp, column.getDouble.apply(object), doubleValue)){
				return "\\cellcolor{" + excessColor + "}";
			} else {
				return "";
			}
			
		case INTEGER: 
			if(compareLimit(limitOp, column.getInt.apply(object), intValue)){
				return "\\cellcolor{" + excessColor + "}";
			} else {
				return "";
			}
		default:
			System.out.println("Dont know how to apply limit");
			return "";
		}
	}
	
	/**
	 * Evaluates a op b, with a the cell value and b the limit; GT with a = 5, b = 5 gives false,
	 * GE gives true.
	 */
	private boolean compareLimit(LimitOp limitOp, int a, int b){
		switch(limitOp){
		case EQ: 	return a == b;
		case NEQ:   return a != b;
		case LE: 	return a <= b;
		case LT: 	return a < b;
		case GE: 	return a >= b;
		case GT: 	return a > b;
		default:
			System.out.println("Bad op: " + limitOp);
			return false;	
		}
	}
	
	private boolean compareLimit(LimitOp limitOp, double a, double b){
		// a missing value always counts as exceeding the limit
		if(Double.isNaN(a)){
			return true;
		}
		switch(limitOp){
		case EQ: 	return a == b;
		case NEQ:   return a != b;
		case LE: 	return a <= b;
		case LT: 	return a < b;
		case GE: 	return a >= b;
		case GT: 	return a > b;
		default:
			System.out.println("Bad op: " + limitOp);
			return false;	
		}
	}

	/**
	 * Sorts the cell into best, good, bad or worst against all rows; with one row or fewer, or a
	 * null direction, no color is given.
	 */
	public String rankingColor(T object, TableColumn<T> column, TableDraw<T> table){
		int value;
		
		switch(column.type){
		
		case DOUBLE:
			if(column.getDouble == null){
				System.out.println("problem getDouble null " + column.getLabel() + " " + column.type);
			}
			double dvalue = column.getDouble.apply(object);
			// Statistics are recomputed over every row for each cell painted.
			DoubleSummaryStatistics dstats = table.content.stream().mapToDouble(a -> column.getDouble.apply(a)).summaryStatistics();
			// Example, SmallerIsBetter over 1, 2, 6, 7: min 1, max 7, average 4, so 1 is best, 2
			// good, 6 bad, 7 worst.
			if(direction == RankingDirection.SmallerIsBetter  && dstats.getCount() > 1){
				// Min is checked first, so when all rows are equal each cell is best.
				if(dvalue <= dstats.getMin()){
					return wrapper(bestColor);
				}
				if(dvalue >= dstats.getMax()){
					return wrapper(worstColor);
				}
				if(dvalue <= dstats.getAverage()){
					return wrapper(goodColor);
				}
				return wrapper(badColor);
			}
			// Example, GreaterIsBetter over 1, 2, 6, 7: 7 is best, 6 good, 2 bad, 1 worst.
			if(direction == RankingDirection.GreaterIsBetter && dstats.getCount() > 1){
				if(dvalue >= dstats.getMax()){
					return wrapper(bestColor);
				}
				if(dvalue <= dstats.getMin()){
					return wrapper(worstColor);
				}
				if(dvalue >= dstats.getAverage()){
					return wrapper(goodColor);
				}
				return wrapper(badColor);
			}
			return "";
			
		case INTEGER: 
			if(column.getInt == null){
				System.out.println("problem getInt null " + column.getLabel() + " " + column.type);
			}
			value = column.getInt.apply(object);
		
			// getAverage is a double, so an int value like 3 is compared against an average such
			// as 3.5 without rounding.
			IntSummaryStatistics stats =  table.content.stream().mapToInt(a -> column.getInt.apply(a)).summaryStatistics();
			if(direction == RankingDirection.SmallerIsBetter  && stats.getCount() > 1){
				if(value <= stats.getMin()){
					return wrapper(bestColor);
				}
				if(value >= stats.getMax()){
					return wrapper(worstColor);
				}
				if(value <= stats.getAverage()){
					return wrapper(goodColor);
				}
				return wrapper(badColor);
			}
			if(direction == RankingDirection.GreaterIsBetter && stats.getCount() > 1){
				if(value >= stats.getMax()){
					return wrapper(bestColor);
				}
				if(value <= stats.getMin()){
					return wrapper(worstColor);
				}
				if(value >= stats.getAverage()){
					return wrapper(goodColor);
				}
				return wrapper(badColor);
			}
			return "";
		
		
		default:
			System.out.println("Cannot compare: " + column.type);
			return "";
		}
	}
	
}
