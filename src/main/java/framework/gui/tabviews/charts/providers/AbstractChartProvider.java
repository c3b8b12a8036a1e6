/*
 * Base for chart providers. It keeps the title, id, axis labels and the filter selections that a
 * chart view writes back. It also gives helpers that turn lists of application objects into name
 * arrays, with or without a leading "All" entry. Subclasses supply the view and the JFreeChart
 * dataset, and category labels, names and check box strings are empty by default.
 */
package framework.gui.tabviews.charts.providers;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.views.AbstractJChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.general.Dataset;

public abstract class AbstractChartProvider implements ChartProvider,XYLabelChartProvider{
	protected String id;
	protected ApplicationDatasetInterface base;
	protected String title;
	/**
	 * Number of filter categories; it sizes selectedCategories, so valid filter indices run from 0
	 * to n-1.
	 */
	protected int n;
	/**
	 * Check box count reported by getNrCheckBoxes; it is not assigned in this class.
	 */
	protected int m;
	protected String[] selectedCategories;
	protected boolean[] selectedBoxes;
	protected String xlabel;
	protected String ylabel;

	public AbstractChartProvider(ApplicationDatasetInterface base,String title,int nbfilter,String xlab, String ylab,String id) {
		this.id=id;
		this.base=base;
		this.title=title;
		this.n=nbfilter;
		this.xlabel=xlab;
		this.ylabel=ylab;
		this.selectedCategories = new String[n];
	}
	public AbstractChartProvider(ApplicationDatasetInterface base,String title,int nbfilter,String id) {
		this(base,title,nbfilter,"","",id);
	}

	/**
	 * Providers built this way have no filter categories and empty axis labels.
	 */
	public AbstractChartProvider(ApplicationDatasetInterface base,String title,String id) {
		this(base,title,0,id);
	}

	public int getNbCategories() {
		return n;
	}
	public String getTitle() {
		return title;
	}
	public String getId() {
		return id;
	}
	public String getXLabel() {
		return xlabel;
	}
	public String getYLabel() {
		return ylabel;
	}
	/**
	 * Horizontal is the default; subclasses can override this to draw vertically.
	 */
	public PlotOrientation getOrientation() {
		return PlotOrientation.HORIZONTAL;
	}

	public abstract AbstractJChartView makeView(AbstractMainWindow wind);
	public abstract Dataset createDataset();
	public String getCategoryLabel(int idxCat) {
		return "";
	}
	public String[] getCategoryNames(int idxCat) {
		return new String[]{};
	}
	public void setCategorySelected(int idxCat, String selection) {
		selectedCategories[idxCat]=selection;
	}
	public int getNrCheckBoxes(){
		return m;
	}
	public String[] getCheckBoxStrings(){
		return new String[]{};
	}
	public boolean getIsSelected(int idx){
		return selectedBoxes[idx];
	}
	public void setCategoryBoxItem(int idx,boolean checked){
		selectedBoxes[idx]=checked;
	}	
	/**
	 * Returns the names with "All" at index 0, so the object at list position k appears at index
	 * k+1; e.g. objects named a and b give ["All", "a", "b"]. Every element must implement
	 * ApplicationObjectInterface or the cast throws ClassCastException.
	 */
	public String[] listNamesOf(List objects) {
		int size=objects.size()+1;
		String[] result=new String[size];
		result[0]="All";
		int i=1;
		for(Object object:objects) {
			result[i++]=((ApplicationObjectInterface)object).getName();
		}
		return result;
	}
	/**
	 * Sorts the names in natural String order before "All" is put in front, so "All" stays first
	 * whatever the sort gives; the result length is the list size plus one.
	 */
	public String[] listSortedNamesOf(List objects) {
		int size=objects.size();
		ArrayList<String> list = new ArrayList<String>();
		for(Object object:objects) {
			list.add(((ApplicationObjectInterface)object).getName());
		}
		Collections.sort(list);
		ArrayList<String> list1 = new ArrayList<String>();
		list1.add("All");
		list1.addAll(list);
		String[] result=new String[size+1];
		return list1.toArray(result);
	}
	/**
	 * Same as listNamesOf but without the leading "All", so each result index equals the list
	 * position.
	 */
	public String[] listOnlyNamesOf(List objects) {
		int size=objects.size();
		String[] result=new String[size];
		int i=0;
		for(Object object:objects) {
			result[i++]=((ApplicationObjectInterface)object).getName();
		}
		return result;
	}
}
