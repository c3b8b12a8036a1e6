/*
 * Pairs a task item with its mapping functions and the row index assigned during drawing.
 */
package framework.reports.visualization.gantt;

/**
 * Represents task
 * 
 * 
 * @param <T> type of resoures
 * @param <S> type of tasks
 */
public class GanttTaskData<T, S> {
    S item;
    GanttTaskFunctions<T, S> f;
    /**
     * Stays 0 until latex sets it from the task's resource row; the draw primitives read it.
     */
    int y;

    public GanttTaskData(S item, GanttTaskFunctions<T, S> f) {
        this.item = item;
        this.f = f;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public GanttTaskFunctions<T, S> getF() {
        return f;
    }

    public S getItem() {
        return item;
    }

    /**
     * Computed on each call, not cached; drawOverlap sorts by it.
     */
    public Integer getStart() {
        return f.start.apply(item);
    }

    public Integer getEnd() {
        return f.end.apply(item);
    }
}
