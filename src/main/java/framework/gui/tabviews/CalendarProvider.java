/*
 * Supplies a CalendarView's panel; the view's resize first sizes that panel, then calls resize
 * here.
 */
package framework.gui.tabviews;

import framework.gui.tabviews.charts.providers.ChartProvider;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public interface CalendarProvider extends ChartProvider {

	public JComponent createPanel();
	
	public void resize();
}
