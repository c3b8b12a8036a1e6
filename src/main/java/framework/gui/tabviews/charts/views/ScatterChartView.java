package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYDotRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;

/**
 * A chart view for Scatter Chart.
 */

@SuppressWarnings("unchecked")
public class ScatterChartView extends AbstractJChartView {
	/**
	 * Constructs a ScatterChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public ScatterChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Scatter Chart using JFreeChart
	 * @param data Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset data, String title) {
		// Title, labels and dataset come from the provider, and the dataset must be an XYDataset.
		// The flags turn legend and tooltips on and URLs off.
		JFreeChart chart =  ChartFactory.createScatterPlot(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (XYDataset)provider.createDataset(),
           PlotOrientation.VERTICAL,
           true, true, false);
		// Replaces the factory's renderer with plain dots, each 3 by 3 pixels.
		XYDotRenderer renderer = new XYDotRenderer();
		renderer.setDotWidth(3);
		renderer.setDotHeight(3);
		((XYPlot)chart.getPlot()).setRenderer(renderer);
		return chart;
	}
}
