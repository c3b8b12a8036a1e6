/*
 * Provider type for multiple pie charts; adds nothing to ChartProvider.
 */
package framework.gui.tabviews.charts.providers;

public interface MultiplePieChartProvider extends ChartProvider{

}
