/*
 * Chooses cell text: the sum, its row or column percentage, or nothing.
 */
package framework.reports.visualization.heatmap;

public enum HeatMapLabelType {
	VALUE, PERCENTAGEOFROW, PERCENTAGEOFCOLUMN, NONE
}
