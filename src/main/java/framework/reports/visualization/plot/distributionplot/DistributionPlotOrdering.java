/*
 * Bar orders for DistributionPlot: by weight, by label or by the order function, each with a
 * reversed form.
 */
package framework.reports.visualization.plot.distributionplot;

public enum DistributionPlotOrdering {
	COUNT,
	LABEL,
	NR,
	NRREVERSED,
	LABELREVERSED,
	COUNTREVERSED
}
