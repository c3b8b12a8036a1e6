package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Tab view displaying the panel created by an HTML provider.
 */
public class HTMLView extends TabView
	{
	// Name of this view
	protected String id;
	
	// The graphical component
	protected JComponent htmlPanel;
	
	/**
	 * Provider that built htmlPanel; kept so resize can call it after the panel's preferred size
	 * changes.
	 */
	protected HTMLProvider provider;

	/**
	 * Builds the view from the panel created by the provider
	 * 
	 * @param provider The provider of the HTML panel to display
	 */
	public HTMLView (AbstractMainWindow parent, HTMLProvider provider)
		{
		super (parent);
		this.id = provider.getId();
		this.provider = provider;
		// The panel is created once here; later resizes only change its preferred size.
		htmlPanel = provider.createPanel();
		setLayout(new BorderLayout());
		add(htmlPanel, BorderLayout.CENTER);
		// Sizes the panel right after it is added, so the first layout already uses the window
		// size.
		resize();
		}

	public String getIdentifier()
		{
		return id;
		}

	
	/************************************************************************************************
	 ** RESIZEABLE AND COPYABLE
	 ************************************************************************************************/
	public TViewableObject getSelectedObject() throws StatusException
		{
		// Selection, editing and clipboard commands are not supported here; each throws
		// StatusException for the caller to report.
		throw new StatusException("This view does not support this feature");
		}

	public void addNew() throws StatusException
		{
		throw new StatusException("This view does not support this feature");
		}
	
	public void deleteSelection() throws StatusException
		{
		throw new StatusException("This view does not support this feature");
		}

	public Object copySelection() throws StatusException
		{
		throw new StatusException("This view does not support this feature");
		}

	public void paste(Object newview) throws StatusException
		{
		throw new StatusException("This view does not support this feature");
		}

	public void reset()
		{
		// Empty
		}
	
	/**
	 * Implements the default behavior for resizing content on a JFrame by indicating
	 * a default size in 'pixels'.
	 */
	public void resize()
		{
		// Fills the window width; the height leaves pixelGapVMAC free. The provider is told only
		// after the new preferred size is set.
		htmlPanel.setPreferredSize (new Dimension (parentWindow.getWidth(), parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));
		provider.resize();
		revalidate();
		}
	}
