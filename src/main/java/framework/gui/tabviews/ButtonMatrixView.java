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
public class ButtonMatrixView extends TabView {

	/* For a new type view, the id must be redefined in its creator (view) class */
	protected String id;
	
	/* The panel to draw button matrix */
	protected JComponent buttonPanel;
	
	/* The Provider to generate the button matrix */
	protected ButtonMatrixProvider provider;

	/**
	 * Constructs a ButtonMatrixView with a given parent frame and a button matrix provider.
	 *
	 * @param parent
	 *            the parent window
	 * @param provider providing the button matrix
	 */
	public ButtonMatrixView(AbstractMainWindow parent, ButtonMatrixProvider provider) {
		// The panel is created once, here. resize is called last because it needs both buttonPanel
		// and parentWindow.
		super(parent);
		this.id = provider.getId();
		this.provider = provider;
		buttonPanel = provider.createPanel();
		setLayout(new BorderLayout());
		add(buttonPanel, BorderLayout.CENTER);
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
		// A button matrix has no selectable objects, so every editing operation throws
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
	 * The view keeps no editing state, so there is nothing to reset.
	 */
	public void reset(){
		
	}
	
	/**
	 * resizes the panel when the main window is resized
	 */
	public void resize() {
		// The panel takes the full window width and the window height minus pixelGapVMAC.
		// provider.resize is not called here.
		buttonPanel.setPreferredSize(new Dimension(parentWindow.getWidth(),parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));
		revalidate();
	}
}
