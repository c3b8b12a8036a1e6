/*
 * Holds one x,y pair that AddPoints writes as a scatter coordinate.
 */
package framework.reports.visualization.plot.mapplot;

public class MapPlotPoint {
    Number x;
    Number y;
    public MapPlotPoint(Number x, Number y){
        this.x = x;
        this.y = y;
    }
}
