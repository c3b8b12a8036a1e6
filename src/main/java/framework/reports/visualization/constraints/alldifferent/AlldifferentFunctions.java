package framework.reports.visualization.constraints.alldifferent;

import java.util.function.Function;

/**
 * Contains the functions needed to visualize a state of an alldifferent constraint
 * 
 *
 * @param <T> the class used to identify the variables.
 */
public class AlldifferentFunctions<T> {

	/**
	 * Per variable: lb and ub give the domain bounds and value the assigned value. The results are
	 * unboxed, so none may return null.
	 */
	Function<T,Integer> lb;
	Function<T,Integer> ub;
	Function<T,Integer> value;
	

	public AlldifferentFunctions(Function<T,Integer> lb, Function<T,Integer> ub, Function<T,Integer> value) {
		this.lb=lb;
		this.ub=ub;
		this.value=value;
	}
	
}
