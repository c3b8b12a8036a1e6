/*
 * Holds the x and y extractors LinePlot applies to each element.
 */
package framework.reports.visualization.plot.lineplot;

import java.util.function.Function;

public class LinePlotFunctions<T> {
    int i = 0;
    Function<T,Number> x;
    Function<T,Number> y;

    public LinePlotFunctions(Function<T,Number> y){
        // Without an x function, x is 0,1,2,… and continues counting if this object is reused.
        this.x = x -> i++;
        this.y = y;
    }

    public LinePlotFunctions(Function<T,Number> x, Function<T,Number> y){
        this.x = x;
        this.y = y;
    }

}
