package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.Dataset;

/**
 * A chart view for a StackedBar Chart.
 */

@SuppressWarnings("unchecked")
public class StackedBarChartView extends AbstractJChartView {
	/**
	 * Constructs a StackedBarChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public StackedBarChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the StackedBar Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// Labels come from the provider, but the dataset is the one passed in and must be a
		// CategoryDataset. Each category's values stack into one vertical bar.
		JFreeChart chart =  ChartFactory.createStackedBarChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (CategoryDataset)dataset,
           PlotOrientation.VERTICAL,
           true, true, false);
		return chart;
	}
}
