/*
 * Models a named skill that adds itself to its dataset's skill list on construction and marks the
 * dataset dirty on each change. Resources refer to skills through their own skill lists, which
 * remove clears before dropping the skill.
 */
package applications.demo.datamodel;

import framework.AppearInCollection;
import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;

import java.util.List;

/**
 * A skill that resources offer; listed in the resources' skill lists.
 */
public class Skill implements ApplicationObjectInterface, AppearInCollection {

	private static final long serialVersionUID = 1L;

	public ApplicationDataset applicationDataset;

	public String name;

	public Skill(ApplicationDataset applicationDataset) {
		this.applicationDataset = applicationDataset;
		name = "";
		applicationDataset.skills.add(this);
		applicationDataset.setDirty(true);
	}

	/**
	 * Creates a new skill of the same name in the same dataset; the first constructor adds it to
	 * the list.
	 */
	public Skill(Skill other) {
		this(other.applicationDataset);
		name = other.name;
	}

	public ApplicationObjectInterface getApplicationDataset() {
		return applicationDataset;
	}

	public Boolean remove() {
		// List.remove drops only the first occurrence in each resource's list.
		for (Resource r : applicationDataset.resources) r.skills.remove(this);
		applicationDataset.setDirty(true);
		return applicationDataset.skills.remove(this);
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

	/**
	 * The short name and the name are one value, and setting either marks the dataset dirty.
	 */
	public String getShortName() {
		return name;
	}

	public void setShortName(String shortName) {
		setName(shortName);
	}

	public List<ApplicationObjectInterface> getFeasibleValues(ApplicationDatasetInterface pDataset, String pClassName) {
		return null;
	}

	public String toString() {
		return name;
	}
}
