package framework.tests.types;

import framework.types.IrishCalendar;
import framework.types.Minutes;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * basic testing for Minutes
 */
public class MinutesTest {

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
	public void testCreationOfMinutes() {

		Minutes cel1 = new Minutes(37);
		// The " min" suffix is optional. Both forms must parse to the same value, 37.
		Minutes cel2 = Minutes.parseMinutes("37 min");
		Assert.assertTrue("constructors of Minutes don't give consistent results",
		cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfMinutes2() {

		Minutes cel1 = new Minutes(37);
		Minutes cel2 = Minutes.parseMinutes("37");
		Assert.assertTrue("constructors of Minutes don't give consistent results",
		cel1.getValue() == cel2.getValue());
	}


	@Test
	public void testBehaviourMinutes() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		Minutes c1 = new Minutes(11);
		// Two separately built Minutes(11) must be equal and hash alike, or the set would accept
		// both.
		Minutes c2 = new Minutes(11);
		
		HashSet<Minutes> dom = new HashSet<Minutes>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}
	
	
}
