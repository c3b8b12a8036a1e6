/*
 * Holds the example's skills, resources and tasks in public lists that the constructors of Skill,
 * Resource and Task fill themselves, together with one warnings list shared by checkAll, compare
 * and both warning views. checkAll derives valid from that list, so resetListApplicationWarning
 * should run before a fresh check. dumpAsXML writes skills, then resources, then tasks, which is
 * the order XMLLoader needs to resolve the ids that skill references and task resources use. The
 * model objects' constructors and setters set dirty, and XMLLoader clears it after a load.
 */
package applications.demo.datamodel;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The example's data: skills, resources and the tasks scheduled on them.
 */
public class ApplicationDataset implements ApplicationDatasetInterface {

	private static final long serialVersionUID = 1L;

	public String name = "Demo";

	public List<Skill> skills = new ArrayList<>();

	public List<Resource> resources = new ArrayList<>();

	public List<Task> tasks = new ArrayList<>();

	/** Plausibility warnings found by checkAll and differences found by compare */
	public List<String> warnings = new ArrayList<>();

	/**
	 * Returned as is by getListOfClassNames, so a caller that changes that list changes this one.
	 */
	protected List<String> classNames = new ArrayList<>(List.of("Skill", "Resource", "Task"));

	protected Boolean dirty = false;

	protected Boolean valid = false;

	public Iterator<Skill> getIteratorSkill() {
		return skills.iterator();
	}

	public Iterator<Resource> getIteratorResource() {
		return resources.iterator();
	}

	public Iterator<Task> getIteratorTask() {
		return tasks.iterator();
	}

	public List<String> getListApplicationWarning() {
		return warnings;
	}

	public ApplicationObjectInterface getApplicationDataset() {
		return this;
	}

	/**
	 * The dataset itself cannot be removed; this always answers false.
	 */
	public Boolean remove() {
		return false;
	}

	public String toColumnString() {
		return name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The dataset offers no choice list for any field.
	 */
	public List<ApplicationObjectInterface> getFeasibleValues(ApplicationDatasetInterface pDataset, String pClassName) {
		return null;
	}

	public void setDirty(Boolean pDirty) {
		dirty = pDirty;
	}

	public Boolean getDirty() {
		return dirty;
	}

	public void setValid(Boolean pValid) {
		valid = pValid;
	}

	public Boolean getValid() {
		return valid;
	}

	/** Reports, as warnings, the tasks and resources whose values differ from the one of the same
	 * name in pConnection, and those that only one of the two datasets holds. */
	public void compare(ApplicationDatasetInterface pConnection) {
		// Both sides are matched by name through a map of the other's objects, and each match is
		// removed, so the keys left afterwards exist only there. Example: tasks A, B here and B, C
		// there give "Task A is not in the other dataset", a field check of B, and "Task C is only
		// in the other dataset". If the other holds two tasks of one name, the later one wins.
		ApplicationDataset other = (ApplicationDataset) pConnection;
		Map<String, Task> otherTasks = new HashMap<>();
		for (Task t : other.tasks) otherTasks.put(t.name, t);
		for (Task t : tasks) {
			Task o = otherTasks.remove(t.name);
			if (o == null) warnings.add("Task " + t.name + " is not in the other dataset");
			else if (!Objects.equals(t.duration, o.duration) || !Objects.equals(t.release, o.release)
					|| !Objects.equals(t.due, o.due) || !Objects.equals(nameOf(t.resource), nameOf(o.resource)))
				warnings.add("Task " + t.name + " differs");
		}
		for (String n : otherTasks.keySet()) warnings.add("Task " + n + " is only in the other dataset");
		Map<String, Resource> otherResources = new HashMap<>();
		for (Resource r : other.resources) otherResources.put(r.name, r);
		for (Resource r : resources) {
			Resource o = otherResources.remove(r.name);
			if (o == null) warnings.add("Resource " + r.name + " is not in the other dataset");
			else if (!Objects.equals(r.capacity, o.capacity) || r.type != o.type)
				warnings.add("Resource " + r.name + " differs");
		}
		for (String n : otherResources.keySet()) warnings.add("Resource " + n + " is only in the other dataset");
		// Prints the whole list, so warnings left from an earlier checkAll or compare are printed
		// again.
		for (String w : warnings) System.out.println(w);
	}

	private static String nameOf(ApplicationObjectInterface o) {
		return o == null ? null : o.getName();
	}

	public void checkAll() {
		for (Task t : tasks) {
			// A zero duration passes; a null one gets the same message as a negative one.
			if (t.duration == null || t.duration < 0) warnings.add("Task " + t.name + " has a negative duration");
			if (t.resource == null) warnings.add("Task " + t.name + " has no resource");
		}
		for (Resource r : resources)
			if (r.capacity == null || r.capacity < 1) warnings.add("Resource " + r.name + " has no capacity");
		// Counts every warning in the list, including ones left from earlier calls.
		valid = warnings.isEmpty();
	}

	public void resetListApplicationWarning() {
		warnings.clear();
	}

	/** Writes the data in the form XMLLoader reads: ids are a three-letter prefix and a number. */
	public void dumpAsXML(String filename) {
		// One counter runs over skills and then resources, so ids are unique across both: two
		// skills and three resources give ski0, ski1, res2, res3, res4. Tasks get no id because
		// nothing refers to them.
		Map<Object, String> ids = new HashMap<>();
		int n = 0;
		for (Skill s : skills) ids.put(s, "ski" + n++);
		for (Resource r : resources) ids.put(r, "res" + n++);
		// An error opening the file or an unknown encoding name is caught below and printed, and
		// the method returns normally.
		try (PrintWriter out = new PrintWriter(filename, "UTF-8")) {
			out.printf("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<dataset name=\"%s\">\n", xml(name));
			for (Skill s : skills)
				out.printf("  <skill id=\"%s\" name=\"%s\"/>\n", ids.get(s), xml(s.name));
			for (Resource r : resources) {
				out.printf("  <resource id=\"%s\" name=\"%s\" capacity=\"%d\" type=\"%s\">\n", ids.get(r), xml(r.name),
						r.capacity, r.type);
				for (Skill s : r.skills) out.printf("    <skillref ref=\"%s\"/>\n", ids.get(s));
				out.printf("  </resource>\n");
			}
			for (Task t : tasks)
				out.printf("  <task name=\"%s\" duration=\"%d\" release=\"%s\" due=\"%s\" resource=\"%s\" start=\"%d\" end=\"%d\"/>\n",
						xml(t.name), t.duration, t.release.toXML(), t.due.toXML(),
						t.resource == null ? "" : ids.get(t.resource), t.start, t.end);
			out.printf("</dataset>\n");
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * & is replaced first, so the entities added afterwards are not escaped again: a<b becomes
	 * a&lt;b, not a&amp;lt;b.
	 */
	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	public List<String> getListOfClassNames() {
		return classNames;
	}

	public String toString() {
		return name;
	}
}
