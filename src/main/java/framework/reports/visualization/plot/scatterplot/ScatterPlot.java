/*
 * Builds a pgfplots scatter plot in LaTeX from one or more point series, plus free labels,
 * vertical markers and horizontal levels. A series comes either from ready points or from mapping
 * each input object through x, y and value functions. The fluent methods only collect settings.
 * generate must run before latex, which writes the axis options and then every series, label,
 * marker and level in that order, wrapped in a figure when the plot style asks for one.
 */
package framework.reports.visualization.plot.scatterplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ScatterPlot<T> extends AbstractPlot {
  boolean noMarkers;
  boolean includeZero;
  List<AddPlot> plots;
  List<Label> labels;
  List<Marker> markers;
  List<Level> levels;
  /**
   * Axis limits stay null until xrange or yrange sets them, and a null limit leaves that option
   * out of the axis header.
   */
  Number xmin, xmax, ymin, ymax;

  public ScatterPlot() {
    super();
    noMarkers = false;
    includeZero = false;
    plots = new ArrayList<>();
    labels = new ArrayList<>();
    markers = new ArrayList<>();
    levels = new ArrayList<>();
    xmin = xmax = ymin = ymax = null;
  }

  public ScatterPlot(List<ScatterPlotPoint> data) {
    this();
    // This series has a null legend, so no legend entry is written for it.
    plots.add(new AddPlot(data));
  }

  public ScatterPlot(List<T> list, ScatterPlotFunctions<T> functions) {
    this(list, functions, "");
  }

  public ScatterPlot(List<T> list, ScatterPlotFunctions<T> functions, String style) {
    this();
    // The legend here is an empty string, not null, so AddPlot still writes an \addlegendentry
    // with empty text.
    plots.add(new AddPlot("", data(list, functions), style));
  }

  public ScatterPlot(List<T> list, Function<T, Number> x, Function<T, Number> y, Function<T, Number> c) {
    this(list, new ScatterPlotFunctions<T>(x, y, c));
  }

  public ScatterPlot(List<T> list, Function<T, Number> x, Function<T, Number> y, Function<T, Number> c, String style) {
    this(list, new ScatterPlotFunctions<T>(x, y, c), style);
  }

  public ScatterPlot<T> addPlot(String label, List<T> list, ScatterPlotFunctions<T> functions) {
    plots.add(new AddPlot(label, data(list, functions), ""));
    return this;
  }

  public ScatterPlot<T> addPlot(String label, List<T> list, ScatterPlotFunctions<T> functions, String style) {
    plots.add(new AddPlot(label, data(list, functions), style));
    return this;
  }

  /**
   * Adds ymin=0 to the axis options; it is written after any ymin set through yrange.
   */
  public ScatterPlot<T> includeZero() {
    includeZero = true;
    return this;
  }

  public ScatterPlot<T> xrange(double xmin, double xmax) {
    this.xmin = xmin;
    this.xmax = xmax;
    return this;
  }

  public ScatterPlot<T> yrange(double ymin, double ymax) {
    this.ymin = ymin;
    this.ymax = ymax;
    return this;
  }

  public ScatterPlot<T> addLabel(String label, String style, Number x, Number y) {
    labels.add(new Label(label, style, x, y));
    return this;
  }

  public ScatterPlot<T> addMarker(String label, String style, Number x) {
    markers.add(new Marker(label, style, x));
    return this;
  }

  public ScatterPlot<T> addLevel(String label, String style, Number y) {
    levels.add(new Level(label, style, y));
    return this;
  }

  public Number getXMin() {
    return xmin;
  }

  public Number getXMax() {
    return xmax;
  }

  public Number getYMin() {
    return ymin;
  }

  public Number getYMax() {
    return ymax;
  }

  /**
   * Applies the three functions to each object in list order; an empty list gives an empty series,
   * which AddPlot then skips.
   */
  private List<ScatterPlotPoint> data(List<T> list, ScatterPlotFunctions<T> functions) {
    List<ScatterPlotPoint> res = new ArrayList<>();
    for (T obj : list) {
      res.add(new ScatterPlotPoint(functions.x.apply(obj), functions.y.apply(obj), functions.value.apply(obj)));
    }
    return res;
  }

  public ScatterPlot<T> generate() {
    // Only marks the plot as generated, since each series was already built when it was added.
    setGenerated(true);
    return this;
  }

  public ScatterPlot<T> latex(PrintWriter tex) {
    // This check runs only when JVM assertions are enabled; otherwise latex proceeds without the
    // flag.
    assert (getGenerated());
    if (getPlotStyle() == PlotStyle.FIGURE) {
      tex.printf("\\begin{figure}[htbp]\n");
      caption(tex);
      tex.printf("\\centering\n");
    }
    tex.printf("\\begin{tikzpicture}\n");
    // Each optional fragment ends with a comma, so an absent one leaves no gap. Width and height
    // use %d, so getAxisWidth and getAxisHeight must return integer values or printf throws.
    tex.printf("\\begin{axis}[%s%s%s%s%s%s%s%s%s%s,width=%dcm,height=%dcm,colorbar]\n",
        getTitle()  == null ? "" : "title={"+getTitle()+"}"+",",
        getXlabel() == null ? "" : "xlabel={"+getXlabel()+"},",
        getYlabel() == null ? "" : "ylabel={"+getYlabel()+"},",
        getXMin()   == null ? "" : "xmin="+getXMin().doubleValue()+",",
        getXMax()   == null ? "" : "xmax="+getXMax().doubleValue()+",",
        getYMin()   == null ? "" : "ymin="+getYMin().doubleValue()+",",
        getYMax()   == null ? "" : "ymax="+getYMax().doubleValue()+",",
        getIntegerYTicks() ? "y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false," : "",
        getEnlargeXLimits() == null ? "" : "enlarge x limits="+getEnlargeXLimits()+",",
        includeZero ? "ymin=0," : "",
        getAxisWidth(), getAxisHeight());
    // Labels, markers and levels are written inside the axis environment because their coordinates
    // are axis coordinates, and markers and levels read the axis limits through \pgfkeysvalueof.
    for (AddPlot add : plots) {
      add.latex(tex);
    }
    for (Label label : labels) {
      tex.printf("%s\n", label.draw());
    }
    for (Marker marker : markers) {
      tex.printf("%s\n", marker.draw());
    }
    for (Level level : levels) {
      tex.printf("%s\n", level.draw());
    }
    tex.printf("\\end{axis}\n");
    tex.printf("\\end{tikzpicture}\n\n");
    if (getPlotStyle() == PlotStyle.FIGURE) {
      tex.printf("\\end{figure}\n\n");
    }
    return this;
  }

  public ScatterPlot<T> svg(String fileName) {
    return this;
  }
}
