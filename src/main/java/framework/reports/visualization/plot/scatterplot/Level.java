/*
 * Builds a TikZ line at a fixed y that runs across the whole x range of the axis, with its label
 * placed above the line.
 */
package framework.reports.visualization.plot.scatterplot;

import java.util.Locale;

public class Level {
  String label;
  String style;
  Number y;

  public Level(String label, String style, Number y) {
    this.label = label;
    this.style = style;
    this.y = y;
  }

  public String draw() {
    return String.format(Locale.ROOT, "\\draw[%s] (\\pgfkeysvalueof{/pgfplots/xmin},%f) -- node[above] {%s} (\\pgfkeysvalueof{/pgfplots/xmax},%f);\n", style, y.doubleValue(), label, y.doubleValue());
  }
}
