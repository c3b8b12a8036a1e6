/*
 * Holds one category with its summed weight, which DistributionPlot sorts by count, by label or by
 * category.
 */
package framework.reports.visualization.plot.distributionplot;

public class DistributionPoint<S> {
	S category;
	double count;
	
	public DistributionPoint(S category, double count)
	{
		this.category = category;
		this.count = count;
	}
	
	public S getCategory()
    {
        return category;
    }

    /**
     * Labels compare as text, so LABEL ordering puts 10 before 9.
     */
    public String getCategoryAsLabel() {
		return category.toString();
	}
	
	public double getCount()
	{
		return count;
	}

}
