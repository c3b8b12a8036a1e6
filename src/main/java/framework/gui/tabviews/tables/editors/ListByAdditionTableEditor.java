/*
 * Edits a table cell that holds a collection by loading it into a ListByAddition panel, then
 * writing the edited list back into that same collection when editing stops.
 * getTableCellEditorComponent must run before getCellEditorValue, because it stores the collection
 * and the row index that the latter uses.
 */
package framework.gui.tabviews.tables.editors;

import framework.gui.tabviews.tables.ExtendedJTable;

import java.awt.Component;
import java.util.Collection;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Les editeurs de cellules doivent implemeneter l'interface TableCellEditor
 * pour que cela fonctionne...
 */
public class ListByAdditionTableEditor extends AbstractCellEditor implements
		TableCellEditor {

	protected ListByAddition component;

	protected Collection value;
	protected int ridx;
	protected int cidx;
	protected ExtendedJTable t;

	public ListByAdditionTableEditor(ListByAddition cbl, ExtendedJTable t) {
		component = cbl;
		this.t = t;
	}

	// Implement the one method defined by TableCellEditor.
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int rowIndex, int vColIndex) {
		this.value = (Collection) value;
		component.setSelectedObjects((Collection) value);

		// Since 20 * min(5, n) never exceeds 100, the row height is 100 for any element count; for
		// example, 3 elements give max(100, 60) = 100.
		int rowh = Math.max(100, 20 * Math.min(5, component.getContentSize()));

		ridx = rowIndex;
		cidx = vColIndex;
		t.setRowHeight(rowIndex, rowh);

		if (component.getContentSize() > 5) {
			JScrollPane jc = new JScrollPane(component);
			jc.requestFocus();
			return jc;
		} else {
			component.requestFocus();
			return component;
		}
	}

	public Object getCellEditorValue() {
		// The collection is emptied and refilled rather than replaced, so the cell's value stays
		// the same instance.
		value.clear();
		value.addAll(component.getContent());
		// Puts back the height the table reports for the edited row, undoing the enlargement made
		// when editing began.
		t.setRowHeight(ridx, t.getExtendedJTableRowHeight(ridx)); // initial
																	// value

		return value;
	}

}
