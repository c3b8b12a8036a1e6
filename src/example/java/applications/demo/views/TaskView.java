package applications.demo.views;

import applications.demo.datamodel.Task;
import framework.gui.views.TViewableObject;

import java.lang.reflect.Field;

/**
 * Columns shown for a task. Start and end are the solver's; the due date is edited in the JavaFX
 * window, which has a date picker for it.
 */
public class TaskView extends TViewableObject {

	public TaskView(Task t) {
		super(t);
	}

	public void initFieldToView() {
		try {
			String[][] columns = { { "name", "Name", "String" }, { "duration", "Duration", "Integer" },
					{ "release", "Release", "DateOnly" }, { "due", "Due", "FullDateTime" },
					{ "resource", "Resource", "Resource" }, { "start", "Start", "Integer" }, { "end", "End", "Integer" } };
			for (String[] c : columns) {
				Field f = addAttributes(c[0]);
				setHeader(f, c[1]);
				setClassOfField(f, c[2]);
				if (!c[0].matches("start|end|due")) setEditable(f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
