/*
 * Formats a vertical line at x running from the axis ymin to its ymax, with the label right of its
 * midpoint; LinePlot prints one per addMarker call.
 */
package framework.reports.visualization.plot.lineplot;

import java.util.Locale;

public class Marker {
    String label;
    String style;
    Number x;

    public Marker(String label, String style, Number x){
        this.label = label;
        this.style = style;
        this.x = x;
    }

    public String draw(){
        return String.format(Locale.ROOT, "\\draw[%s] (%f,\\pgfkeysvalueof{/pgfplots/ymin}) -- node[right] {%s} (%f,\\pgfkeysvalueof{/pgfplots/ymax});\n",style,x.doubleValue(),label,x.doubleValue());
    }

}
