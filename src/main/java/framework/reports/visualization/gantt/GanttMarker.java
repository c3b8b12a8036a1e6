package framework.reports.visualization.gantt;

/**
 * Represents marker on an xaxis that draws a vertical line and a label (optionally)
 */
public class GanttMarker {
    int x;
    String style;
    /**
     * A null label draws only the vertical line, without a node.
     */
    String label = null;
    /**
     * Places the label above the top end of the line in a small font.
     */
    String labelStyle = "above,font=\\scriptsize";

    /**
     * 
     * @param x xcoordinate in integer units
     * @param style style of line at marker
     */
    public GanttMarker(int x, String style) {
        this.x = x;
        this.style = style;
    }

    /**
     * 
     * @param x xcoordinate in integer units
     * @param style style of line at marker
     * @param label label to display 
     */
    public GanttMarker(int x, String style, String label) {
        this.x = x;
        this.style = style;
        this.label = label;
    }

    /**
     * 
     * @param x xcoordinate in integer units
     * @param style style of line at marker
     * @param label label to display 
     * @param labelStyle  style of label at marker
     */
    public GanttMarker(int x, String style, String label, String labelStyle) {
        this.x = x;
        this.style = style;
        this.label = label;
        this.labelStyle = labelStyle;
    }

    public int getX() {
        return x;
    }

    public String getStyle() {
        return style;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelStyle() {
        return labelStyle;
    }
}
