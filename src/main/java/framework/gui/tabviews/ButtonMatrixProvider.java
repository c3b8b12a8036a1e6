/*
 * Supplies the content of a ButtonMatrixView; the view builds once and centers the component
 * createPanel returns.
 */
package framework.gui.tabviews;

import framework.gui.tabviews.charts.providers.ChartProvider;

import javax.swing.JComponent;

@SuppressWarnings("serial")
public interface ButtonMatrixProvider extends ChartProvider {
	
	public String createContent();

	public JComponent createPanel();
	
	public void resize();
}
