package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;

/**
 * A chart view for a Line Chart.
 */

@SuppressWarnings("unchecked")
public class LineChartView extends AbstractJChartView {
	/**
	 * Constructs a LineChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public LineChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Line Chart using JFreeChart
	 * @param data Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset data, String title) {
		// Labels and dataset come from the provider, and the dataset must be an XYDataset. The
		// factory's renderer is then replaced by one that draws both lines and a shape at each
		// point.
		JFreeChart chart =  ChartFactory.createXYLineChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (XYDataset)provider.createDataset(),
           PlotOrientation.VERTICAL,
           true, true, false);
	((XYPlot)chart.getPlot()).setRenderer(new XYLineAndShapeRenderer(true, true));
		return chart;
	}
}
