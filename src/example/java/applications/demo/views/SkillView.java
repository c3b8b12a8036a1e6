/*
 * Registers one editable column for a skill's name field, headed Name with class String; any
 * exception is printed and the setup stops there.
 */
package applications.demo.views;

import applications.demo.datamodel.Skill;
import framework.gui.views.TViewableObject;

import java.lang.reflect.Field;

/**
 * Columns shown for a skill.
 */
public class SkillView extends TViewableObject {

	public SkillView(Skill s) {
		super(s);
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
