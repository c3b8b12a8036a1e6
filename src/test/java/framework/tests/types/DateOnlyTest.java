/*
 * Checks DateOnly, a date without a time. It tests that the year-month-day constructor,
 * IrishCalendar.getDate, the dashed text parser and the XML-style parser all agree, and that
 * IrishCalendar.isAfter orders dates. It also tests that addDay, addMonth and addYear return dates
 * that roll across month and year ends. Apart from the HashSet test, equality is checked on
 * getDate().getTime(), so two dates match only if their instants are identical to the millisecond,
 * including any time-of-day part.
 */
package framework.tests.types;

import framework.types.DateOnly;
import framework.types.IrishCalendar;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DateOnlyTest {

	protected String displayString;
	

	@Before
	public void setup() {	
		IrishCalendar.initIrishCalendar();

	}

	@After
	public void tearDown() {
	}

	@Test
	public void testCreationOfDates() {
		DateOnly  d1 = new DateOnly(2010, 1, 1);
		DateOnly  d1s = new DateOnly(IrishCalendar.getDate("01-01-2010"));
		Assert.assertTrue("constructors of DateOnly don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}

	@Test
	public void testCreationOfDates2() {
		DateOnly  d1 = new DateOnly(2010, 1, 1);
		// d1s starts at the default date so that it is always assigned; if parsing throws, the
		// catch fails the test.
		DateOnly  d1s = new DateOnly(IrishCalendar.getDefaultDate());
		try {
			d1s = DateOnly.parseDateOnly("01-01-2010");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateOnly", false);
		}
		Assert.assertTrue("constructors of date don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}

	@Test
	public void testCreationOfDates3() {
		DateOnly  d1 = new DateOnly(2010, 1, 2);
		DateOnly  d1s = new DateOnly(IrishCalendar.getDefaultDate());
		try {
			// The XML form is year-month-day, here 2 January 2010, matching the (2010, 1, 2)
			// constructor.
			d1s = DateOnly.makeDateOnlyFromXMLFormat("2010-01-02");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateOnly", false);
		}		
		Assert.assertTrue("constructors of date don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}
	
	@Test
	public void testComparisonOfDatesOnly() {
		// The three comparison tests differ by year, by month and by day respectively.
		DateOnly  d1 = new DateOnly(2010, 1, 1);
		DateOnly  d2 = new DateOnly(1998, 2, 3);
		Assert.assertTrue("comparisons of DateOnly don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}
	
	@Test
	public void testComparisonOfDatesOnly2() {
		DateOnly  d1 = new DateOnly(2010, 3, 3);
		DateOnly  d2 = new DateOnly(2010, 2, 3);
		Assert.assertTrue("comparisons of DateOnly don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}
	
	@Test
	public void testComparisonOfDatesOnly3() {
		DateOnly  d1 = new DateOnly(2010, 12, 4);
		DateOnly  d2 = new DateOnly(2010, 12, 3);
		Assert.assertTrue("comparisons of DateOnly don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}
	
	@Test
	public void testAdditionOfDatesOnly() {
		DateOnly  d1 = new DateOnly(2010, 12, 3);
		d1 = d1.addDay(1);
		DateOnly  d2 = new DateOnly(2010, 12, 4);
		Assert.assertTrue("addition of days of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	

	@Test
	public void testAdditionOfDatesOnly2() {
		// Months are 1-based: 31 December plus one day must equal (2011, 1, 1), crossing the year.
		DateOnly  d1 = new DateOnly(2010, 12, 31);
		d1 = d1.addDay(1);
		DateOnly  d2 = new DateOnly(2011, 1, 1);
		Assert.assertTrue("addition of days of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}

	@Test
	public void testAdditionOfDatesOnly3() {
		// September has 30 days, so 30 September plus one day must roll to (2010, 10, 1).
		DateOnly  d1 = new DateOnly(2010, 9, 30);
		d1 = d1.addDay(1);
		DateOnly  d2 = new DateOnly(2010, 10, 1);
		Assert.assertTrue("addition of days of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	
	@Test
	public void testAdditionMonthOfDatesOnly() {
		DateOnly  d1 = new DateOnly(2010, 6, 3);
		d1 = d1.addMonth(1);
		DateOnly  d2 = new DateOnly(2010, 7, 3);
		Assert.assertTrue("addition of months of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	


	@Test
	public void testAdditionMonthOfDatesOnly2() {
		// A month added to 31 December crosses the year and keeps day 31, because January has 31
		// days.
		DateOnly  d1 = new DateOnly(2010, 12, 31);
		d1 = d1.addMonth(1);
		DateOnly  d2 = new DateOnly(2011, 1, 31);
		Assert.assertTrue("addition of months of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}

	@Test
	public void testAdditionMonthOfDatesOnly3() {
		// A month added to 30 January 2011 gives 30 February, which does not exist; the test
		// expects the two extra days to overflow into 2 March rather than be clamped to 28
		// February.
		DateOnly  d1 = new DateOnly(2011, 1, 30);
		d1 = d1.addMonth(1);
		DateOnly  d2 = new DateOnly(2011, 3, 2);
		Assert.assertTrue("addition of months of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	
	@Test
	public void testAdditionYearOfDatesOnly() {
		DateOnly  d1 = new DateOnly(2010, 6, 3);
		d1 = d1.addYear(1);
		DateOnly  d2 = new DateOnly(2011, 6, 3);
		Assert.assertTrue("addition of year of DateOnly don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	
	

	@Test
	public void testBehaviourDateOnly() {
		DateOnly c1 = new DateOnly(2010, 6, 3);
		DateOnly c2 = new DateOnly(2010, 6, 3);
		
		// Two separately built equal dates must collide, so equals and hashCode must depend on the
		// date value, not on object identity.
		HashSet<DateOnly> dom = new HashSet<DateOnly>();
		Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		Assert.assertTrue("should reject c2 in hashset", dom.add(c2)==false);
		
	}
	

	
}
