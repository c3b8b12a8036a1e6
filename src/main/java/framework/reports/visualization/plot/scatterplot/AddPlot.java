/*
 * Writes one pgfplots scatter series as LaTeX: an \addplot of marks whose coordinates carry an
 * explicit meta value, optionally followed by a legend entry.
 */
package framework.reports.visualization.plot.scatterplot;

import java.io.PrintWriter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class AddPlot {
  String legend;
  String style;
  List<ScatterPlotPoint> data;

  public AddPlot(List<ScatterPlotPoint> data) {
    this.legend = null;
    this.style = "";
    this.data = data;
  }

  public AddPlot(String label, List<ScatterPlotPoint> data, String style) {
    this.legend = label;
    this.data = data;
    this.style = style;
  }

  public void latex(PrintWriter tex) {
    // Only series with two or more points are written; an empty or one-point list just prints a
    // console message, so neither \addplot nor a legend entry appears.
    if (data.size() > 1) {
      tex.printf("\\addplot+[only marks,%s,scatter,point meta=explicit] coordinates {\n", style);
      // Points are written sorted ascending by value, and Locale.ROOT keeps a dot as the decimal
      // point; %f gives six decimals, e.g. 1.5 becomes 1.500000.
      for (ScatterPlotPoint point : data.stream().sorted(Comparator.comparing(ScatterPlotPoint::getValue)).collect(Collectors.toList())) {
        tex.printf(Locale.ROOT,
            "    (%f,%f) [%f]\n",
            point.x.doubleValue(),
            point.y.doubleValue(),
            point.value.doubleValue());
      }
      tex.printf("};\n");
      if (legend != null) {
        tex.printf("\\addlegendentry{%s}\n", legend);
      }
    } else {
      System.out.println("scatter plot suppressed, only one point");
    }
  }
}
