package framework.reports.visualization.plot.profileplot;

/**
 * The domain and range of a generated profile plot.
 */
public class BoundingBox {
    int xmin, xmax, ymin, ymax;

    public BoundingBox(int xmin, int xmax, int ymin, int ymax) {
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
    }
}
