/*
 * Orders application objects by the natural, case-sensitive String order of their names; a null
 * name throws NullPointerException.
 */
package framework;

import java.util.Comparator;

/**
 * Orders application objects by name.
 */
public class ApplicationObjectComparator implements Comparator<ApplicationObjectInterface> {

	public int compare(ApplicationObjectInterface o1, ApplicationObjectInterface o2) {
		return o1.getName().compareTo(o2.getName());
	}
}
