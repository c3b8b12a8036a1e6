package framework.reports.visualization.plot.profileplot;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * One profile of a ProfilePlot: its wrapped elements, the step profile computed from them and its
 * legend. It must be attached with setProfile before generate, which reads the plot's initial
 * height.
 */
public class AddProfile<T> {

    ProfilePlot<T> profile;
    // set by the constructor, or taken from the plot in setProfile
    ProfileFunctions<T> functions;
    List<ProfileData<T>> list;

    /*
     * the profile computed by generate, as points where the height changes
     */
    List<ProfilePoint> computedProfile;
    /*
     * legend text for this profile, or null for none
     */
    String legend;

    /*
     * the number of this profile - assigned using the counter of the plot.
     */
    int nr;

    /**
     * Only wraps the elements with the given functions. The functions field stays unset here, so
     * setProfile may fill it from the plot.
     */
    public AddProfile(List<T> list, ProfileFunctions<T> functions, String legend) {
        this.list = data(list, functions);
        this.legend = legend;
    }

    public AddProfile(List<ProfileData<T>> list, String legend) {
        this.list = list;
        this.legend = legend;
    }

    public AddProfile(List<T> list, String legend, Function<T, Integer> start, Function<T, Integer> height) {
        functions = new ProfileFunctions<>(start, height);
        this.list = data(list, functions);
        this.legend = legend;
    }

    public AddProfile(List<T> list, String legend, Function<T, Integer> start, Function<T, Integer> end,
            Function<T, Integer> height) {
        functions = new ProfileFunctions<>(start, end, height);
        this.list = data(list, functions);
        this.legend = legend;
    }

    public AddProfile(List<T> list, String legend, Function<T, Integer> start, Function<T, Integer> end,
            Function<T, Integer> heightStart, Function<T, Integer> heightEnd) {
        this.legend = legend;
        functions = new ProfileFunctions<>(start, end, heightStart, heightEnd);
        this.list = data(list, functions);
    }

    /**
     * Attaches this profile to exactly one plot (asserted) and takes the next number from the
     * plot's counter, which picks color and dash. generate reads the functions kept in each
     * ProfileData, so elements wrapped without functions get the ones taken here.
     */
    protected AddProfile<T> setProfile(ProfilePlot<T> value) {
        assert profile == null;
        profile = value;
        nr = value.incNr();
        if (functions == null)
            functions = value.functions;
        for (ProfileData<T> entry : list)
            if (entry.functions == null)
                entry.functions = functions;
        return this;
    }

    /**
     * wrap each element of the list in a ProfileData structure, using the given
     * functions.
     *
     * @param list
     * @param functions
     * @return the wrapped elements
     */
    public List<ProfileData<T>> data(List<T> list, ProfileFunctions<T> functions) {
        List<ProfileData<T>> res = new ArrayList<>();
        for (T item : list) {
            res.add(new ProfileData<T>(item, functions));
        }
        return res;
    }

    /**
     * collects the start and end events of all entries, sorts them by time and
     * value and then calculates the effective profile. Permanently stores the
     * result in the field computedProfile.
     *
     * @param xmin
     * @param xmax
     * @return the maximal height of the profile
     */
    public int generate(int xmin, int xmax) {
        List<ProfileEvent> events = new ArrayList<>();
        for (ProfileData<T> entry : list) {
            if (entry.getFunctions().start != null)
                events.add(new ProfileEvent(entry.getFunctions().start.apply(entry.getItem()),
                        entry.getFunctions().heightStart.apply(entry.getItem())));
            if (entry.getFunctions().end != null)
                events.add(new ProfileEvent(entry.getFunctions().end.apply(entry.getItem()),
                        entry.getFunctions().heightEnd.apply(entry.getItem())));
        }
        // Ties on time are also ordered by value. This does not change the result, since same-time
        // events are summed.
        List<ProfileEvent> sorted = events.stream()
                .sorted(Comparator.comparing(ProfileEvent::getTime).thenComparing(ProfileEvent::getValue))
                .collect(Collectors.toList());

        List<ProfilePoint> profile = new ArrayList<>();
        // The first point is at xmin with the plot's initial height. Event times are expected not
        // to precede xmin, as simplify asserts strictly rising times.
        ProfilePoint prof = new ProfilePoint(xmin, this.profile.initial);
        for (ProfileEvent current : sorted) {
            if (current.getTime() == prof.getTime()) {
                // increment or decrement current height
                prof.incValue(current.getValue());
            } else {
                // A point is closed only when the time moves on, so it holds the sum of all events
                // at its time.
                profile.add(prof);
                prof = new ProfilePoint(current.getTime(), prof.getValue() + current.getValue());
            }
        }
        // The loop adds a point only when a later time appears, so the open point is added here.
        // The list thus always has at least one point.
        profile.add(prof); // add last point

        this.computedProfile = simplify(profile, xmax);
        return maxHeight(computedProfile);
    }

    /**
     * Includes the initial point. orElse(0) covers an empty list.
     */
    private int maxHeight(List<ProfilePoint> list) {
        return list.stream().mapToInt(d -> d.getValue()).max().orElse(0);
    }

    /**
     * removes points where the height does not change. Also generates the last
     * point at xmax
     *
     * @param list of profile points
     * @return a simplified list of points
     */
    private List<ProfilePoint> simplify(List<ProfilePoint> list, int xmax) {
        List<ProfilePoint> res = new ArrayList<>();
        Iterator<ProfilePoint> it = list.iterator();
        if (it.hasNext()) {
            ProfilePoint prev = it.next();
            res.add(prev);

            while (it.hasNext()) {
                ProfilePoint current = it.next();
                assert current.getTime() > prev.getTime();
                if (current.getValue() != prev.getValue()) {
                    res.add(current);
                }
                prev = current;
            }
            res.add(new ProfilePoint(xmax, prev.getValue()));
        }
        return res;
    }

    /**
     * const plot holds each value until the next coordinate, giving steps. The legend entry must
     * follow its addplot to attach to it. Requires generate first.
     */
    public void latex(PrintWriter tex) {
        assert computedProfile != null;
        tex.printf("\\addplot+ [const plot] coordinates {\n");
        for (ProfilePoint entry : computedProfile)
            tex.printf("    (%d,%d)\n", entry.getTime(), entry.getValue());
        tex.printf("};\n");
        if (legend != null)
            tex.printf("\\addlegendentry{%s}\n", legend);
    }

    /**
     * Draws each change as a horizontal segment at the old height, then a vertical one to the new
     * height. Requires generate first, which leaves at least two points, so the first next()
     * succeeds.
     */
    public void svg(PrintWriter svg) {
        svg.printf("<polyline stroke-dasharray=\"%s\" style=\"fill:none;stroke:%s\" points=\"\n", dash(nr), color(nr));
        Iterator<ProfilePoint> it = computedProfile.iterator();
        ProfilePoint prev = it.next();
        svg.printf(Locale.ROOT, "    %f, %f\n", profile.xcoor(prev.getTime()), profile.ycoor(prev.getValue()));
        while (it.hasNext()) {
            ProfilePoint current = it.next();
            svg.printf(Locale.ROOT, "    %f, %f\n", profile.xcoor(current.getTime()), profile.ycoor(prev.getValue()));
            svg.printf(Locale.ROOT, "    %f, %f\n", profile.xcoor(current.getTime()), profile.ycoor(current.getValue()));
            prev = current;
        }
        svg.printf("\"/>\n");
    }

    /**
     * Fifteen dash entries against five colors. Numbers 0 to 4 are solid, 5 to 9 dashed 2 2 and 10
     * to 14 dashed 4 4, each range cycling through all colors; e.g. nr 7 gives red with 2 2. From
     * 15 on the pattern repeats.
     */
    String[] dashTable = { "none", "none", "none", "none", "none", "2 2", "2 2", "2 2", "2 2", "2 2", "4 4", "4 4",
            "4 4", "4 4", "4 4" };

    private String dash(int i) {
        return dashTable[i % dashTable.length];
    }

    String[] colorTable = { "blue", "green", "red", "brown", "black" };

    private String color(int i) {
        return colorTable[i % colorTable.length];
    }
}
