/*
 * Whisker chart provider type; only combines chart and axis label contracts.
 */
package framework.gui.tabviews.charts.providers;

public interface WhiskerChartProvider  extends ChartProvider, XYLabelChartProvider{

}
