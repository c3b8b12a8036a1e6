package applications.demo.views;

import applications.demo.datamodel.ApplicationDataset;
import framework.gui.views.TViewableObject;

import java.lang.reflect.Field;

/**
 * Columns shown for the dataset, the top of the resource tree.
 */
public class ApplicationDatasetView extends TViewableObject {

	public ApplicationDatasetView(ApplicationDataset d) {
		super(d);
	}

	public void initFieldToView() {
		try {
			Field f = addAttributes("name");
			setHeader(f, "Name");
			setClassOfField(f, "String");
			setEditable(f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
