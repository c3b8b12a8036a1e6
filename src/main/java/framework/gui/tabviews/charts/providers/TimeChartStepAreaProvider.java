/*
 * Time step area provider type; combines chart and axis label contracts.
 */
package framework.gui.tabviews.charts.providers;

public interface TimeChartStepAreaProvider extends ChartProvider, XYLabelChartProvider {

}
