/*
 * Checks that every way of building a TimeOnly matches the hour-minute constructor when compared
 * by getDate().getTime(): IrishCalendar.getTimeOnly and its throwing variant,
 * TimeOnly.parseTimeOnly and the XML-style factory. It also checks that IrishCalendar.isAfter
 * orders times within one day, that a minute value of 60 rolls over into the next hour, and that
 * equal values collapse in a HashSet. IrishCalendar is reinitialised before each test.
 */
package framework.tests.types;

import framework.types.IrishCalendar;
import framework.types.TimeOnly;

import java.text.ParseException;
import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * basic testing for TimeOnly
 */
public class TimeOnlyTest {

	protected String displayString;

	@Before
	public void setup() {
		// repeat the initialization of the calendar
		IrishCalendar.initIrishCalendar();
	}

	@After
	public void tearDown() {
	}

	@Test
	public void testCreationOfTimeOnly() {

		TimeOnly d1 = new TimeOnly(12, 35);
		// Left null so a ParseException fails the test in the catch block before d1s is used.
		TimeOnly d1s = null;
		try {
			d1s = new TimeOnly(IrishCalendar.getTimeOnlyThrowException("12:35"));
		} catch (ParseException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfTimeOnlyIssue() {

		TimeOnly d1 = new TimeOnly(13, 0);
		TimeOnly d1s = null;
		try {
			// Minute 60 must roll over to 13:00 rather than be rejected, so the throwing parser is
			// expected to be lenient here.
			d1s = new TimeOnly(IrishCalendar.getTimeOnlyThrowException("12:60"));
		} catch (ParseException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		// Equal getTime() values mean both TimeOnly objects sit on the same underlying date as
		// well as the same clock time.
		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfTimeOnlyBis() {

		TimeOnly d1 = new TimeOnly(12, 35);
		TimeOnly d1s = new TimeOnly(IrishCalendar.getTimeOnly("12:35"));
		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfTimeOnly2() {

		TimeOnly d1 = new TimeOnly(12, 35);
		// Needs a value because the catch block is not a visible throw, so the compiler would
		// otherwise reject the later read of d1s.
		TimeOnly d1s = new TimeOnly(IrishCalendar.getDefaultDate());

		try {
			d1s = TimeOnly.parseTimeOnly("12:35");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}
		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results", d1
						.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfTimeOnly3() {

		TimeOnly d1 = new TimeOnly(12, 0);
		TimeOnly d1s = new TimeOnly(IrishCalendar.getDefaultDate());

		try {
			// The XML form carries seconds and a fractional part ("0.0") that must add nothing to
			// 12:00.
			d1s = TimeOnly.makeTimeOnlyFromXMLFormat("12:00:0.0");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}
		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results", d1
						.getDate().getTime() == d1s.getDate().getTime());

	}

	@Test
	public void testComparisonOfTimeOnly() {

		// One o'clock is the earlier value here, so times are compared on a 24-hour clock, not as
		// 1:20 PM.
		TimeOnly d1 = new TimeOnly(12, 20);
		TimeOnly d2 = new TimeOnly(1, 20);

		Assert.assertTrue(
				"comparisons of TimeOnly don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfTimeOnly2() {

		TimeOnly d1 = new TimeOnly(23, 45);
		TimeOnly d2 = new TimeOnly(23, 8);

		Assert.assertTrue(
				"comparisons of TimeOnly don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfTimeOnly3() {

		// Differs by one minute only, the smallest step a TimeOnly built from hour and minute can
		// express.
		TimeOnly d1 = new TimeOnly(23, 45);
		TimeOnly d2 = new TimeOnly(23, 44);

		Assert.assertTrue(
				"comparisons of TimeOnly don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfTimeOnly4() {

		// The last and first minutes of a day are expected to share a date, so TimeOnly must not
		// wrap midnight into a different day.
		TimeOnly d1 = new TimeOnly(23, 59);
		TimeOnly d2 = new TimeOnly(0, 0);

		// Printed so the underlying dates of both values can be checked by eye when the
		// day-of-year assertion fails.
		System.out.println(IrishCalendar.displayDateAndTime(d1.getDate()));
		System.out.println(IrishCalendar.displayDateAndTime(d2.getDate()));

		Assert.assertTrue(
				"constructors of TimeOnly don't give consistent results",
				IrishCalendar.getDayOfYear(d1.getDate()) == IrishCalendar
						.getDayOfYear(d2.getDate()));

	}

	@Test
	public void testBehaviourFullDateTime() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		TimeOnly c1 = new TimeOnly(23, 59);
		// Same fields as c1, so TimeOnly's equals and hashCode must agree for the second add to be
		// rejected.
		TimeOnly c2 = new TimeOnly(23, 59);

		HashSet<TimeOnly> dom = new HashSet<TimeOnly>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert
				.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}

}
