/*
 * Formats a text node placed at a data coordinate; LinePlot prints each Label after its series.
 */
package framework.reports.visualization.plot.lineplot;

import java.util.Locale;

public class Label {
    String label;
    String style;
    Number x;
    Number y;

    public Label(String label, String style, Number x, Number y){
        this.label = label;
        this.style = style;
        this.x = x;
        this.y = y;
    }

    public String draw(){
        // Locale.ROOT keeps a dot as the decimal separator.
        return String.format(Locale.ROOT, "\\node[%s] at (%f,%f) {%s};",style,x.doubleValue(),y.doubleValue(), label);
    }

}
