package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.views.TViewableObject;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Base for one tab of the main window: a panel that knows its window and declares the selection,
 * edit and clipboard commands every view must answer, throwing StatusException where unsupported.
 */
public abstract class TabView extends JPanel
	{
	// The main window this tab is in
	protected AbstractMainWindow parentWindow;
	
	/**
	 * Constructor, instantiating a JPanel using given layout manager and double buffering strategy
	 * 
	 * @param parent
	 * @param layout
	 * @param isDoubleBuffered
	 */
	protected TabView(AbstractMainWindow parent, LayoutManager layout, boolean isDoubleBuffered)
		{
		// The four constructors mirror JPanel's; each records the parent window only after the
		// JPanel constructor returns.
		super (layout, isDoubleBuffered);
		parentWindow = parent;
		}
	
	/**
	 * Constructor, instantiating a JPanel using given layout manager, double buffering is left to true.
	 * 
	 * @param parent
	 * @param layout
	 */
	protected TabView(AbstractMainWindow parent, LayoutManager layout)
		{
		super (layout);
		parentWindow = parent;
		}

	/**
	 * Constructor, instantiating a JPanel using default layout manager and given double buffering strategy
	 * 
	 * @param parent
	 * @param isDoubleBuffered
	 */
	protected TabView(AbstractMainWindow parent, boolean isDoubleBuffered)
		{
		super (isDoubleBuffered);
		parentWindow = parent;
		}
	
	/**
	 * Constructor, instantiating a JPanel using default layout manager, double buffering is left to true.
	 * 
	 * @param parent
	 */
	protected TabView(AbstractMainWindow parent)
		{
		super ();
		parentWindow = parent;
		}
	
	/**
	 * Gets the main window this tab is in
	 * 
	 * @return the parent window
	 */
	public AbstractMainWindow getParentWindow ()
		{
		return parentWindow;
		}
	
	/**
	 * Gets an identifier for this view
	 */
	public abstract String getIdentifier();

	
	/************************************************************************************************
	 ** RESIZEABLE AND COPYABLE
	 ************************************************************************************************/
	/**
	 * Gets the selected object for this view
	 * 
	 * @return the selected object, null of none is selected
	 * 
	 * @throws StatusException The view does not implement the method
	 */
	public abstract TViewableObject getSelectedObject() throws StatusException;

	/**
	 * Executes an 'add new' command for this view
	 * @throws StatusException 
	 */
	public abstract void addNew() throws StatusException;
	
	/**
	 * Executes an 'delete selection' command for this view
	 * @throws StatusException 
	 */
	public abstract void deleteSelection() throws StatusException;

	/**
	 * Executes an 'copy selection' command for this view
	 * @throws StatusException 
	 */
	public abstract Object copySelection() throws StatusException;

	/**
	 * Executes an 'paste selection' command for this view
	 * @throws StatusException 
	 */
	public abstract void paste(Object newview) throws StatusException;

	
	/**
	 * Reset the view to a default display
	 */
	public abstract void reset();
	
	/**
	 * Implements the default behavior for resizing content on a JFrame by indicating
	 * a default size in 'pixels'.
	 */
	public void resize()
		{
		// Takes the whole window minus the horizontal and vertical gaps; revalidate makes the
		// layout pick up the new preferred size.
		setPreferredSize (new Dimension (parentWindow.getWidth() - AbstractMainWindow.pixelGapHMAC, parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));
		revalidate();
		}
	}
