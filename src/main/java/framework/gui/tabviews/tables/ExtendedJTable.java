/*
 * Extends JTable so that cell renderers, cell editors and column widths follow the class of each
 * column, and so that key events reach the owning view's window. getCellRenderer picks a renderer
 * per cell, and these renderers are created lazily and shared across columns. setCellsEditor
 * installs one editor per column; it needs the model in place and at least one row, and it finds
 * selectable values by reflection on the view's dataset. editCellAt reports each edit attempt to
 * the view in model coordinates before Swing starts editing, and editingStopped writes the result
 * back. Subclasses supply the model, headers, counts, represented column classes and row coloring.
 */
package framework.gui.tabviews.tables;

import framework.AppearInCollection;
import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.AbstractTableView;
import framework.gui.tabviews.tables.editors.ListByAddition;
import framework.gui.tabviews.tables.editors.ListByAdditionTableEditor;
import framework.gui.tabviews.tables.editors.PrimitiveEditor;
import framework.gui.tabviews.tables.renderers.ApplicationObjectListRenderer;
import framework.gui.tabviews.tables.renderers.ApplicationObjectTableRenderer;
import framework.gui.tabviews.tables.renderers.CollectionRenderer;
import framework.gui.tabviews.tables.renderers.RightJustifiedRenderer;
import framework.gui.views.TViewableObject;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public abstract class ExtendedJTable extends JTable {

    /**
     * Owning view; it must be set before any key event, edit or setCellsEditor call, since each of
     * them dereferences it.
     */
    protected AbstractTableView tview;
    /**
     * Counts kept by subclasses; setCellsEditor relies on these fields, while initColumnSizes
     * reads the counts from the model instead.
     */
    protected int nbcol,nbrow;
    protected String [] headers;
    protected TableRowSorter sorter;

    public abstract boolean isRowToBeColored(int row);
    public abstract void addRowToColor(TViewableObject tv);

    public TableRowSorter getSorter() {
        return sorter;
    }

    public String getColumnName(int column) {
        // Names come from the subclass's headers array rather than from the model, so the array
        // needs an entry for every column index asked for.
        return headers[column];
    }

    public AbstractTableView getView() {
        return tview;
    }

    /**
     * Each key event goes first to the parent window and then to the menu that window returns, so
     * window shortcuts still fire while the table has focus; released and pressed keys are
     * forwarded the same way.
     */
    public void keyTyped(KeyEvent e) {  //important for propagation of window handling
        tview.getParentWindow().dispatchEvent(e);
        tview.getParentWindow().getMenu().dispatchEvent(e);
    }

    public void keyReleased(KeyEvent e) {
        tview.getParentWindow().dispatchEvent(e);
        tview.getParentWindow().getMenu().dispatchEvent(e);
    }

    public void keyPressed(KeyEvent e) {
        tview.getParentWindow().dispatchEvent(e);
        tview.getParentWindow().getMenu().dispatchEvent(e);
    }

    /**
     * One renderer of each kind per table, created on first use and reused by every column of that
     * kind.
     */
    protected CollectionRenderer collections_rend=null;
    protected ApplicationObjectTableRenderer application_rend=null;
    protected RightJustifiedRenderer primitive_rend=null;
    /**
     * Measured column widths indexed by column, filled by initColumnSizes and null until then.
     */
    protected int[] colh;

	/**
	 * A renderer set on the column wins; otherwise the column class picks a renderer, testing
	 * collections first, then application objects, then primitive or data types, and finally the
	 * table's default renderer for the class.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
	    TableColumn tableColumn = getColumnModel().getColumn(column);
    	TableCellRenderer renderer = tableColumn.getCellRenderer();
        if (renderer == null) {
            Class c = getColumnClass(column);
            // Collections are tested first, so a class that is both a collection and an
            // application object gets the collection renderer.
            if (TViewableObject.doesClassInheritsFrom(c,Collection.class))
            {
                if (collections_rend == null) collections_rend = new CollectionRenderer();
                return collections_rend;
            }
            else if (TViewableObject.doesClassInheritsFrom(c,ApplicationObjectInterface.class))
            {
                if (application_rend == null) application_rend = new ApplicationObjectTableRenderer();
                return application_rend;
            }
            else if (TViewableObject.isPrimitiveOrDataType(c))
            {
                if (primitive_rend == null) primitive_rend = new RightJustifiedRenderer();
                return primitive_rend;
            }
            else
            {
                // A column declared as Object is resolved from this cell's value, so an Integer
                // there gets the default Integer renderer; a null value keeps the Object renderer.
                if (c.equals(Object.class)) {
                    Object o = getValueAt(row, column);
                    if (o != null)
                        c = o.getClass();
                }
                renderer = getDefaultRenderer(c);
            }
        }
        return renderer;
    }


    public boolean editCellAt(int row, int column, java.util.EventObject e)
	{
        boolean editcell = true;
        // The view hears about every attempt, even one refused below, with indexes converted to
        // model order so that sorting or moved columns do not change which cell it sees.
        tview.reactToCellSelection(this,convertColumnIndexToModel(column),convertRowIndexToModel(row));
        if (e instanceof KeyEvent)
        {
            int mod = ((KeyEvent)e).getModifiers();
            // The comparison is exact: only Ctrl alone blocks editing, so Ctrl shortcuts leave the
            // cell alone, while Ctrl+Shift still starts an edit.
            if (mod == InputEvent.CTRL_MASK)
                editcell=false;
        }
        if (editcell) return super.editCellAt(row,column,e);
        else return false;
    }
    /**
     * Writes the editor value back only if the edited row index is still below the model's row
     * count, for example after rows were removed, and removes the editor in both cases.
     */
    public void editingStopped(ChangeEvent e) {
        TableCellEditor editor = getCellEditor();
        if(editor != null) {
            Object value = editor.getCellEditorValue();
            if (editingRow < getModel().getRowCount())
                setValueAt(value, editingRow, editingColumn);
            removeEditor();
        }
    }
    public abstract Class getClassRepresentedColumn(int colidx);
    /**
     * Chooses an editor per column from the column's represented class. Collections get an
     * add-from-list editor, application objects a combo box, enums a combo box of their constants,
     * primitive or data types a PrimitiveEditor, and other non-Boolean classes a text field.
     */
    public void setCellsEditor()
    {
        try
        {
            ApplicationDatasetInterface fc = (ApplicationDatasetInterface) tview.getApplicationDataset();
            // Row 0 is sampled to recognise collection columns, so with no rows no editor is
            // installed and Swing's defaults apply.
            if (nbrow>0)
            {
                for (int i = 0; i < nbcol; i++) {
                    Object valueat = dataModel.getValueAt(0, i);
                    Class cls = getClassRepresentedColumn(i);
                    TableColumn col = getColumnModel().getColumn(i);
                    // Collection columns are detected from the value in row 0 rather than from
                    // cls, because cls is the element class used to name the dataset iterator.
                    if (valueat!=null && TViewableObject.doesClassInheritsFrom(valueat.getClass(), Collection.class)) {
                        // For example, cls Task gives getIteratorTask. A missing method throws
                        // into the catch below, which ends the loop and leaves the remaining
                        // columns without an editor.
                        String methname = "getIterator" + cls.getSimpleName();
                        Method meth = fc.getClass().getMethod(methname);
                        Iterator it = (Iterator) meth.invoke(fc);
                        ListByAddition cbl = new ListByAddition();
                        ArrayList<AppearInCollection> lap = new ArrayList();
                        while (it.hasNext()) lap.add((AppearInCollection) it.next());
                        cbl.setFullCollection(lap);
                        col.setCellEditor(new ListByAdditionTableEditor(cbl, this));
                    }
                    else if (TViewableObject.doesClassInheritsFrom(cls, ApplicationObjectInterface.class)) {
                        buildApplicationObjectEditor(i, cls, fc, col);
                    }
                    else if (cls.isEnum()) {
                        Object[] constants = cls.getEnumConstants();
                        JComboBox comboBox = new JComboBox();
                        for (Object o : constants) comboBox.addItem(o);
                        col.setCellEditor(new DefaultCellEditor(comboBox));
                    }
                    else if (TViewableObject.isPrimitiveOrDataType(cls)) {
                        JTextField tfield = new JTextField();
                        col.setCellEditor(new PrimitiveEditor(tfield, this));
                    } else if (!cls.equals(Boolean.class))
                    {
                        JTextField tfield = new JTextField();
                        col.setCellEditor(new DefaultCellEditor(tfield));
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills a combo box with every object returned by the dataset's getIterator plus simple-name
     * method, in iterator order; lookup and invocation failures propagate to the caller.
     */
    public void buildApplicationObjectEditor(int i,Class cls, ApplicationDatasetInterface fc, TableColumn col) throws Exception
    {
        String methname = "getIterator" + cls.getSimpleName();
        Method meth = fc.getClass().getMethod(methname);
        Iterator it = (Iterator) meth.invoke(fc);
        JComboBox comboBox = new JComboBox();
        while (it.hasNext()) comboBox.addItem(it.next());
        comboBox.setRenderer(new ApplicationObjectListRenderer());
        col.setCellEditor(new DefaultCellEditor(comboBox));
    }


    /**
     * Mirrors getCellRenderer's fallback: the column's own editor wins, otherwise the default
     * editor for the column class, with Object refined to the class of this cell's value when it
     * is not null.
     */
    public TableCellEditor getCellEditor(int row, int column)
    {
        TableColumn tableColumn = getColumnModel().getColumn(column);
        TableCellEditor editor = tableColumn.getCellEditor();
        if (editor == null) {
            Class c = getColumnClass(column);
            if (c.equals(Object.class)) {
                Object o = getValueAt(row,column);
                if (o != null)
                    c = o.getClass();
            }
            editor = getDefaultEditor(c);
        }
        return editor;
    }

    public int getExtendedJTableRowHeight(int ridx)
    {
        // Every row reports the same height, whatever index is asked for.
        return 20;
    }

    public int getExtendedJTableColumnWidth(int cidx)
    {
        // Before initColumnSizes runs, every column reports 100; after it, an index beyond the
        // measured columns throws.
        if (colh==null) return 100;
        return colh[cidx];
    }
	/**
	 * Sets each column's preferred width to the wider of its header and its sampled cells, plus
	 * padding, and records the widths in colh for getExtendedJTableColumnWidth.
	 */
	public void initColumnSizes() {

		int nbcol = getModel().getColumnCount();
        int nbrow = getModel().getRowCount();
		TableModel model = getModel();
		TableColumn column = null;
        Component comp = null;
		int headerWidth = 0;
		int cellWidth = 0;
		TableCellRenderer headerRenderer =
				getTableHeader().getDefaultRenderer();
        colh = new int[nbcol];
        int i=0;
        for (i = 0; i < nbcol; i++) {
			column = getColumnModel().getColumn(i);


			// The header is measured with the header's default renderer and no table.
			comp = headerRenderer.getTableCellRendererComponent(
					null, column.getHeaderValue(),
					false, false, 0, 0);
			headerWidth = comp.getPreferredSize().width;
            cellWidth = headerWidth;

            // Large tables are sampled: 250 rows give a step of 2 (rows 0, 2, ..., 248) and 1000
            // rows a step of 10, while up to 199 rows every row is measured.
            int inc = nbrow > 100 ? nbrow / 100 : 1;
            for (int j = 0; j < nbrow; j+=inc) {
                Object o = model.getValueAt(j,i);
                comp = getCellRenderer(j, i).getTableCellRendererComponent(
                        this, o,
                        false, false, j, i);
                cellWidth = Math.max(comp.getPreferredSize().width, cellWidth);
            }
            // Ten pixels of padding are added, so a 40-wide header over cells at most 72 wide
            // gives 82.
            colh[i] = Math.max(headerWidth, cellWidth) + 10;

            column.setPreferredWidth(colh[i]);
		}
	}

}
