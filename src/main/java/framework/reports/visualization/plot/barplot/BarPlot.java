/*
 * Collects one or more series of (category, value) bar points and writes them as a pgfplots bar
 * chart. Each addPlot maps input objects into BarPoints through the category and value functions.
 * Labels and styles are kept in lists matched to series by position. latex() requires generate()
 * first and takes the symbolic category axis from the first series, sorted and limited. It then
 * sorts each series the same way, writes one \addplot per series, and adds a legend when any label
 * exists.
 */
package framework.reports.visualization.plot.barplot;

import framework.reports.AbstractCommon;
import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotDirection;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

public class BarPlot<T,S> extends AbstractPlot {
	/**
	 * Matched to plots only by position, and the constructors and the unlabelled addPlot add no
	 * entry.
	 */
	List<String> labels = new ArrayList<>();
	List<String> styles = new ArrayList<>();
	List<List<BarPoint<S>>>plots = new ArrayList<>();
	boolean includeZero = false;
	boolean rotateLabel = true;
	boolean showValues = true;
	/**
	 * Cap on bars per series, applied by every ordering except INPUTORDER.
	 */
	int limit = 100;
	BarPlotOrdering ordering = BarPlotOrdering.VALUE;
	/**
	 * Default used only by the NR orderings. It throws ClassCastException when a category is not
	 * an Integer.
	 */
	Function<S,Integer> order = x -> (Integer)x;
	String barWidth = null;
	
	public BarPlot(List<T> list, Function<T,S> category, Function<T,Number> value) {
		plots.add(data(list,category,value));
	}
	
	public BarPlot() {
	}

	public BarPlot addPlot(List<T> list, Function<T,S> category, Function<T,Number> value) {
		plots.add(data(list,category,value));
		return this;
	}
	
	public BarPlot addPlot(String label, List<T> list, Function<T,S> category, Function<T,Number> value) {
		labels.add(label);
		plots.add(data(list,category,value));
		return this;
	}
	
	public BarPlot addPlot(String label, String style, List<T> list, Function<T,S> category, Function<T,Number> value) {
		labels.add(label);
		styles.add(style);
		plots.add(data(list,category,value));
		return this;
	}
	
	/**
	 * The given point list becomes the first series as is.
	 */
	public BarPlot(List<BarPoint<S>> list) {
		plots.add(list);
	}
	
	private List<BarPoint<S>> data(List<T> list, Function<T,S> category, Function<T,Number> value) {
		List<BarPoint<S>> res = new ArrayList<>();
		for (T obj : list) {
			res.add(new BarPoint<>(category.apply(obj),value.apply(obj)));
		}
		return res;
	}
	
	public BarPlot<T,S> barWidth(String value) {
		this.barWidth = value;
		return this;
	}
	
	public BarPlot<T,S> limit(int value) {
		this.limit = value;
		return this;
	}

	public BarPlot<T,S> ordering(BarPlotOrdering value) {
		this.ordering = value;
		return this;
	}

	public BarPlot<T,S> order(Function<S,Integer> value) {
		this.order = value;
		return this;
	}
	
	public BarPlot<T,S> includeZero(boolean value) {
		this.includeZero = value;
		return this;
	}
	
	public BarPlot<T,S> rotateLabel(boolean value) {
		this.rotateLabel = value;
		return this;
	}
	
	public BarPlot<T,S> showValues(boolean value) {
		this.showValues = value;
		return this;
	}
	

	public boolean getShowValues() {
		return showValues;
	}

	
	@Override
	public BarPlot<T,S> generate() {
		this.setGenerated(true);
		return this;
	}

	@Override
	public BarPlot<T,S> latex(PrintWriter tex) {
		assert getGenerated();
		if (this.getPlotStyle() == PlotStyle.FIGURE) {
			tex.printf("\\begin{figure}[htbp]\n");
			caption(tex);
			tex.printf("\\centering\n");
		}
		tex.printf("\\begin{tikzpicture}\n");
		// Options come in fixed order, and empty strings drop unset ones. For example, YBAR
		// without stacking gives "ybar", "symbolic x coords" and "xtick=data". includeZero chooses
		// ymin=0 or xmin=0 by direction. With YBAR and rotateLabel, value labels are rotated by
		// the angle and anchored west, while tick labels are anchored east.
		tex.printf("\\begin{axis}[%s%s%s%s%s%s%s\nwidth=%dcm,height=%dcm,%s%s,\nsymbolic %s coords={%s},\n    %stick=data%s%s]\n",
				this.getTitle() == null ? "" : "title={"+this.getTitle()+"},",
				this.getXlabel() == null ? "" : "xlabel={"+this.getXlabel()+"},",
				this.getYlabel() == null ? "" : "ylabel={"+this.getYlabel()+"},",
				includeZero ? getDirection()  == PlotDirection.YBAR ? "ymin=0," : "xmin=0," : "",
				getIntegerYTicks() ? "y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false," : "",
				this.getLegendPos() == null ? "" : "legend pos="+this.getLegendPos()+",",
				barWidth != null ? String.format("bar width=%s,", barWidth) : "",			
				getAxisWidth(),
				getAxisHeight(),
				this.getDirection() == PlotDirection.YBAR ? "ybar" : "xbar",
				getStacked() ? " stacked" : "",
				this.getDirection()  == PlotDirection.YBAR ? "x" : "y", 
				categories(sorting(plots.get(0),ordering)),
				this.getDirection() == PlotDirection.YBAR ? "x" : "y", 
				this.getShowValues() ? String.format(",nodes near coords, nodes near coords align={%s}", getDirection() == PlotDirection.YBAR ? (rotateLabel ? "rotate="+getRotateAngle()+",anchor=west" : "vertical") : "horizontal") : "", 
				getDirection() == PlotDirection.YBAR && rotateLabel ? ",x tick label style={rotate="+getRotateAngle()+",anchor=east}" : "");
		// Counts series so that each one picks its style by position.
		int i = 0;
		for (List<BarPoint<S>> data : plots) {
			List<BarPoint<S>> sorted = sorting(data,ordering);
			String style = style(i++);
			addPlot(tex, sorted, style);
		}
		// The legend is written only when at least one label exists, with labels separated by
		// commas.
		if (labels.size() > 0) {
			tex.printf("\\legend{");
			boolean first = true;
			for (String label : labels) {
				if (!first) {
					tex.printf(",");
				}
				tex.printf("%s",AbstractCommon.safe(label));
				first = false;
			}
			tex.printf("}\n");
		}
		tex.printf("\\end{axis}\n");
		tex.printf("\\end{tikzpicture}\n\n");
		if (this.getPlotStyle() == PlotStyle.FIGURE) {
			tex.printf("\\end{figure}\n\n");
		}
		return this;
	}

	/**
	 * Returns an empty option string when no style exists for this series, so \addplot+[] keeps
	 * the default cycle style.
	 */
	private String style(int i) {
		if (styles.size() == 0 || i >= styles.size()) {
			return "";
		} else
			return styles.get(i);
	}


	/**
	 * Every case except INPUTORDER also truncates to the limit. For example, with limit 3, values
	 * 5, 9, 1, 7 under VALUE become 9, 7, 5, and under VALUEREVERSED they become 1, 5, 7. Stream
	 * sorting is stable, so ties keep their input order.
	 */
	private List<BarPoint<S>> sorting(List<BarPoint<S>> data,BarPlotOrdering ordering) {
		switch (ordering) {
		case INPUTORDER:
			return new ArrayList<>(data);
		case VALUEREVERSED:
			return data.stream()
					.sorted(Comparator.comparing(BarPoint::getDoubleValue))
					.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		case LABEL:
			return data.stream()
					.sorted(Comparator.comparing(BarPoint::getCategoryLabel))
					.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		case LABELREVERSED:
			return data.stream()
					.sorted(Comparator.comparing(BarPoint<S>::getCategoryLabel).reversed())
					.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		case NR:
			return data.stream()
					.sorted(Comparator.comparing(x -> order.apply(x.getCategory())))
					.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		// Negating the order value sorts from the largest number to the smallest.
		case NRREVERSED:
			return data.stream()
				.sorted(Comparator.comparing(x -> -order.apply(x.getCategory())))
				.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		case VALUE: default:
			return data.stream()
					.sorted(Comparator.comparing(BarPoint<S>::getDoubleValue).reversed())
					.limit(Math.min(data.size(), limit)).collect(Collectors.toList());				
		}
	}

	/**
	 * Joins the category strings with commas and no spaces, matching the coordinate names written
	 * by addPlot.
	 */
	private String categories(List<BarPoint<S>> list) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (BarPoint<S> obj : list) {
			if (i++ > 0) sb.append(",");
			sb.append(obj.getCategory().toString());
		}
		return sb.toString();
	}	
	

	/**
	 * Locale.ROOT keeps a dot decimal separator. Under YBAR, category a with value 2 prints
	 * (a,2.000000), and XBAR swaps it to (2.000000,a).
	 */
	private void addPlot(PrintWriter tex, List<BarPoint<S>> sorted, String style) {
		tex.printf("\\addplot+[%s] coordinates {\n",style);
		for (BarPoint<S> obj : sorted) {
			if (getDirection()  == PlotDirection.YBAR) {
				tex.printf(Locale.ROOT, "(%s,%f)\n",obj.getCategory().toString(),obj.getDoubleValue());
			} else {
				tex.printf(Locale.ROOT, "(%f,%s)\n",obj.getDoubleValue(),obj.getCategory().toString());
			}
		}
		tex.printf("};\n");
	}

	@Override
	public BarPlot<T,S> svg(String fileName) {
		assert getGenerated();

		return this;
	}

}
