package framework.reports.visualization.constraints.alldifferent;

import framework.reports.visualization.AbstractVisualization;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;

/**
 * Draws one column per variable and one row per value as a TikZ picture. Each cell is 0.5 by 0.5
 * units.
 */
public class AlldifferentVisualization<T>  extends AbstractVisualization {
	List<T> objects;
	AlldifferentFunctions<T> functions;
	// styling parameters
	String fontsize="\\scriptsize";
	String gridColor="black!20";
	String domainColor="green!20";
	String varCapacityColor="magenta"; // this the color of the area indicating the capacity of variables
	String valueCapacityColor="cyan"; // this the color of the area indicate the capacity of values
	String assignmentColor="blue!30";	// this the default color of the rectangle used to
	// indicate variable
	String conflictColor="red!30";

	String hallsetColor="red";
	double hallsetOpacity=0.05;
	double capacityOpacity=0.1;
	

	// state
	int minValue;
	int maxValue;

	// display options 
	boolean showAssignment=false;
	boolean showDomain=false;
	boolean showHallSet=false;
	boolean showVarCapacity=false;
	boolean showValueCapacity=false;



	
	
	
	public AlldifferentVisualization(List<T> objects, AlldifferentFunctions<T> functions) {
		this.objects =objects;
		this.functions=functions;
	}
	
	/**
	 * Specifies the range of the {@link AlldifferentVisualization}. Normally, this range will be computed automatically, but if fixed range can be indicated as well. In this case, the range will be the union of the range presented and the values covered by the domains 
	 * 
	 * @param lb lower bound
	 * @param ub upper bound
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> range(int lb, int ub) {
		// latex widens these bounds to cover every domain and keeps the widened result.
		this.minValue=lb;
		this.maxValue=ub;
		return this;
	}

	/**
	 * Specifies whether to display the assignments as colored rectangles
	 * 
	 * @param v indicates whether to draw the assignment
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> showAssignment(boolean v) {
		showAssignment=v;
		return this;
	}

	/**
	 * Specifies whether to display the domains as colored bounding boxes
	 * 
	 * @param v indicates whether to draw the domain 
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> showDomain(boolean v) {
		showDomain=v;
		return this;
	}	
	

	/**
	 * Specifies whether to display the Hall set
	 * 
	 * @param v indicates whether to draw the Hall set
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> showHallSet(boolean v) {
		showHallSet=v;
		return this;
	}	
	
	/**
	 * Specifies whether to display the Variable capacities
	 * 
	 * @param v indicates whether to display the variable capacities
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> showVarCapacity(boolean v) {
		showVarCapacity=v;
		return this;
	}	
	
	/**
	 * Specifies whether to display the Value Capacities
	 * 
	 * @param v indicates whether to display the value capacities
	 * @return this for fluent interface
	 */
	public AlldifferentVisualization<T> showValueCapacity(boolean v) {
		showValueCapacity=v;
		return this;
	}	
	

	/**
	 * Marks the {@link AlldifferentVisualization} as generated
	 * 
	 * @return this for fluent interface
	 */
	@Override
	public AlldifferentVisualization<T> generate() {
		setGenerated(true);
		return this;
	}

	/**
	 * Drawing function for {@link AlldifferentVisualization} 
	 * 
	 * @param tex the PrintWriter to use
	 * @return this for fluent interface
	 */
	@Override
	public AlldifferentVisualization<T> latex(PrintWriter tex) {
		assert getGenerated();
		int nrVars=objects.size();
		
		// Calculate the y range
		minValue=Math.min( minValue , objects.stream().mapToInt(x -> functions.lb.apply(x)).min().orElse(0) );
		maxValue=Math.max( maxValue , objects.stream().mapToInt(x -> functions.ub.apply(x)).max().orElse(0) );
		
		// Indexed by value less minValue, so every assigned value must lie between minValue and
		// maxValue.
		int[] occurs =new int[maxValue-minValue+1];
		

		tex.printf("\\begin{tikzpicture}\n");

		// Draw rectangle around the range of this constraint
		tex.printf(Locale.ROOT, "\\draw[draw=%s] (%f,%f) rectangle (%f,%f);\n",gridColor,xcoor(0),ycoor(minValue),xcoor(nrVars),ycoor(maxValue+1));

		// Identify the cells in the graph that are already assigned
		for ( int i=0 ; i < nrVars ; i++ ) {
			int value =functions.value.apply( objects.get(i) );
			// A count above 1 means several variables share a value. They are then drawn in the
			// conflict colour.
			occurs[ value-minValue ]++;	// count occurrences to detect conflicts
		}
		
		// Draw the domains of the variables if indicated
		if ( showDomain ) {
			for ( int i=0 ; i < nrVars ; i++ ) {
				int lb = functions.lb.apply( objects.get(i) );
				int ub = functions.ub.apply( objects.get(i) );
				tex.printf(Locale.ROOT, "\\draw[fill=%s,draw=black!20] (%f,%f) rectangle (%f,%f);\n",domainColor, xcoor(i), ycoor(lb), xcoor(i+1), ycoor(ub+1));
			}
			
		}

		// Draw the variable capacities if indicated
		if ( showVarCapacity ) {
			for ( int i=0 ; i < nrVars ; i++ ) {
				int lb = functions.lb.apply( objects.get(i) );
				int ub = functions.ub.apply( objects.get(i) );
				// The bar starts at minValue, where the capacity scale starts, and its height is the
				// domain size. For example, lb 2 and ub 4 give 3 cells.
				tex.printf(Locale.ROOT, "\\draw[fill=%s,draw=black!20,opacity=%f] (%f,%f) rectangle (%f,%f);\n",varCapacityColor,capacityOpacity,xcoor(i), ycoor(minValue), xcoor(i+1), ycoor(minValue+ub-lb+1));
			}
			
		}

		// Draw the Value capacities if indicated
		int prev=0;
		if ( showValueCapacity ) {
			// Draws a staircase. For each value, a vertical segment sits at x = number of domains
			// containing it, and a horizontal step joins it to the previous count. For example,
			// counts 1 then 3 step from x=0.5 to x=1.5.
			for ( int j=minValue ; j <= maxValue ; j++ ) {
				int count = countVariablesInDomain( j );
				tex.printf(Locale.ROOT, "\\draw[thick,draw=%s] (%f,%f) -- (%f,%f);\n",valueCapacityColor,  xcoor(count),ycoor(j), xcoor(count), ycoor(j+1));
				tex.printf(Locale.ROOT, "\\draw[thick,draw=%s] (%f,%f) -- (%f,%f);\n",valueCapacityColor,  xcoor(prev),ycoor(j), xcoor(count), ycoor(j));
				prev=count;
			}
			// Closes the staircase back to column 0 along the top edge.
			tex.printf(Locale.ROOT, "\\draw[thick,draw=%s] (%f,%f) -- (%f,%f);\n",valueCapacityColor,  xcoor(prev),ycoor(maxValue+1), xcoor(0), ycoor(maxValue+1));
			
		}
		
		
		// Draw the cells representing the assignment if indicated
		// Conflicting assignments are red, the rest is blue
		if ( showAssignment ) {
			for ( int i=0 ; i < nrVars ; i++ ) {
				int value =functions.value.apply( objects.get(i) );
				tex.printf(Locale.ROOT, "\\draw[fill=%s,draw=black!20] (%f,%f) rectangle (%f,%f);\n",problemColor(occurs[value-minValue]), xcoor(i), ycoor(value), xcoor(i+1), ycoor(value+1));
			}
		}
				
		
		// Draw the grid lines including the labels on the grid
		for ( int i=0 ; i < nrVars ; i++ ) {
			tex.printf(Locale.ROOT, "\\draw[draw=%s] (%f,%f) -- (%f,%f);\n",gridColor,xcoor(i),ycoor(minValue),xcoor(i),ycoor(maxValue+1));
			// xlength(0.5) centres the name under its column.
			tex.printf(Locale.ROOT, "\\node[below,font=%s] at (%f,%f) {%s};\n",fontsize,xcoor(i)+xlength(0.5),ycoor(minValue),name(i));
		}
		if ( showValueCapacity ) {
			for ( int i=0 ; i < nrVars ; i++ ) {
				// Numbers 1 to nrVars at the column edges give the scale for the value capacity
				// line.
				tex.printf(Locale.ROOT, "\\node[above,font=%s] at (%f,%f) {%s};\n",fontsize,xcoor(i+1),ycoor(maxValue+1),i+1);
			}
		}

		
		for ( int j=minValue ; j <= maxValue ; j++ ) {
			tex.printf(Locale.ROOT, "\\draw[draw=%s] (%f,%f) -- (%f,%f);\n",gridColor,xcoor(0),ycoor(j),xcoor(nrVars),ycoor(j));
			tex.printf(Locale.ROOT, "\\node[left,font=%s] at (%f,%f) {%d};\n",fontsize,xcoor(0),ycoor(j)+ylength(0.5),j);
		}
		if ( showVarCapacity ) {
			for ( int j=minValue ; j <= maxValue ; j++ ) {
				// Numbers each row at its upper edge, counting 1 from minValue, as a scale for the
				// capacity bars.
				tex.printf(Locale.ROOT, "\\node[right,font=%s] at (%f,%f) {%d};\n",fontsize,xcoor(nrVars),ycoor(j+1),j-minValue+1);
			}
		}
		
		// Draw the Hall sets 
		if ( showHallSet ) {
			drawHallsets( tex, nrVars , minValue , maxValue );
		}

		// and we're done
		tex.printf("\\end{tikzpicture}\n\n");
		return this;
	}

	// Use the current count to decide on the color of the problem square
	// if only a single occurrence use the assignmentColor, otherwise use the conflict color
	// Note that no occurrence is also possible
	private String problemColor(int occurence) {
		// Only assigned values reach here, so the count is at least 1.
		if (occurence>1) return conflictColor;
		return assignmentColor;
	}

	private String name(int i) {
		return objects.get(i).toString();
	}
	


	@Override
	public AlldifferentVisualization<T> svg(String s) {
		assert false;
		return this;
	}
	
	
	
	private double xcoor(int x) {
		// Grid unit to TikZ coordinate. For example, 4 maps to 2.0.
		return 0.5*x;
	}
	
	private double ycoor(int y) {
		return 0.5*y;
	}
	
	private double xlength(double x) {
		return 0.5*x;
	}
	
	private double ylength(double y) {
		return 0.5*y;
	}
	
	
	/**
	 * Shades every interval [low,high] whose contained domains outnumber its values. For example,
	 * three domains inside [1,2] give 3 > 2. Intervals with an exact match are not shaded. Cost
	 * grows with the square of the value range times the number of variables.
	 */
	private void drawHallsets(PrintWriter tex, int nrVars, int minValue, int maxValue) {
		for ( int low=minValue ; low <= maxValue ; low++ ) {
			for ( int high=low ; high <= maxValue ; high++ ) {
				int included=count(low,high);
				int range=(high-low)+1;
				System.out.printf("%d %d %d %d\n",low,high,range,included);
				if ( included > range )  {
					System.out.printf("%d %d %d %d\n",low,high,range,included);
					tex.printf(Locale.ROOT, "\\draw[fill=%s,opacity=%f] (%f,%f) rectangle (%f,%f);\n",
						hallsetColor,hallsetOpacity,
						xcoor(0),ycoor(low),
						xcoor(nrVars),ycoor(high+1));
				}
			}
		}
	}
	
	// Counts the variables whose domain lies completely within [low,high]
	private int count(int low, int high) {
		int res=0;
		for ( T obj : objects ) {
			int lb = functions.lb.apply( obj );
			int ub = functions.ub.apply( obj );
			if ( lb >= low && ub <= high  ) {
				res++;
			}
		}
		return res;
	}
	
	/**
	 * Counts the variables whose domain [lb,ub] contains v.
	 */
	private int countVariablesInDomain(int v) {
		int res=0;
		for ( T obj : objects ) {
			int lb = functions.lb.apply( obj );
			int ub = functions.ub.apply( obj );
			if ( v >= lb && v <= ub ) {
				res++;
			}
		}
		return res;
	}
}
