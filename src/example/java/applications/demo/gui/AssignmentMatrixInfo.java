package applications.demo.gui;

import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import framework.ApplicationObjectInterface;
import framework.gui.tabviews.tables.MatrixInfo;

/**
 * Tasks against resources: each task sits in the column of its resource.
 */
public class AssignmentMatrixInfo extends MatrixInfo {

	public AssignmentMatrixInfo() {
		super(Resource.class, Task.class, Task.class);
	}

	public Object getColumnValue(ApplicationObjectInterface o) {
		return ((Task) o).resource;
	}

	public Object getRowValue(ApplicationObjectInterface o) {
		return o;
	}

	public void setColumnValue(ApplicationObjectInterface c, ApplicationObjectInterface value) {
		((Task) c).setResource((Resource) value);
	}

	/** A task's row is the task itself. */
	public void setRowValue(ApplicationObjectInterface c, ApplicationObjectInterface value) {
	}
}
