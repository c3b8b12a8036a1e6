package framework.gui.tabviews.charts.providers;

/**
 * Gantt provider: tasks are addressed per resource, as getLabel(resourceIndex, taskIndex).
 */
public interface GanttChartProvider extends ChartProvider, XYLabelChartProvider {
	/**
	 * @return the second axis categories
	 */
	public String[] getResources();
	/**
	 * @return the first axis categories
	 */
	public String[] getSecondAxis();
	/**
	 * @return the axis name of the first axis categories
	 */
	public String getSecondAxisYLabel();
	/**
	 * Label used on one task
	 */
	public String getLabel(int resourceIndex,int taskIndex);
}
