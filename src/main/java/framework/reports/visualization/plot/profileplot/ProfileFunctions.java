/*
 * Maps an element to event times and height changes; generate adds a start event for each element,
 * and an end event only when end is non-null.
 */
package framework.reports.visualization.plot.profileplot;

import java.util.function.Function;

public class ProfileFunctions<T> {
    Function<T, Integer> start;
    Function<T, Integer> end;
    Function<T, Integer> heightStart;
    Function<T, Integer> heightEnd;

    public ProfileFunctions(Function<T, Integer> start, Function<T, Integer> height) {
        this.start = start;
        // Without an end, each start's height stays added up to xmax.
        this.end = null;
        this.heightStart = height;
        this.heightEnd = null;
    }

    public ProfileFunctions(Function<T, Integer> start, Function<T, Integer> end, Function<T, Integer> height) {
        this.start = start;
        this.end = end;
        this.heightStart = height;
        // A height of 3 gives +3 at start and -3 at end, returning the profile to its earlier
        // level.
        this.heightEnd = x -> -height.apply(x);
    }

    public ProfileFunctions(Function<T, Integer> start, Function<T, Integer> end, Function<T, Integer> heightStart,
            Function<T, Integer> heightEnd) {
        this.start = start;
        this.end = end;
        this.heightStart = heightStart;
        this.heightEnd = heightEnd;
    }
}
