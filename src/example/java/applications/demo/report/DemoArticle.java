/*
 * Writes a two-section article from the dataset: the number of resources and tasks, then the
 * latest task end as the day all tasks are done, which is 0 when there are no tasks.
 */
package applications.demo.report;

import applications.demo.datamodel.ApplicationDataset;
import framework.reports.AbstractBaseArticle;

/**
 * A short article on the example's data.
 */
public class DemoArticle extends AbstractBaseArticle {

	protected ApplicationDataset data;

	public DemoArticle(String root, ApplicationDataset data) {
		super(root);
		this.data = data;
	}

	public void content() {
		section("The workshop");
		paragraph(String.format("The workshop has %d resources and %d tasks to schedule.", data.resources.size(),
				data.tasks.size()));
		section("The schedule");
		paragraph(String.format("All tasks are done after %d days.", data.tasks.stream().mapToInt(t -> t.end).max().orElse(0)));
	}
}
