/*
 * Chooses the shading base: row total, column total, largest cell, or none.
 */
package framework.reports.visualization.heatmap;

public enum HeatMapColoring {
	BYROW, BYCOLUMN, PERCENTOFMAXIMUM, NONE
}
