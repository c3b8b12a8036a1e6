package framework.reports.visualization.gantt;

import java.util.Locale;

import framework.reports.visualization.LegendEntry;

/**
 * Primitive functions for drawing Gantt chart elements. These can be
 * specialized as needed by clients.
 *
 */
public class GanttPrimitives {

    /**
     * default function to draw task in row of duration length
     *
     * @param gd   chart
     * @param item task to draw
     */
    public static String taskDraw(GanttDraw gd, GanttTaskData item) {
        // The bar runs from row y to y + taskHeight, leaving a gap of 1 - taskHeight to the next
        // row. The default 0.8 leaves 0.2.
        return String.format(Locale.ROOT, "\\draw[%s] (%f,%f) rectangle node {%s} (%f,%f);\n", item.f.style.apply(item.item),
                gd.xcoor(gd.start(item)),
                gd.ycoor(item.getY()),
                item.f.label.apply(item.item),
                gd.xcoor(gd.end(item)),
                gd.ycoor(item.getY() + gd.taskHeight));
    }

    /**
     * default function to draw upper task in row of duration length
     *
     * @param gd   chart
     * @param item task to draw
     */
    public static String drawUpper(GanttDraw gd, GanttTaskData item) {
        // Covers the upper half of the band, from y + taskHeight/2 to y + taskHeight.
        return String.format(Locale.ROOT, "\\draw[%s] (%f,%f) rectangle node {%s} (%f,%f);\n", item.f.style.apply(item.item),
                gd.xcoor(gd.start(item)),
                gd.ycoor(item.getY() + gd.taskHeight/2.0),
                item.f.label.apply(item.item),
                gd.xcoor(gd.end(item)),
                gd.ycoor(item.getY() + gd.taskHeight));
    }

    /**
     * default function to draw lower task in row of duration length
     *
     * @param gd   chart
     * @param item task to draw
     */
    public static String drawLower(GanttDraw gd, GanttTaskData item) {
        // Covers the lower half of the band, from y to y + taskHeight/2, so upper and lower bars
        // never overlap.
        return String.format(Locale.ROOT, "\\draw[%s] (%f,%f) rectangle node {%s} (%f,%f);\n", item.f.style.apply(item.item),
                gd.xcoor(gd.start(item)),
                gd.ycoor(item.getY()),
                item.f.label.apply(item.item),
                gd.xcoor(gd.end(item)),
                gd.ycoor(item.getY() + gd.taskHeight/2.0));
    }

    /**
     * Entries sit at x = 3 + index * legendFactor, y = -1, in unscaled picture units, e.g. index 2
     * with factor 2 gives x 7. The label is left of that point and the style node is right of it.
     */
    public static String legendDraw(GanttDraw gd, LegendEntry item) {
        return String.format(Locale.ROOT, "\\node[left,%s] () at (%f,%f) {%s};\n",
                item.getLabelStyle(), 3 + item.getX()*gd.legendFactor, -1.0,
                item.getLabel())
                +
                String.format(Locale.ROOT, "\\node[right,%s] () at (%f,%f) {};\n",
                        item.getStyle(), 3 + item.getX()*gd.legendFactor, -1.0);

    }

    /**
     * Default function to draw a resource as a node left of its row, with the
     * same height as the task ranges.
     *
     * @param gd   chart
     * @param item resource to draw
     */
    public static String resourceDraw(GanttDraw gd, GanttResourceData item) {
        // The node is named by the item's toString(), which must work as a TikZ node name. It is
        // anchored above-left of x = 0, the xmin position, so it sits left of its row with the
        // same height as a task bar.
        return String.format(Locale.ROOT, "\\node[%s,minimum height=%fcm,above left] (%s) at (%d,%f) {%s};\n", item.f.style.apply(item.item),
                gd.ycoor(gd.getTaskHeight()),
                item.item.toString(),
                0, gd.ycoor(item.getY()), item.f.label.apply(item.item));
    }

    /**
     * The line spans from the top of the chart (ymax rows) down to row 0. The label is placed at
     * the top end.
     */
    public static String markerDraw(GanttDraw gd, GanttMarker marker) {
        if (marker.getLabel() == null) {
            return String.format(Locale.ROOT, "\\draw[%s] (%f,%f) -- (%f,%f);\n", marker.style,
                    gd.xcoor(marker.x),
                    gd.ycoor(gd.ymax),
                    gd.xcoor(marker.x),
                    gd.ycoor(0));
        }
        else {
            return String.format(Locale.ROOT, "\\draw[%s] (%f,%f) -- (%f,%f);\n", marker.style,
                    gd.xcoor(marker.x),
                    gd.ycoor(gd.ymax),
                    gd.xcoor(marker.x),
                    gd.ycoor(0)
                    ) +
                    String.format(Locale.ROOT, "\\node[%s] () at (%f,%f) {%s};\n", marker.getLabelStyle(),
                            gd.xcoor(marker.x),
                            gd.ycoor(gd.ymax),
                            marker.getLabel());
        }
    }

}
