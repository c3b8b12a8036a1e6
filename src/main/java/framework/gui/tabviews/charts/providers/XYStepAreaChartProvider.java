/*
 * XY step area provider type; combines chart and axis label contracts.
 */
package framework.gui.tabviews.charts.providers;

public interface XYStepAreaChartProvider extends ChartProvider, XYLabelChartProvider {

}
