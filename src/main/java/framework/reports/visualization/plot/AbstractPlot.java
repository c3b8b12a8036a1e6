/*
 * Shared option holder for plots. Fluent setters store axis, legend, grid and layout options and
 * return this for chaining, and getters expose them to subclasses that write LaTeX. The setters
 * return AbstractPlot, so a subclass-specific setter chained after one of them needs a cast. The
 * flag methods only turn options on, and no method here turns them off again.
 */
package framework.reports.visualization.plot;

import framework.reports.visualization.AbstractVisualization;

public abstract class AbstractPlot extends AbstractVisualization {
	/**
	 * No setter in this class.
	 */
	double axisBorder = 1.0;
	/**
	 * Null means no legend position option is written.
	 */
	String legendPos = null;
	PlotDirection direction = PlotDirection.YBAR;
	/**
	 * Boxed so null can mean not set. The setters take a primitive, so once set these cannot be
	 * returned to null.
	 */
	Double enlargeLimits = null;
	Double enlargeXLimits = null;
	PlotStyle plotStyle = PlotStyle.TIKZPICTURE;
	/**
	 * BarPlot uses this angle for rotated category tick labels and rotated value labels.
	 */
	Integer rotateAngle = 30;
	boolean integerYTicks = false;
	boolean stacked = false;
	boolean areaStyle = false;
	boolean grid = false;
	String gridColor = "gray";
	double gridWidth = 0.1;
	
	public AbstractPlot() {}

	public AbstractPlot legendPos(String value) {
		this.legendPos = value;
		return this;
	}
	
	public AbstractPlot direction(PlotDirection value) {
		this.direction = value;
		return this;
	}
	
	public AbstractPlot plotStyle(PlotStyle value) {
		this.plotStyle = value;
		return this;
	}
	
	public AbstractPlot enlargeLimits(double value) {
		this.enlargeLimits = value;
		return this;
	}
	
	public AbstractPlot enlargeXLimits(double value) {
		this.enlargeXLimits = value;
		return this;
	}
	
	public AbstractPlot rotateAngle(int value) {
		this.rotateAngle = value;
		return this;
	}


	public AbstractPlot integerYTicks() {
		this.integerYTicks = true;
		return this;
	}
	
	public AbstractPlot stacked() {
		this.stacked = true;
		return this;
	}
	
	public AbstractPlot areaStyle() {
		this.areaStyle = true;
		return this;
	}
	
	public AbstractPlot grid() {
		this.grid = true;
		return this;
	}
	
	/**
	 * Also switches the grid on, so calling grid() first is not needed.
	 */
	public AbstractPlot grid(String color, double width) {
		this.grid = true;
		this.gridColor = color;
		this.gridWidth = width;
		return this;
	}
	
	public String getLegendPos() {
		return legendPos;
	}
	
	public double getAxisBorder() {
		return axisBorder;
	}

	public PlotDirection getDirection() {
		return direction;
	}

	public PlotStyle getPlotStyle() {
		return plotStyle;
	}

	public Double getEnlargeLimits() {
		return enlargeLimits;
	}

	public Double getEnlargeXLimits() {
		return enlargeXLimits;
	}

	public boolean getIntegerYTicks() {
		return integerYTicks;
	}

	public boolean getStacked() {
		return stacked;
	}

	public boolean getGrid() {
		return grid;
	}

	public String getGridColor() {
		return gridColor;
	}
	
	public double getGridWidth() {
		return gridWidth;
	}
	
	public boolean getAreaStyle() {
		return areaStyle;
	}
	
	public int getRotateAngle() {
		return rotateAngle;
	}
	
}
