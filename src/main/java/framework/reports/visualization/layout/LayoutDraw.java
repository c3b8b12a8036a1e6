/*
 * Builds a TikZ picture of nodes placed at integer coordinates, optionally joined by arrowed
 * edges. Each constructor wraps every input item with one shared set of node functions, and every
 * edge item with one shared set of edge functions. generate() only marks the object as generated,
 * and latex() must come after it. latex() then writes a figure with one \node per item, named by
 * the item's toString, followed by one \draw per edge.
 */
package framework.reports.visualization.layout;

import framework.reports.visualization.AbstractVisualization;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public class LayoutDraw <T,S> extends AbstractVisualization {
	List<LayoutData<T>> data;
	/**
	 * Starts empty so that constructors without edges write no \draw lines.
	 */
	List<LayoutEdgeData<T,S>> edges = new ArrayList<>();
	double tikzXScale = 1.0;
	double tikzYScale = 1.0;
	
	public LayoutDraw(List<T> list, Function<T,Integer> x, Function<T,Integer> y) {
		data = data(list, new LayoutFunctions<T>(x,y));
	}	
	
	public LayoutDraw(List<T> list, Function<T,Integer> x, Function<T,Integer> y, Function<T,String> color) {
		data = data(list, new LayoutFunctions<T>(x,y,color));
	}	

	public LayoutDraw(List<T> list, Function<T,Integer> x, Function<T,Integer> y, Function<T,String> color, Function<T,String> label) {
		data = data(list, new LayoutFunctions<T>(x,y,color,label));
	}	

	public LayoutDraw(List<T> list, Function<T,Integer> x, Function<T,Integer> y, Function<T,String> color, List<S> listEdges, Function<S,T> from, Function<S,T> to, Function<S,String> edgeColor) {
		data = data(list, new LayoutFunctions<T>(x,y,color));
		edges = edges(listEdges, new LayoutEdgeFunctions<T,S>(from,to,edgeColor));
	}	
	
	public LayoutDraw(List<T> list, Function<T,Integer> x, Function<T,Integer> y, Function<T,String> color, Function<T,String> label, List<S> listEdges, Function<S,T> from, Function<S,T> to, Function<S,String> edgeColor) {
		data = data(list, new LayoutFunctions<T>(x,y,color,label));
		edges = edges(listEdges, new LayoutEdgeFunctions<T,S>(from,to,edgeColor));
	}	
	
	/**
	 * The list is used as given, so each entry may carry its own functions rather than one shared
	 * set.
	 */
	public LayoutDraw(List<LayoutData<T>> list) {
		this.data = list;
	}
	
	public LayoutDraw<T,S> tikzXScale(double value) {
		this.tikzXScale = value;
		return this;
	}
	
	public LayoutDraw<T,S> tikzYScale(double value) {
		this.tikzYScale = value;
		return this;
	}
	
	private List<LayoutData<T>> data(List<T> items, LayoutFunctions<T> f) {
		List<LayoutData<T>> res = new ArrayList<>();
		for (T item : items) {
			res.add(new LayoutData<>(item,f));
		}
		return res;
	}

	private List<LayoutEdgeData<T,S>> edges(List<S> items, LayoutEdgeFunctions<T,S> f) {
		List<LayoutEdgeData<T,S>> res = new ArrayList<>();
		for (S item : items) {
			res.add(new LayoutEdgeData<>(item,f));
		}
		return res;
	}
	
	
	@Override
	public LayoutDraw<T,S> generate() {
		setGenerated(true);
		return this;
	}

	@Override
	public LayoutDraw<T,S> latex(PrintWriter tex) {
		// This check runs only when assertions are enabled.
		assert this.getGenerated();
		tex.printf("\\begin{figure}[htbp]\n");
		tex.printf("\\caption{%s}\n",getTitle());
		tex.printf("\\centering\n");
		// Locale.ROOT keeps a dot as the decimal separator, and %f prints six decimals, so a scale
		// of 1.5 becomes xscale=1.500000.
		tex.printf(Locale.ROOT, "\\begin{tikzpicture}[xscale=%f,yscale=%f]\n",tikzXScale,tikzYScale);
		for (LayoutData<T> item : data) {
			assert item.item != null;
			assert item.f != null;
			assert item.f.x != null;
			assert item.f.y != null;
			assert item.f.style != null;
			// The node name is item.toString(), so two items with equal strings give clashing node
			// names. When no label function was given, the label is empty and the node shows only
			// \scriptsize.
			tex.printf("\\node[%s] (%s) at (%d,%d) {\\scriptsize %s};\n",item.f.style.apply(item.item),item.item.toString(),item.f.x.apply(item.item), item.f.y.apply(item.item),item.f.label.apply(item.item));
		}
		for (LayoutEdgeData<T,S> edge : edges) {
			// Endpoints print through toString of the T that from/to return, so they must produce
			// the same strings as the node names written above.
			tex.printf("\\draw[%s,->] (%s) -- (%s);\n",edge.f.style.apply(edge.item),edge.f.from.apply(edge.item),edge.f.to.apply(edge.item));
		}
		tex.printf("\\end{tikzpicture}\n");
		tex.printf("\\end{figure}\n");
		return this;
	}

	@Override
	public LayoutDraw<T,S> svg(String fileName) {
		assert this.getGenerated();
		return this;
	}

}
