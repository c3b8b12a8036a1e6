/*
 * Cell data kinds; TableColumn picks alignment and painters pick getters by these.
 */
package framework.reports.visualization.tabular.table;

public enum TableColumnType {STRING, INTEGER, DOUBLE, DATEONLY, BOOLEAN, DATETIME, FULLDATETIME, TIMEONLY };
