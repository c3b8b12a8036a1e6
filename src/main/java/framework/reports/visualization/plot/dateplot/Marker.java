/*
 * Draws a labelled vertical line at one date, running from the axis's resolved ymin to its
 * resolved ymax.
 */
package framework.reports.visualization.plot.dateplot;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Marker {
	String label;
	String style;
	Date x;
	
	public Marker(String label, String style, Date x)
	{
		this.label = label;
		this.style = style;
		this.x = x;
	}
	
	public String dateToString()
	{
		// Year-month-day without zero padding, which the axis reads through its date coordinates.
		return new SimpleDateFormat("yyyy-M-d").format(x);
	}
	
	public String draw()
	{
		return String.format("\\draw[%s] (%s,\\pgfkeysvalueof{/pgfplots/ymin}) -- node[right] {%s} (%s,\\pgfkeysvalueof{/pgfplots/ymax});\n",
			style,dateToString(),label,dateToString());
	}
}
