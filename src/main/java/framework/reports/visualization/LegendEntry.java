/*
 * Holds one legend item: a label text, its drawing style, a label style that stays empty when the
 * two-argument constructor is used, and an x position set later through setX.
 */
package framework.reports.visualization;

/**
 * A single entry of a legend.
*/
public class LegendEntry {
	String label;
	String labelStyle="";
	String style;
	int	x;


	public LegendEntry(String label, String style) {
		this.label=label;
		this.style=style;
	}

	public LegendEntry(String label, String style, String labelStyle) {
		this.label=label;
		this.style=style;
		this.labelStyle=labelStyle;
	}

	public String getLabel() {
		return label;
	}

	public String getLabelStyle() {
		return labelStyle;
	}

	public String getStyle() {
		return style;
	}

	public void setX(int x) {
		this.x=x;
	}

	public int getX() {
		return x;
	}

}
