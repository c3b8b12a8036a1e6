package applications.demo.solver;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Task;
import framework.solver.AbstractSolver;
import framework.types.DateOnly;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Schedules every task as early as possible in order of release: a task starts on or after its
 * release day, and a resource runs at most capacity tasks at a time. Times are days from the
 * earliest release date.
 */
public class Scheduler extends AbstractSolver {

	public static final String CAPACITY = "Resource capacity";

	public static final String RELEASE = "Release dates";

	protected ApplicationDataset dataset;

	public Scheduler(ApplicationDataset dataset) {
		super(new String[] { CAPACITY, RELEASE });
		this.dataset = dataset;
	}

	/** Returns false when a task has no resource, or when stopped. */
	public boolean solve() {
		stop = false;
		List<Task> order = new ArrayList<>(dataset.tasks);
		order.sort(Comparator.comparing((Task t) -> t.release).thenComparing(t -> t.name));
		DateOnly first = order.isEmpty() ? null : order.get(0).release;
		// per resource, the day each of its capacity lanes is free again
		Map<Object, int[]> lanes = new HashMap<>();
		boolean feasible = true;
		for (Task t : order) {
			if (stop) return false;
			int earliest = isActive(RELEASE) ? (int) ChronoUnit.DAYS.between(first.asLocalDate(), t.release.asLocalDate()) : 0;
			if (t.resource == null) {
				feasible = false;
				t.start = earliest;
			} else if (!isActive(CAPACITY)) {
				t.start = earliest;
			} else {
				int[] free = lanes.computeIfAbsent(t.resource, r -> new int[Math.max(1, t.resource.capacity)]);
				int lane = 0;
				for (int i = 1; i < free.length; i++)
					if (free[i] < free[lane]) lane = i;
				t.start = Math.max(earliest, free[lane]);
				free[lane] = t.start + t.duration;
			}
			t.end = t.start + t.duration;
		}
		dataset.setValid(feasible);
		return feasible;
	}

	public void stop() {
		stop = true;
	}
}
