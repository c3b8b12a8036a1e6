/*
 * Builds a bar chart of how input objects spread over categories and writes it as pgfplots LaTeX.
 * The constructors wrap each object in a DistributionData, giving it a weight of 1 when no weight
 * function is given, so that bars count objects. generate sums the weights per category into
 * counts and total, and it must run before latex. latex sorts the categories by the chosen
 * ordering, keeps at most limit of them, sets other to the weight left out, and writes the axis
 * and one series. The builder setters only record options and can be called in any order before
 * latex.
 */
package framework.reports.visualization.plot.distributionplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotDirection;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class DistributionPlot<T,S> extends AbstractPlot {

    List<DistributionData<T, S>> data;
    
	/**
	 * Filled by generate in the hash table's iteration order, which is unspecified, so only the
	 * sorting in latex fixes the bar order.
	 */
	List<DistributionPoint<S>> counts = new ArrayList<DistributionPoint<S>>();

	boolean includeZero = false;
	boolean rotateLabel = true;
	boolean showOther = false;
	DistributionValueType type = DistributionValueType.Value;
	
	int limit = 100;
	
	/**
	 * total is the summed weight of all categories; other is set by latex to the part that is not
	 * among the shown bars.
	 */
	double total = 0;
	double other = 0;
	
	DistributionPlotOrdering ordering = DistributionPlotOrdering.COUNT;	
	/**
	 * The default casts each category to Integer, so NR and NRREVERSED need integer categories
	 * unless order is replaced; the other orderings never call it.
	 */
	Function<S,Integer> order = x -> ((Integer)x);
	
	public DistributionPlot(List<T> list, Function<T, S> category)
	{
		// Every object weighs 1, so each bar counts its objects.
		data = data(list, category,x -> 1);
	}

	public DistributionPlot(List<T> list, Function<T, S> category, Function<T, Number> weight)
    {
        data = data(list, category,weight);
    }

	
	public DistributionPlot(List<DistributionData<T,S>> list)
	{
	    // The list is taken as given, so each item may carry its own category and weight
	    // functions.
	    data = list;
	}
	
	private List<DistributionData<T,S>> data(List<T> list, Function<T, S> category, Function<T, Number> weight)
	{
	    List<DistributionData<T,S>> res = new ArrayList<>();
	    for (T t : list)
	        res.add(new DistributionData<T,S>(t,category,weight));
	    return res;
	}
	
	//builder interface
	
	public DistributionPlot<T,S> limit(int value)
	{
		// A negative value makes latex throw, because Stream.limit rejects a negative size.
		limit = value;
		return this;
	}
	
	public DistributionPlot<T,S> ordering(DistributionPlotOrdering value)
	{
		ordering = value;
		return this;
	}
	
	public DistributionPlot<T,S> order(Function<S,Integer> value)
	{
		order = value;
		return this;
	}

	public DistributionPlot<T,S> includeZero(boolean value)
	{
		includeZero = value;
		return this;
	}
	
	public DistributionPlot<T,S> rotateLabel(boolean value)
	{
		rotateLabel = value;
		return this;
	}
	
	public DistributionPlot<T,S> showOther(boolean value)
	{
		showOther = value;
		return this;
	}

	public DistributionPlot<T,S> valueType(DistributionValueType value)
	{
		type = value;
		return this;
	}
	
	@Override
	public DistributionPlot<T,S> generate() {
		Hashtable<S,Double> counting = new Hashtable<S,Double>();
		// Resetting total and counts lets generate run again without adding to an earlier result.
		total = 0;
		counts.clear();
		for (DistributionData<T,S> datum : data)
		{
			S key = datum.category.apply(datum.obj);
			// Weights in the same category are summed, so three objects in category A with weights
			// 1, 2 and 4 give A the value 7. Hashtable rejects null keys, so a category function
			// that returns null throws a NullPointerException.
			counting.merge(key, datum.weight.apply(datum.obj).doubleValue(), Double::sum);
		}
		
		Set<S> keys = counting.keySet();
		for (S key : keys)
		{
			double value = counting.get(key);
			counts.add(new DistributionPoint<S>(key,value));
			total = total + value;
		}
		setGenerated(true);
		return this;
	}

	@Override
	public DistributionPlot<T,S> latex(PrintWriter tex) {
		assert(getGenerated());
		
		List<DistributionPoint<S>> sorted;
		// Each branch sorts and then truncates, so limit keeps the first entries of that order:
		// with COUNT and a limit of 3, these are the three heaviest categories.
		switch (ordering)
		{
		case COUNTREVERSED:
				sorted =
		        counts.stream()
				.sorted(Comparator.comparing(DistributionPoint::getCount))
				.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
			  break;
		case LABEL:
			sorted = 
			counts.stream()
			.sorted(Comparator.comparing(DistributionPoint::getCategoryAsLabel))
			.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
		      break;
		case LABELREVERSED:
			sorted = 
			counts.stream()
			.sorted(Comparator.<DistributionPoint<S>, String>comparing(DistributionPoint::getCategoryAsLabel).reversed())
			.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
		      break;
		case NR:
			sorted = 
			counts.stream()
			.sorted(Comparator.comparing(x -> order.apply(x.getCategory())))
			.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
		      break;
		case NRREVERSED:
			// Negating the order value sorts in descending order: order values 1, 5 and 3 come out
			// as 5, 3, 1.
			sorted = 
			counts.stream()
			.sorted(Comparator.comparing(x -> -order.apply(x.getCategory())))
			.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
		      break;
		// COUNT, like any value without its own case, sorts by weight with the heaviest first.
		default:
			sorted = 
			counts.stream()
			.sorted(Comparator.<DistributionPoint<S>, Double>comparing(DistributionPoint::getCount).reversed())
			.limit(Math.min(counts.size(), limit)).collect(Collectors.toList());
		      break;
		}
		
		double selected = sorted.stream().mapToDouble(DistributionPoint::getCount).sum();	

		// This is the weight the limit left out: five categories totalling 20, whose three shown
		// bars hold 14, leave other at 6. It is computed even when showOther is off.
		other = total - selected;
        if (getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\begin{figure}[htbp]\n");
            caption(tex);
            tex.printf("\\centering\n");
        }
        tex.printf("\\begin{tikzpicture}\n");  
		// Optional keys each end with a comma or are empty. The bar direction chooses ybar or
		// xbar, which axis carries the symbolic coordinates and ticks, and how value labels align;
		// rotated tick labels apply only to vertical bars, and includeZero pins ymin for vertical
		// bars or xmin for horizontal ones.
		tex.printf("\\begin{axis}[%s%s%s%s%s%s%s%swidth=%dcm,height=%dcm,%s,symbolic %s coords={%s},\n    %stick=data,\n    nodes near coords, \n    nodes near coords align={%s},\n    %s,\n]\n",
		            getTitle()==null?"":"title={"+getTitle()+"},",				        
					getXlabel()==null?"":"xlabel={"+getXlabel()+"},",
		            getYlabel()==null?"":"ylabel={"+getYlabel()+"},",
					getIntegerYTicks()?"y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false,":"",					          
					includeZero?((getDirection() == PlotDirection.YBAR)?"ymin=0,":"xmin=0,"):"",
		            getLegendPos()==null?"":"legend pos="+getLegendPos()+",",
		            getEnlargeXLimits()==null?"":"enlarge x limits="+getEnlargeXLimits()+",",				        
		            getEnlargeLimits()==null?"":String.format(Locale.ROOT, "enlargelimits=%f,",getEnlargeLimits()),				        
					getAxisWidth(),getAxisHeight(),
					(getDirection() == PlotDirection.YBAR)?"ybar":"xbar",
		            (getDirection() == PlotDirection.YBAR)?"x":"y",
		            categories(sorted),
		            (getDirection() == PlotDirection.YBAR)?"x":"y",
		            (getDirection() == PlotDirection.YBAR)?((rotateLabel)?"rotate="+this.getRotateAngle()+",anchor=west":"vertical"):"horizontal",
		            ((getDirection() == PlotDirection.YBAR) && rotateLabel)?"x tick label style={rotate="+this.getRotateAngle()+",anchor=east}":""					          
					);
		
		addPlot(tex,sorted);
		
		tex.printf("\\end{axis}\n");
		tex.printf("\\end{tikzpicture}\n\n");
        if (getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\end{figure}\n\n");
        }
		return this;		
	}
	
	/**
	 * Joins the category labels in sorted order and appends Other when showOther is set, so the
	 * coordinate list matches the points that addPlot writes.
	 */
	private String categories(List<DistributionPoint<S>> list)
	{
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (DistributionPoint<S> obj : list) {          
		    // The comma goes before every entry except the first.
		    if (i++ > 0)
			sb.append(",");
		    sb.append(obj.getCategory().toString());
		}
		if (showOther)
		    sb.append(",Other");
		
		return sb.toString();
	}
	
	private void addPlot(PrintWriter tex,List<DistributionPoint<S>> sorted) {
        tex.printf("\\addplot+[] coordinates {\n");
        for (DistributionPoint<S> obj : sorted) {  
		    // As a percentage, a count is scaled by the total, so a count of 3 out of 12 gives 25.
		    // A total of zero makes the result NaN or infinite.
		    double value = (type == DistributionValueType.Value)?obj.getCount():100*obj.getCount()/total;
		    // Vertical bars put the category on x and the value on y; horizontal bars swap them.
		    if (getDirection() == PlotDirection.YBAR)
		    	tex.printf(Locale.ROOT, "(%s,%f)\n",obj.getCategory().toString(),value);
		    else
		    	tex.printf(Locale.ROOT, "(%f,%s)\n",value,obj.getCategory().toString());	
        }
		if (showOther)
		{
			// Other gets the same scaling as the shown bars.
			double value = (type == DistributionValueType.Value)?other:100*other/total;
		    if (getDirection() == PlotDirection.YBAR)
		    	tex.printf(Locale.ROOT, "(%s,%f)\n","Other",value);
		    else
		    	tex.printf(Locale.ROOT, "(%f,%s)\n",value,"Other");	
		}
		    
		tex.printf("};\n");
	}

	@Override
	public DistributionPlot<T,S> svg(String fileName) {
		assert(getGenerated());

		return this;
	}

}
