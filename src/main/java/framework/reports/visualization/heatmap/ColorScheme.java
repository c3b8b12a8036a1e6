/*
 * Maps a number, usually a percentage, to a LaTeX color name by scanning a list of ranges, and
 * supplies the ten-step default scheme together with the color definitions its names rely on.
 * findColor is the lookup used for heat map cell shading, and the first entry in list order whose
 * range holds the value wins.
 */
package framework.reports.visualization.heatmap;

import java.util.ArrayList;
import java.util.List;

public class ColorScheme {

	List<ColorSchemeEntry> list;

	public ColorScheme(List<ColorSchemeEntry> list) {
		super();
		this.list = list;
	}

	public List<ColorSchemeEntry> getEntries() {
		return list;
	}

	/**
	 * Bounds are checked only by an assert, so with assertions off a bad index reaches list.get
	 * directly.
	 */
	public String getByIndex(int nr) {
		assert nr >= 0 && nr < list.size();
		return list.get(nr).getColorName();
	}

	/**
	 * Ranges are open below and closed above, and a NaN high means no upper bound. With the
	 * default scheme 95 gives percentColor90, exactly 90 gives percentColor80, and 0, negatives
	 * and NaN match nothing and return null, which callers treat as no color.
	 */
	public String findColor(double value) {
		for (var entry: list) {
			if (value > entry.low
				&& (Double.isNaN(entry.high) || value <= entry.high)) {
				return entry.colorName;
			}
		}
		return null;
	}

	/**
	 * Bands run from highest to lowest, each ten wide; the top band has no upper bound, so values
	 * above 100 still get percentColor90.
	 */
	public static ColorScheme defaultPercentageColorScheme() {
		List<ColorSchemeEntry> list = new ArrayList<>();
		list.add(new ColorSchemeEntry("percentColor90", 90.0, Double.NaN));
		list.add(new ColorSchemeEntry("percentColor80", 80.0, 90.0));
		list.add(new ColorSchemeEntry("percentColor70", 70.0, 80.0));
		list.add(new ColorSchemeEntry("percentColor60", 60.0, 70.0));
		list.add(new ColorSchemeEntry("percentColor50", 50.0, 60.0));
		list.add(new ColorSchemeEntry("percentColor40", 40.0, 50.0));
		list.add(new ColorSchemeEntry("percentColor30", 30.0, 40.0));
		list.add(new ColorSchemeEntry("percentColor20", 20.0, 30.0));
		list.add(new ColorSchemeEntry("percentColor10", 10.0, 20.0));
		list.add(new ColorSchemeEntry("percentColor0", 0.0, 10.0));
		return new ColorScheme(list);
	}

	/**
	 * LaTeX color definitions for every name in the default scheme. They must be emitted before
	 * any table uses them; each heat map writes them at its start.
	 */
	public static String defineColors() {
		StringBuilder sb = new StringBuilder();
		sb.append("\\definecolor{percentColor90}{RGB}{158,1,66}\n");
		sb.append("\\definecolor{percentColor80}{RGB}{213,62,79}\n");
		sb.append("\\definecolor{percentColor70}{RGB}{244,109,67}\n");
		sb.append("\\definecolor{percentColor60}{RGB}{253,174,97}\n");
		sb.append("\\definecolor{percentColor50}{RGB}{254,224,139}\n");
		sb.append("\\definecolor{percentColor40}{RGB}{230,245,152}\n");
		sb.append("\\definecolor{percentColor30}{RGB}{171,221,164}\n");
		sb.append("\\definecolor{percentColor20}{RGB}{102,194,165}\n");
		sb.append("\\definecolor{percentColor10}{RGB}{50,136,189}\n");
		sb.append("\\definecolor{percentColor0}{RGB}{94,79,162}\n");
		return sb.toString();
	}

}
