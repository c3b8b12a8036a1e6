package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;

/**
 * A chart view for a TimeChart.
 */
@SuppressWarnings("unchecked")
public class TimeChartView extends AbstractJChartView {
	/**
	 * Constructs a TimeChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public TimeChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the TimeChart using JFreeChart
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
		// The cast relies on the factory's default renderer being an XYLineAndShapeRenderer.
		// Shapes are off by default, and this turns them on to mark each data point.
		XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer )plot.getRenderer();
		renderer.setBaseShapesVisible(true);
		return chart;
	}
}
