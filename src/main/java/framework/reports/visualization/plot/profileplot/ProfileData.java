/*
 * Pairs one element with the functions that generate applies to it to produce its start and end
 * events.
 */
package framework.reports.visualization.plot.profileplot;

public class ProfileData<T> {

    T item;
    ProfileFunctions<T> functions;

    public ProfileData(T item,
            ProfileFunctions<T> functions) {
        this.item = item;
        this.functions = functions;
    }

    public ProfileFunctions<T> getFunctions() {
        return functions;
    }

    public T getItem() {
        return item;
    }
}
