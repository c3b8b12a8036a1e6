/*
 * Checks that a Celsius built from a double matches one parsed from text, with or without the
 * degree-Celsius suffix. It also checks that two Celsius of equal value count as the same HashSet
 * element, which needs equals and hashCode to agree by value.
 */
package framework.tests.types;

import framework.types.Celsius;
import framework.types.IrishCalendar;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CelsiusTest{

	protected String displayString;
	

	@Before
	public void setup() {	
		IrishCalendar.initIrishCalendar();

	}

	@After
	public void tearDown() {
	}

	@Test
	public void testCreationOfCelsius() {
		Celsius cel1  = new Celsius(37.2);
		Celsius cel2 = Celsius.parseCelsius("37.2 \u00b0C");
		// The values are compared with ==, so parsing must give exactly the same number as the
		// literal.
		Assert.assertTrue("constructors of Celsuis don't give consistent results", (cel1.getValue() == cel2.getValue()));
	}

	@Test
	public void testCreationOfCelsius2() {
		Celsius cel1  = new Celsius(39.2);
		Celsius cel2 = Celsius.parseCelsius("39.2");
		Assert.assertTrue("constructors of Celsuis don't give consistent results", (cel1.getValue() == cel2.getValue()));
	}
	


	@Test
	public void testBehaviourCelsius() {
		Celsius c1 = new Celsius(1.1);
		Celsius c2 = new Celsius(1.1);
		
		HashSet<Celsius> dom = new HashSet<Celsius>();
		Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		Assert.assertTrue("should reject c2 in hashset", dom.add(c2)==false);
		
	}
	
}
