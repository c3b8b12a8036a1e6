/*
 * FIGURE wraps the picture in a captioned figure, and TIKZPICTURE writes it bare.
 */
package framework.reports.visualization.plot;

public enum PlotStyle {
	FIGURE,TIKZPICTURE
}
