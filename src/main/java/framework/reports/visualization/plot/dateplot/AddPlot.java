package framework.reports.visualization.plot.dateplot;

import framework.reports.visualization.plot.AbstractPlot;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

public class AddPlot {
	
    AbstractPlot parent;    
	String legend = null;
	List<DatePlotPoint> data;
	
	public AddPlot(List<DatePlotPoint> data)
	{
	    this.data = data;
	}
	
	public AddPlot(AbstractPlot parent, String label, List<DatePlotPoint> data)
	{
	    this.parent = parent;
		legend = label;
		this.data = data;
	}
	
	/**
	 * Writes one pgfplots \addplot series of (date, y) pairs, then a legend entry only when a
	 * label was given.
	 */
	public void latex(PrintWriter tex)
	{
		tex.printf("\\addplot+[] coordinates {\n");
		for (DatePlotPoint point : data)
			tex.printf(Locale.ROOT, "    (%s,%f)\n",point.dateToString(), point.y.doubleValue());
		// \closedcycle closes the path down to the axis so that area style can fill it. A series
		// built without its plot has no area style.
		tex.printf("}%s;\n",parent != null && parent.getAreaStyle()?"\\closedcycle":"");
		if (legend != null)
			tex.printf("\\addlegendentry{%s}\n",legend);
	}
	
}
