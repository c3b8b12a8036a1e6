/*
 * Records which public fields of one tracked class a view shows, including nested fields reached
 * through a chain of field names. For each field it also keeps a header, editability, a resolved
 * value class and getter/setter names. addAttributes needs a representative set first, because it
 * walks that object's actual values to find nested fields. Root fields are the keys of subfields;
 * nested fields go into allAttributes, subfieldsClass and their root's set. Every index-based
 * accessor follows allAttributes order, and setClassOfField needs mainwind for names not yet in
 * the static cache.
 */
package framework.gui.views;

import framework.gui.AbstractMainWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ClassInfo {
	/**
	 * Static cache from short type name to resolved class, shared by every ClassInfo, so a name
	 * found once skips Class.forName on later lookups.
	 */
	public static HashMap<String, Class> nameClassMapping = new HashMap<>();

	public HashSet<Field> editableField;
	/**
	 * Display order of fields; getField, getClassOfField, isFieldEditable and getHeaders all index
	 * into it, so a position here is a column index.
	 */
	public ArrayList<Field> allAttributes;
	/**
	 * A root reached only through a path is listed here but enters allAttributes only when added
	 * with no path.
	 */
	public ArrayList<Field> rootAttributes = new ArrayList<Field>();
	public HashMap<Field, Class> classOfField;
	public HashMap<Field, String> headers;
	public HashMap<Field, String> getnames, setnames;
	public Class classTracked;
	public AbstractMainWindow mainwind;

	// Hierarchical class dico record
	public HashMap<Field, HashSet<Field>> subfields;
	/**
	 * Maps each nested field to the runtime class it was looked up on.
	 */
	public HashMap<Field, Class> subfieldsClass;

	public TViewableObject representative;

	public ClassInfo(Class c) {
		allAttributes = new ArrayList<Field>();
		headers = new HashMap<>();
		getnames = new HashMap<>();
		setnames = new HashMap<>();
		classOfField = new HashMap<>();
		editableField = new HashSet<>();
		this.classTracked = c;
		subfields = new HashMap<>();
		subfieldsClass = new HashMap<>();
	}

	public void setMainWindow(AbstractMainWindow amain) {
		mainwind = amain;
	}

	public Class getClassTracked() {
		return classTracked;
	}

	public void setRepresentative(TViewableObject representative) {
		this.representative = representative;
	}

	// Only root fields can be made editable
	public void setEditable(Field f) {
		// Root fields are exactly the keys of subfields, so a nested field passed here is ignored.
		if (subfields.containsKey(f)) {
			editableField.add(f);
		}
	}

	// Resolves the class name against the data model package, then framework types, then java.lang
	public void setClassOfField(Field f, String c) {
		// The first class registered for a field wins; later calls for the same field change
		// nothing.
		if (!classOfField.containsKey(f)) {
			if (nameClassMapping.containsKey(c))
				classOfField.put(f, nameClassMapping.get(c));
			else {
				// Example: for "Integer", if neither the data model path nor "framework.types."
				// yields a class, "java.lang.Integer" resolves.
				String pdatam = mainwind.getPathDataModel(), pdatatype = "framework.types.", basicType = "java.lang.";
				Class thec = getClass(pdatam + c);
				if (thec == null) {
					thec = getClass(pdatatype + c);
				}
				if (thec == null) {
					thec = getClass(basicType + c);
				}
				// With assertions disabled, a name that resolves nowhere stores null for the field
				// and in the cache.
				assert thec != null;
				classOfField.put(f, thec);
				nameClassMapping.put(c, thec);
			}
		}
	}

	public Class getClassOfField(int idx) {
		return classOfField.get(allAttributes.get(idx));
	}

	/**
	 * Any loading failure returns null so the caller can try the next prefix.
	 */
	private Class getClass(String c) {
		try {
			return Class.forName(c);
		} catch (Exception e) {
			return null;
		}
	}

	// Follows the chain of field names from the root field through the representative's objects
	public Field addAttributes(String root, String... fs) throws Exception {
		// The root must be a public field of the tracked class, otherwise getField throws
		// NoSuchFieldException to the caller.
		Field rootf = classTracked.getField(root), finalf = rootf;
		Class finalc = classTracked;
		Object finalobj = representative.getObjectTracked();
		if (!subfields.containsKey(rootf)) {
			rootAttributes.add(rootf);
			subfields.put(rootf, new HashSet<>());
		}
		if (fs.length == 0) {
			if (!allAttributes.contains(rootf)) {
				allAttributes.add(rootf);
			}
			return rootf;
		}
		for (int i = 0; i < fs.length; i++) {
			String newAtt = fs[i];
			// Example: addAttributes("a","b","c") reads a from the tracked object, finds b on that
			// value's class, reads b, finds c on its class and returns c; a null value along the
			// chain makes getClass throw.
			finalobj = finalf.get(finalobj);
			finalc = finalobj.getClass();
			finalf = finalc.getField(newAtt);
		}
		if (!allAttributes.contains(finalf)) {
			allAttributes.add(finalf);
			subfieldsClass.put(finalf, finalc);
			HashSet<Field> hs = subfields.get(rootf);
			hs.add(finalf);
		}
		// Only the first owning object recorded for a field is kept in that representative's map.
		if (!representative.subfieldsObject.containsKey(finalf)) {
			representative.subfieldsObject.put(finalf, finalobj);
		}
		return finalf;
	}

	public Iterator<Field> iterator() {
		return allAttributes.iterator();
	}

	public String getMethodGet(Field f) {
		String s = f.getName();
		// Example: field "price" gives "getPrice".
		String firstletter = ("" + s.charAt(0)).toUpperCase();
		String rest = s.substring(1, s.length());
		return "get" + firstletter + rest;
	}

	public String getMethodSet(Field f) {
		String s = f.getName();
		String firstletter = ("" + s.charAt(0)).toUpperCase();
		String rest = s.substring(1, s.length());
		return "set" + firstletter + rest;
	}

	public void initMethodNames() {
		// Names are filled only while the map is empty, so fields added after the first call get
		// no entry.
		if (getnames.isEmpty()) {
			for (Field f : allAttributes)
				getnames.put(f, getMethodGet(f));
		}
		if (setnames.isEmpty()) {
			for (Field f : allAttributes)
				setnames.put(f, getMethodSet(f));
		}
	}

	public boolean isFieldEditable(int idx) {
		return editableField.contains(allAttributes.get(idx));
	}

	public boolean isRootField(Field f) {
		return subfields.containsKey(f);
	}

	public String[] getHeaders() {
		String[] headerstab = new String[allAttributes.size()];
		int cpt = 0;
		for (Field f : allAttributes) {
			String s = headers.get(f);
			headerstab[cpt++] = (s == null) ? "No Header" : s;
		}
		return headerstab;
	}

	public Field getField(int idx) {
		return allAttributes.get(idx);
	}

	public int getNbField() {
		return allAttributes.size();
	}

	// The parent class of field f is the class tracked
	// unless it's a subfield.
	public Class parentClassOfField(Field f) {
		if (subfields.containsKey(f)) {
			return classTracked;
		}
		return subfieldsClass.get(f);
	}

}
