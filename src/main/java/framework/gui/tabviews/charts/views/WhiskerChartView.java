package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.general.Dataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;

/**
 * A chart view for a Whisker Chart.
 */
@SuppressWarnings("unchecked")
public class WhiskerChartView extends AbstractJChartView {
	/**
	 * Constructs a WhiskerChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public WhiskerChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Whisker Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// The dataset must be a BoxAndWhiskerCategoryDataset, and the last flag turns the legend
		// on.
		JFreeChart chart =  ChartFactory.createBoxAndWhiskerChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   (BoxAndWhiskerCategoryDataset)provider.createDataset(),
           true);
		CategoryPlot plot = (CategoryPlot)chart.getPlot();
		// Draws a gridline for each category.
		plot.setDomainGridlinesVisible(true);
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Tick marks fall on whole numbers only.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		return chart;
	}
}
