/*
 * Pie chart provider driven by three user choices: an application object class, one of its
 * attributes to chart, and an attribute for filtering. Choosing the class loads that class's
 * existing viewable objects, fills both attribute boxes of the view and rebuilds the map from
 * header to field index. Each dataset build first derives the groups from the distinct or possible
 * values of the charted attribute and counts the objects per value. It then resets the groups so
 * the next build starts fresh. makeView must run before a class is chosen, because that choice
 * updates the view's filter boxes.
 */
package framework.gui.tabviews.charts.providers;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.views.AbstractJChartView;
import framework.gui.tabviews.charts.views.PieChartView;
import framework.gui.views.TViewableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class GenericPieChartProvider extends AbstractPieChartProvider implements PieChartProvider {

	public GenericPieChartProvider(ApplicationDatasetInterface base,String title,String id,AbstractMainWindow wind) {
		// Three filter categories, matching the three selectedCategories slots set below.
		super(base,title,3,id);
		this.wind=wind;
		this.groupIndexMapping = new HashMap<Object,Integer>();
		mapFieldHeaderToFieldIndex = new HashMap<String,Integer>();
		selectedCategories[0]="None"; //which classes/viewable
		selectedCategories[1]="None"; //which field from the object 
		selectedCategories[2]="None"; //which field to filter with
	}
	protected AbstractMainWindow wind;
	protected AbstractJChartView jcview;
	/**
	 * Existing objects of the selected class; getCategoryNames refreshes them as a side effect for
	 * categories 1 and 2.
	 */
	protected TViewableObject[] currentViews;
	/**
	 * Maps each offered attribute header to its field index; it holds only root fields whose class
	 * is not a Collection.
	 */
	protected HashMap<String,Integer> mapFieldHeaderToFieldIndex;
	/**
	 * Group values for the current build; a value's position is its group index, and getGroupName
	 * reads it.
	 */
	protected List<Object> attributesValues;
	protected HashMap<Object,Integer> groupIndexMapping; // store for each field from the object the index by order of encounter
	
	public AbstractJChartView makeView(AbstractMainWindow wind) {
		jcview = new PieChartView(wind,this);
		return jcview;
	}
	/**
	 * Leaves size at 0 and the mapping empty until the next beforeCreatingDataset rebuilds them.
	 */
	public void reset() {
		size=0;
		groupIndexMapping.clear();
		attributesValues=null;
	}
	public void beforeCreatingDataset() {
		//Find the class from the selected object name & the field from the selected field name
		attributesValues = new ArrayList<Object>();
		// With no objects or an unknown header, no groups are built and size stays 0 from the last
		// reset or its initial value, giving an empty dataset.
		if (currentViews!=null && currentViews.length>0 && mapFieldHeaderToFieldIndex.containsKey(selectedCategories[1])) {
			int fieldIdx1=mapFieldHeaderToFieldIndex.get(selectedCategories[1]);
			Class c = currentViews[0].getClassOfField(fieldIdx1);
			// Plain values become groups in first-seen order, each distinct non-null value once;
			// e.g. the values B, A, B, null give groups B then A.
			if (TViewableObject.isPrimitiveOrDataType(c) || TViewableObject.doesClassInheritsFrom(c, String.class)) {
				// String or Primitive 
				HashSet<Object> namemap = new HashSet<Object>(); 
				for(int i=0;i<currentViews.length ;i++) {
					TViewableObject currentView = currentViews[i];
					Object obj=currentView.getValueOfField(fieldIdx1);
					if(obj!=null && namemap.add(obj)) {attributesValues.add(obj);}
				}
			} else if(TViewableObject.doesClassInheritsFrom(c, Boolean.class)) {
				// Boolean fields always get two groups, true then false, whether or not both
				// occur.
				attributesValues.add(Boolean.TRUE);
				attributesValues.add(Boolean.FALSE);
			} else if(c.isEnum()){
				// Enum fields get one group per constant, in declaration order.
				Object[] constants = c.getEnumConstants();
				for(Object o:constants) {attributesValues.add(o);}
			} else {
				// Any other type takes its group list from the first object's getAllAttributes for
				// this field.
				attributesValues = currentViews[0].getAllAttributes(fieldIdx1);			
			}
			
			
			for(int i=0; i < attributesValues.size(); i++) {
				// If a value appears twice, put keeps its later position and the earlier slot is
				// never counted.
				groupIndexMapping.put(attributesValues.get(i),i); // One index to each item in attributesValues
			}
			size=attributesValues.size();
		}
	}
	public void afterCreatingDataset() {
		// Because of this reset, each createDataset recomputes the groups from current data.
		reset();
	}
	public String getGroupName(int i) {
		Object o=attributesValues.get(i);
		// A null group value can come only from the getAllAttributes list; it shows as "Null".
		if(o==null) return "Null";
		if(o instanceof ApplicationObjectInterface) return ((ApplicationObjectInterface)o).getName();
		return o.toString();
	}
	public int count(CountPair[] counting) {
		int total=0;
		// Uses the same field index as beforeCreatingDataset; total counts only objects that fall
		// into a group, so percentages are shares of grouped objects.
		if (currentViews!=null && size>0 && mapFieldHeaderToFieldIndex.containsKey(selectedCategories[1])) {
			int fieldIdx1=mapFieldHeaderToFieldIndex.get(selectedCategories[1]);
			for(int i=0;i<currentViews.length ;i++) {
				TViewableObject currentView = currentViews[i];
				Object o = currentView.getValueOfField(fieldIdx1);	
				// A value left out of the groups above, such as null, is not counted.
				Integer idx = groupIndexMapping.get(o);
				if (idx == null) continue;
				counting[idx].count++;
				total++;
			}
		}
		return total;
	}
	public void setCategorySelected(int idxCat, String selection) {
		super.setCategorySelected(idxCat, selection);
		// Choosing a class starts a cascade. getCategoryNames(1) reloads currentViews before
		// setUpMap reads them, both attribute boxes get the new header list, and both attribute
		// selections reset to its first entry. jcview must already exist here.
		if (idxCat==0) {
			JComboBox box = jcview.getFilterBox(1);
			String[] atnames = getCategoryNames(1);
			box.setModel(new DefaultComboBoxModel(atnames));
			box = jcview.getFilterBox(2);
			box.setModel(new DefaultComboBoxModel(atnames));
			mapFieldHeaderToFieldIndex.clear();
			setUpMap();
			// These calls pass idxCat 1 and 2, so they only store the selection and do not cascade
			// again.
			setCategorySelected(1, atnames[0]);
			setCategorySelected(2, atnames[0]);
			
		}
	}
	@Override
	public String getCategoryLabel(int idxCat) {
		if (idxCat==0) return "Application Object";
		if (idxCat==1) return "Attribute to chart";
		if (idxCat==2) return "Attribute used as filter";
		return "Unknown";
	}
	
	public String[] getCategoryNames(int idxCat) {
		try {
		if (idxCat==0) {
		int i=1;
		// Category 0 lists "None" first, then the class names sorted alphabetically, so index i+1
		// holds sorted name i.
		List<String> entries = wind.getFs().getListOfClassNames(); // Access to ViewableObject Classes
		Collections.sort(entries);

		String[] allClassesName = new String[entries.size()+1]; 
		allClassesName[0]="None";
		for(String e: entries) {
				allClassesName[i++]=e;
		}
		return allClassesName;
		}
		else if (idxCat==1 || idxCat==2) {
			System.out.println(selectedCategories[0]);
			if(selectedCategories[0].equals("None")) return new String[]{"None"};
			// The class is loaded by the name formed by putting getPathDataModel in front of the
			// chosen name; if loading fails, the catch below leads to an empty array.
			currentViews = wind.getExistingViewsOfClass(Class.forName(wind.getPathDataModel()+selectedCategories[0])); // Access to the ApplicationObject named as the selected ViewableObjet
			if(currentViews.length>0) {
				TViewableObject tvo = currentViews[0];
				ArrayList<String> listofShownFields = new ArrayList<String>();
				String[] headers = tvo.getHeaders();
				for(int i=0;i<tvo.getNbField();i++){
					Object o = tvo.getValueOfField(i);
					Class c = null;
					// A field's type comes from its current value when that is non-null, else from
					// the declared field class.
					if (o!=null) c =o.getClass();
					else {
						c = tvo.getClassOfField(i);
					}
					// Only root fields that are not collections are offered; setUpMap applies the
					// same test, so every offered header gets a map entry.
					if(tvo.isRootField(tvo.getField(i)) && !TViewableObject.doesClassInheritsFrom(c, Collection.class)){
						listofShownFields.add(headers[i]);
					}
				}
				String[] allClassesName = new String[listofShownFields.size()];
				listofShownFields.toArray(allClassesName);
				return allClassesName;
			} else return new String[]{"None"};
		}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Reached after a caught exception or for an index outside 0 to 2.
		return new String[]{};	
	}
	
	/**
	 * Fills mapFieldHeaderToFieldIndex from the first current object, adding to any existing
	 * entries; setCategorySelected clears the map before calling this.
	 */
	public void setUpMap() {
		if(currentViews!=null && currentViews.length>0) {
			TViewableObject tvo = currentViews[0];
			String[] headers = tvo.getHeaders();
			for(int i=0;i<tvo.getNbField();i++){
				Object o = tvo.getValueOfField(i);
				Class c = null;
				if (o!=null) c =o.getClass();
				else {
					c = tvo.getClassOfField(i);
				}
				if(tvo.isRootField(tvo.getField(i)) && !TViewableObject.doesClassInheritsFrom(c, Collection.class)){
					mapFieldHeaderToFieldIndex.put(headers[i], i);
				} 
			}
		}
	}
}
