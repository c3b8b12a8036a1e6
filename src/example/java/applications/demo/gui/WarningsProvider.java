/*
 * Renders the dataset's warnings as an HTML list in a read-only editor pane inside a scroll pane,
 * for an HTMLView tab titled Warnings.
 */
package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.HTMLProvider;
import framework.gui.tabviews.HTMLView;
import framework.gui.tabviews.TabView;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * The warnings of Check Data and Compare as an HTML page.
 */
public class WarningsProvider implements HTMLProvider {

	protected ApplicationDataset base;

	public WarningsProvider(ApplicationDataset base) {
		this.base = base;
	}

	public String getTitle() {
		return DemoMenuBar.WARNINGS;
	}

	public String getId() {
		return DemoMenuBar.WARNINGS;
	}

	public TabView makeView(AbstractMainWindow wind) {
		return new HTMLView(wind, this);
	}

	public String createContent() {
		StringBuilder html = new StringBuilder();
		for (String w : base.warnings) html.append("<li>").append(w).append("</li>");
		// No warnings give an empty body.
		return "<html><body>" + (html.length() == 0 ? "" : "<ul>" + html + "</ul>") + "</body></html>";
	}

	public JComponent createPanel() {
		// The text is read once here, so warnings added later show only in a new panel.
		JEditorPane page = new JEditorPane("text/html", createContent());
		page.setEditable(false);
		return new JScrollPane(page);
	}

	/** The scroll pane follows the size HTMLView gives it. */
	public void resize() {
	}
}
