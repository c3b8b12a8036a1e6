/*
 * Writes one scatter series as an addplot block with only marks plus extra style options, then a
 * legend entry when a label is set; MapPlot calls latex once per series.
 */
package framework.reports.visualization.plot.mapplot;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

public class AddPoints {
    String legend = null;
    String style = "";
    List<MapPlotPoint> data;

    public AddPoints(List<MapPlotPoint> data) {
        this.data = data;
    }

    public AddPoints(String label, List<MapPlotPoint> data) {
        this.legend = label;
        this.data = data;
    }
    public AddPoints(String label, String style, List<MapPlotPoint> data) {
        this.legend = label;
        this.style = style;
        this.data = data;
    }

    public void latex(PrintWriter tex) {
        tex.printf("\\addplot[only marks,%s] coordinates {\n",style);
        for(MapPlotPoint point : data){
            tex.printf(Locale.ROOT, "    (%f,%f)\n",point.x.doubleValue(),point.y.doubleValue());
        }
        tex.printf("};\n");
        // Unlike the line plot, an empty label still writes an empty legend entry; only null skips
        // it.
        if(legend != null)
            tex.printf("\\addlegendentry{%s}\n",legend);
    }

}
