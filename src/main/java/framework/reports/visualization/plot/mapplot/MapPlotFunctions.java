/*
 * Pairs the extractors MapPlot applies to each element for a point's x and y.
 */
package framework.reports.visualization.plot.mapplot;

import java.util.function.Function;

public class MapPlotFunctions<T> {
    Function<T,Number> x;
    Function<T,Number> y;

    public MapPlotFunctions(Function<T,Number> x, Function<T,Number> y){
        this.x = x;
        this.y = y;
    }

}
