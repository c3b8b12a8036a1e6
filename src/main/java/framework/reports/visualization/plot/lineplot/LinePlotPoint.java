/*
 * Holds one x,y pair that AddPlot writes as a coordinate.
 */
package framework.reports.visualization.plot.lineplot;

public class LinePlotPoint {
    Number x;
    Number y;
    public LinePlotPoint(Number x, Number y){
        this.x = x;
        this.y = y;
    }
}
