package framework.gui.tabviews.charts.views;

import framework.gui.AbstractMainWindow;
import framework.gui.tabviews.AbstractChartView;
import framework.gui.tabviews.charts.providers.AbstractChartProvider;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.Dataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;

/**
 * Implements a View for JFreeChart Charts
 */

public abstract class AbstractJChartView extends AbstractChartView {
	
	protected JFreeChart chart;
	protected AbstractChartProvider provider;
	protected JPanel filterPanel;
	protected JPanel checkboxPanel;
	protected ChartPanel inner;
	protected JComboBox[] filters;
	
	/**
	 * Constructs a AbstractChartView object
	 * @param parent AbstractMainWindow object
	 * @param provider AbstractChartProvider object
	 */
	public AbstractJChartView(AbstractMainWindow parent, AbstractChartProvider provider){
		super(parent);
		this.provider = provider;
		id = provider.getId();
		// The provider has to be assigned before buildGui(), because buildGui() calls
		// createChart() from inside this constructor. Subclass instance fields are not initialized
		// yet at that point, so createChart() can rely only on the provider.
		buildGui();
	}
	
	/**
	 * Creates the actual Chart
	 * @param dataset The dataset of the Chart
	 * @param title The title of the Chart
	 * @return A JFreeChart object
	 */
	public abstract JFreeChart createChart(Dataset dataset, String title) ;
	
	/**
	 * Returns the JFreeChart object associated with this View
	 * @return JFreeChart object
	 */
	public JFreeChart getChart(){
		return chart;
	}
	
	/**
	 * Returns the AbstractChartProvider object associated with this View
	 * @return AbstractChartProvider object
	 */
	public AbstractChartProvider getProvider(){
		return provider;
	}
	
	/**
	 * Returns a specific Combobox belonging to this View
	 * @param idx Index of the Combobox
	 * @return JComboBox object
	 */
	public JComboBox getFilterBox(int idx){		
		// Returns null for an index past the end of the array. It also returns null for a category
		// whose name list was empty, because no box is stored for it.
		if(filters.length > idx){
			return  filters[idx];
		} else{
			return null;
		}
	}
	
	/**
	 * Resets the View
	 */
	@Override
	public void reset(){
		filterPanel = null;
		checkboxPanel = null;
		inner = null;
	}
	
	/**
	 * Builds the GUI
	 */
	public void buildGui(){
		id= provider.getId();
		chart = createChart(provider.createDataset(), provider.getTitle());
		JPanel outer = new JPanel(new BorderLayout());
		ChartPanel inner = new ChartPanel(chart);
		outer.add(inner,BorderLayout.CENTER);
		filterPanel = new JPanel(new FlowLayout());
		//Keep track of the JComboBoxes
		filters = new JComboBox[provider.getNbCategories()];
		//Create the JComboBoxes
		for(int i=0;i<provider.getNbCategories();i++){
			buildFilter(i);
		}
		buildCheckBoxes();
		if(filterPanel != null){
			outer.add(filterPanel,BorderLayout.SOUTH);
		}
		// This is null when no checkboxes have been built, and then nothing is added on the north
		// side.
		if(checkboxPanel != null){
			outer.add(checkboxPanel,BorderLayout.NORTH);
		}
	    // Assigned before buildLayout() so that the layout works on the finished panel.
	    chartPanel = outer;
		buildLayout();	
	}
	
	/**
	 * Builds a single JComboBox for a specified index
	 * @param idx Index of the Combobox
	 */
	public void buildFilter(int idx){
		final String[] secondBox = provider.getCategoryNames(idx);
		// An empty name list gets no label and no box, since setSelectedIndex(0) would throw on an
		// empty combo box.
		if(secondBox.length >0){
			//Create label and add
			filterPanel.add(new JLabel(provider.getCategoryLabel(idx))) ;
			JComboBox box;
			box = new JComboBox<String>(secondBox);
			// The first entry is selected before the listener is attached, so building the box
			// does not trigger a dataset rebuild.
			filters[idx] = box;
			//Select the first element
			box.setSelectedIndex(0);
			//Create actionlistener
			box.addActionListener (new ActionListener () { 
				public void actionPerformed(ActionEvent e) {
					JComboBox comboBox = (JComboBox)e.getSource();
					String item = (String)comboBox.getSelectedItem();
					// Each change rebuilds the whole dataset from the provider and swaps it into
					// the existing plot, keeping the chart's axes and renderer.
					provider.setCategorySelected(idx,item);
					Dataset d = provider.createDataset();
					// The plot cast follows the dataset type, so createChart() must pair each
					// dataset type with the matching plot. An IntervalXYDataset takes the XYPlot
					// branch, and any other dataset type leaves the chart unchanged.
					if(d instanceof PieDataset){
						PiePlot plot  = (PiePlot)chart.getPlot();
						plot.setDataset((PieDataset)d);
					} else if(d instanceof XYDataset){
						XYPlot plot  = (XYPlot)chart.getPlot();
						plot.setDataset((XYDataset)d); 
					} else if(d instanceof CategoryDataset){
						Plot plot  = chart.getPlot();
						// SpiderWebPlot is not a CategoryPlot, so it needs its own branch.
						if(plot instanceof SpiderWebPlot){
							((SpiderWebPlot)plot).setDataset((CategoryDataset)d);
						} else{
							((CategoryPlot)plot).setDataset((CategoryDataset)d);
						}
					}
					
				} 
			} );
			filterPanel.add(box);
		}
	}
	
	/**
	 * Builds the CheckBoxes
	 */
	public void buildCheckBoxes(){		
		int size = provider.getNrCheckBoxes();
		if(size > 0){
			// Six columns and as many rows as needed; for example, 8 checkboxes give one row of 6
			// and one of 2.
			checkboxPanel = new JPanel( new GridLayout(0,6) );
			// This array must hold at least getNrCheckBoxes() labels.
			String[] checkBoxStrings = provider.getCheckBoxStrings();
			JCheckBox[] checkBoxes;
			checkBoxes = new JCheckBox[size];
			for(int i=0;i<size;i++){
					checkBoxes[i] = new JCheckBox(checkBoxStrings[i]);
					checkboxPanel.add(checkBoxes[i]);
					// The initial state comes from the provider, and setSelected fires no
					// ActionEvent, so this does not rebuild the dataset.
					checkBoxes[i].setSelected(provider.getIsSelected(i));
					final int index = i;
					checkBoxes[i].addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							JCheckBox checkBox = (JCheckBox)e.getSource();
							boolean item = checkBox.isSelected();
							provider.setCategoryBoxItem(index,item);
							// The same dataset swap as for the filter boxes, with the same pairing
							// of dataset type and plot.
							Dataset d = provider.createDataset();
							if(d instanceof PieDataset){
								PiePlot plot  = (PiePlot)chart.getPlot();
								plot.setDataset((PieDataset)d);
							} else if(d instanceof XYDataset){
								XYPlot plot  = (XYPlot)chart.getPlot();
								plot.setDataset((XYDataset)d); 
							} else if(d instanceof CategoryDataset){
								Plot plot  = chart.getPlot();
								if(plot instanceof SpiderWebPlot){
									((SpiderWebPlot)plot).setDataset((CategoryDataset)d);
								} else{
									((CategoryPlot)plot).setDataset((CategoryDataset)d);
								}
							}
						}
					});
			}

		}
	}
}
