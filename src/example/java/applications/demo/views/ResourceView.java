/*
 * Registers four editable columns for a resource, namely name, capacity, type and skills, each
 * from a row of field name, header and class name.
 */
package applications.demo.views;

import applications.demo.datamodel.Resource;
import framework.gui.views.TViewableObject;

import java.lang.reflect.Field;

/**
 * Columns shown for a resource, all editable.
 */
public class ResourceView extends TViewableObject {

	public ResourceView(Resource r) {
		super(r);
	}

	public void initFieldToView() {
		try {
			String[][] columns = { { "name", "Name", "String" }, { "capacity", "Capacity", "Integer" },
					{ "type", "Type", "ResourceType" }, { "skills", "Skills", "Skill" } };
			for (String[] c : columns) {
				Field f = addAttributes(c[0]);
				setHeader(f, c[1]);
				setClassOfField(f, c[2]);
				setEditable(f);
			}
		} catch (Exception e) {
			// An exception stops the loop, so the columns after the failing row are not
			// registered.
			e.printStackTrace();
		}
	}
}
