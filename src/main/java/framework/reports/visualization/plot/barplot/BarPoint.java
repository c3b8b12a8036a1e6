/*
 * One bar holding a category and a numeric value, with the string and double views that BarPlot
 * sorts and prints by.
 */
package framework.reports.visualization.plot.barplot;

public class BarPoint<S>{
	S category;
	Number value;

	public BarPoint(S category, Number value) {
		this.category = category;
		this.value = value;
	}

	public S getCategory() {
		return category;
	}

	/**
	 * Label sorting compares these strings, so for example "10" sorts before "9".
	 */
	public String getCategoryLabel() {
		return category.toString();
	}
	
	public Number getValue() {
		return value;
	}

	public double getDoubleValue() {
		return value.doubleValue();
	}

}
