package framework.reports.visualization.plot.profileplot;

import framework.reports.visualization.plot.AbstractPlot;
import framework.reports.visualization.plot.PlotStyle;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * Plot of one or more step profiles over the fixed x range xmin to xmax. generate derives the y
 * range. Output is pgfplots LaTeX or SVG.
 */
public class ProfilePlot<T> extends AbstractPlot {

    List<AddProfile<T>> addProfiles = new ArrayList<>();
    ProfileFunctions<T> functions;

    /**
     * Each profile's generate reads this value, so changing it requires generating again.
     */
    int initial = 0;

    Integer xMinor, xMajor; // spacing of minor and major ticks (or null if no ticks)
    Integer yMinor, yMajor; // spacing of minor and major ticks (or null if no ticks)
    int xmin, xmax, ymin, ymax; // domain and range, ymin and ymax will be set in generate

    /*
     * if true, no markers are shown
     */
    boolean noMarkers = true;
    /**
     * Profile plots enlarge the x limits by 0.01 unless enlargeXLimits sets another value.
     */
    {
        enlargeXLimits(0.01);
    }

    /**
     * one-profile-per-plot constructor for already wrapped data.
     *
     * @param list of elements that will be plotted in the profile.
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(List<ProfileData<T>> list, int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        // Wrapped data carries its own functions, so the plot's functions stay null here.
        addProfiles.add(new AddProfile<T>(list, null).setProfile(this));
    }

    /**
     * constructor without profiles; add them with {@link #addProfile(AddProfile)}.
     *
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
    }

    /**
     * constructor without profiles; the given functions are used by added
     * profiles that have no functions of their own.
     *
     * @param start
     * @param height
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(Function<T, Integer> start, Function<T, Integer> height, int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        functions = new ProfileFunctions<T>(start, height);
    }

    /**
     * constructor without profiles; the given functions are used by added
     * profiles that have no functions of their own.
     *
     * @param start
     * @param end
     * @param height
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(Function<T, Integer> start, Function<T, Integer> end, Function<T, Integer> height, int xmin,
            int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        functions = new ProfileFunctions<T>(start, end, height);
    }

    /**
     * one-profile-per-plot constructor. Uses the given functions to derive the
     * profile from the elements in the list.
     *
     * @param list   of elements that will be plotted in the profile.
     * @param start
     * @param height
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(List<T> list, Function<T, Integer> start, Function<T, Integer> height, int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        functions = new ProfileFunctions<T>(start, height);
        addProfiles.add(new AddProfile<T>(list, functions, null).setProfile(this));
    }

    /**
     * one-profile-per-plot constructor. Uses the given functions to derive the
     * profile from the elements in the list; the height is subtracted again at
     * the end.
     *
     * @param list   of elements that will be plotted in the profile.
     * @param start
     * @param end
     * @param height
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(List<T> list, Function<T, Integer> start, Function<T, Integer> end,
            Function<T, Integer> height, int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        functions = new ProfileFunctions<T>(start, end, height);
        addProfiles.add(new AddProfile<T>(list, functions, null).setProfile(this));
    }

    /**
     * one-profile-per-plot constructor using all four functions.
     *
     * @param list
     * @param start
     * @param end
     * @param heightStart
     * @param heightEnd
     * @param xmin
     * @param xmax
     */
    public ProfilePlot(List<T> list, Function<T, Integer> start, Function<T, Integer> end,
            Function<T, Integer> heightStart, Function<T, Integer> heightEnd, int xmin, int xmax) {
        this.xmin = xmin;
        this.xmax = xmax;
        functions = new ProfileFunctions<T>(start, end, heightStart, heightEnd);
        addProfiles.add(new AddProfile<T>(list, functions, null).setProfile(this));
    }

    /**
     * add another profile to the plot
     *
     * @param addProfile to add
     * @return this object
     */
    public ProfilePlot<T> addProfile(AddProfile<T> addProfile) {
        // setProfile asserts the profile is not yet attached, so one AddProfile cannot be added
        // twice or to two plots.
        addProfiles.add(addProfile);
        addProfile.setProfile(this);
        return this;

    }

    /**
     * Sets the noMarkers option. By default there are no markers on profile plots.
     *
     * @param value <code>true</code> (the default), if no markers at profile points
     *              are desired.
     * @return <code>this</code> object
     */
    public ProfilePlot<T> noMarkers(boolean value) {
        noMarkers = value;
        return this;
    }

    /**
     * setter for initial height in profile
     *
     * @param value starting height of the profile
     * @return <code>this</code> object
     */
    public ProfilePlot<T> initial(int value) {
        initial = value;
        return this;
    }

    /**
     * @return the smallest value shown on x-axis
     */
    public int getXmin() {
        return xmin;
    }

    /**
     * @return the largest value shown on x-axis
     */
    public int getXmax() {
        return xmax;
    }

    /**
     * @return the smallest value shown on y-axis; only valid once the plot is
     *         generated, {@link AbstractPlot#getGenerated()} asserted.
     */
    public int getYmin() {
        assert getGenerated();
        return ymin;
    }

    /**
     * @return the largest value shown on y-axis; only valid once the plot is
     *         generated, {@link AbstractPlot#getGenerated()} asserted.
     *
     */
    public int getYmax() {
        assert getGenerated();
        return ymax;
    }

    public BoundingBox getBoundingBox() {
        assert getGenerated();
        return new BoundingBox(xmin, xmax, ymin, ymax);
    }

    int nr = 0;

    /**
     * Post-increment: the first profile gets 0.
     */
    protected int incNr() {
        return nr++;
    }

    @Override
    public ProfilePlot<T> generate() {
        this.setGenerated(true);

        // Starting at 0 keeps ymax at least 0, even when all heights are negative.
        int maxHeight = 0;
        for (AddProfile<T> addProfile : addProfiles) {
            maxHeight = Math.max(maxHeight, addProfile.generate(xmin, xmax));
        }
        // Starting the minimum at the maximum keeps ymin no greater than ymax. For example,
        // heights 2 to 5 give ymin 2 and ymax 5, and a flat profile at 0 gives ymin = ymax = 0.
        int minHeight = maxHeight; // max height is initial for minimum
        for (AddProfile<T> addProfile : addProfiles) {
            minHeight = Math.min(minHeight,
                    addProfile.computedProfile.stream().mapToInt(d -> d.getValue()).min().orElse(0));
        }
        this.ymax = maxHeight;
        this.ymin = minHeight;
        return this;
    }

    @Override
    public ProfilePlot<T> latex(PrintWriter tex) {
        assert getGenerated();

        if (getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\begin{figure}[htbp]\n");
            caption(tex);
            tex.printf("\\centering\n");
        }
        tex.printf("\\begin{tikzpicture}\n");
        // Each optional option is an empty string when unset. Integer y ticks print labels without
        // decimals or a common scale factor.
        tex.printf("\\begin{axis}[%s%s%s%s%s%s%s,xmin=%d,xmax=%d,width=%dcm,height=%dcm]\n",
                (getTitle() == null ? "" : "title={" + getTitle() + "},"),
                (getXlabel() == null ? "" : "xlabel={" + getXlabel() + "},"),
                (getYlabel() == null ? "" : "ylabel={" + getYlabel() + "},"),
                getEnlargeXLimits() == null ? "" : "enlarge x limits=" + getEnlargeXLimits() + ",",
                (noMarkers ? "no markers," : ""),
                getIntegerYTicks()
                        ? "y tick label style={\n/pgf/number format/fixed,\n/pgf/number format/precision=0\n},scaled ticks=false,"
                        : "",
                (getLegendPos() == null ? "" : ",legend pos=" + getLegendPos()),
                xmin, xmax, getAxisWidth(), getAxisHeight());
        for (AddProfile<T> addProfile : addProfiles) {
            addProfile.latex(tex);
        }
        tex.printf("\\end{axis}\n");
        tex.printf("\\end{tikzpicture}\n\n");
        if (getPlotStyle() == PlotStyle.FIGURE) {
            tex.printf("\\end{figure}\n\n");
        }
        return this;
    }

    @Override
    public ProfilePlot<T> svg(String fileName) {
        assert getGenerated();
        setYOffset((ymax + 1) * getYScale());
        try {
            // If the file cannot be opened, the exception is caught below, nothing is written and
            // the error is printed, as the report writers do.
            PrintWriter svg = new PrintWriter(new File(fileName));
            double boxWidth = 1000.0;
            // Keeps the view box in the axis aspect ratio; e.g. 12 by 8 cm gives 1000 by 666.67.
            double boxHeight = boxWidth * getAxisHeight() / getAxisWidth();
            svg.printf(Locale.ROOT,
                    "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%dcm\" height=\"%dcm\" viewBox=\"0 0 %f %f\">\n",
                    getAxisWidth(), getAxisHeight(), boxWidth, boxHeight);

            // Must precede all drawing, since xcoor, ycoor and the tick spacing depend on it.
            setCoordinateSystem(boxWidth, boxHeight);
            // SVG y grows downward, so the top edge of the box is at ycoor(ymax).
            svg.printf(Locale.ROOT,
                    "<rect style=\"fill:black;fill-opacity:0.05;stroke:none\" x=\"%f\" y=\"%f\" width=\"%f\" height=\"%f\" />\n",
                    xcoor(xmin), ycoor(ymax), xlength(xmax - xmin), ylength(ymax - ymin));
            xaxis(svg, xmin, xmax, xMinor, xMajor, getYOffset());
            yaxis(svg, ymin, ymax, yMinor, yMajor, getXOffset());
            for (AddProfile<T> addProfile : addProfiles) {
                addProfile.svg(svg);
            }
            svg.printf("</svg>\n");
            svg.close();
        } catch (IOException e) {
            System.out.println("Cannot write file: " + fileName + " exception " + e.getMessage());
        }
        return this;
    }

    /**
     * Ticks start at min and step by major or minor, and a step must be positive or the loop never
     * ends. Major ticks are 10 units long with labels below them. Minor ticks are 5 units long and
     * are also drawn at major positions.
     */
    protected void xaxis(PrintWriter svg, int min, int max, Integer minor, Integer major, double y) {
        if (major != null) {
            for (int i = min; i <= max; i += major) {
                svg.printf(Locale.ROOT, "<line stroke=\"black\" x1=\"%f\" y1=\"%f\" x2=\"%f\" y2=\"%f\" />\n", xcoor(i), y,
                        xcoor(i), y + 10.0);
                svg.printf(Locale.ROOT,
                        "<text x=\"%f\" y=\"%f\" text-anchor=\"middle\" dominant-baseline=\"hanging\">%d</text>",
                        xcoor(i), y + 12.0, i);
            }
        }
        if (minor != null) {
            for (int i = min; i <= max; i += minor) {
                svg.printf(Locale.ROOT, "<line stroke=\"black\" x1=\"%f\" y1=\"%f\" x2=\"%f\" y2=\"%f\" />\n", xcoor(i), y,
                        xcoor(i), y + 5.0);
            }
        }
    }

    /**
     * Same as xaxis for the y axis: ticks extend left of x, and labels end 12 units left and are
     * centered vertically.
     */
    protected void yaxis(PrintWriter svg, int min, int max, Integer minor, Integer major, double x) {
        if (major != null) {
            for (int i = min; i <= max; i += major) {
                svg.printf(Locale.ROOT, "<line stroke=\"black\" x1=\"%f\" y1=\"%f\" x2=\"%f\" y2=\"%f\" />\n", x, ycoor(i), x - 10.0,
                        ycoor(i));
                svg.printf(Locale.ROOT,
                        "<text x=\"%f\" y=\"%f\" text-anchor=\"end\" dominant-baseline=\"central\">%d</text>",
                        x - 12.0, ycoor(i), i);
            }
        }
        if (minor != null) {
            for (int i = min; i <= max; i += minor) {
                svg.printf(Locale.ROOT, "<line stroke=\"black\" x1=\"%f\" y1=\"%f\" x2=\"%f\" y2=\"%f\" />\n", x, ycoor(i), x - 5.0,
                        ycoor(i));
            }
        }
    }

    /*
     * sets the coordinate system used for the plot and the tick spacing.
     *
     * @param boxWidth
     *
     * @param boxHeight
     */
    protected void setCoordinateSystem(double boxWidth, double boxHeight) {
        // offsets and scales map data coordinates into the view box, leaving room for the axis border
        setXOffset(boxWidth * getAxisBorder() / getAxisWidth());
        setYOffset(boxHeight * (getAxisHeight() - getAxisBorder()) / getAxisHeight());
        // Example: a box 1000 wide and an axis 12 cm wide with border 1 give an x offset of 83.3
        // and, for xmin 0 to xmax 100, 9.17 per unit. Equal bounds divide by zero in double and
        // give an infinite scale.
        setXScale(boxWidth * (getAxisWidth() - getAxisBorder()) / getAxisWidth() / (xmax - xmin));
        setYScale(boxHeight * (getAxisHeight() - getAxisBorder()) / getAxisHeight() / (ymax - ymin));

        xMajor = tickValue(xmax - xmin);
        // Minor ticks only for a major step above 1, since 1 / 2 would give a step of 0 and an
        // endless loop.
        if (xMajor != null && xMajor > 1)
            xMinor = xMajor / 2;
        yMajor = tickValue(ymax - ymin);
        if (yMajor != null && yMajor > 1)
            yMinor = yMajor / 2;
        assert xMinor == null || xMinor != 0;
        assert yMinor == null || yMinor != 0;
    }

    /**
     * Maps xmin to the x offset.
     */
    protected double xcoor(double v) {
        return getXOffset() + getXScale() * (v - xmin);
    }

    /**
     * Minus because SVG y grows downward: ymin sits at the y offset, and larger values are above
     * it.
     */
    protected double ycoor(double v) {
        return getYOffset() - getYScale() * (v - ymin);
    }

    /**
     * Lengths carry no offset, only the scale.
     */
    protected double xlength(double v) {
        return getXScale() * v;
    }

    protected double ylength(double v) {
        return getYScale() * v;
    }
}
