/*
 * Pairs one object with functions for its category and its weight; DistributionPlot.generate
 * applies them later.
 */
package framework.reports.visualization.plot.distributionplot;

import java.util.function.Function;

public class DistributionData<T,S> {

    T obj;
    Function<T, S> category;
    Function<T, Number> weight;
    
    public DistributionData(T obj, Function<T, S> category, Function<T, Number> weight)
    {
        this.obj = obj;
        this.category = category;
        this.weight = weight;
    }
    
}
