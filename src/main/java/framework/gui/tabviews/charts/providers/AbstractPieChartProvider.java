/*
 * Builds pie chart datasets by counting objects into numbered groups, ranking the groups by count
 * and turning the top ones into labelled slices, with an Others slice for the rest. createDataset
 * calls the beforeCreatingDataset hook, then sizes one counter per group from the size field. It
 * lets count fill the counters through getData and getGroupIndex, and then calls
 * afterCreatingDataset. Subclasses override these hooks to define the groups.
 */
package framework.gui.tabviews.charts.providers;

import framework.ApplicationDatasetInterface;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.charts.views.AbstractJChartView;
import framework.gui.tabviews.charts.views.PieChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.jfree.data.general.Dataset;
import org.jfree.data.general.DefaultPieDataset;

public abstract class AbstractPieChartProvider extends AbstractChartProvider implements PieChartProvider{
	public AbstractPieChartProvider(ApplicationDatasetInterface base,String title, int nbfilter,String id) {
		super(base,title,nbfilter,id);
	}
	
	/**
	 * Counter for one group; idx keeps the group number so the name can still be found after the
	 * array is sorted by count.
	 */
	public class CountPair {
		public int idx;
		public double count;
		public List<String> namelist;
		public CountPair(int idx,double count) {
			this.idx=idx;
			this.count=count;
			this.namelist = new ArrayList<String>();
		}
		public double getCount(){
			return count;
		}
		public String getName(int idx){
			return namelist.get(idx);
		}
		public void setCount(double count){
			this.count=count;
		}
		public void addName(String name){
			namelist.add(name);
		}
	}
	
	/**
	 * Maximum number of separate slices; groups ranked beyond it are merged into Others.
	 */
	protected int numberOfLabelsShown = 20;	
	public AbstractJChartView makeView(AbstractMainWindow wind) {
		return new PieChartView(wind,this);
	}
	public void beforeCreatingDataset() {
	}
	public void afterCreatingDataset() {
	}
	/**
	 * Group count read by createDataset to size the counter array, so it must be set by the time
	 * beforeCreatingDataset returns.
	 */
	protected int size;
	/**
	 * Return a list of collections, each time we are interested by one of them
	 * @return
	 */
	public List getData() {
		return null;
	}
	public int getGroupIndex(ApplicationObjectInterface s) {
		return 0;
	}
	public String getGroupName(int i) {
		return "None";
	}
	/**
	 * Call by the createDataset function
	 * @param counting
	 * @return
	 */
	public int count(CountPair[] counting) {
		int total=0;
		// Each object from getData must map through getGroupIndex to an index below size, or the
		// array access throws.
		List<ApplicationObjectInterface> data=getData();
		for(ApplicationObjectInterface s:data) {
			counting[getGroupIndex(s)].count++;
			total++;
		}
		return total;
	}
	public Dataset createDataset() {
		beforeCreatingDataset();
		CountPair[] counting = new CountPair[size];
		for(int i=0;i<counting.length;i++) {
			counting[i]=new CountPair(i,0);
		}
		int total=count(counting);
		DefaultPieDataset result = new DefaultPieDataset();
		// Sorts by count, largest first; Arrays.sort on objects is stable, so equal counts keep
		// group index order.
		Arrays.sort(counting, new CountPairComparator());
		for(int i=0;i<Math.min(numberOfLabelsShown, size);i++) {
			// Example: 3 objects out of 12 in group Red give the label "Red : (3 of 12) 25.00%".
			// Empty groups are skipped, and when total is 0 the division gives NaN, which also
			// fails the test below.
			double percent=(100.0*counting[i].count)/total;
			if (percent>0) {
				result.setValue(getGroupName(counting[i].idx)+" : ("+String.format("%d",(int)counting[i].count)+" of "+total+") "+String.format("%5.2f", percent)+"%", 
						counting[i].count);
			}
		}
		// With size 25 and 20 labels shown, the groups ranked 21 to 25 are summed into one Others
		// slice.
		if(size>numberOfLabelsShown) {
			int totalothers=0;
			for(int i=numberOfLabelsShown;i<counting.length;i++) {
				totalothers+=counting[i].count;
			}
			double percent=(100.0*totalothers)/total;
			if (totalothers>0) result.setValue("Others : ("+String.format("%d",totalothers)+" of "+total+") "+String.format("%5.2f", percent)+"%", 
				totalothers);
		}
		afterCreatingDataset();
		return result;
	}
	/**
	 * Orders by count descending, so the larger count sorts first.
	 */
	public class CountPairComparator implements Comparator<CountPair> {
		@Override
		public int compare(CountPair o1, CountPair o2) {
			double d1=o1.getCount();
			double d2=o2.getCount();
			if(d1<d2) return 1;
			if(d1>d2) return -1;
			return 0;
		}
	}
}
