/*
 * Describes a date range drawn as a rectangle, which either carries explicit y bounds or borrows
 * the parent DatePlot's ymin and ymax.
 */
package framework.reports.visualization.plot.dateplot;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Region {
	DatePlot parent;
	String label;
	String style;
	Date from;
	Date to;
	/**
	 * Null unless the six-argument constructor set them, in which case draw falls back to the
	 * parent's range.
	 */
	Double y1;
	Double y2;
	
	public Region(String label, String style, Date from, Date to, double y1, double y2)
	{
		this.label = label;
		this.style = style;
		this.from = from;
		this.to = to;
		this.y1 = y1;
		this.y2 = y2;
	}
	
	public Region(DatePlot parent,String label, String style, Date from, Date to)
	{
		this.parent = parent;
		this.label = label;
		this.style = style;
		this.from = from;
		this.to = to;
	}
	
	public String dateToString(Date x)
	{
		return new SimpleDateFormat("yyyy-M-d").format(x);
	}
	
	// Without explicit y bounds the region spans the parent's y range
	public String draw()
	{
		// Locale.ROOT keeps a decimal point in the y values so TikZ can parse them.
		return String.format(Locale.ROOT, "\\draw[%s] (%s,%f) rectangle node[right] {%s} (%s,%f);\n",
			style,dateToString(from),(y1==null)?parent.ymin:y1,label,dateToString(to),(y2==null)?parent.ymax:y2);
	}
}
