package framework.tests.types;

import framework.types.IrishCalendar;
import framework.types.KiloWattHour;
import framework.types.Watt;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * basic testing for Watt and KiloWattHour
 */
public class WattTest {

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
	public void testCreationOfWatt() {

		// Values are compared with == on doubles, so each parse must return exactly 37.0.
		Watt cel1 = new Watt(37.0);
		// The " W" unit suffix is optional.
		Watt cel2 = Watt.parseWatt("37 W");
		Assert.assertTrue("constructors of Watt don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfWatt2() {

		Watt cel1 = new Watt(37.0);
		Watt cel2 = Watt.parseWatt("37");
		Assert.assertTrue("constructors of Watt don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfKiloWattHour() {

		KiloWattHour cel1 = new KiloWattHour(37.0);
		// The " kWh" unit suffix is optional. Either form must give the same value.
		KiloWattHour cel2 = KiloWattHour.parseKiloWattHour("37 kWh");
		Assert.assertTrue(
				"constructors of KiloWattHour don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testCreationOfKiloWattHour2() {

		KiloWattHour cel1 = new KiloWattHour(37.0);
		KiloWattHour cel2 = KiloWattHour.parseKiloWattHour("37");
		Assert.assertTrue(
				"constructors of KiloWattHour don't give consistent results",
				cel1.getValue() == cel2.getValue());
	}

	@Test
	public void testBehaviourWatt() {
		/*
		 * In this test, we create two equal values from the same input data
		 * and check that the hash set accepts the first and rejects the second
		 */
		Watt c1 = new Watt(1.1);
		// Two separately built Watt(1.1) must be equal and hash alike, or the set would accept
		// both.
		Watt c2 = new Watt(1.1);

		HashSet<Watt> dom = new HashSet<Watt>();

		org.junit.Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		org.junit.Assert
				.assertTrue("should reject c2 in hashset", !dom.add(c2));
	}

}
