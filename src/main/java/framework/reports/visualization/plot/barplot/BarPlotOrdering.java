/*
 * Sort orders for each bar series. VALUE sorts from the highest value down, VALUEREVERSED from the
 * lowest up, and NR uses the order function.
 */
package framework.reports.visualization.plot.barplot;

public enum BarPlotOrdering {
	INPUTORDER, VALUE, LABEL, NR, NRREVERSED, LABELREVERSED, VALUEREVERSED;
}
