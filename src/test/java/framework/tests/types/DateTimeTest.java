/*
 * Checks DateTime, a date with an hour and a minute. It tests that the five-argument constructor
 * agrees with IrishCalendar.getDateTime, getDateTimeThrowException, the dashed text parser and the
 * XML-style parser, that IrishCalendar.isAfter orders values, and that equal values collide in a
 * HashSet. Hour 24 is accepted and treated as midnight at the end of the given day.
 */
package framework.tests.types;

import framework.types.DateTime;
import framework.types.IrishCalendar;

import java.text.ParseException;
import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DateTimeTest {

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
		DateTime  d1 = new DateTime(2010, 1, 1, 12, 35);
		// d1s stays null if parsing throws, but Assert.fail ends the test before d1s is used.
		DateTime  d1s = null;
		try {
			d1s = new DateTime(IrishCalendar.getDateTimeThrowException("01-01-2010 12:35"));
		} catch (ParseException e) {
			e.printStackTrace();
			Assert.fail(e.getMessage());
		}
		Assert.assertTrue("constructors of DateTime don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}

	@Test
	public void testCreationOfDatesBis() {
		DateTime  d1 = new DateTime(2010, 1, 1, 12, 35);
		// Unlike getDateTimeThrowException, getDateTime declares no checked ParseException, so no
		// try block is needed here.
		DateTime  d1s = new DateTime(IrishCalendar.getDateTime("01-01-2010 12:35"));
		Assert.assertTrue("constructors of DateTime don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}

	@Test
	public void testCreationOfDates2() {
		DateTime  d1 = new DateTime(2010, 1, 1, 12, 35);
		DateTime  d1s = new DateTime(IrishCalendar.getDefaultDate());
		try {
			d1s = DateTime.parseDateTime("01-01-2010 12:35");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}
		Assert.assertTrue("constructors of date don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}

	@Test
	public void testCreationOfDates3() {
		DateTime  d1 = new DateTime(2010, 1, 2, 9, 12);
		DateTime  d1s = new DateTime(IrishCalendar.getDefaultDate());
		try {
			// The XML text has a one-digit hour, so the parser must accept 9 without a leading
			// zero.
			d1s = DateTime.makeDateTimeFromXMLFormat("2010-01-02T9:12:00");
		} catch (Exception e) {
			Assert.assertTrue("Issue with parsing in DateTime", false);
		}		
		Assert.assertTrue("constructors of date don't give consistent results", (d1.getDate().getTime() == d1s.getDate().getTime()));
	}
	
	@Test
	public void testComparisonOfDateTime() {
		DateTime  d1 = new DateTime(1998, 2, 3, 10, 12);
		DateTime  d2 = new DateTime(1998, 2, 3, 9, 12);
		Assert.assertTrue("comparisons of DateTime don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}
	
	@Test
	public void testComparisonOfDateTime2() {
		// 24:00 on 3 March must come after 23:08 on the same day, so hour 24 is not read as hour 0
		// of that day.
		DateTime  d1 = new DateTime(2010, 3, 3, 24, 0);
		DateTime  d2 = new DateTime(2010, 3, 3, 23, 8);
		Assert.assertTrue("comparisons of DateTime don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}
	
	@Test
	public void testComparisonOfDateTime3() {
		DateTime  d1 = new DateTime(2010, 12, 4, 22, 10);
		DateTime  d2 = new DateTime(2010, 12, 3, 1, 12);
		Assert.assertTrue("comparisons of DateTime don't give consistent results", IrishCalendar.isAfter(d1.getDate(), d2.getDate()));
	}


	@Test
	public void testComparisonOfDateTime4() {
		// 24:00 on 31 December must be the very same instant as 00:00 on 1 January 2011, so the
		// hour overflow crosses both a month end and a year end.
		DateTime  d1 = new DateTime(2010, 12, 31, 24, 0);
		DateTime  d2 = new DateTime(2011, 1, 1, 0, 0);
		System.out.println(IrishCalendar.displayDateAndTime(d1.getDate()));
		System.out.println(IrishCalendar.displayDateAndTime(d2.getDate()));
		Assert.assertTrue("constructors of DateTime don't give consistent results", (d1.getDate().getTime() == d2.getDate().getTime()));
	}
	

	

	@Test
	public void testBehaviourDateTime() {
		// Hour 24 is used so that equality and hashing are checked on a rolled-over value.
		DateTime c1 = new DateTime(2010, 12, 31, 24, 0);
		DateTime c2 = new DateTime(2010, 12, 31, 24, 0);
		
		HashSet<DateTime> dom = new HashSet<DateTime>();
		Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		Assert.assertTrue("should reject c2 in hashset", dom.add(c2)==false);
		
	}
	
}
