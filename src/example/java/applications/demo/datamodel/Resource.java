/*
 * Models a resource that registers itself in its dataset's resource list on construction and marks
 * the dataset dirty there and in each setter, so views and the loader only need to create and
 * change objects. Tasks, the tree and the assignment matrix point to a resource by reference,
 * which is why remove detaches it from every task before dropping it.
 */
package applications.demo.datamodel;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A machine or person that works on tasks; capacity is the number of tasks it runs at once.
 */
public class Resource implements ApplicationObjectInterface {

	private static final long serialVersionUID = 1L;

	public ApplicationDataset applicationDataset;

	public String name;

	public Integer capacity;

	public ResourceType type;

	public List<Skill> skills;

	/**
	 * Defaults are an empty name, capacity 1, machine type and no skills. Creating a resource is
	 * enough to add it to the dataset.
	 */
	public Resource(ApplicationDataset applicationDataset) {
		this.applicationDataset = applicationDataset;
		name = "";
		capacity = 1;
		type = ResourceType.MACHINE;
		skills = new ArrayList<>();
		applicationDataset.resources.add(this);
		applicationDataset.setDirty(true);
	}

	/**
	 * Goes through the first constructor, so the copy is a new entry in the same dataset; its
	 * skill list is new but holds the same Skill objects.
	 */
	public Resource(Resource other) {
		this(other.applicationDataset);
		name = other.name;
		capacity = other.capacity;
		type = other.type;
		skills.addAll(other.skills);
	}

	public ApplicationObjectInterface getApplicationDataset() {
		return applicationDataset;
	}

	/** Tasks on a removed resource are left without one. */
	public Boolean remove() {
		// Tasks are matched by identity; they stay in the dataset and lose only their resource.
		for (Task t : applicationDataset.tasks)
			if (t.resource == this) t.resource = null;
		applicationDataset.setDirty(true);
		// The result is that of List.remove, which is false when the resource was not in the list.
		return applicationDataset.resources.remove(this);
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

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer capacity) {
		this.capacity = capacity;
		applicationDataset.setDirty(true);
	}

	public ResourceType getType() {
		return type;
	}

	public void setType(ResourceType type) {
		this.type = type;
		applicationDataset.setDirty(true);
	}

	/**
	 * Returns the live list; changes made through it do not mark the dataset dirty.
	 */
	public List<Skill> getSkills() {
		return skills;
	}

	public void setSkills(List<Skill> skills) {
		// Keeps the caller's list itself, not a copy.
		this.skills = skills;
		applicationDataset.setDirty(true);
	}

	public List<ApplicationObjectInterface> getFeasibleValues(ApplicationDatasetInterface pDataset, String pClassName) {
		return null;
	}

	public String toString() {
		return name;
	}
}
