/*
 * Describes a matrix view: the classes along its columns, along its rows and in its cells, with
 * subclasses reading and setting a cell object's column and row objects. getContentFieldName must
 * name the field that getContentValue shows, because MatrixJTable edits that field.
 */
package framework.gui.tabviews.tables;

import framework.ApplicationObjectInterface;

public abstract class MatrixInfo {

    protected Class columnClass,rowClass,contentClass;

    protected MatrixInfo(Class col,Class row,Class content) {
        columnClass=col;
        rowClass=row;
        contentClass=content;
    }


    public abstract Object getColumnValue(ApplicationObjectInterface o);

    public abstract Object getRowValue(ApplicationObjectInterface o);

    public abstract void setColumnValue(ApplicationObjectInterface c,ApplicationObjectInterface value);

    public abstract void setRowValue(ApplicationObjectInterface c,ApplicationObjectInterface value);
    public Object getContentValue(ApplicationObjectInterface o)  { return o.getName(); }
    public String getContentFieldName() { return "name"; }


    public Class getColumnClass() { return columnClass; }
    public Class getRowClass() { return rowClass; }
    public Class getContentClass() { return contentClass; }
    /**
     * A content class named Task gives MatrixView_Task.
     */
    public String getNameID() { return "MatrixView_"+contentClass.getSimpleName(); }
}
