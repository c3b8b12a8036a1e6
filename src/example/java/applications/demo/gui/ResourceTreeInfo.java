/*
 * Describes a two-level tree with resources under the dataset and tasks under resources; moving a
 * task in the tree sets its resource.
 */
package applications.demo.gui;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.tree.TreeInfo;

/**
 * Resources under the dataset, and each task under its resource.
 */
public class ResourceTreeInfo extends TreeInfo {

	public boolean canHaveAChildOfType(Class childClass, Class parentClass) {
		return (childClass == Resource.class && parentClass == ApplicationDataset.class)
				|| (childClass == Task.class && parentClass == Resource.class);
	}

	public Class[] getClassesRepresented() {
		return new Class[] { Resource.class, Task.class };
	}

	public ApplicationObjectInterface getParent(ApplicationObjectInterface aoi) {
		// A task without a resource has null as parent; anything else hangs from its dataset.
		return aoi instanceof Task ? ((Task) aoi).resource : aoi.getApplicationDataset();
	}

	public void setParent(ApplicationObjectInterface aoi, ApplicationObjectInterface parent) {
		// Only tasks can be moved; a call for a resource changes nothing.
		if (aoi instanceof Task) ((Task) aoi).setResource((Resource) parent);
	}
}
