package framework.gui.tabviews;

import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Tab view listing objects of one class in a table, with two filter rows under it; each pairs a
 * column choice with a regex text, and a row must match both.
 */
public class TableView extends AbstractTableView implements ActionListener
	{
	// height of the textfield
	protected int labelHeight = 30;

	// textfields for filters
	protected JTextField filterText1;
	protected JTextField filterText2;

	// labels
	protected JLabel filterLabel;
	protected JLabel columnLabel;

	// comboboxes for filters on columns
	protected JComboBox columnBox1;
	protected JComboBox columnBox2;

	// encapsulate the table and allow it to scroll
	protected JScrollPane scrollPane;

	/**
	 * Creates a table view showing the given objects of the given class, with two column filters.
	 */
	public TableView(AbstractMainWindow parent, ApplicationObjectInterface aoi, TViewableObject[] vobj, Class dataClass)
		{
		super (parent, new BorderLayout());
		classViewed = dataClass;
		// initTable must run before init, which builds the column combos from the table's columns.
		initTable (vobj);
		init();
		}
	

	
	/**
	 * Creates the table with the given set of objects, or an empty table if there are none
	 */
	public void initTable(TViewableObject[] vobj)
		{
		// A null or empty array gives a table with no rows.
		if (vobj != null && vobj.length != 0)
			{
			table = new MultiComponentJTable(this, vobj);
			}
		else
			{
			table = new MultiComponentJTable(this);
			}
		}
	
	/**
	 * Initializes the table when the content is known.
	 */
	public void init()
		{
		// Set the grid bag layout manager
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(gridbag);

		// Prepare labels and text fields for filters
		createFilterLabels();

		// Insert scrollable table
		scrollPane = new JScrollPane(table);

		// scroll bars are always shown
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		// Row 0: the table spans all columns and takes all extra space; the weights go back to 0
		// so the filter rows keep their preferred height.
		c.fill = GridBagConstraints.BOTH;
		// last
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(scrollPane, c);
		add(scrollPane);
		c.weightx = 0.0;
		c.weighty = 0.0;

		// Row 1 holds the column label and the two combos, row 2 the filter label and the two text
		// fields, each field under its combo.
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		gridbag.setConstraints(columnLabel, c);
		add(columnLabel);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		gridbag.setConstraints(columnBox1, c);
		add(columnBox1);
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		gridbag.setConstraints(columnBox2, c);
		add(columnBox2);
		
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		gridbag.setConstraints(filterLabel, c);
		add(filterLabel);

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1;
		c.gridy = 2;
		c.gridwidth = 1;
		gridbag.setConstraints(filterText1, c);
		add(filterText1);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 2;
		c.gridy = 2;
		c.gridwidth = 1;
		gridbag.setConstraints(filterText2, c);
		add(filterText2);
		resize();
		}

	public JTable getTable ()
		{
		return table;
		}

	
	
	// return the filtertext1
	public JTextField getFilterText1 ()
		{
		return filterText1;
		}

	
	/************************************************************************************************
	 ** RESIZEABLE AND COPYABLE
	 ************************************************************************************************/
	/**
	 * Gets identifier for this view.
	 */
	public String getIdentifier ()
		{
		return classViewed.getName();
		}
	
	/**
	 * Returns the object of the selected row
	 */
	public TViewableObject getSelectedObject () throws StatusException
		{
		// Unlike the base contract, no selection throws rather than returning null. The index is
		// in view order, after sorting and filtering, so it is converted before getRowAt.
		int rowindex = table.getSelectedRow();
		if (rowindex == -1)
			{
			throw new StatusException("No row is currently selected");
			}
		else
			{
			return table.getRowAt(table.convertRowIndexToModel(rowindex));
			}
		}

	/**
	 * colors the object tvo in the table.
	 * @param tvo
	 * @throws StatusException
	 */
	public void color (TViewableObject tvo) throws StatusException
		{
		table.addRowToColor(tvo);
		}
	
	/**
	 * Resets the cell editors of the table
	 */
	public void reset ()
		{
		table.setCellsEditor();
		}


   	/**
   	 * Adds a new parameter in the table
   	 */
	public void addNew() throws StatusException
		{
		try
			{
			TViewableObject newview = createNewInstance();
			paste(newview);
			repaint();
			}
		catch (Exception e)
			{
			e.printStackTrace();
			throw new StatusException("Exception occured when creating a new line ("+e.getMessage()+")");
			}
		}
	
	/**
	 * Adds the given object as a new row of the table
	 */
	public void paste(Object newview) throws StatusException
		{
		// Filters are cleared first so the new row is not hidden by them.
		resetFilters();
		table.addRow((TViewableObject)newview);
		// Only the new row, the model's last, is selected, at its place in the view.
		int newrow = table.convertRowIndexToView(table.getModel().getRowCount() - 1);
		table.getSelectionModel().setSelectionInterval(newrow, newrow);
		scrollCellToVisible (newrow, 0);
		resize();

		// replaces the columns in the column filter if necessary
		if (table.getModel().getRowCount() == 1)
			{
			// Runs only when the pasted row is the first one; both column combos are then
			// rebuilt from the current column model, and filter on their first column.
			TableColumn[] cols = new TableColumn[table.getColumnModel().getColumnCount()];
			for (int i=0; i<cols.length; i++)
				cols[i] = table.getColumnModel().getColumn(i);
			columnBox1.setModel (new DefaultComboBoxModel(cols));
			columnBox2.setModel (new DefaultComboBoxModel(cols));
			columnToFilter1 = cols[0].getModelIndex();
			columnToFilter2 = cols[0].getModelIndex();
			}
		
		repaint();
		}

	/**
	 * Scrolls the table to make the cell designated by row and column indices visible
	 * @param row
	 * @param column
	 */
	public void scrollCellToVisible (int row, int column)
		{
		table.scrollRectToVisible (table.getCellRect (row, column, true));
		}
	
	/**
	 * Destroys all the entries in the filter fields to let all the rows be diplayed.
	 */
	public void resetFilters ()
		{
		// Set the filter text to empty in both the function textfield and model
		filterText1.setText("");
		filterText2.setText("");
		// With both texts empty, newFilter removes the row filter.
		newFilter();
		}
	
	/**
	 * Set the table given a desired dimension in pixels
	 */
	public void resize()
		{
		// The label's width is 0 until it has been laid out, so on the first call the fields take
		// the full width minus pixelGapHMAC.
		int maxwidth = filterLabel.getWidth();
		// The table height leaves room for two filter rows of labelHeight each: an 800 px window
		// loses pixelGapVMAC + 60.
		scrollPane.setPreferredSize (new Dimension (parentWindow.getWidth() - AbstractMainWindow.pixelGapHMAC, 
													parentWindow.getHeight() - (AbstractMainWindow.pixelGapVMAC  + 2*labelHeight)));
		filterText1.setPreferredSize (new Dimension (parentWindow.getWidth() - (AbstractMainWindow.pixelGapHMAC + maxwidth), labelHeight));
		filterText2.setPreferredSize (new Dimension (parentWindow.getWidth() - (AbstractMainWindow.pixelGapHMAC + maxwidth), labelHeight));
		columnBox1.setPreferredSize (new Dimension (parentWindow.getWidth() - (AbstractMainWindow.pixelGapHMAC + maxwidth), labelHeight));
		columnBox2.setPreferredSize (new Dimension (parentWindow.getWidth() - (AbstractMainWindow.pixelGapHMAC + maxwidth), labelHeight));
		revalidate();
		}
	// Handle text field edition
	public DocumentListener createNewDocumentListener ()
		{
		return new DocumentListener()
			{
			// Any edit in either field reapplies both filters.
			public void changedUpdate(DocumentEvent e) { newFilter(); }
			public void insertUpdate(DocumentEvent e)  { newFilter(); }
			public void removeUpdate(DocumentEvent e)  { newFilter(); }
			};
		}
	
	/**
	 * Creates the label and text field for the filter
	 */
	public void createFilterLabels()
		{
		filterLabel = new JLabel ("Filter Text:", SwingConstants.TRAILING);
		columnLabel = new JLabel ("Select Column: ", SwingConstants.TRAILING);
		filterText1 = new JTextField();
		filterText1.getDocument().addDocumentListener (createNewDocumentListener());
		// Keeps each field at least 200 px wide and labelHeight tall when space is short.
		filterText1.setMinimumSize (new Dimension (200, labelHeight));
		filterText2 = new JTextField();
		filterText2.getDocument().addDocumentListener (createNewDocumentListener());
		filterText2.setMinimumSize (new Dimension (200, labelHeight));
        filterLabel.setLabelFor (filterText1);
        // create the list of columns
        TableColumn[] cols = new TableColumn[table.getColumnModel().getColumnCount()];
		for (int i=0; i<cols.length; i++)
			cols[i] = table.getColumnModel().getColumn(i);
		// first one first 
		columnBox1 = new JComboBox(cols);
		columnBox1.setRenderer (new ComboBoxRenderer());
		columnBox1.setActionCommand ("combo1");
		columnBox1.addActionListener (this);
		columnBox1.setEditable(false);
		// With no columns nothing is selected, so the filter column stays -1.
		if (cols.length > 0)
			columnToFilter1 = ((TableColumn)columnBox1.getSelectedItem()).getModelIndex();
		// second one then
		columnBox2 = new JComboBox(cols);
		columnBox2.setRenderer (new ComboBoxRenderer());
		columnBox2.setActionCommand ("combo2");
		columnBox2.addActionListener (this);
		columnBox2.setEditable(false);
		if (cols.length > 0)
			columnToFilter2 = ((TableColumn)columnBox2.getSelectedItem()).getModelIndex();		
		}
	
	/**
	 * Deals with column name selection...
	 */
	public void actionPerformed (ActionEvent e)
		{
		// Each combo has its own action command, so one listener serves both.
		String action = e.getActionCommand();
		if (action.equals ("combo1"))
			{
			TableColumn tabc = (TableColumn)columnBox1.getSelectedItem();
			columnToFilter1 = tabc.getModelIndex();
			newFilter();
			}
		if (action.equals ("combo2"))
			{
			TableColumn tabc = (TableColumn)columnBox2.getSelectedItem();
			columnToFilter2 = tabc.getModelIndex();
			newFilter();
			}
		}
	
	// holds the column the displayed rows are filtered on. -1 if the rows are not filtered.
	public int columnToFilter1 = -1;
	/**
	 * Both are set from the combos in createFilterLabels, which runs after these initializers;
	 * with a columnless table they stay -1 and that filter is skipped.
	 */
	public int columnToFilter2 = -1;
	
	// does the job.
	@SuppressWarnings("unchecked")
	private void newFilter()
		{
		RowFilter<TableModel, Object> filter = null;
		//If current expression doesn't parse, don't update.
		LinkedList<RowFilter<TableModel, Object>> filters = new LinkedList<RowFilter<TableModel, Object>>();
		// A text that is not a valid regex leaves the current filter in place, so typing an
		// unfinished pattern changes nothing.
		try
			{
			if (columnToFilter1 != -1)
				{
				// regexFilter matches when the pattern is found anywhere in the cell text; an
				// empty text matches every row.
				filters.add(RowFilter.regexFilter(filterText1.getText(), columnToFilter1));
				}
			if (columnToFilter2 != -1)
				{
				filters.add(RowFilter.regexFilter(filterText2.getText(), columnToFilter2));
				}
			filter = RowFilter.andFilter(filters);
			}
		catch (PatternSyntaxException e)
			{	return; }
		// With both texts empty the filter is removed rather than set to match all.
		if (filterText1.getText().equals("") && filterText2.getText().equals(""))
			table.getSorter().setRowFilter(null);
		else		
			table.getSorter().setRowFilter(filter);
		}

	
	
	/**
	 * Shows each TableColumn by the table's column name instead of its toString.
	 */
	private class ComboBoxRenderer extends JLabel implements ListCellRenderer
		{
		public ComboBoxRenderer()
			{
			setOpaque(true);
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalAlignment(SwingConstants.BOTTOM);
			}
	
		@SuppressWarnings("unchecked")
		public Component getListCellRendererComponent(
				JList list,
				Object value,
				int index,
				boolean isSelected,
				boolean cellHasFocus)
			{
			TableColumn tabc = (TableColumn)value;
			// A null value, as in an empty combo, returns the label unchanged.
			if (tabc != null)
				{
				int colindx = tabc.getModelIndex();
		
				if (isSelected)
					{
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
					}
				else
					{
					setBackground(list.getBackground());
					setForeground(list.getForeground());
					}
				// getColumnName is given the column's model index.
				setText (table.getColumnName(colindx));
				}
			return this;
			}
		}
	}
