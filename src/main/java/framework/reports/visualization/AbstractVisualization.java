package framework.reports.visualization;

import java.io.PrintWriter;

/**
 * Defines the methods to visualize a state graphically as a SVG file, or a LaTeX graphics
 *
 */
public abstract class AbstractVisualization {
	String title=null;
	String xlabel=null;
	String ylabel=null;
	/**
	 * Default axis size is 8 by 8. The unit is left to the subclass.
	 */
	int axisWidth=8;
	int axisHeight=8; 
	/**
	 * Set by generate(); latex implementations may assert it before drawing.
	 */
	boolean generated=false;
	String caption=null;
	String label=null;
	
	/**
	 * Static, so these values are shared by every visualization. A setter called on one instance
	 * changes them for all.
	 */
	static double xScale;
	static double yScale;
	static double xOffset;
	static double yOffset;
	
	
	/**
	 * Calculates the data for the visualization
	 * 
	 * @return this for fluent interface
	 */
	abstract public AbstractVisualization generate();

	/**
	 * Stores the data for Visualization in LaTeX format in a file
	 * 
	 * @param tex a PrintWriter to a .tex file
	 * @return this for fluent interface
	 */
	abstract public AbstractVisualization latex(PrintWriter tex);
	

	/**
	 * Stores the data for visualization as an SVG file
	 * 
	 * @param dir the location where the SVG file needs to be stored
	 * @return this for fluent interface
	 */
	abstract public AbstractVisualization svg(String dir);

	
	/**
	 * Specifies the title of the AbstractVisualization
	 * 
	 * @param value the title
	 * @return this for fluent interface
	 */
	public AbstractVisualization title(String value) {
		this.title=value;
		return this;
	}
	
	/**
	 * Specifies the caption of the {@link AbstractVisualization }
	 * 
	 * @param value the caption
	 * @return this for fluent interface
	 */
	public AbstractVisualization caption(String value) {
		this.caption=value;
		return this;
	}

	
	
	/**
	 * Specifies the x-label of the {@link AbstractVisualization}
	 * 
	 * @param value the x-label
	 * @return this for fluent interface
	 */
	public AbstractVisualization xlabel(String value) {
		this.xlabel=value;
		return this;
	}
	
	
	/**
	 * Specifies the y-label of the {@link AbstractVisualization}
	 * 
	 * @param value the y-label
	 * @return this for fluent interface
	 */
	public AbstractVisualization ylabel(String value) {
		this.ylabel=value;
		return this;
	}

	/**
	 * Specifies the LaTeX reference of the {@link AbstractVisualization}
	 * 
	 * @param value the LaTeX reference
	 * @return this for fluent interface 
	 */
	public AbstractVisualization label(String value) {
		this.label=value;
		return this;
	}
	
	/**
	 * Specifies the width of the {@link AbstractVisualization}
	 * 
	 * @param value the width of the plot
	 * @return this for fluent interface
	 */
	public AbstractVisualization width(int value) {
		this.axisWidth=value;
		return this;
	}
	
	/**
	 * Specifies the height of the {@link AbstractVisualization}
	 * 
	 * @param value the height of the plot
	 * @return this for fluent interface
	 */
	public AbstractVisualization height(int value) {
		this.axisHeight=value;
		return this;
	}

	
	/**
	 * Gets the title the {@link AbstractVisualization}
	 * 
	 * @return the title 
	 */
	public String getTitle() {
		return this.title;
	}

	
	/**
	 * Gets the x-label the {@link AbstractVisualization}
	 * 
	 * @return the x-label
	 */
	public String getXlabel() {
		return this.xlabel;
	}

	/**
	 * Gets the y-label the {@link AbstractVisualization}
	 * 
	 * @return the y-label
	 */
	public String getYlabel() {
		return this.ylabel;
	}

	
	/**
	 * Gets the label the {@link AbstractVisualization}
	 * 
	 * @return the LaTeX label
	 */
	public String getLabel() {
		return this.label;
	}

	
	/**
	 * Gets the width the {@link AbstractVisualization}
	 * 
	 * @return the width
	 */
	public int getAxisWidth() {
		return this.axisWidth;
	}

	
	/**
	 * Gets the height the {@link AbstractVisualization}
	 * 
	 * @return the height
	 */
	public int getAxisHeight() {
		return this.axisHeight;
	}
	
	
	
	/**
	 * These getters and setters act on the shared static fields, not on this instance.
	 */
	public double getXScale() {
		return xScale;
	}
	
	public double getYScale() {
		return yScale;
	}
	
	public double getXOffset() {
		return xOffset;
	}

	public double getYOffset() {
		return yOffset;
	}
	
	
	public void setXScale(double value) {
		xScale=value;
	}
	
	public void setYScale(double value) {
		yScale=value;
	}
	
	public void setXOffset(double value) {
		xOffset=value;
	}

	public void setYOffset(double value) {
		 yOffset=value;
	}
	
	/**
	 * Returns whether the data has been generated yet.
	 * 
	 * @return the generated state for the {@link AbstractVisualization}
	 */
	public boolean getGenerated() {
		return generated;
	}
	
	/**
	 * Sets whether the data has been generated
	 * 
	 * @param value the generated state
	 */	
	public void setGenerated(boolean value) {
		generated=value;
	}
	
	
	/**
	 * Picks a tick spacing for a value range. Examples: 3 gives 1, 25 gives 5, 400 gives 50. Zero
	 * or negative ranges give 1. Ranges above 10000 give null, so callers must check before
	 * unboxing.
	 */
	public Integer tickValue(int range) {
		if ( range <= 3 ) return 1;
		if ( range <= 10 ) return 2;
		if ( range <= 30 ) return 5;
		if ( range <= 150) return 10;
		if ( range <= 330) return 20;
		if ( range <= 500) return 50;
		if ( range <= 1000) return 100;
		if ( range <= 2000) return 200;
		if ( range <= 5000) return 500;
		if ( range <= 10000) return 1000;
		return null;
	}
	
	
	/**
	 * The label is written only together with a caption; a label with no caption produces nothing.
	 * Neither is sanitised.
	 */
	public void caption(PrintWriter tex) {

		if ( caption != null && label != null ) {
			tex.printf("\\caption{\\label{%s}%s}\n",label,caption);
		} else if ( caption != null ) {
			tex.printf("\\caption{%s}\n",caption);
		}
	}
	
}
