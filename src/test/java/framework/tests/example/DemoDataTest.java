/*
 * Loads the sample XML before each test, so no change a test makes carries over to the next one.
 * The tests check that dumpAsXML reads back the same data, that compare warns of changed, removed
 * and added objects, that checkAll warns and sets the validity flag, and that the scheduler gives
 * its start and end days with constraints on and off.
 */
package framework.tests.example;

import applications.demo.datamodel.ApplicationDataset;
import applications.demo.datamodel.Resource;
import applications.demo.datamodel.Task;
import applications.demo.datamodel.XMLLoader;
import applications.demo.solver.Scheduler;
import framework.types.IrishCalendar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The example's data model, XML loader and solver, on the sample data. */
public class DemoDataTest {

	ApplicationDataset data;

	@Before
	public void setup() {
		IrishCalendar.initIrishCalendar();
		data = (ApplicationDataset) new XMLLoader().loadXML(new File("src/example/data/demo.xml"));
	}

	Task task(ApplicationDataset d, String name) {
		// get() throws NoSuchElementException when no task has that name.
		return d.tasks.stream().filter(t -> t.name.equals(name)).findFirst().get();
	}

	@Test
	public void xmlDumpReadsBackTheSameData() throws Exception {
		File f = Files.createTempFile("demo", ".xml").toFile();
		data.dumpAsXML(f.getPath());
		ApplicationDataset back = (ApplicationDataset) new XMLLoader().loadXML(f);
		Assert.assertEquals(7, back.tasks.size());
		// The third resource must keep its skills, and their order, through the dump.
		Assert.assertEquals("[Welding, Assembly]", back.resources.get(2).skills.toString());
		// compare adds its differences to the receiver's warnings, so an empty list means nothing
		// differs.
		back.compare(data);
		Assert.assertEquals("[]", back.warnings.toString());
	}

	@Test
	public void compareReportsChangedAndMissingObjects() {
		ApplicationDataset other = (ApplicationDataset) new XMLLoader().loadXML(new File("src/example/data/demo.xml"));
		task(other, "Frame").duration = 9;
		task(other, "Primer").remove();
		// Creating a Resource with the dataset is enough for compare to find it in other.
		new Resource(other).name = "Crane";
		data.compare(other);
		Assert.assertEquals("[Task Frame differs, Task Primer is not in the other dataset, Resource Crane is only in the other dataset]",
				data.warnings.toString());
	}

	@Test
	public void checkAllWarnsOfImplausibleValues() {
		data.checkAll();
		// The sample data passes checkAll unchanged.
		Assert.assertTrue(data.getValid());
		task(data, "Frame").duration = -1;
		task(data, "Primer").resource = null;
		data.checkAll();
		Assert.assertEquals("[Task Frame has a negative duration, Task Primer has no resource]", data.warnings.toString());
		Assert.assertFalse(data.getValid());
	}

	@Test
	public void schedulerStartsTasksAfterReleaseWithinCapacity() {
		Assert.assertTrue(new Scheduler(data).solve());
		// Each entry is a name with its start and end in days from the earliest release; each task
		// is looked up by name, so the order of the entries is free.
		String[] expected = { "Frame 0-3", "Bracket 3-5", "Primer 3-4", "Topcoat 4-6", "Panels 2-4", "Fitting 0-4", "Inspection 7-8" };
		for (String e : expected) {
			Task t = task(data, e.split(" ")[0]);
			Assert.assertEquals(e, t.name + " " + t.start + "-" + t.end);
		}
	}

	@Test
	public void schedulerConstraintsCanBeSwitchedOff() {
		Scheduler s = new Scheduler(data);
		s.deactivateConstraint(Scheduler.CAPACITY);
		s.solve();
		// With capacity off, a start is only its release offset, so Bracket starts on day 1, its
		// release day, rather than day 3.
		Assert.assertEquals(1, (int) task(data, "Bracket").start);
		s.deactivateConstraint(Scheduler.RELEASE);
		s.solve();
		// With release also off, every task starts on day 0.
		Assert.assertEquals(0, (int) task(data, "Inspection").start);
		task(data, "Frame").resource = null;
		// A task without a resource makes solve return false even with both constraints off.
		Assert.assertFalse(s.solve());
	}
}
