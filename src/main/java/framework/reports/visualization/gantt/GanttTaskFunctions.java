/*
 * Groups the functions that map a task item to its interval, resource, identifier, label and
 * style, plus the draw function whose output GanttDraw prints. start and end give integer
 * positions in axis units. resource must return an object equal to one of the resource items,
 * because latex looks up each task's row in a hashtable keyed by those items and drawOverlap
 * filters tasks with Objects.equals.
 */
package framework.reports.visualization.gantt;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Functions for task items
 * 
 *
 * @param <T> type of resources
 * @param <S> type of tasks
 */
public class GanttTaskFunctions<T, S> {
    Function<S, Integer> start;
    Function<S, Integer> end;
    Function<S, T> resource;
    Function<S, String> id;
    Function<S, String> label;
    Function<S, String> style;
    /**
     * Applied only when a chart has a single task list; with two lists, latex calls drawLower and
     * drawUpper instead of this function.
     */
    BiFunction<GanttDraw<T, S>, GanttTaskData<T, S>, String> draw = GanttPrimitives::taskDraw;

    /**
     * Reuses label as id and keeps the default taskDraw.
     */
    public GanttTaskFunctions(Function<S, Integer> start, Function<S, Integer> end, Function<S, T> resource,
            Function<S, String> label, Function<S, String> style) {
        this.start = start;
        this.end = end;
        this.resource = resource;
        this.id = label;
        this.label = label;
        this.style = style;
    }

    public GanttTaskFunctions(Function<S, Integer> start, Function<S, Integer> end, Function<S, T> resource,
            Function<S, String> id,
            Function<S, String> label, Function<S, String> style) {
        this.start = start;
        this.end = end;
        this.resource = resource;
        this.id = id;
        this.label = label;
        this.style = style;
    }

    /**
     * Like the five-argument form, with id again set to label, but with a caller-supplied draw
     * function.
     */
    public GanttTaskFunctions(Function<S, Integer> start, Function<S, Integer> end, Function<S, T> resource,
            Function<S, String> label, Function<S, String> style,
            BiFunction<GanttDraw<T, S>, GanttTaskData<T, S>, String> draw) {
        this.start = start;
        this.end = end;
        this.resource = resource;
        this.id = label;
        this.label = label;
        this.style = style;
        this.draw = draw;
    }

    public GanttTaskFunctions(Function<S, Integer> start, Function<S, Integer> end, Function<S, T> resource,
            Function<S, String> id,
            Function<S, String> label, Function<S, String> style,
            BiFunction<GanttDraw<T, S>, GanttTaskData<T, S>, String> draw) {
        this.start = start;
        this.end = end;
        this.resource = resource;
        this.id = id;
        this.label = label;
        this.style = style;
        this.draw = draw;
    }

    public Function<S, String> getStyle() {
        return style;
    }

    public Function<S, String> getLabel() {
        return label;
    }

}
