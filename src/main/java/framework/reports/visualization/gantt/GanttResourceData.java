package framework.reports.visualization.gantt;

/**
 * Represents resource
 * 
 *
 * @param <T> type of resoures
 * @param <S> type of tasks
 */
public class GanttResourceData<T, S> {
    T item;
    /**
     * Row index set during latex output. Row 0 is the bottom row.
     */
    int y;
    GanttResourceFunctions<T, S> f;

    public GanttResourceData(T item, GanttResourceFunctions<T, S> f) {
        this.item = item;
        this.f = f;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }
}
