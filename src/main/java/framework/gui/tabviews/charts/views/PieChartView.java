package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.PieDataset;

/**
 * A chart view for a Pie Chart.
 */

@SuppressWarnings("unchecked")
public class PieChartView extends AbstractJChartView {
	/**
	 * Constructs a PieChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public PieChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Pie Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// Uses the passed title and dataset, which must be a PieDataset. The flags enable legend
		// and tooltips and disable URLs.
		JFreeChart	chart = ChartFactory.createPieChart(title,
		(PieDataset)dataset, true, true, false);
		return chart;
	}
}
