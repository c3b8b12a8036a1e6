/*
 * Wraps one application object for display, delegating field metadata to a ClassInfo shared by
 * every wrapper of the same runtime class through knownClassInfos. Subclasses implement
 * initFieldToView, and initAllFields runs it before computing the accessor names that
 * setValueOfField and getAllAttributes need. Reads go straight through reflected fields, either on
 * the tracked object or on the intermediate object recorded in subfieldsObject for nested fields.
 * Writes call the tracked class's setter instead. Dataset-wide queries call a getIterator method
 * named after the tracked class on the object returned by getApplicationDataset. Static helpers
 * test inheritance by walking interfaces and superclasses.
 */
package framework.gui.views;

import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.types.DateOnly;
import framework.types.DateTime;
import framework.types.DoubleWithUnit;
import framework.types.LimitValue;
import framework.types.Minutes;
import framework.types.Percentage;
import framework.types.ProperPercentage;
import framework.types.TimeOnly;
import framework.types.WaitingTime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class TViewableObject {

	protected boolean canCreate = false;
	protected boolean canDelete = false;

    /**
     * Keyed by runtime class; entries are never removed.
     */
    public static HashMap<Class, ClassInfo> knownClassInfos = new HashMap<>();

public ClassInfo cinfo ;


/**
 * Per-wrapper map from nested field to the object holding it, filled by ClassInfo.addAttributes.
 */
public HashMap<Field,Object> subfieldsObject ;



	public ApplicationObjectInterface objectTracked ;
	public AbstractMainWindow mainwind ;
	
	public Class classTracked ;

	// Class infos are shared between all objects of the same class
	public TViewableObject(ApplicationObjectInterface o) {
	    // Fields registered through the first wrapper of a class are seen by all later wrappers of
	    // that class.
	    if (!knownClassInfos.containsKey(o.getClass())) {
	        cinfo = new ClassInfo(o.getClass()) ;
	        knownClassInfos.put(o.getClass(), cinfo) ;
	    }
	    else cinfo = (knownClassInfos.get(o.getClass())) ;	    
		objectTracked = o ;
		subfieldsObject = new HashMap<>() ;
	}
	
	public void initAllFields() {
		initFieldToView() ;
		// initFieldToView must come first, since method names are computed only once, for the
		// fields present at that time.
		initMethodNames() ;
	}
	

	public void setMainWindow(AbstractMainWindow amain) {
		mainwind = amain ;
		// The shared ClassInfo needs the window to resolve class names in setClassOfField.
		cinfo.setMainWindow(amain) ;
	}
	
	public ApplicationObjectInterface getObjectTracked() {
		return objectTracked ;
	}
	
	public Class getClassTracked() {
		return cinfo.classTracked ;
	}
	
	public ClassInfo getClassInfo() {
		return cinfo ;
	}
	
	public void setHeader(Field f,String name) {
		cinfo.headers.put(f, name) ;
	}

	public void setEditable(Field f) {
		cinfo.setEditable(f) ;
	}

	public void setClassOfField(Field f,String c) {
		cinfo.setClassOfField(f, c) ;
	}

	public Class getClassOfField(int idx) {
		return cinfo.getClassOfField(idx) ;	
	}

	public Field addAttributes(String root,String... fs) throws Exception {
		// The representative is reset on each call so the shared ClassInfo walks this wrapper's
		// own object graph.
		cinfo.setRepresentative(this) ;
		return cinfo.addAttributes(root, fs) ;
	}
	
	public Iterator<Field> iterator() {
		return cinfo.allAttributes.iterator() ;
	}
	
	public void initMethodNames() {
		cinfo.initMethodNames() ;
	}
	
	public boolean isFieldEditable(int idx) {
		return cinfo.isFieldEditable(idx) ;

	}

	
	public boolean isRootField(Field f) {
		return cinfo.isRootField(f) ;
	}


	public String[] getHeaders() {
		return cinfo.getHeaders() ;
	}
	
	public Field getField(int idx) {
		return cinfo.getField(idx) ;
	}
	
	public int getNbField() {
		return cinfo.getNbField() ;
	}
	
	public Object parentObjectOfField(Field f) {
        if (cinfo.subfields.containsKey(f)) {
		    return objectTracked ;
        }
		return subfieldsObject.get(f) ;
	}

	
	public Object getValueOfField(int idx) {
		try {
		Field f = cinfo.allAttributes.get(idx) ;
		// Any reflection failure is printed, and the string "N/A" is returned instead of throwing.
		return f.get(parentObjectOfField(f)) ;
		}
		catch (Exception e) {
			e.printStackTrace() ;
		}
		return "N/A" ;
	}

	
	@SuppressWarnings("rawtypes")
	public Object setValueOfField(int idx,Object NewValue) {
		try {
		Field f = cinfo.allAttributes.get(idx) ;
		// The setter's parameter type is the class registered by setClassOfField, but a List value
		// forces List.class. Example: field "price" registered as Double calls setPrice(Double) on
		// the tracked object and returns its result, null for a void setter.
		Class paramc = cinfo.classOfField.get(f) ;
		if (NewValue instanceof List) paramc = List.class ;
		// Checked only when assertions are enabled.
		assert(assertNonPrimitiveType(paramc)) ;
		Method meth = cinfo.classTracked.getMethod(cinfo.setnames.get(f),paramc) ;
		return meth.invoke(objectTracked , NewValue) ;
        }
		catch (Exception e) {
			e.printStackTrace() ;
		}
		return "N/A" ;
	}
	
	public abstract void initFieldToView() ;

	// Get the value of the attribute for every object of the tracked class in the dataset
	public List<Object> getAllAttributes(int attidx) {
		try {
			return getAllAttributes(getField(attidx)) ;
		}
		catch (Exception e) {
			e.printStackTrace() ;
			return null ;
		}
	}

	public List<Object> getAllAttributes(String att) {
		try {
			// The named field must also be registered and have a getter name, otherwise the lookup
			// fails and null is returned.
			return getAllAttributes(getClassTracked().getField(att)) ;
		}
		catch (Exception e) {
			e.printStackTrace() ;
			return null ;
		}
	}

	@SuppressWarnings({ "unchecked" })
	public List<Object> getAllAttributes(Field attribute) throws Exception {
		ArrayList<Object> allobjects = new ArrayList<>() ;
		ApplicationObjectInterface fs = objectTracked.getApplicationDataset() ;
		// Example: tracked class Order calls getIteratorOrder() on the dataset, then the field's
		// getter on each element, giving values in iterator order.
		String methname = "getIterator" + getClassTracked().getSimpleName() ;
		Method meth = fs.getClass().getMethod(methname) ;
		Iterator it = (Iterator<Object>)meth.invoke(fs) ;
		while (it.hasNext()) {
			Object o = it.next() ;
			// The getter is looked up on the tracked class for every element.
			Method meth2 = getClassTracked().getMethod(cinfo.getnames.get(attribute)) ;
	        allobjects.add(meth2.invoke(o)) ;
		}
		return allobjects ;
	}

	
	@SuppressWarnings({ "unchecked" })
	public List<Object> getAllApplicationObjects() {
		ArrayList<Object> allobjects = new ArrayList<>() ;
		try {
			ApplicationObjectInterface fs = objectTracked.getApplicationDataset() ;
			String methname = "getIterator" + getClassTracked().getSimpleName() ;
			Method meth = fs.getClass().getMethod(methname) ;
			Iterator it = (Iterator<Object>)meth.invoke(fs) ;
			while (it.hasNext()) {
				Object o = it.next() ;
		        allobjects.add(o) ;
			}
		}
		catch (Exception e) { e.printStackTrace() ; }
		return allobjects ;	
		}

	public static boolean doesClassInheritsFrom(Class c,Class parent) {
		// Checks c itself, then each interface and the superclass depth-first, stopping at the
		// first match; a class with no parents yields false.
		if (c.equals(parent)) return true ;
		Class[] interf = getAllParents(c) ;
		if (interf.length == 0) return false ;
		boolean inherits = false ;
		for (int i = 0 ; i < interf.length && !inherits ; i++) {
			inherits |= doesClassInheritsFrom(interf[i],parent) ;
		}
		return inherits ;
	}
	
	// Interfaces followed by the superclass, if any
	public static Class[] getAllParents(Class c) {
		// Example: a class implementing I1 and I2 with superclass S gives [I1, I2, S]; an
		// interface or Object gives only its interfaces.
		Class interf[] = c.getInterfaces() ;
		Class sclass = c.getSuperclass() ;
		Class ninterf[] ;
		if (sclass != null) {
			ninterf = new Class[interf.length + 1] ;
			System.arraycopy(interf, 0, ninterf, 0, interf.length) ;
			ninterf[interf.length] = sclass ;
			interf = ninterf ;
	    }
        else ninterf = interf ;
		return ninterf ;
	}

	
	
	public static boolean isPrimitiveOrDataType(Class c) {
		// True when c is, extends or implements any listed type; Integer gives true, String gives
		// false.
		return (   doesClassInheritsFrom(c,Integer.class)
		     || doesClassInheritsFrom(c,Float.class)
		     || doesClassInheritsFrom(c,Double.class)
			 || doesClassInheritsFrom(c,Percentage.class)
			 || doesClassInheritsFrom(c,ProperPercentage.class)
			 || doesClassInheritsFrom(c,LimitValue.class)
			 || doesClassInheritsFrom(c,WaitingTime.class)
			 || doesClassInheritsFrom(c,Minutes.class)
			 || doesClassInheritsFrom(c,DateOnly.class)
			 || doesClassInheritsFrom(c,DateTime.class)
			 || doesClassInheritsFrom(c,TimeOnly.class)
			 || doesClassInheritsFrom(c,DoubleWithUnit.class)) ;
	}
	
	public boolean assertNonPrimitiveType(@SuppressWarnings("rawtypes") Class c) {
		// Only the int, float and double primitives are rejected; long or boolean pass.
		return (c != int.class) && (c != float.class) && (c != double.class) ;
	}
}
