package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.Dataset;
import org.jfree.util.TableOrder;

/**
 * A chart view for a Multiple Pie Chart.
 */

@SuppressWarnings("unchecked")
public class MultiplePieChartView extends AbstractJChartView {
	/**
	 * Constructs a MultiplePieChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public	 MultiplePieChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the Multiple Pie Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// Uses the passed title and dataset, which must be a CategoryDataset. BY_ROW draws one pie
		// per dataset row.
		JFreeChart chart = ChartFactory.createMultiplePieChart(
				title,(CategoryDataset)dataset,TableOrder.BY_ROW,true,true,false);
		MultiplePiePlot plot = (MultiplePiePlot)chart.getPlot();
		// Settings made on this template pie chart apply to every pie that is drawn.
		JFreeChart subchart = plot.getPieChart();
		PiePlot piePlot = (PiePlot) subchart.getPlot();
		// "{0}" shows only the section key, without value or percentage, and it is set in an
		// 8-point font.
		piePlot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}"));
		piePlot.setLabelFont(new Font("SansSerif", Font.PLAIN, 8));
		return chart;
	}
}
