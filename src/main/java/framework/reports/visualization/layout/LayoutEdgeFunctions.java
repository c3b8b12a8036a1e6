package framework.reports.visualization.layout;

import java.util.function.Function;

public class LayoutEdgeFunctions<T,S> {
	Function<S, T> from;
	Function<S, T> to;
	Function<S, String> style;
	
	/**
	 * With no style given, every edge gets "draw=black", written before the arrow option.
	 */
	public LayoutEdgeFunctions(Function<S, T> from, Function<S, T> to) {
		this.from = from;
		this.to = to;
		this.style = v -> "draw=black";
	}

	public LayoutEdgeFunctions(Function<S, T> from, Function<S, T> to, Function<S, String> style) {
		this.from = from;
		this.to = to;
		this.style = style;
	}

}
