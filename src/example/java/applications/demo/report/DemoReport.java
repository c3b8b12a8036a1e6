/*
 * Builds the full report from a solved dataset: a table of contents, then sections on the
 * schedule, task and resource tables, plots and a layout. Each visualization is built from lambdas
 * that read task and resource fields, then generated and written into tex in call order. Every day
 * axis uses the solver's scale: start and end as they are, and dates turned into days by day, so
 * release and due line up with start. main loads the sample XML, schedules it, then writes the
 * report and the article into one folder.
 */
package applications.demo.report;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import applications.demo.datamodel.XMLLoader;
import applications.demo.solver.Scheduler;
import framework.reports.AbstractBaseReport;
import framework.reports.visualization.constraints.alldifferent.AlldifferentFunctions;
import framework.reports.visualization.constraints.alldifferent.AlldifferentVisualization;
import framework.reports.visualization.gantt.GanttDraw;
import framework.reports.visualization.gantt.GanttResourceFunctions;
import framework.reports.visualization.gantt.GanttTaskFunctions;
import framework.reports.visualization.heatmap.HeatMap;
import framework.reports.visualization.heatmap.HeatMapFunctions;
import framework.reports.visualization.layout.LayoutDraw;
import framework.reports.visualization.plot.barplot.BarPlot;
import framework.reports.visualization.plot.dateplot.DatePlot;
import framework.reports.visualization.plot.dateplot.DatePlotFunctions;
import framework.reports.visualization.plot.distributionplot.DistributionPlot;
import framework.reports.visualization.plot.lineplot.LinePlot;
import framework.reports.visualization.plot.lineplot.LinePlotFunctions;
import framework.reports.visualization.plot.mapplot.MapPlot;
import framework.reports.visualization.plot.mapplot.MapPlotFunctions;
import framework.reports.visualization.plot.profileplot.AddProfile;
import framework.reports.visualization.plot.profileplot.ProfilePlot;
import framework.reports.visualization.plot.scatterplot.ScatterPlot;
import framework.reports.visualization.plot.scatterplot.ScatterPlotFunctions;
import framework.reports.visualization.tabular.matrix.MatrixDraw;
import framework.reports.visualization.tabular.matrix.MatrixFunctions;
import framework.reports.visualization.tabular.table.ComparisonPainter;
import framework.reports.visualization.tabular.table.DefaultValuePainter;
import framework.reports.visualization.tabular.table.KPIRanking;
import framework.reports.visualization.tabular.table.LimitOp;
import framework.reports.visualization.tabular.table.RankingDirection;
import framework.reports.visualization.tabular.table.TableDraw;
import framework.types.DateOnly;
import framework.types.IrishCalendar;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Report on the example's schedule, with one of each visualization.
 */
public class DemoReport extends AbstractBaseReport {

	protected ApplicationDataset data;

	public DemoReport(String root, ApplicationDataset data) {
		super(root);
		this.data = data;
	}

	public void content() {
		tableofcontents();
		clearpage();
		List<Resource> resources = data.resources;
		List<Task> tasks = data.tasks;
		// The latest end bounds the x range of the Gantt chart and the profile; with no tasks it
		// is 0.
		int horizon = tasks.stream().mapToInt(t -> t.end).max().orElse(0);
		// the earliest release, from which the schedule counts its days, as the solver does
		DateOnly first = tasks.stream().map(t -> t.release).min(DateOnly::compareTo).get();
		// Days from the earliest release, e.g. a date three days after it gives 3 and the earliest
		// release itself gives 0; dates before it would come out negative.
		Function<LocalDate, Integer> day = d -> (int) ChronoUnit.DAYS.between(first.asLocalDate(), d);

		section("Schedule");
		// Rows are the resources, bars run from start to end on each task's resource, and the x
		// axis is cut to 0..horizon.
		new GanttDraw<Resource, Task>(resources, new GanttResourceFunctions<>(r -> r.name, r -> "fill=white"), tasks,
				new GanttTaskFunctions<>(t -> t.start, t -> t.end, t -> t.resource, t -> t.name, t -> "fill=blue!20"))
				.xrange(0, horizon).title("Schedule").generate().latex(tex);
		// Each task adds 1 from its start to its end, so the profile's height at a day counts the
		// tasks running then.
		ProfilePlot<Task> profile = new ProfilePlot<Task>(t -> t.start, t -> t.end, t -> 1, 0, horizon);
		profile.addProfile(new AddProfile<>(tasks, null, "Tasks running"));
		profile.enlargeXLimits(0.2).xlabel("Day").ylabel("Tasks").title("Tasks running");
		profile.generate().latex(tex);
		// The same profile is also written as an SVG file next to the report.
		profile.svg(getRoot() + "profile.svg");
		// Release and due go through day so that they share the scale of the start values the
		// solver wrote.
		new AlldifferentVisualization<Task>(tasks, new AlldifferentFunctions<>(t -> day.apply(t.release.asLocalDate()),
				t -> day.apply(t.due.asLocalDate()), t -> t.start)).range(0, 0).showVarCapacity(true)
				.generate().latex(tex);

		section("Tasks");
		// Slack is the due day minus the end day, e.g. due on day 6 and ending on day 4 gives 2.0;
		// the cast makes it a double column so it can be compared with 2.0.
		new TableDraw<Task>("Tasks", "tasks", tasks).addStringColumn("Task", t -> safe(t.name))
				.addIntegerColumn("Days", t -> t.duration, new KPIRanking<>(RankingDirection.SmallerIsBetter))
				.addDoubleColumn("Slack", t -> (double) (day.apply(t.due.asLocalDate()) - t.end), new ComparisonPainter<>(LimitOp.LT, t -> 2.0))
				.addDateOnlyColumn("Release", t -> t.release, new DefaultValuePainter<>(first))
				.generate().latex(tex);
		new TableDraw<Resource>("Resources", "resources", resources).byColumn().addStringColumn("Name", r -> safe(r.name))
				.addIntegerColumn("Capacity", r -> r.capacity).addStringColumn("Type", r -> r.type.toString())
				.generate().latex(tex);
		new MatrixDraw<Task, Resource, Task>("Assignment", "assignment", tasks, resources, tasks,
				new MatrixFunctions<>(t -> safe(t.name), r -> safe(r.name), t -> t.start + "--" + t.end, t -> t, t -> t.resource))
				.generate().latex(tex);
		// Cells are keyed by a task's resource and its release day, and filled from its duration.
		new HeatMap<Task, Resource, Integer>(tasks, new HeatMapFunctions<>(t -> t.resource, t -> day.apply(t.release.asLocalDate()),
				r -> safe(r.name), d -> "" + d, t -> t.duration), 5, 10)
				.setColumns(tasks.stream().map(t -> day.apply(t.release.asLocalDate())).distinct().sorted().collect(Collectors.toList()))
				.title("Days of work by release day").generate().latex(tex);

		section("Plots");
		new BarPlot<Task, String>(tasks, t -> safe(t.name), t -> t.duration).generate().latex(tex);
		new DistributionPlot<Task, Integer>(tasks, t -> t.duration).generate().latex(tex);
		new LinePlot<Task>(tasks, new LinePlotFunctions<>(t -> t.start, t -> t.end)).generate().latex(tex);
		// x is each resource's position in the list; indexOf scans the list, so resources that are
		// equal share the first index.
		new MapPlot<Resource>(resources, new MapPlotFunctions<>(r -> resources.indexOf(r), r -> r.capacity)).generate()
				.latex(tex);
		new ScatterPlot<Task>().addPlot("Tasks", tasks, new ScatterPlotFunctions<>(t -> t.start, t -> t.duration, t -> t.end))
				.generate().latex(tex);
		// The tasks are sorted by release into a new list, which leaves the order of data.tasks
		// unchanged.
		new DatePlot<Task>(tasks.stream().sorted((a, b) -> a.release.compareTo(b.release)).collect(Collectors.toList()), new DatePlotFunctions<>(t -> t.release.getDate(), t -> t.duration)).generate().latex(tex);

		section("Layout");
		// Resources are placed three units apart by list position, e.g. at 0, 3 and 6 for three
		// resources.
		new LayoutDraw<Resource, Object>(resources, r -> 3 * resources.indexOf(r), r -> r.capacity).title("Resources by capacity").generate()
				.latex(tex);
	}

	/** Writes the report and the article of the sample data into the folder given. */
	public static void main(String[] args) {
		// Initialised before the data is loaded, as DemoDataTest's setup also does.
		IrishCalendar.initIrishCalendar();
		// The folder is args[0], so running without an argument throws
		// ArrayIndexOutOfBoundsException; the trailing separator lets file names be appended to
		// it.
		String folder = args[0] + File.separator;
		new File(folder).mkdirs();
		// The relative path is resolved against the working directory, so main has to run from the
		// project root.
		ApplicationDataset data = (ApplicationDataset) new XMLLoader().loadXML(new File("src/example/data/demo.xml"));
		// Solving comes before both documents are written because they read start and end from the
		// tasks.
		new Scheduler(data).solve();
		new DemoReport(folder, data).produce("report", "Demo Workshop Schedule", "Demo Workshop");
		new DemoArticle(folder, data).produce("article", "The Demo Workshop", "Demo Workshop");
	}
}
