/*
 * Holds one color band: its name and the range low < value <= high, where a NaN high leaves it
 * unbounded.
 */
package framework.reports.visualization.heatmap;

public class ColorSchemeEntry {
	String colorName;
	double low;
	double high;
	public ColorSchemeEntry(String colorName, double low, double high) {
		super();
		this.colorName = colorName;
		this.low = low;
		this.high = high;
	}
	public String getColorName() {
		return colorName;
	}
	public double getLow() {
		return low;
	}
	public double getHigh() {
		return high;
	}
	
}
