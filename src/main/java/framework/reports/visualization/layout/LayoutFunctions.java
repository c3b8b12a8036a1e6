/*
 * Holds the per-node functions LayoutDraw calls for x, y, TikZ style options and label text. The
 * shorter constructors fill in defaults.
 */
package framework.reports.visualization.layout;

import java.util.function.Function;

public class LayoutFunctions<T> {
	Function<T,Integer> x;
	Function<T,Integer> y;
	Function<T,String> style;
	Function<T,String> label;
	
	public LayoutFunctions(Function<T,Integer> x, Function<T,Integer> y) {
		this.x = x;
		this.y = y;
		// Defaults to a black fill and an empty label.
		this.style = v -> "fill=black";
		this.label = v -> "";
	}

	public LayoutFunctions(Function<T,Integer> x, Function<T,Integer> y, Function<T,String> style) {
		this.x = x;
		this.y = y;
		this.style = style;
		this.label = v -> "";
	}

	public LayoutFunctions(Function<T,Integer> x, Function<T,Integer> y, Function<T,String> style, Function<T,String> label) {
		this.x = x;
		this.y = y;
		this.style = style;
		this.label = label;
	}
}
