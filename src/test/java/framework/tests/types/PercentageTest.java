package framework.tests.types;

import framework.types.IrishCalendar;
import framework.types.Percentage;
import framework.types.ProperPercentage;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * basic testing for Percentage
 */
public class PercentageTest {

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
	public void testCreationOfPercentage() {

		Percentage cel1 = new Percentage(37.0);
		// The "%" suffix is optional, and == on doubles needs the parse to give exactly 37.0.
		Percentage cel2 = Percentage.parsePercentage("37 %");
		Assert.assertTrue(
				"constructors of Percentage don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfPercentage2() {

		Percentage cel1 = new Percentage(37.0);
		Percentage cel2 = Percentage.parsePercentage("37");
		Assert.assertTrue(
				"constructors of Percentage don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfPercentage3() {

		Percentage cel1 = new Percentage(-37.0);
		// Plain Percentage accepts negative values, unlike ProperPercentage.
		Percentage cel2 = Percentage.parsePercentage("-37");
		Assert.assertTrue(
				"constructors of Percentage don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfPercentage4() {

		try {
			ProperPercentage.parseProperPercentage("107");
			// AssertionError is an Error, not an Exception, so this failure escapes the catch
			// below. Reaching this line means 107 was accepted.
			Assert.assertTrue("exception should be raised",false);
		} catch (Exception e) {}
	}

	@Test
	public void testCreationOfPercentage5() {

		try {
			// Together with 107, this checks that ProperPercentage rejects values on both sides of
			// its range.
			ProperPercentage.parseProperPercentage("-1");
			Assert.assertTrue("exception should be raised",false);
		} catch (Exception e) {
		}
	}

	@Test
	public void testBehaviourProperPercentage() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		ProperPercentage c1 = new ProperPercentage(1.1);
		// The value 1.1 lies inside the ProperPercentage range, so construction must succeed
		// before the equality check.
		ProperPercentage c2 = new ProperPercentage(1.1);

		HashSet<ProperPercentage> dom = new HashSet<ProperPercentage>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert
				.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}

	@Test
	public void testBehaviourPercentage() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		Percentage c1 = new Percentage(1.1);
		// Equal doubles built separately must give equal objects with equal hash codes.
		Percentage c2 = new Percentage(1.1);

		HashSet<Percentage> dom = new HashSet<Percentage>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert
				.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}
}
