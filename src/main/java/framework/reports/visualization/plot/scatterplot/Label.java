/*
 * Builds a TikZ \node command that puts the label text at the given axis coordinates in the given
 * style.
 */
package framework.reports.visualization.plot.scatterplot;

import java.util.Locale;

public class Label {
  String label;
  String style;
  Number x,y;

  public Label(String label, String style, Number x, Number y) {
    this.label = label;
    this.style = style;
    this.x = x;
    this.y = y;
  }

  public String draw() {
    return String.format(Locale.ROOT, "\\node[%s] at (%f,%f) {%s};", style, x.doubleValue(), y.doubleValue(), label);
  }
}
