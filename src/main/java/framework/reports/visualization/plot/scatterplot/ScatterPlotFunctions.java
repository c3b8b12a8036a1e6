/*
 * Bundles the three extractors that turn one object into a point's x, y and meta value.
 */
package framework.reports.visualization.plot.scatterplot;

import java.util.function.Function;

public class ScatterPlotFunctions<T> {
  Function<T,Number> x,y,value;

  public ScatterPlotFunctions(Function<T,Number> x, Function<T,Number> y, Function<T,Number> value) {
    this.x = x;
    this.y = y;
    this.value = value;
  }
}
