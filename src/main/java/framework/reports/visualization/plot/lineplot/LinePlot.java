/*
 * Collects line series, vertical markers, horizontal levels and text labels, then writes them as
 * one pgfplots axis inside a tikzpicture. Builder methods append to lists or set flags and return
 * this for chaining. generate only sets the generated flag, which latex asserts, so with
 * assertions enabled generate must run before latex. Output order is series, labels, markers, then
 * levels. The axis environment name follows the chosen AxisType, and the FIGURE style wraps
 * everything in a captioned figure.
 */
package framework.reports.visualization.plot.lineplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.AxisType;
import framework.reports.visualization.plot.PlotStyle;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class LinePlot<T> extends AbstractPlot {
    AxisType axisType = AxisType.Axis;
    boolean noMarkers = false;
    boolean includeZero = false;
    List<AddPlot> plots = new ArrayList<>();
    List<Label> labels = new ArrayList<>();
    List<Marker> markers = new ArrayList<>();
    List<Level> levels = new ArrayList<>();

    public LinePlot(){

    }
    public LinePlot(List<LinePlotPoint> data) {
        plots.add(new AddPlot(data));
    }
    /**
     * The series built here gets an empty legend, so AddPlot writes no legend entry for it.
     */
    public LinePlot(List<T> list, LinePlotFunctions<T> s) {
        plots.add(new AddPlot("",data(list,s)));
    }

    public LinePlot<T> addPlot(List<T> list, LinePlotFunctions<T> s) {
        plots.add(new AddPlot(data(list,s)));
        return this;
    }

    public LinePlot<T> addPlot(String label, List<T> list, LinePlotFunctions<T> s) {
        plots.add(new AddPlot(label, data(list,s)));
        return this;
    }

    public LinePlot<T> addMarker(String label, String style, Number x){
        markers.add(new Marker(label,style,x));
        return this;
    }
    public LinePlot<T> addLevel(String label, String style, Number y){
        levels.add(new Level(label,style,y));
        return this;
    }

    public LinePlot includeZero(){
        includeZero = true;
        return this;
    }

    public LinePlot noMarkers(){
        noMarkers = true;
        return this;
    }

    public LinePlot axisType(AxisType type){
        axisType = type;
        return this;
    }

    /**
     * Applies the x and y functions to each element in list order; a counting LinePlotFunctions
     * reused for a second series keeps counting, e.g. two three-item lists get x=0,1,2 and then
     * x=3,4,5.
     */
    private List<LinePlotPoint> data(List<T> list, LinePlotFunctions<T> f){
        List<LinePlotPoint> res = new ArrayList<>();
        for(T obj : list){
            res.add(new LinePlotPoint(f.x.apply(obj),f.y.apply(obj)));
        }
        return res;
    }

    @Override
    public LinePlot generate() {
        setGenerated(true);
        return this;
    }

    @Override
    public LinePlot latex(PrintWriter tex) {
        assert(getGenerated());

        if(getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\begin{figure}[htbp]\n");
            caption(tex);
            tex.printf("\\centering\n");
        }
        tex.printf("\\begin{tikzpicture}\n");
        // Each option fragment is empty when unset or ends with a comma, so any combination still
        // forms a valid list. includeZero only fixes ymin at 0. Width and height are always
        // appended last in centimetres and go through %d, so they must be integer values.
        tex.printf("\\begin{%s}[%s%s%s%s%s%s%s%s%s,width=%dcm,height=%dcm]\n",axisString(axisType),
                getTitle() == null ? "" : "title={"+getTitle()+"},",
                getXlabel() == null ? "" : "xlabel={"+getXlabel()+"},",
                getYlabel() == null ? "" : "ylabel={"+getYlabel()+"},",
                getEnlargeXLimits() == null ? "" : "enlarge x limits="+getEnlargeXLimits()+",",
                noMarkers ? "no markers," : "",
                includeZero ? "ymin=0," : "",
                getIntegerYTicks() ? "y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false," : "",
                getLegendPos() == null ? "" : "legend pos="+getLegendPos()+",",
                getGrid() ? "grid=both,major grid style={"+getGridColor()+",line width="+getGridWidth()+"}," : "",
                getAxisWidth(),
                getAxisHeight()
                );
        // Each series writes its legend entry right after its coordinates, so the legend follows
        // insertion order.
        for (AddPlot add : plots)
            add.latex(tex);
        for (Label label : labels)
            tex.printf("%s\n",label.draw());
        for (Marker marker : markers)
            tex.printf("%s\n",marker.draw());
        for (Level level : levels)
            tex.printf("%s\n",level.draw());
        tex.printf("\\end{%s}\n",axisString(axisType));
        tex.printf("\\end{tikzpicture}\n\n");

        if(getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\end{figure}\n\n");
        }

        return this;
    }

    /**
     * Maps the axis type to the pgfplots environment name used both to open and to close the axis;
     * an unlisted type is reported on standard output and falls back to a linear axis.
     */
    public String axisString(AxisType type){
        switch(type){
            case Axis: return "axis";
            case LogX: return "semilogxaxis";
            case LogY: return "semilogyaxis";
            case LogLog: return "loglogaxis";
            default:
                System.out.println("Base AxisType "+type);
                return "axis";
        }
    }

    @Override
    public LinePlot svg(String fileName) {
        return this;
    }

}
