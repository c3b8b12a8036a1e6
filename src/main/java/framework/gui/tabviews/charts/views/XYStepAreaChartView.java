package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;

/**
 * A chart view for a XYStepArea Chart.
 */
@SuppressWarnings("unchecked")
public class XYStepAreaChartView extends AbstractJChartView {

	/**
	 * Constructs a XYStepAreaChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public XYStepAreaChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent, provider);
	}
	
	/**
	 * Creates the XYStepArea Chart using JFreeChart
	 * @param dataset Presented Dataset
	 * @param title Chart title
	 * @return JFreeChart object
	 */
	@Override
	public JFreeChart createChart(Dataset dataset, String title) {
		// Labels come from the provider, but the dataset is the one passed in and must be an
		// XYDataset.
		JFreeChart chart =  ChartFactory.createXYStepAreaChart(
           provider.getTitle(), provider.getXLabel(),provider.getYLabel(),
		   ((XYDataset) dataset),
           PlotOrientation.VERTICAL,
           true, true, false);
        XYPlot xyplot = (XYPlot)chart.getPlot();
        XYStepAreaRenderer rend= (XYStepAreaRenderer)xyplot.getRenderer();
		rend.setShapesFilled(true);

        // The renderer set on the plot here draws area without shapes; 2 is
        // XYStepAreaRenderer.AREA.
        XYStepAreaRenderer stepAreaRenderer = new XYStepAreaRenderer(2);
        stepAreaRenderer.setBaseToolTipGenerator(new StandardXYToolTipGenerator());
        // Tooltip hotspots reach 6 pixels around each point.
        stepAreaRenderer.setDefaultEntityRadius(6);
        xyplot.setRenderer(stepAreaRenderer);
		 
		return chart;
	}
}
