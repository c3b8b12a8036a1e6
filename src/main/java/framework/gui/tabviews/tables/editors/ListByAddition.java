package framework.gui.tabviews.tables.editors;

import framework.AppearInCollection;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;

/** A component dedicated to designing lists from an extended collection of available
 * objects. Objects can be added to and removed from this liste using buttons.  By extending JPanel
 * this component defines the same interface than a simple JList.   */
public class ListByAddition extends JPanel implements ActionListener {
	
	/** List that is managed by this component */
	protected JList content;	
	
	/** Model of the list that is managed by this content */
	protected DefaultListModel model;	
	
	/** Panel that collects elements for editing the composition of the list */
	protected JPanel editionpanel;
	
	/** Contains all elements that can be added to the list */
	protected JComboBox selector;
	
	/** Button to add the selected element to the list */
	protected JButton add;

	/** Button to remove the selected element from the list */
	protected JButton remove;
	
	/** Constructs the component */
	public ListByAddition() {
		// The list scrolls in the centre, with the selector and the + and - buttons below it.
		super(new BorderLayout());
		setBackground(java.awt.Color.WHITE);
		model = new DefaultListModel();
		content = new JList(model);
		// The same renderer class shows short names in both the list and the selector.
		content.setCellRenderer(new AppearInCollectionCellRenderer());
        content.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selector = new JComboBox();
		selector.setRenderer(new AppearInCollectionCellRenderer());
        selector.setMaximumSize( new java.awt.Dimension(20,120) );
		add = new JButton("+");
		remove = new JButton("-");	
		
		// Zero margins and a 15 by 15 preferred size keep the + and - buttons small beside the
		// selector.
		add.setMargin(new java.awt.Insets(0, 0, 0, 0));
		add.setFont(new javax.swing.plaf.FontUIResource("Serif",Font.BOLD,15));
		add.addActionListener(this);
		add.setPreferredSize(new java.awt.Dimension(15, 15));
		
		remove.setMargin(new java.awt.Insets(0, 0, 0, 0));
		remove.setFont(new javax.swing.plaf.FontUIResource("Serif",Font.BOLD,15));
		remove.addActionListener(this);
		remove.setPreferredSize(new java.awt.Dimension(15, 15));
		
		editionpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		editionpanel.setBackground(java.awt.Color.WHITE);
		editionpanel.add(selector);
		editionpanel.add(add);
		editionpanel.add(remove);

		add(new JScrollPane(content), BorderLayout.CENTER);
		add(editionpanel, BorderLayout.SOUTH);			
	}
	
	// Actions on the component
	public void actionPerformed (ActionEvent e) { 
		Object source = e.getSource();
		// Adds the item chosen in the selector. addObject ignores it if it is already listed.
		if (source==add) { 	AppearInCollection o = (AppearInCollection) selector.getSelectedItem(); addObject(o); }
		// Needs a list selection: with none, getSelectedIndex is -1 and the click does nothing.
		// removeObject may be overridden to remove more than one element.
		if (source==remove && content.getSelectedIndex() >= 0) { 	AppearInCollection o = (AppearInCollection) model.getElementAt(content.getSelectedIndex()); removeObject(o); }
	}
	
	/** Tells whether an object is already part of the list. */
	public boolean isAlreadyIn(AppearInCollection e) {  return model.contains(e); }
	
	/** Obtains the number of elements in the list */
	public int getContentSize() { 
		// Counts the list content, not the selector's choices.
		return content.getModel().getSize();
	}
	
	/** Specifies the list of all objects that can appear in the list. */
	public void setFullCollection(List<AppearInCollection> allobjs) {
    	// The selector receives an array snapshot, so later changes to allobjs do not show.
    	AppearInCollection[] tab = new AppearInCollection[allobjs.size()];
    	allobjs.toArray(tab);
        selector.setModel( new DefaultComboBoxModel(tab));		
	}
	
	/** Set the objects that are part of this list. */
	protected void setSelectedObjects(Collection collectionOfApplicationObjects) {
		// Replaces what the list held, so it shows the edited cell's objects only. Entries
		// present twice are listed once.
		model.clear();
		for (Object o : collectionOfApplicationObjects) {
			AppearInCollection ao = (AppearInCollection)o;
			addObject(ao);
		}
	}

	/** Removes an object from this list (overridden in case the list of objects is ordered). */
	protected void removeObject(AppearInCollection o) {
		model.removeElement(o);
	}

	/** Adds an object at the end of this list, unless it is already in it. */
	protected void addObject(AppearInCollection o) {
		// Duplicates are detected with DefaultListModel.contains, that is, equals. Appending at
		// the end keeps insertion order.
		if (!isAlreadyIn(o)) model.add(model.getSize(), o);
	}
	
	/** Obtains the set of objects in the list */
	protected List<AppearInCollection> getContent() {
		// A new list in display order. Changing it does not change the model.
		java.util.ArrayList<AppearInCollection> elts = new java.util.ArrayList<AppearInCollection>();
		for (int i=0; i<model.getSize(); i++) elts.add( (AppearInCollection)model.getElementAt(i) );
		return elts;
	}
	
	/** Configures the renderer of the elements contained in this list. */
	protected class AppearInCollectionCellRenderer  extends JLabel implements ListCellRenderer {		 
		
		public AppearInCollectionCellRenderer() {
	        // Opaque, so the selection background set below actually paints.
	        setOpaque(true);
	        setHorizontalAlignment(LEFT);
	        setVerticalAlignment(TOP);
	    }
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// A null value, such as an empty selector, shows as a blank label.
			if (value != null) {
				AppearInCollection obj = (AppearInCollection) value;
				setText(obj.getShortName());
			} else {
				setText("");
			}					
			// One label instance is reused for every cell.
			return this;
		}		
	}
	
}
