/*
 * YBAR gives vertical bars on a symbolic x axis, and XBAR swaps the axes.
 */
package framework.reports.visualization.plot;

public enum PlotDirection {
	XBAR,YBAR
}
