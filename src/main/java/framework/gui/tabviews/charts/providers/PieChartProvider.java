/*
 * Pie chart provider type; adds nothing to the ChartProvider contract.
 */
package framework.gui.tabviews.charts.providers;

public interface PieChartProvider extends ChartProvider  {

}
