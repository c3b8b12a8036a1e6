package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Task;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;
import framework.gui.tabviews.charts.providers.BarChartProvider;
import framework.gui.tabviews.charts.views.AbstractJChartView;
import framework.gui.tabviews.charts.views.BarChartView;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.Dataset;

/**
 * Bar chart of the days of work on each resource.
 */
public class DurationChartProvider extends AbstractChartProvider implements BarChartProvider {

	public DurationChartProvider(ApplicationDataset base) {
		super(base, DemoMenuBar.CHART, 0, "Resource", "Days", DemoMenuBar.CHART);
	}

	public AbstractJChartView makeView(AbstractMainWindow wind) {
		return new BarChartView(wind, this);
	}

	public Dataset createDataset() {
		DefaultCategoryDataset data = new DefaultCategoryDataset();
		for (Task t : ((ApplicationDataset) base).tasks)
			if (t.resource != null) {
				Number old = data.getRowIndex("Duration") < 0 || data.getColumnIndex(t.resource.name) < 0 ? 0
						: data.getValue("Duration", t.resource.name);
				data.setValue(old.intValue() + t.duration, "Duration", t.resource.name);
			}
		return data;
	}
}
