/*
 * Comparison operators, applied as cell value op limit by painters.
 */
package framework.reports.visualization.tabular.table;

public enum LimitOp {EQ, NEQ, GT, GE, LT, LE};
