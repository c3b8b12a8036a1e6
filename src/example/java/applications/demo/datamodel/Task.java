/*
 * Models a task that adds itself to its dataset's task list on construction. All of its setters
 * except setStart and setEnd mark the dataset dirty, so setting start and end alone does not flag
 * a change. A task points to one Resource by reference, which Resource.remove clears.
 * getFeasibleValues tells editors which resources may be chosen for the resource field.
 */
package applications.demo.datamodel;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.types.DateOnly;
import framework.types.FullDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * A task of some days on one resource, not to start before its release date. The solver sets
 * start and end, in days from the earliest release date.
 */
public class Task implements ApplicationObjectInterface {

	private static final long serialVersionUID = 1L;

	public ApplicationDataset applicationDataset;

	public String name;

	public Integer duration;

	public DateOnly release;

	public FullDateTime due;

	public Resource resource;

	public Integer start;

	public Integer end;

	/**
	 * Defaults are an empty name, duration 1, start and end 0, no resource, and a fresh DateOnly
	 * and FullDateTime.
	 */
	public Task(ApplicationDataset applicationDataset) {
		this.applicationDataset = applicationDataset;
		name = "";
		duration = 1;
		release = new DateOnly();
		due = new FullDateTime();
		start = 0;
		end = 0;
		applicationDataset.tasks.add(this);
		applicationDataset.setDirty(true);
	}

	/**
	 * Copies field by field into a new entry of the same dataset; the copy shares the release and
	 * due objects and the resource with the original.
	 */
	public Task(Task other) {
		this(other.applicationDataset);
		name = other.name;
		duration = other.duration;
		release = other.release;
		due = other.due;
		resource = other.resource;
		start = other.start;
		end = other.end;
	}

	public ApplicationObjectInterface getApplicationDataset() {
		return applicationDataset;
	}

	public Boolean remove() {
		// Unlike Resource.remove, no other object is updated.
		applicationDataset.setDirty(true);
		return applicationDataset.tasks.remove(this);
	}

	public String toColumnString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		applicationDataset.setDirty(true);
	}

	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
		applicationDataset.setDirty(true);
	}

	public DateOnly getRelease() {
		return release;
	}

	public void setRelease(DateOnly release) {
		this.release = release;
		applicationDataset.setDirty(true);
	}

	public FullDateTime getDue() {
		return due;
	}

	public void setDue(FullDateTime due) {
		this.due = due;
		applicationDataset.setDirty(true);
	}

	public Resource getResource() {
		return resource;
	}

	public void setResource(Resource resource) {
		this.resource = resource;
		applicationDataset.setDirty(true);
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getEnd() {
		return end;
	}

	public void setEnd(Integer end) {
		this.end = end;
	}

	/** A task may go on any resource that has some capacity. */
	public List<ApplicationObjectInterface> getFeasibleValues(ApplicationDatasetInterface pDataset, String pClassName) {
		// Only the field named exactly "resource" has a choice list; any other name gives null.
		if (!pClassName.equals("resource")) return null;
		List<ApplicationObjectInterface> res = new ArrayList<>();
		// Resources come from pDataset, not from this task's dataset. Example: capacities 2, 0 and
		// null give a list holding just the first.
		for (Resource r : ((ApplicationDataset) pDataset).resources)
			if (r.capacity != null && r.capacity > 0) res.add(r);
		return res;
	}

	public String toString() {
		return name;
	}
}
