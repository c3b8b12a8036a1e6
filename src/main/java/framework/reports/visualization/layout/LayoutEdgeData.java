/*
 * Pairs one edge item with the functions that resolve its endpoints and style.
 */
package framework.reports.visualization.layout;

public class LayoutEdgeData<T,S> {
	S item;
	LayoutEdgeFunctions<T,S> f;
	
	public LayoutEdgeData(S item, LayoutEdgeFunctions<T,S> f) {
		this.item = item;
		this.f = f;
	}
	
}
