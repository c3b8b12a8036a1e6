/*
 * Lists the axis type constants Axis, LogX, LogY and LogLog.
 */
package framework.reports.visualization.plot;

public enum AxisType {
	Axis, LogX, LogY, LogLog
}
