package framework.gui.tabviews.tables.editors;

import java.awt.Component;
import java.util.Collection;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/** Table cell editor to deal with collections of simple objects. Such content is displayed by using
 * check boxes. */
public class CheckBoxListTableEditor extends AbstractCellEditor implements TableCellEditor {
	
	protected CheckBoxList component;
	protected Collection value;
	protected JTable t;
	
    public CheckBoxListTableEditor(CheckBoxList cbl, JTable t) {
    	component = cbl;
    	this.t = t;
    }
   
    // Implement the one method defined by TableCellEditor.
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
   		this.value = (Collection)value;
   		component.setCheckBox( (Collection)value );	    
   		// 20 pixels per item, capped at four items and never below 20: 0 or 1 items give 20, 3
   		// give 60, 9 give 80.
   		int rowh = Math.max(20, 20 * Math.min(4, component.getModel().getSize()) );  // arbitrary number of rows
   		table.setRowHeight(rowIndex, rowh);
   		if (component.getModel().getSize() > 4) return new JScrollPane(component);
   		else return component;
    }

    public Object getCellEditorValue() {
        // The cell's own collection is refilled in place. Afterwards every row goes back to 20
        // pixels.
        value.clear();
        value.addAll( component.getContent() );
        t.setRowHeight(20);  // arbitrary parameter
        return value;
    }	

	
	
}
