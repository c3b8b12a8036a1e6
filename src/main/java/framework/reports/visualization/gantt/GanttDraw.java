package framework.reports.visualization.gantt;

import framework.reports.visualization.AbstractVisualization;
import framework.reports.visualization.LegendEntry;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 
 * Implement a Gantt chart. Parameterized by resource type and task type.
 * Tasks ranges can be drawn in two stacks.
 * 
 * @param <T> type of resources
 * @param <S> type of tasks
 */
public class GanttDraw<T, S> extends AbstractVisualization {

    /** List of resources */
    List<GanttResourceData<T, S>> resourceData;

    /** list of tasks */
    List<GanttTaskData<T, S>> taskData;

    /** optional second list of tasks */
    List<GanttTaskData<T, S>> taskData2 = null;

    /** markers on the axis */
    List<GanttMarker> markers = new ArrayList<>();

    List<LegendEntry> legend = new ArrayList<>();

    /**
     * By default tick labels are the plain decimal value.
     */
    Function<Integer, String> xtickLabelFunction = x -> Integer.toString(x);

    /** scales for tikz environment */
    double tikzXScale = 1;
    double tikzYScale = 1;

    /** height of tasks ranges in row units */
    double taskHeight = 0.8;

    /** height of grid lines */
    double gridHeight = 0.1;

    /** style for grid lines */
    String gridStyle = "draw=black!20";

    /** set to true if zero should be included in x axis */
    boolean includeZero = false;

    /** set to true to show overlapping intervals */
    boolean showOverlap = true;

    /** set to true to draw the resources */
    boolean drawResources = true;

    /** style to show overlapped intervals */
    String overlapStyle = "fill=red,opacity=0.2";

    /** bounds on the range of the x-axis in integer units */
    Integer xmin = null, xmax = null;

    /** bounds on the range of the y-axis in integer units */
    int ymin, ymax;

    /** axis ticks for x-axis */
    int xmajor = 0, xminor = 0;

    /** extent of each legend entry */
    double legendFactor = 2;

    /**
     * Leaves the resource and task lists null. They must be set before addTaskData or latex.
     */
    public GanttDraw() {
    }

    /**
     * Gantt chart with single range of tasks.
     * 
     * @param resources list of resources
     * @param grf functions to map resource to label and style
     * @param tasks list of tasks
     * @param gtf functions to map task to start, end, resource, label, and style.
     */
    public GanttDraw(List<T> resources, GanttResourceFunctions<T, S> grf, List<S> tasks,
            GanttTaskFunctions<T, S> gtf) {
        resourceData = resourceData(resources, grf);
        taskData = taskData(tasks, gtf);
    }

    /**
     * Gantt chart with two range of tasks.
     * 
     * @param resources list of resources
     * @param grf functions to map resource to label and style
     * @param tasks list of tasks in lower range
     * @param tasks2 list of tasks in upper range
     * @param gtf functions to map task to start, end, resource, label, and style.
     */
    public GanttDraw(List<T> resources, GanttResourceFunctions<T, S> grf, List<S> tasks,
            List<S> tasks2, GanttTaskFunctions<T, S> gtf) {
        resourceData = resourceData(resources, grf);
        taskData = taskData(tasks, gtf);
        taskData2 = taskData(tasks2, gtf);
    }

    /**
     * Stores the given lists as they are, whereas setResourceData and setTaskData copy them.
     */
    public GanttDraw(List<GanttResourceData<T, S>> resources, List<GanttTaskData<T, S>> tasks) {
        resourceData = resources;
        taskData = tasks;
    }

    public List<GanttResourceData<T, S>> resourceData(List<T> list, GanttResourceFunctions<T, S> f) {
        List<GanttResourceData<T, S>> res = new ArrayList<>();
        for (T t : list)
            res.add(new GanttResourceData<T, S>(t, f));
        return res;
    }

    public List<GanttTaskData<T, S>> taskData(List<S> list, GanttTaskFunctions<T, S> f) {
        List<GanttTaskData<T, S>> res = new ArrayList<>();
        for (S t : list)
            res.add(new GanttTaskData<T, S>(t, f));
        return res;
    }

    public GanttDraw<T, S> setResourceData(List<GanttResourceData<T, S>> list) {
        resourceData = new ArrayList<>(list);
        return this;
    }

    public GanttDraw<T, S> setTaskData(List<GanttTaskData<T, S>> list) {
        taskData = new ArrayList<>(list);
        return this;
    }

    /**
     * Appends to the existing task list, so a task list must already be set.
     */
    public GanttDraw<T, S> addTaskData(List<S> list, GanttTaskFunctions<T, S> f) {
        taskData.addAll(taskData(list, f));
        return this;
    }

    /**
     * Replaces any entries added earlier instead of appending.
     */
    public GanttDraw<T, S> addLegend(List<LegendEntry> list) {
        legend = new ArrayList<>(list);
        return this;
    }

    public GanttDraw<T, S> addLegendEntry(String label, String style, String labelStyle) {
        legend.add(new LegendEntry(label, style, labelStyle));
        return this;
    }

    public GanttDraw<T, S> legendFactor(double factor) {
        legendFactor = factor;
        return this;
    }

    public GanttDraw<T, S> addLegendEntry(String label, String style) {
        legend.add(new LegendEntry(label, style));
        return this;
    }

    public GanttDraw<T, S> xrange(int min, int max) {
        xmin = min;
        xmax = max;
        return this;
    }

    public GanttDraw<T, S> xtick(int major, int minor) {
        xmajor = major;
        xminor = minor;
        return this;
    }

    public GanttDraw<T, S> includeZero() {
        includeZero = true;
        return this;
    }

    public GanttDraw<T, S> addMarker(int x, String style) {
        markers.add(new GanttMarker(x, style));
        return this;
    }

    public GanttDraw<T, S> addMarker(int x, String style, String label) {
        markers.add(new GanttMarker(x, style, label));
        return this;
    }

    public GanttDraw<T, S> addMarker(int x, String style, String label, String labelStyle) {
        markers.add(new GanttMarker(x, style, label, labelStyle));
        return this;
    }

    public GanttDraw<T, S> taskHeight(double value) {
        taskHeight = value;
        return this;
    }

    public GanttDraw<T, S> gridHeight(double value) {
        gridHeight = value;
        return this;
    }

    public GanttDraw<T, S> gridStyle(String value) {
        gridStyle = value;
        return this;
    }

    public GanttDraw<T, S> xtickLabelFunction(Function<Integer, String> f) {
        xtickLabelFunction = f;
        return this;
    }

    public GanttDraw showOverlap(boolean flag, String style) {
        showOverlap = flag;
        overlapStyle = style;
        return this;
    }

    public GanttDraw showOverlap(boolean flag) {
        showOverlap = flag;
        return this;
    }

    public GanttDraw drawResources(boolean flag) {
        drawResources = flag;
        return this;
    }

    public double getTaskHeight() {
        return taskHeight;
    }

    /**
     * Mark the Gantt chart as generated. All drawing is done in the latex output phase.
     */
    @Override
    public GanttDraw<T, S> generate() {
        setGenerated(true);
        return this;
    }

    /**
     * Latex code for output for Gantt chart. All drawing is done here.
     */
    @Override
    public GanttDraw<T, S> latex(PrintWriter tex) {
        // generate() must be called before this; all drawing happens here, and generate() only
        // sets the flag.
        assert (getGenerated());
        // The x range is derived only when xrange() was not called. The derived values are kept in
        // the fields, so a later call reuses them.
        if (xmin == null) {
            // Both task lists are scanned, the upper one where there is one.
            List<GanttTaskData<T, S>> allTasks = new ArrayList<>(taskData);
            if (taskData2 != null)
                allTasks.addAll(taskData2);
            if (markers.size() > 0) {
                // Markers widen the range, e.g. tasks spanning 5..20 with a marker at 25 give
                // 5..25. An empty task list contributes 0 to both bounds.
                xmin = Math.min(allTasks.stream().mapToInt(this::start).min().orElse(0),
                        markers.stream().mapToInt(GanttMarker::getX).min().orElse(0));
                xmax = Math.max(allTasks.stream().mapToInt(this::end).max().orElse(0),
                        markers.stream().mapToInt(GanttMarker::getX).max().orElse(0));
            }
            else {
                xmin = allTasks.stream().mapToInt(this::start).min().orElse(0);
                xmax = allTasks.stream().mapToInt(this::end).max().orElse(0);
            }
        }
        // Applied on every call, after an explicit or derived range, e.g. 5..25 becomes 0..25.
        if (includeZero) {
            xmin = Math.min(0, xmin);
            xmax = Math.max(0, xmax);
        }
        ymax = resourceData.size();
        // Requires xmax > xmin. Equal bounds divide by zero and give an infinite or NaN scale.
        setXScale(1.0 * getAxisWidth() / (xmax - xmin));
        // Requires at least one resource, since each row gets axis height divided by the resource
        // count.
        setYScale(1.0 * getAxisHeight() / ymax);

        tex.printf("\\begin{figure}[htbp]\n");
        tex.printf("\\caption{%s}\n", getTitle());
        if (getLabel() != null)
            tex.printf("\\label{%s}\n", getLabel());
        tex.printf("\\centering\n");
        tex.printf(Locale.ROOT, "\\begin{tikzpicture}[xscale=%f,yscale=%f]\n", tikzXScale, tikzYScale);
        int i = 0;
        Hashtable<Object, Integer> resourceHash = new Hashtable<>();
        // Zero means automatic ticks. The minor step is half the major step and at least 1, e.g.
        // major 5 gives minor 2. The chosen values stay in the fields.
        if (xmajor == 0) {
            xmajor = tickValue(xmax - xmin);
            xminor = Math.max(1, xmajor / 2);
        }
        xaxis(tex, xmin, xmax, xminor, xmajor);
        // Rows are numbered from the bottom, so reversing puts the first resource in the top row.
        // With three resources, the first gets row 2 and the last row 0.
        List<GanttResourceData<T, S>> revList = new ArrayList<>(resourceData);
        Collections.reverse(revList);
        for (GanttResourceData<T, S> t : revList) {
            t.setY(i);
            // Tasks find their row through equals/hashCode of the resource item. Hashtable rejects
            // null items. A duplicated resource maps to the row of its first occurrence, because
            // that entry is written last.
            resourceHash.put(t.item, i);
            if (drawResources)
                tex.print(t.f.draw.apply(this, t));
            i++;
        }
        // draw single task range
        if (taskData2 == null) {
            for (GanttTaskData<T, S> t : taskData) {
                Integer y = resourceHash.get(t.f.resource.apply(t.item));
                // With assertions disabled, a task whose resource is not listed fails when the
                // null row is unboxed in setY.
                assert (y != null);
                t.setY(y);
                tex.print(t.f.draw.apply(this, t));
            }
        }
        else {
            // draw lower task range
            for (GanttTaskData<T, S> t : taskData) {
                Integer y = resourceHash.get(t.f.resource.apply(t.item));
                assert (y != null);
                t.setY(y);
                tex.print(GanttPrimitives.drawLower(this, t));
            }
            // draw upper task range
            for (GanttTaskData<T, S> t : taskData2) {
                Integer y = resourceHash.get(t.f.resource.apply(t.item));
                assert (y != null);
                t.setY(y);
                tex.print(GanttPrimitives.drawUpper(this, t));
            }
        }
        // Drawn after the task bars so the shading lies on top. Only the lower task list is
        // checked.
        if (showOverlap)
            drawOverlap(tex, resourceHash);
        for (GanttMarker marker : markers) {
            tex.print(GanttPrimitives.markerDraw(this, marker));
        }
        // Legend entries are numbered 0, 1, 2... in insertion order, and that index sets their
        // horizontal position.
        drawLegend(tex);
        tex.printf("\\end{tikzpicture}\n");
        tex.printf("\\end{figure}\n");
        return this;
    }

    /**
     * Draw the legend entries
     * @param tex output latex
     */
    private void drawLegend(PrintWriter tex) {
        int j = 0;
        for (LegendEntry l : legend) {
            l.setX(j++);
            tex.print(GanttPrimitives.legendDraw(this, l));
        }
    }

    /**
     * Draws an x-axis with labelled major ticks and minor ticks.
     *
     * @param tex the output file
     * @param min start of range in integer units
     * @param max end of the range
     * @param minor separated of minor ticks
     * @param major separation of major ticks (with label)
     */
    protected void xaxis(PrintWriter tex, int min, int max, int minor, int major) {
        if (major > 0) {
            // Integer division truncates toward zero. With min 7 and major 5 this starts at 5,
            // which the xmin test skips. With min -7 it starts at -5.
            int start = (min / major) * major;
            // Rounds max up to a multiple of the minor step, e.g. max 23 and minor 5 give 25.
            // Ticks may extend past xmax up to that value.
            int end = ((max + minor - 1) / minor) * minor;
            for (int i = start; i <= end; i += major) {
                // Tests the field xmin, not the min parameter, so ticks left of the chart are
                // never drawn.
                if (i >= xmin) {
                    tex.printf(Locale.ROOT, "\\draw[%s] (%f,%f) -- (%f,%f);\n", gridStyle, xcoor(i), ycoor(ymax), xcoor(i),
                            -gridHeight);
                    tex.printf(Locale.ROOT, "\\node[below] at (%f,%f) {%s};\n", xcoor(i), -gridHeight, xtickLabelFunction.apply(i));
                }
            }
        }
        if (minor > 0) {
            int start = (min / minor) * minor;
            int end = ((max + minor - 1) / minor) * minor;
            for (int i = start; i <= end; i += minor) {
                if (i >= xmin)
                    tex.printf(Locale.ROOT, "\\draw[%s] (%f,%f) -- (%f,%f);\n", gridStyle, xcoor(i), ycoor(ymax), xcoor(i),
                            -gridHeight / 2);
            }
        }
    }

    /**
     * Convert start label function result to integer.
     *
     * @param item task datum
     * @return integer representing start
     */
    public int start(GanttTaskData<T, S> item) {
        // Unboxes the start function's result, so a null start throws.
        return item.f.start.apply(item.item);
    }

    /**
     * Convert end label function result to integer.
     *
     * @param item task datum
     * @return integer representing end
     */
    public int end(GanttTaskData<T, S> item) {
        return item.f.end.apply(item.item);
    }

    /**
     * Convert x value to centimeter coordinates.
     *
     * @param x x coordinate in integer units
     * @return x coordinate in centimeter units
     */
    public double xcoor(int x) {
        // xmin maps to 0, e.g. scale 0.5, xmin 10 and x 30 give 10.
        return getXScale() * (x - xmin);
    }

    /**
     * Convert y value to centimeter coordinates.
     *
     * @param y y coordinate in row units
     * @return y coordinate in centimeter units
     */
    public double ycoor(double y) {
        // Row 0 is the bottom row, and row values scale linearly.
        return getYScale() * y;
    }

    /**
     * SVG output is not produced for Gantt charts.
     */
    @Override
    public GanttDraw<T, S> svg(String fileName) {
        assert (getGenerated());
        return this;
    }

    /**
     * Draws the periods where consecutive tasks on the same resource overlap.
     * 
     * @param tex output file
     * @param resourceHash row index of each resource
     */
    public void drawOverlap(PrintWriter tex, Hashtable<Object, Integer> resourceHash) {
        for (GanttResourceData<T, S> res : this.resourceData) {
            // Tasks are ordered by start and then end, so each is compared with the one that
            // starts just before it.
            List<GanttTaskData<T, S>> tasks = taskData.stream()
                    .filter(x -> Objects.equals(x.f.resource.apply(x.item), res.item))
                    .sorted(Comparator.<GanttTaskData<T, S>, Integer> comparing(GanttTaskData::getStart)
                            .thenComparing(GanttTaskData::getEnd))
                    .collect(Collectors.toList());
            Iterator<GanttTaskData<T, S>> it = tasks.iterator();
            if (it.hasNext()) {
                GanttTaskData<T, S> prev = it.next();
                while (it.hasNext()) {
                    GanttTaskData<T, S> current = it.next();
                    if (overlaps(prev, current))
                        drawOverlapTasks(tex, res, prev, current);
                    prev = current;
                }
            }
        }
    }

    /**
     * Check if two task overlap.
     *
     * @param prev earlier task
     * @param current later task
     * @return true if current starts before prev ends
     */
    private boolean overlaps(GanttTaskData<T, S> prev, GanttTaskData<T, S> current) {
        // Strict comparison: a task starting exactly when the previous one ends, e.g. both at 10,
        // is not an overlap.
        return current.f.start.apply(current.item) < prev.f.end.apply(prev.item);
    }

    /**
     * Actually draw overlapped period
     *
     * @param tex output file
     * @param res resource of both tasks
     * @param prev earlier task
     * @param current later task
     */
    private void drawOverlapTasks(PrintWriter tex, GanttResourceData<T, S> res, GanttTaskData<T, S> prev,
            GanttTaskData<T, S> current) {
        System.out.println("overlap " + current.f.start.apply(current.item) + " " + prev.f.end.apply(prev.item) + " "
                + current.getY());
        // Both tasks were filtered to the same resource, so they share a row.
        assert (current.getY() == prev.getY());
        tex.printf(Locale.ROOT, "\\draw[%s] (%f,%f) rectangle (%f,%f);\n", overlapStyle,
                xcoor(current.f.start.apply(current.item)),
                ycoor(current.getY()),
                xcoor(Math.min(prev.f.end.apply(prev.item), current.f.end.apply(current.item))),
                ycoor(current.getY() + taskHeight));
    }

}
