/*
 * Supplies the X and Y axis label text for a chart.
 */
package framework.gui.tabviews.charts.providers;

public interface XYLabelChartProvider{
	public String getXLabel();
	public String getYLabel();
}
