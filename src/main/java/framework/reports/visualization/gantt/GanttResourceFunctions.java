/*
 * Bundles the per-resource functions GanttDraw uses when rendering: label and style map a resource
 * item to strings, and draw turns the chart and resource datum into a TikZ fragment.
 */
package framework.reports.visualization.gantt;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Functions for resource items
 * 
 *
 * @param <T> type of resources
 * @param <S> type of tasks
 */
public class GanttResourceFunctions<T, S> {
    Function<T, String> label;
    Function<T, String> style;
    /**
     * Defaults to resourceDraw; latex prints its result once per resource row, and only when
     * drawResources is true.
     */
    BiFunction<GanttDraw<T, S>, GanttResourceData<T, S>, String> draw = GanttPrimitives::resourceDraw;

    public GanttResourceFunctions(Function<T, String> label, Function<T, String> style) {
        this.label = label;
        this.style = style;
    }

    public GanttResourceFunctions(Function<T, String> label, Function<T, String> style, BiFunction<GanttDraw<T, S>, GanttResourceData<T, S>, String> draw) {
        this.label = label;
        this.style = style;
        this.draw = draw;
    }

}
