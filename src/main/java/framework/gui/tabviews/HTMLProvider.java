/*
 * Extends ChartProvider with methods returning content text, a display component and a resize
 * hook.
 */
package framework.gui.tabviews;

import framework.gui.tabviews.charts.providers.ChartProvider;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public interface HTMLProvider extends ChartProvider{
	
	public String createContent();

	public JComponent createPanel();
	
	public void resize();

}
