/*
 * Shared chart provider contract: title, identifier and a tab view for a window.
 */
package framework.gui.tabviews.charts.providers;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.TabView;

public interface ChartProvider {

	public String getTitle();
	public String getId();
	public TabView makeView(AbstractMainWindow wind);
}
