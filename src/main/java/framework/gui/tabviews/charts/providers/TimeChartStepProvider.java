/*
 * Time step chart provider type; combines chart and axis label contracts.
 */
package framework.gui.tabviews.charts.providers;

public interface TimeChartStepProvider extends ChartProvider, XYLabelChartProvider {

}
