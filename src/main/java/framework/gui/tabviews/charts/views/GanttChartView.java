/*
 * Builds the Gantt view: an XY bar chart whose bars span time intervals, drawn from the provider's
 * interval dataset. The numeric domain axis becomes a symbol axis of resource names, and the range
 * axis becomes a date axis. Bar labels and tooltips both come from the provider's getLabel(series,
 * item). The provider must be a GanttChartProvider, or the casts throw ClassCastException.
 */
package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;
import framework.gui.tabviews.charts.providers.GanttChartProvider;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.SymbolAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.IntervalXYDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;

/**
 * A chart view for a Gantt Chart.
 */
@SuppressWarnings("unchecked")
public class GanttChartView extends AbstractJChartView {
	/**
	 * Constructs a GanttChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public GanttChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		// The superclass constructor calls buildGui, which calls createChart, so the chart exists
		// once this returns.
		super(parent, provider);
	}
	
	/**
	 * Creates the Gantt Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// The title and dataset arguments are not used; the dataset is fetched from the provider
		// again. The Y label names the domain axis and the X label names the range axis.
		JFreeChart chart = ChartFactory.createXYBarChart(provider.getTitle(), provider.getYLabel(), false,
				     provider.getXLabel(), (IntervalXYDataset)provider.createDataset(), provider.getOrientation(), false, false, false);
		chart.setBackgroundPaint(Color.white);
  	    XYPlot plot =  (XYPlot)chart.getPlot();
   	    plot.setRangePannable(true);
   	    SymbolAxis xAxis = new SymbolAxis(provider.getYLabel(),((GanttChartProvider)provider).getResources());
   	    xAxis.setGridBandsVisible(false);
	    plot.setDomainAxis(xAxis);
	    // Casting is valid because createXYBarChart installs an XYBarRenderer.
	    final XYBarRenderer renderer = (XYBarRenderer)plot.getRenderer();
	   	    // Bars run from the start to the end y-value of each interval rather than from zero,
	   	    // which gives Gantt-style spans.
	   	    renderer.setUseYInterval(true);
	   	    renderer.setDrawBarOutline(true);	
	   	    renderer.setBaseItemLabelGenerator(new LabelGenerator());
	   	    renderer.setBaseItemLabelsVisible(true);
	   	    renderer.setBaseToolTipGenerator(new TooltipGenerator());
	   	    // Labels sit outside the bar's top, turned a quarter turn by -π/2.
	   	    ItemLabelPosition positiveLabelPosition = new ItemLabelPosition(
	   	    			     ItemLabelAnchor.OUTSIDE12, TextAnchor.CENTER_RIGHT,
	   	    			     TextAnchor.CENTER_RIGHT, -Math.PI/2);
	   	    renderer.setBasePositiveItemLabelPosition(positiveLabelPosition);
	   	    // Used when a positive label does not fit in its default position.
	   	    ItemLabelPosition fallbackLabelPosition = new ItemLabelPosition(
	   	    			     ItemLabelAnchor.OUTSIDE12, TextAnchor.CENTER_LEFT,
	   	    			     TextAnchor.CENTER_LEFT, -Math.PI/2);
	   	    renderer.setPositiveItemLabelPositionFallback(fallbackLabelPosition);
		// Range values are read as millisecond timestamps.
		plot.setRangeAxis(new DateAxis(provider.getXLabel()));
		ChartUtilities.applyCurrentTheme(chart);
		// The second axis is optional; when present it is added as domain axis 1 at the bottom or
		// right.
		if(((GanttChartProvider)provider).getSecondAxis()!=null){
			SymbolAxis xxAxis = new SymbolAxis(((GanttChartProvider)provider).getSecondAxisYLabel(),((GanttChartProvider)provider).getSecondAxis());
		    plot.setDomainAxis(1, xxAxis);
		    plot.setDomainAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);
		}
		return chart;
	}
	
	/**
	 * Class for generating labels
	 */
	class LabelGenerator extends StandardXYItemLabelGenerator {
		/**
		 * Ignores the dataset and asks the provider, so label text depends only on the series and
		 * item indices.
		 */
		public String generateLabel(XYDataset dataset, int series, int item) {
			return ((GanttChartProvider)provider).getLabel(series, item);
		}
	}
	
	/**
	 * Class for generating the Tooltip label
	 */
	class TooltipGenerator extends StandardXYToolTipGenerator {
		public String generateToolTip(XYDataset dataset, int series, int item) {
			return ((GanttChartProvider)provider).getLabel(series, item);
		}
	}
}
