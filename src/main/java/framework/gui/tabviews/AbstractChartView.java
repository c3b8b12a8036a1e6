package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.views.TViewableObject;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * 
 * This class represents AbstractChartView fields.
 */
@SuppressWarnings("serial")
public abstract class AbstractChartView extends TabView {

	/* The chartPanel to draw charts */
	protected JPanel chartPanel;
	
	/* For a new type view, the id must be redefined in its creator (view) class */
	protected String id;

	/**
	 * Basic constructor
	 *
	 * @param parent the parent window 
	 */
	protected AbstractChartView(AbstractMainWindow parent) {
		super(parent);
	}

	/**
	 * chartPanel must be set before this call. The glue on both sides centres it horizontally, and
	 * resize reads the parent window's size.
	 */
	public void buildLayout() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(Box.createHorizontalGlue());
		add(chartPanel);
		add(Box.createHorizontalGlue());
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
		// Chart views have no selectable objects, so every editing operation throws
		// StatusException.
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
	 * Charts keep no editing state, so there is nothing to reset.
	 */
	public void reset(){
		
	}
	
	/**
	 * resizes the panel when the main window is resized
	 */
	public void resize() {
		// The chart takes the full window width and the window height minus pixelGapVMAC.
		chartPanel.setPreferredSize(new Dimension(parentWindow.getWidth(),
				parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));

		revalidate();
	}
}
