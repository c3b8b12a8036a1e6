package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.Dataset;

/**
 * A chart view for a Bar Chart.
 */

@SuppressWarnings("unchecked")
public class BarChartView extends AbstractJChartView {
	/**
	 * Constructs a BarChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public BarChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Bar Chart using JFreeChart
	 * @param data Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset data, String title) {
		// Title, axis labels and dataset all come from the provider, and the dataset must be a
		// CategoryDataset. The flags turn legend and tooltips on and URLs off.
		JFreeChart chart =  ChartFactory.createBarChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (CategoryDataset)provider.createDataset(),
           PlotOrientation.VERTICAL,
           true, true, false);
		return chart;
	}
}
