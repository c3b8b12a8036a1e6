/*
 * Collects scatter series and writes them as a single pgfplots axis of marks only, optionally
 * inside a captioned figure. Builder methods append series or set flags and return this. generate
 * only marks the plot as generated, which latex asserts before writing. Axis limits set by xrange
 * and yrange are written as xmin, xmax, ymin and ymax options.
 */
package framework.reports.visualization.plot.mapplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class MapPlot<T> extends AbstractPlot {
    boolean noMarkers = false;
    boolean includeZero = false;
    List<AddPoints> plots = new ArrayList<>();
    Number xmin = null;
    Number xmax = null;
    Number ymin = null;
    Number ymax = null;

    public MapPlot(){

    }
    public MapPlot(List<MapPlotPoint> data) {
        plots.add(new AddPoints(data));
    }
    /**
     * The series built here gets an empty, non-null label, which AddPoints still writes as an
     * empty legend entry.
     */
    public MapPlot(List<T> list, MapPlotFunctions<T> s) {
        plots.add(new AddPoints("",data(list,s)));
    }

    public MapPlot<T> addPoints(String label, String style, List<T> list, MapPlotFunctions<T> s) {
        plots.add(new AddPoints(label, style, data(list,s)));
        return this;
    }

    public MapPlot<T> addPoints(String label, List<T> list, MapPlotFunctions<T> s) {
        plots.add(new AddPoints(label, data(list,s)));
        return this;
    }

    public MapPlot<T> includeZero(){
        includeZero = true;
        return this;
    }
    /**
     * Until called, both limits stay null and latex omits them, leaving pgfplots to choose the
     * range.
     */
    public MapPlot<T> xrange(double xmin, double xmax){
        this.xmin = xmin;
        this.xmax = xmax;
        return this;
    }
    public MapPlot<T> yrange(double ymin, double ymax){
        this.ymin = ymin;
        this.ymax = ymax;
        return this;
    }

    public Number getXMin(){
        return xmin;
    }
    public Number getXMax(){
        return xmax;
    }
    public Number getYMin(){
        return ymin;
    }
    public Number getYMax(){
        return ymax;
    }

    /**
     * Builds one point per element, in list order, from the two extractors.
     */
    private List<MapPlotPoint> data(List<T> list, MapPlotFunctions<T> f){
        List<MapPlotPoint> res = new ArrayList<>();
        for(T obj : list){
            res.add(new MapPlotPoint(f.x.apply(obj),f.y.apply(obj)));
        }
        return res;
    }

    @Override
    public MapPlot<T> generate() {
        setGenerated(true);
        return this;
    }

    @Override
    public MapPlot<T> latex(PrintWriter tex) {
        // With assertions disabled, latex writes even if generate was never called.
        assert(getGenerated());

        if(getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\begin{figure}[htbp]\n");
            caption(tex);
            tex.printf("\\centering\n");
        }
        tex.printf("\\begin{tikzpicture}\n");
        // Each optional fragment is empty or ends in a comma; limits go through doubleValue, e.g.
        // xrange(0,10) gives xmin=0.0,xmax=10.0.
        tex.printf("\\begin{axis}[%s%s%s%s%s%s%s%s%s%s%s%s,width=%dcm,height=%dcm]\n",
                getTitle() == null ? "" : "title={"+getTitle()+"},",
                getXlabel() == null ? "" : "xlabel={"+getXlabel()+"},",
                getYlabel() == null ? "" : "ylabel={"+getYlabel()+"},",
                getXMin() == null ? "" : "xmin="+getXMin().doubleValue()+",",
                getXMax() == null ? "" : "xmax="+getXMax().doubleValue()+",",
                getYMin() == null ? "" : "ymin="+getYMin().doubleValue()+",",
                getYMax() == null ? "" : "ymax="+getYMax().doubleValue()+",",
                getIntegerYTicks() ? "y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false," : "",
                getEnlargeXLimits() == null ? "" : "enlarge x limits="+getEnlargeXLimits()+",",
                noMarkers ? "no markers," : "",
                includeZero ? "ymin=0," : "",
                getLegendPos() == null ? "" : "legend pos="+getLegendPos()+",",
                getAxisWidth(),
                getAxisHeight()
                );
        // Series are written in the order they were added, each followed by its legend entry if
        // any.
        for (AddPoints add : plots)
            add.latex(tex);
        tex.printf("\\end{axis}\n");
        tex.printf("\\end{tikzpicture}\n\n");

        if(getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\end{figure}\n\n");
        }

        return this;
    }

    @Override
    public MapPlot<T> svg(String fileName) {
        return this;
    }

}
