package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * 
 * This class builds tabbed panes.
 */
@SuppressWarnings("serial")
public class CalendarView extends TabView {

	/* For a new type view, the id must be redefined in its creator (view) class */
	protected String id;
	
	/* The panel to draw the agenda panel */
	protected JComponent calPanel;
	
	/* The DataProvider to generate the calendar chart*/
	protected CalendarProvider provider;

	/**
	 * Constructs a CalendarView with a given parent frame and a calendar provider.
	 *  @param parent
	 *            the parent window
	 * @param provider providing calendar
	 */
	public CalendarView(AbstractMainWindow parent, CalendarProvider provider) {
		// The panel is created once, here. resize is called last because it needs both calPanel
		// and provider.
		super(parent);
		this.id = provider.getId();
		this.provider = provider;
		calPanel = provider.createPanel();
		setLayout(new BorderLayout());
		add(calPanel, BorderLayout.CENTER);
		resize();
	}
	
	/**
	 * get the identifier (id) of this view
	 * @return id the string corresponding to the unique identifier of the view
	 */
	public String getIdentifier(){
		return id;
	}
	
	/**
	 * Returns the selected object. Here, this method will throw an exception.
	 * @return selection
	 */
	public TViewableObject getSelectedObject() throws StatusException {
		// A calendar has no selectable objects, so every editing operation throws StatusException.
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * Creates a new object into the view. Here, this method will throw an exception.
	 */
	public void addNew() throws StatusException {
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * Remove a new object from the view. Here, this method will throw an exception.
	 */
	public void deleteSelection() throws StatusException {
		throw new StatusException("This view does not support this feature");
	}
	
	/**
	 * Copies a new object from the view. Here, this method will throw an exception.
	 * @return the failure when copying
	 */
	public Object copySelection() throws StatusException {
		throw new StatusException("This view does not support this feature");
	}

	/**
	 * Pastes a new object  into the view. Here, this method will throw an exception.
	 */
	public void paste(Object newview) throws StatusException {
		throw new StatusException("This view does not support this feature");
	}
	
	/**
	 * The view keeps no editing state, so there is nothing to reset.
	 */
	public void reset(){
		
	}
	
	/**
	 * resizes the panel when the main window is resized
	 */
	public void resize() {
		// The preferred size is set before provider.resize, then revalidate relays out with both.
		calPanel.setPreferredSize(new Dimension(parentWindow.getWidth(),parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));
		provider.resize();
		revalidate();
	}
}
