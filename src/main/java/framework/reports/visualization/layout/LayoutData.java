/*
 * Pairs one node item with the functions that place, style and label it.
 */
package framework.reports.visualization.layout;

public class LayoutData<T> {
	T item;
	LayoutFunctions<T> f;
	
	public LayoutData(T item, LayoutFunctions<T> f) {
		this.item = item;
		this.f = f;
	}
}
