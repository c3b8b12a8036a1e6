/*
 * Shows one image, loaded by ImageIcon from the file name given to the constructor, as an icon on
 * a label centred in a panel with a ten-pixel empty border. That name also serves as the view's
 * identifier, the label's preferred size follows the parent window on resize, and each editing
 * command (select, add, delete, copy, paste) throws StatusException instead of acting.
 */
package framework.gui.tabviews;

import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Tab view displaying an image.
 */
public class ImageView extends TabView implements ActionListener
	{
	protected ImageIcon iicon;
	protected JLabel labelicon ;
	protected String image;
	
	/**
	 * Default constructor
	 */
	public ImageView(AbstractMainWindow parent, String image)
		{
		super(parent, new BorderLayout());
		this.image = image;
		// Must run before the add below, since it creates the label that is placed in the centre.
		createImageFrame();
		
		setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
		add (labelicon, BorderLayout.CENTER);
		setVisible (true);
		}

	public void createImageFrame()
		{
		iicon = new ImageIcon(image);
		labelicon = new JLabel(iicon);
		// Fixed starting size; resize later replaces it with one derived from the parent window.
		labelicon.setPreferredSize( new  Dimension( 600,600));
		}
	
	public void actionPerformed (ActionEvent e)
		{
		e.getActionCommand();
		}

	public String getIdentifier()
		{
		return image;
		}

	
	/************************************************************************************************
	 ** RESIZEABLE AND COPYABLE
	 ************************************************************************************************/
	public TViewableObject getSelectedObject() throws StatusException
		{
		throw new StatusException("This view does not support this feature");
		}

	public void addNew() throws StatusException
		{
		throw new StatusException("This view does not support new");
		}
	
	public void deleteSelection() throws StatusException
		{
		throw new StatusException("This view does not support cut");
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
		// The label keeps 50 pixels of width and 160 of height clear, so a 1000 by 800 parent
		// gives a 950 by 640 label.
		labelicon.setPreferredSize (new Dimension (parentWindow.getWidth() - 50, parentWindow.getHeight() - 160));
		revalidate();
		}
	}
