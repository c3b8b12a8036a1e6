/*
 * Builds a pgfplots line or area chart over dates and writes it as LaTeX. Each series becomes an
 * AddPlot that holds its points and a reference back to this plot, and regions and markers are
 * stored beside the series, while the fluent setters only record options. generate must run before
 * latex: when no y range was fixed, it widens ymin and ymax over every series, and regions without
 * their own y bounds read those values when they are drawn. latex then writes the axis options,
 * the regions, the series and the markers, in that order.
 */
package framework.reports.visualization.plot.dateplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatePlot<T> extends AbstractPlot {

    boolean noMarkers = false;
    boolean includeZero = false;
    boolean rotateLabel = false;
    boolean restrictYRange = false;

    List<AddPlot> plots = new ArrayList<AddPlot>();
    List<Marker> markers = new ArrayList<Marker>();
    List<Region> regions = new ArrayList<Region>();
    
    String xtickLabel = "\\day/\\month/\\year";
    
    /**
     * Both start at zero and generate only widens them, so the computed range always includes
     * zero: series spanning 3 to 8 give ymin 0 and ymax 8. They reach the axis options only after
     * yrange; otherwise they serve regions drawn without y bounds.
     */
    double ymin = 0;
    double ymax = 0;
	
	public DatePlot()
	{
	}
	
    public DatePlot(List<DatePlotPoint> data)
    {
        // The series has no label, so AddPlot writes no legend entry for it.
        plots.add(new AddPlot(this,null,data));
    }
    
    
	public DatePlot(List<T> list, DatePlotFunctions<T> functions)
	{
	    plots.add(new AddPlot(this,null,data(list,functions)));
	}
	
	public DatePlot<T> addPlot(String label, List<T> list, DatePlotFunctions<T> functions)
	{
		plots.add(new AddPlot(this,label,data(list,functions)));
		return this;
	}
	
    public DatePlot<T> addPlot(String label, List<DatePlotPoint> list)
    {
        plots.add(new AddPlot(this,label,list));
        return this;
    }
	
	public DatePlot<T> noMarkers()
	{
		noMarkers = true;
		return this;
	}
	
	public DatePlot<T> includeZero()
	{
		includeZero = true;
		return this;
	}
	
	public DatePlot<T> rotateLabel(boolean value)
    {
        rotateLabel = value;
        return this;
    }
	
	public DatePlot<T> xtickLabel(String value)
    {
        xtickLabel = value;
        return this;
    }
	
	public DatePlot<T> addMarker(String label, String style, Date x)
	{
		markers.add(new Marker(label,style,x));
		return this;
	}
	
	public DatePlot<T> addRegion(String label, String style, Date from, Date to)
	{
		// Passing this plot lets the region take its vertical extent from ymin and ymax when it is
		// drawn, so it covers whatever range generate computed or yrange set.
		regions.add(new Region(this,label,style,from,to));
		return this;
	}

	public DatePlot<T> addRegion(String label, String style, Date from, Date to, double y1, double y2)
	{
		// Explicit y bounds need no parent, because draw uses them directly.
		regions.add(new Region(label,style,from,to,y1,y2));
		return this;
	}
	
	public DatePlot<T> yrange(double ymin, double ymax)
	{
		// Fixing the range makes generate skip its own computation, and latex then ignores
		// includeZero.
		this.ymin = ymin;
		this.ymax = ymax;
		restrictYRange = true;
		return this;
	}
	
	public List<DatePlotPoint> data(List<T> list,DatePlotFunctions<T> functions)
	{
	    // Applies both functions to each element in list order, so the points keep the input's
	    // order; an empty list gives a series with no coordinates.
	    List<DatePlotPoint> res = new ArrayList<>();
	    for (T t : list)
	        res.add(new DatePlotPoint(functions.x.apply(t),functions.y.apply(t)));
	    return res;
	}
	
	@Override
	public DatePlot<T> generate() {
		// Without a fixed range, this takes the lowest and highest y over all series, and
		// orElse(0) keeps an empty series from moving the range. The values are not reset first,
		// so a second call can only widen the range further.
		if (! restrictYRange)
			for (AddPlot add : plots)
			{
				ymin = Math.min(ymin, add.data.stream().mapToDouble(x -> x.y.doubleValue()).min().orElse(0));
				ymax = Math.max(ymax, add.data.stream().mapToDouble(x -> x.y.doubleValue()).max().orElse(0));			
			}
		setGenerated(true);
		return this;
	}
	
	@Override
	public DatePlot<T> latex(PrintWriter tex) {
	    // The assert is checked only when assertions are enabled; otherwise an ungenerated plot is
	    // written, and regions without y bounds span zero to zero.
	    assert(getGenerated());
	    if (getPlotStyle() == PlotStyle.FIGURE) {
	        tex.printf("\\begin{figure}[htbp]\n");
            caption(tex);
            tex.printf("\\centering\n");
	    }
		tex.printf("\\begin{tikzpicture}\n");  
		// Each optional key carries its own trailing comma or is an empty string, so any
		// combination can be joined before width and height close the list. ymin=0 from
		// includeZero is emitted only without an explicit range, so two ymin keys never appear
		// together.
		tex.printf("\\begin{axis}[date coordinates in=x,xticklabel={%s},%s%s%s%s%s%s%s%s%s%s%s%s%s,width=%dcm,height=%dcm]\n",
					xtickLabel,
			        rotateLabel?"x tick label style={rotate="+this.getRotateAngle()+",anchor=east},":"",
			        getTitle()==null?"":"title={"+getTitle()+"},",
					getXlabel()==null?"":"xlabel={"+getXlabel()+"},",
			        getYlabel()==null?"":"ylabel={"+getYlabel()+"},",
					getEnlargeXLimits()==null?"":"enlarge x limits="+getEnlargeXLimits()+",",					          			        
		            noMarkers?"no markers,":"",
		            (!restrictYRange && includeZero)?"ymin=0,":"",
		            restrictYRange?"ymin="+ymin+",":"",
		            restrictYRange?"ymax="+ymax+",":"",
		            getStacked()?"stack plots=y,":"",
		            getAreaStyle()?"area style,":"",
		            getIntegerYTicks()?"y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false,":"",					          
		            getLegendPos()==null?"":"legend pos="+getLegendPos()+",",
		            getAxisWidth(),getAxisHeight()
					);
		
		// Regions are drawn first so the series paint over them, and markers come last so their
		// lines and labels sit on top.
		for (Region r : regions)
			tex.printf("%s",r.draw());

		
		for (AddPlot add : plots)
			add.latex(tex);
		
		for (Marker m : markers)
			tex.printf("%s",m.draw());
		
		tex.printf("\\end{axis}\n");
		tex.printf("\\end{tikzpicture}\n\n");
        if (getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\end{figure}\n\n");
        }		
		return this;		
	}

	@Override
	public DatePlot<T> svg(String fileName) {
		return this;
	}

}
