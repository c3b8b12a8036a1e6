package framework.gui.tabviews.tables.editors;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.tables.MultiComponentJTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;

/** Cell editor for a column referring to other application objects. The combo box offers the
 * values the edited object declares feasible for the attribute, or all objects it was given. */
public class ApplicationObjectEditor extends DefaultCellEditor {

	/** Combo box of the editor */
	protected JComboBox comboBox;

	/** Dataset handed to getFeasibleValues */
	protected ApplicationDatasetInterface dataset;

	/** Name of the edited attribute */
	protected String attributeName;

	/** All objects the combo box was given */
	protected List<Object> allItems = new ArrayList<>();

	/** Constructor */
	public ApplicationObjectEditor(JComboBox comboBox, ApplicationDatasetInterface dataset, String attributeName) {
		super(comboBox);
		this.comboBox = comboBox;
		this.dataset = dataset;
		this.attributeName = attributeName;
		for (int i = 0; i < comboBox.getItemCount(); i++) allItems.add(comboBox.getItemAt(i));
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		ApplicationObjectInterface edited = ((MultiComponentJTable) table).getRowAt(table.convertRowIndexToModel(row)).getObjectTracked();
		List<ApplicationObjectInterface> feasible = edited.getFeasibleValues(dataset, attributeName);
		comboBox.removeAllItems();
		for (Object o : feasible != null ? feasible : allItems) comboBox.addItem(o);
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
