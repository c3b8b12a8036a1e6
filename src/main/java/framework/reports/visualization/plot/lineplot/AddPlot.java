/*
 * Writes one line series as a pgfplots addplot block of coordinate pairs with an optional legend
 * entry; LinePlot calls latex once per series, in the order the series were added.
 */
package framework.reports.visualization.plot.lineplot;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

public class AddPlot {
    String legend = null;
    List<LinePlotPoint> data;

    public AddPlot(List<LinePlotPoint> data) {
        this.data = data;
    }

    public AddPlot(String label, List<LinePlotPoint> data) {
        this.legend = label;
        this.data = data;
    }

    public void latex(PrintWriter tex) {
        tex.printf("\\addplot+[] coordinates {\n");
        for(LinePlotPoint point : data){
            tex.printf(Locale.ROOT, "    (%g,%g)\n",point.x.doubleValue(),point.y.doubleValue());
        }
        tex.printf("};\n");
        // A null or empty legend writes no legend entry.
        if(legend != null && legend.equals("") == false){
            tex.printf("\\addlegendentry{%s}\n",legend);
        }
    }

}
