/*
 * Checks that every way of building a FullDateTime lands on the same millisecond instant as the
 * seven-field constructor: the IrishCalendar string parsers, FullDateTime.parseFullDateTime and
 * the XML-style factory. It also checks that IrishCalendar.isAfter orders values down to the
 * millisecond, and that equal values collapse to one entry in a HashSet. Each test runs after a
 * fresh IrishCalendar.initIrishCalendar call in setup.
 */
package framework.tests.types;

import framework.types.FullDateTime;
import framework.types.IrishCalendar;

import java.text.ParseException;
import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * basic testing for FullDateTime
 */
public class FullDateTimeTest {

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
	public void testCreationOfDates() {

		FullDateTime d1 = new FullDateTime(2010, 1, 1, 12, 35, 12, 345);
		// Starts as null so the assertion below has a definitely assigned variable; on a parse
		// failure the catch block fails the test before d1s is dereferenced.
		FullDateTime d1s = null;
		try {
			d1s = new FullDateTime(
					IrishCalendar
							.getFullDateTimeThrowException("01-01-2010 12:35:12.345"));
		} catch (ParseException e) {
			// The stack trace is printed before failing so the parse position of a ParseException
			// is visible, not just its message.
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		// Comparing getTime() values checks the exact instant in milliseconds, so a wrong
		// millisecond field (345) or a shifted hour is caught.
		Assert.assertTrue(
				"constructors of DateTime don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfDatesBis() {

		FullDateTime d1 = new FullDateTime(2010, 1, 1, 12, 35, 12, 345);
		// Same input as the previous test, but through the non-throwing getFullDateTime variant,
		// so no try block is needed.
		FullDateTime d1s = new FullDateTime(
				IrishCalendar.getFullDateTime("01-01-2010 12:35:12.345"));
		Assert.assertTrue(
				"constructors of DateTime don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfDatesBis2() {

		// Seconds and milliseconds are written unpadded as "0.0", so this test also expects the
		// parser to accept single-digit fields.
		FullDateTime d1 = new FullDateTime(2010, 1, 1, 12, 35, 0, 0);
		FullDateTime d1s = new FullDateTime(
				IrishCalendar.getFullDateTime("01-01-2010 12:35:0.0"));
		Assert.assertTrue(
				"constructors of DateTime don't give consistent results",
				d1.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfDates2() {

		FullDateTime d1 = new FullDateTime(2010, 1, 1, 12, 35, 34, 567);
		// Given a placeholder value because the catch block below does not end in a throw the
		// compiler can see, so d1s must be definitely assigned before the assertion.
		FullDateTime d1s = new FullDateTime(IrishCalendar.getDefaultDate());

		try {
			d1s = FullDateTime.parseFullDateTime("01-01-2010 12:35:34.567");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}
		Assert.assertTrue(
				"constructors of date don't give consistent results", d1
						.getDate().getTime() == d1s.getDate().getTime());
	}

	@Test
	public void testCreationOfDates3() {

		FullDateTime d1 = new FullDateTime(2010, 1, 2, 9, 12, 0, 0);
		FullDateTime d1s = new FullDateTime(IrishCalendar.getDefaultDate());

		try {
			// The XML form puts year first with a "T" separator and an unpadded hour "9", and it
			// must still match 2 January 2010 09:12.
			d1s = FullDateTime.makeFullDateTimeFromXMLFormat("2010-01-02T9:12:0.0");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}
		Assert.assertTrue(
				"constructors of date don't give consistent results", d1
						.getDate().getTime() == d1s.getDate().getTime());

	}

	@Test
	public void testComparisonOfDateTime() {

		// The two values differ only by one millisecond, so isAfter must compare at millisecond
		// precision.
		FullDateTime d1 = new FullDateTime(1998, 2, 3, 10, 12, 10, 2);
		FullDateTime d2 = new FullDateTime(1998, 2, 3, 10, 12, 10, 1);

		Assert.assertTrue(
				"comparisons of DateTime don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfDateTime2() {

		// Later by whole seconds but with a smaller millisecond field (0 against 25), so ordering
		// must not rely on the millisecond field alone.
		FullDateTime d1 = new FullDateTime(2010, 3, 3, 23, 40, 13, 0);
		FullDateTime d2 = new FullDateTime(2010, 3, 3, 23, 40, 12, 25);

		Assert.assertTrue(
				"comparisons of DateTime don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfDateTime3() {

		// The later day has earlier-looking hour and minute fields, so the day must dominate the
		// comparison.
		FullDateTime d1 = new FullDateTime(2010, 12, 4, 22, 10, 10, 234);
		FullDateTime d2 = new FullDateTime(2010, 12, 3, 1, 12, 1, 223);

		Assert.assertTrue(
				"comparisons of DateTime don't give consistent results",
				IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}

	@Test
	public void testComparisonOfDateTime4() {

		// Hour 24 on 31 December is expected to roll over to midnight of 1 January 2011, so the
		// constructor must carry the overflow into day, month and year.
		FullDateTime d1 = new FullDateTime(2010, 12, 31, 24, 0, 10, 10);
		FullDateTime d2 = new FullDateTime(2011, 1, 1, 0, 0, 10, 10);

		// Both values are printed so a failed rollover can be inspected by eye.
		System.out.println(IrishCalendar.displayFullDateAndTime(d1.getDate()));
		System.out.println(IrishCalendar.displayFullDateAndTime(d2.getDate()));

		Assert.assertTrue(
				"constructors of DateTime don't give consistent results",
				d1.getDate().getTime() == d2.getDate().getTime());

	}

	@Test
	public void testBehaviourFullDateTime() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		FullDateTime c1 = new FullDateTime(2010, 12, 31, 24, 0, 10, 10);
		// Built from the same arguments as c1, so FullDateTime's equals and hashCode must treat
		// field-equal values as equal for the second add to return false.
		FullDateTime c2 = new FullDateTime(2010, 12, 31, 24, 0, 10, 10);

		HashSet<FullDateTime> dom = new HashSet<FullDateTime>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert
				.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}

}
