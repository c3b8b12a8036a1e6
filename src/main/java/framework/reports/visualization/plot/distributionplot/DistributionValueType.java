/*
 * Chooses whether bars show summed weights or each category's percentage share of the total.
 */
package framework.reports.visualization.plot.distributionplot;

public enum DistributionValueType {
	Value,
	AsPercentage,
}
