/*
 * Runs the demo report end to end and checks the LaTeX that each kind of visualization writes for
 * three small items. Items are bars on rows: A from 0 to 3 with weight 5, A from 2 to 5 with
 * weight 1, and B from 1 to 4 with weight 3. Each test builds a visualization with lambdas over
 * these fields; latex calls generate and prints the result into a string for substring checks.
 * setup initialises the calendar before each test.
 */
package framework.tests.reports;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Task;
import applications.demo.datamodel.XMLLoader;
import applications.demo.report.DemoReport;
import applications.demo.solver.Scheduler;
import framework.reports.visualization.AbstractVisualization;
import framework.reports.visualization.constraints.alldifferent.AlldifferentFunctions;
import framework.reports.visualization.constraints.alldifferent.AlldifferentVisualization;
import framework.reports.visualization.gantt.GanttDraw;
import framework.reports.visualization.gantt.GanttResourceFunctions;
import framework.reports.visualization.gantt.GanttTaskFunctions;
import framework.reports.visualization.heatmap.HeatMap;
import framework.reports.visualization.heatmap.HeatMapFunctions;
import framework.reports.visualization.plot.barplot.BarPlot;
import framework.reports.visualization.layout.LayoutDraw;
import framework.reports.visualization.plot.dateplot.DatePlot;
import framework.reports.visualization.plot.dateplot.DatePlotFunctions;
import framework.reports.visualization.plot.lineplot.LinePlot;
import framework.reports.visualization.plot.lineplot.LinePlotFunctions;
import framework.reports.visualization.plot.mapplot.MapPlot;
import framework.reports.visualization.plot.mapplot.MapPlotFunctions;
import framework.reports.visualization.plot.profileplot.AddProfile;
import framework.reports.visualization.plot.profileplot.ProfilePlot;
import framework.reports.visualization.plot.scatterplot.ScatterPlot;
import framework.reports.visualization.plot.scatterplot.ScatterPlotFunctions;
import framework.reports.visualization.tabular.table.ComparisonPainter;
import framework.reports.visualization.tabular.table.DefaultValuePainter;
import framework.reports.visualization.tabular.table.LimitOp;
import framework.reports.visualization.tabular.table.TableDraw;
import framework.types.DateOnly;
import framework.types.FullDateTime;
import framework.types.IrishCalendar;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The report example and the LaTeX of the visualizations it draws. */
public class ReportTest {

	/** A bar from start to end with a weight, on a row. */
	static class Item {
		int start, end, weight;
		String row;

		Item(String row, int start, int end, int weight) {
			this.row = row;
			this.start = start;
			this.end = end;
			this.weight = weight;
		}

		public String toString() {
			// Gives names such as "A0", "A2" and "B1", which the layout output uses as node names.
			return row + start;
		}
	}

	/**
	 * A0 and A2 overlap from 2 to 3, and B1 overlaps both, which the profile and Gantt checks rely
	 * on.
	 */
	List<Item> items = List.of(new Item("A", 0, 3, 5), new Item("A", 2, 5, 1), new Item("B", 1, 4, 3));

	@Before
	public void setup() {
		IrishCalendar.initIrishCalendar();
	}

	static String latex(AbstractVisualization v) {
		StringWriter out = new StringWriter();
		// Prints the whole generated output into the string.
		v.generate().latex(new PrintWriter(out));
		return out.toString();
	}

	@Test
	public void reportExampleWritesReportAndArticle() throws Exception {
		Path dir = Files.createTempDirectory("report");
		// The single argument is the folder that receives report.tex, article.tex and profile.svg.
		DemoReport.main(new String[] { dir.toString() });
		String report = Files.readString(dir.resolve("report.tex"));
		for (String part : new String[] { "\\tableofcontents", "rectangle node {Frame}", "\\addplot", "\\label{assignment}Assignment}",
				"\\definecolor{percentColor0}", "\\begin{tabular}{lrrr}", "\\node[fill=black]", "\\end{document}" })
			Assert.assertTrue(part, report.contains(part));
		Assert.assertTrue(Files.readString(dir.resolve("article.tex")).contains("\\section{The schedule}"));
		Assert.assertTrue(Files.readString(dir.resolve("profile.svg")).contains("<polyline"));
	}

	@Test
	public void reportCountsDaysFromTheEarliestReleaseAcrossMonths() throws Exception {
		ApplicationDataset data = (ApplicationDataset) new XMLLoader().loadXML(new File("src/example/data/demo.xml"));
		for (Task t : data.tasks) {
			// Both release and due move 26 days later, so the dates run past the end of March into
			// April.
			t.release = t.release.addDay(26);
			t.due = new FullDateTime(t.due.asLocalDate().plusDays(26));
		}
		new Scheduler(data).solve();
		Path dir = Files.createTempDirectory("report");
		new DemoReport(dir + File.separator, data).produce("report", "Late March", "Demo");
		String report = Files.readString(dir.resolve("report.tex"));
		// Frame, released on day 0 (the painter's default) and due on 1 April (day 4), ends on day 3
		Assert.assertTrue(report, report.contains("   1.00&\\cellcolor{black!10}28/03/2026\\\\"));
		// Inspection runs over days 7 to 8.
		Assert.assertTrue(report, report.contains("Inspection& & & 7--8\\\\"));
		Assert.assertTrue(report, report.contains("*{6}{@{ }r@{ }}|r}") && report.contains("{7}& \\rotatebox{90}{Other}"));
	}

	@Test
	public void profilePlotTakesThePlotsFunctionsAndXLimits() {
		// Counts 1 per item between its start and end, over x from 0 to 6.
		ProfilePlot<Item> plot = new ProfilePlot<Item>(i -> i.start, i -> i.end, i -> 1, 0, 6);
		plot.addProfile(new AddProfile<>(items, null, "Busy"));
		plot.enlargeXLimits(0.2);
		String tex = latex(plot);
		Assert.assertTrue(tex, tex.contains("enlarge x limits=0.2,"));
		// Traced: at 0 only A0 is busy (1); at 1 B1 joins (2); at 2 A2 joins (3); at 3 A0 ends
		// (2); at 4 B1 ends (1); at 5 A2 ends (0); at 6 still 0.
		Assert.assertTrue(tex, tex.contains("(0,1)\n    (1,2)\n    (2,3)\n    (3,2)\n    (4,1)\n    (5,0)\n    (6,0)\n};\n\\addlegendentry{Busy}"));
	}

	@Test
	public void scatterPlotWritesPointsByValueAndItsLegend() {
		// x is the start, y is the end and the point value is the weight.
		String tex = latex(new ScatterPlot<Item>().addPlot("Weights", items,
				new ScatterPlotFunctions<>(i -> i.start, i -> i.end, i -> i.weight)));
		// Points are written in ascending value order: weight 1, then 3, then 5.
		Assert.assertTrue(tex, tex.contains("(2.000000,5.000000) [1.000000]\n    (1.000000,4.000000) [3.000000]\n    (0.000000,3.000000) [5.000000]\n};\n\\addlegendentry{Weights}"));
	}

	@Test
	public void plotsWritePointDecimalsInAnyLocaleAndBraceTheirTitles() {
		Locale before = Locale.getDefault();
		// The German locale writes decimal commas, but the LaTeX must keep points; the default is
		// restored in finally so later tests are not affected.
		Locale.setDefault(Locale.GERMANY);
		try {
			String scatter = latex(new ScatterPlot<Item>().addPlot("Weights", items,
					new ScatterPlotFunctions<>(i -> i.start, i -> i.end, i -> i.weight)));
			Assert.assertTrue(scatter, scatter.contains("(2.000000,5.000000) [1.000000]"));
			String bar = latex(new BarPlot<Item, String>(items, i -> i.row + i.start, i -> i.weight).rotateLabel(true));
			// Rotated labels get rotate=30 and anchor=west, and no closing parenthesis may come
			// right before ",anchor".
			Assert.assertTrue(bar, bar.contains("(A0,5.000000)") && bar.contains("{rotate=30,anchor=west}") && !bar.contains(")"
					+ ",anchor"));
			String map = latex(new MapPlot<Item>(items, new MapPlotFunctions<>(i -> i.start, i -> i.weight)));
			Assert.assertTrue(map, map.contains("(0.000000,5.000000)"));
		} finally {
			Locale.setDefault(before);
		}
		String line = latex(new LinePlot<Item>(items, new LinePlotFunctions<>(i -> i.start, i -> i.weight)).title("Weights, by start"));
		// A title with a comma is wrapped in braces so the comma isn't read as an option
		// separator.
		Assert.assertTrue(line, line.contains("title={Weights, by start},"));
	}

	@Test
	public void datePlotWritesDatesInTheFormItsAxisReads() {
		String tex = latex(new DatePlot<Item>(items.subList(0, 1),
				new DatePlotFunctions<>(i -> new DateOnly(2026, 3, 2 + i.start).getDate(), i -> i.weight)));
		// Dates are written year-month-day without zero padding.
		Assert.assertTrue(tex, tex.contains("(2026-3-2,5.000000)"));
		StringWriter out = new StringWriter();
		// A plot with no points still writes a complete addplot with an empty coordinate list.
		new framework.reports.visualization.plot.dateplot.AddPlot(List.of()).latex(new PrintWriter(out));
		Assert.assertEquals("\\addplot+[] coordinates {\n};\n", out.toString());
	}

	@Test
	public void tablePaintersAndColumnLayout() {
		DateOnly day = new DateOnly(2026, 3, 2);
		String tex = latex(new TableDraw<Item>("Items", items)
				.addDoubleColumn("Weight", i -> (double) i.weight, new ComparisonPainter<>(LimitOp.GT, i -> 2.0))
				.addDateOnlyColumn("Day", i -> new DateOnly(2026, 3, 2 + i.start), new DefaultValuePainter<>(day)));
		// Weight 5 is above the limit of 2 and gets red; the date equal to the default day 2 March
		// gets grey.
		Assert.assertTrue(tex, tex.contains("\\cellcolor{red!40}   5.00&\\cellcolor{black!10}02/03/2026\\\\"));
		// Weight 1 stays unpainted; 4 March differs from the default and gets blue.
		Assert.assertTrue(tex, tex.contains("   1.00&\\cellcolor{blue!20}04/03/2026\\\\"));
		String byColumn = latex(new TableDraw<Item>("Items", items).byColumn().addStringColumn("Row", i -> i.row));
		// By column, each of the three items gets its own right-aligned column after the label
		// column.
		Assert.assertTrue(byColumn, byColumn.contains("\\begin{tabular}{lrrr}") && byColumn.contains("Row& A& A& B\\\\"));
		String empty = latex(new TableDraw<Item>("Items", List.<Item>of()).byColumn().addStringColumn("Row", i -> i.row));
		// With no items, the table still has one right-aligned column after the label column.
		Assert.assertTrue(empty, empty.contains("\\begin{tabular}{lr}"));
	}

	@Test
	public void heatMapDefinesItsColorsAndKeepsTheColumnsSet() {
		String tex = latex(new HeatMap<Item, String, Integer>(items,
				new HeatMapFunctions<>(i -> i.row, i -> i.start, r -> r, c -> "c" + c, i -> i.weight), 5, 5)
				.setColumns(List.of(2, 0)));
		int colors = tex.indexOf("\\definecolor{percentColor90}");
		// The colour definitions must come before the first cell that uses one.
		Assert.assertTrue(tex, colors >= 0 && colors < tex.indexOf("\\cellcolor{percentColor"));
		Assert.assertTrue(tex, tex.contains("c2") && tex.indexOf("c2") < tex.indexOf("c0") && !tex.contains("c1"));
		Assert.assertTrue(tex, tex.contains("\\begin{tabular}{lr|*{2}{"));
		String longer = latex(new HeatMap<Item, String, Integer>(items,
				new HeatMapFunctions<>(i -> i.row, i -> i.start, r -> r, c -> "c" + c, i -> i.weight), 5, 2)
				.setColumns(List.of(0, 1, 2)));
		// The column totals are the weights at starts 0, 1 and 2: 5, 3 and 1.
		Assert.assertTrue(longer, longer.contains("\\begin{tabular}{lr|*{3}{") && longer.contains("Total & & 5& 3& 1& \\\\"));
	}

	@Test
	public void layoutNodesHaveAValidDefaultStyle() {
		String tex = latex(new LayoutDraw<Item, Item>(items, i -> i.start, i -> i.end));
		// A0 is placed at x = start 0 and y = end 3, with the default style fill=black.
		Assert.assertTrue(tex, tex.contains("\\node[fill=black] (A0) at (0,3)"));
	}

	@Test
	public void ganttOverlapStaysInsideTheTaskBars() {
		GanttDraw<String, Item> gantt = new GanttDraw<>(List.of("A", "B"), new GanttResourceFunctions<>(r -> r, r -> ""),
				items, new GanttTaskFunctions<>(i -> i.start, i -> i.end, i -> i.row, i -> "", i -> "fill=blue"));
		gantt.taskHeight(0.5);
		String tex = latex(gantt.xrange(0, 5));
		// Takes the overlap's draw command, which is drawn in translucent red.
		String overlap = tex.substring(tex.indexOf("\\draw[fill=red,opacity=0.2]"));
		// The last coordinate before the first semicolon is the overlap's far corner.
		String corner = overlap.substring(overlap.lastIndexOf(" (", overlap.indexOf(";")), overlap.indexOf(";"));
		// That corner must equal the end corner of a task bar.
		Assert.assertTrue(tex, tex.contains("rectangle node {}" + corner + ";"));
	}

	@Test
	public void alldifferentTakesNegativeValues() {
		// All values are shifted down by 3, so starts are -3, -2 and -1 and the range is just -3.
		String tex = latex(new AlldifferentVisualization<Item>(items, new AlldifferentFunctions<>(i -> i.start - 3, i -> i.end - 3,
				i -> i.start - 3)).range(-3, -3));
		Assert.assertTrue(tex, tex.contains("{-3};") && tex.endsWith("\\end{tikzpicture}\n\n"));
	}

	@Test
	public void alldifferentCapacityBarsStartAtTheLowestValue() {
		String tex = latex(new AlldifferentVisualization<Item>(items, new AlldifferentFunctions<>(i -> i.start + 2, i -> i.end + 2,
				i -> i.start + 2)).range(2, 2).showVarCapacity(true));
		// The first capacity bar starts at x 0, the position of the lowest value 2.
		Assert.assertTrue(tex, tex.contains("opacity=0.100000] (0.000000,1.000000) rectangle (0.500000,3.000000);"));
	}
}
