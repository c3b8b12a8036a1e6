/*
 * Feeds a bar chart with the total days of task work per resource, computed from the dataset's
 * tasks each time createDataset is called.
 */
package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Task;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;
import framework.gui.tabviews.charts.providers.BarChartProvider;
import framework.gui.tabviews.charts.views.AbstractJChartView;
import framework.gui.tabviews.charts.views.BarChartView;

import java.util.LinkedHashMap;
import java.util.Map;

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
		// Keyed by resource name in order of first use. Example: tasks of 3 and 4 days on M1 and
		// one of 2 days on M2 give M1 7 and M2 2. Tasks without a resource are left out, resources
		// without tasks get no bar, and two resources with one name share a bar.
		Map<String, Integer> days = new LinkedHashMap<>();
		for (Task t : ((ApplicationDataset) base).tasks)
			if (t.resource != null) days.merge(t.resource.name, t.duration, Integer::sum);
		DefaultCategoryDataset data = new DefaultCategoryDataset();
		// One series, Duration, with a category per resource.
		days.forEach((resource, d) -> data.setValue(d, "Duration", resource));
		return data;
	}
}
