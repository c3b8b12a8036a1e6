package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;

/**
 * A chart view for a TimeChart Step.
 */
@SuppressWarnings("unchecked")
public class TimeChartStepView extends AbstractJChartView {
	/**
	 * Constructs a TimeChartStepView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public TimeChartStepView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the TimeChart Step using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// A time series chart, so the domain axis is a date axis. The dataset comes from the
		// provider and must be an XYDataset.
		JFreeChart chart =  ChartFactory.createTimeSeriesChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (XYDataset)provider.createDataset(),
           true, true, false);
		XYPlot plot = ((XYPlot)chart.getPlot());
		// Each value is held flat until the next point and then jumps vertically to it.
		XYStepRenderer rend = new XYStepRenderer();
		plot.setRenderer(rend);

		return chart;
	}
}
