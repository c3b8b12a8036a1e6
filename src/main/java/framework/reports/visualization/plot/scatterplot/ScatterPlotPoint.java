package framework.reports.visualization.plot.scatterplot;

/**
 * One (x,y) pair with the value that colours its mark, converted to double only when written.
 */
public class ScatterPlotPoint {
  Number x;
  Number y;
  Number value;

  public ScatterPlotPoint(Number x, Number y, Number value) {
    this.x = x;
    this.y = y;
    this.value = value;
  }

  public double getValue() {
    return value.doubleValue();
  }
}
