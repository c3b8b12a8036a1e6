/*
 * Pairs the functions that DatePlot.data applies to each element to get a point's date and its y
 * value.
 */
package framework.reports.visualization.plot.dateplot;

import java.util.Date;
import java.util.function.Function;

public class DatePlotFunctions<T> {
    Function<T,Date> x;
    Function<T,Number> y;
    
    public DatePlotFunctions(Function<T,Date> x,Function<T,Number> y)
    {
        this.x = x;
        this.y = y;
    }
    
}
