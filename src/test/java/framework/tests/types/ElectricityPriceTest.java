/*
 * Checks that an ElectricityPrice built from a double matches one parsed from text, with or
 * without a euro-per-kWh suffix. It also checks that two prices of the same value collide in a
 * HashSet, which needs equals and hashCode to agree by value.
 */
package framework.tests.types;

import framework.types.ElectricityPrice;
import framework.types.IrishCalendar;

import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ElectricityPriceTest{

	protected String displayString;
	

	@Before
	public void setup() {	
		IrishCalendar.initIrishCalendar();

	}

	@After
	public void tearDown() {
	}

	@Test
	public void testCreationOfPrice() {
		ElectricityPrice cel1  = new ElectricityPrice(37.2);
		ElectricityPrice cel2 = ElectricityPrice.parseElectricityPrice("37.2 \u20ac/kWh");
		// The getValue results are compared with ==, so the parser must drop the unit suffix and
		// produce exactly the literal's number.
		Assert.assertTrue("constructors of Electricity  Prices don't give consistent results", (cel1.getValue() == cel2.getValue()));
	}

	@Test
	public void testCreationOfPrice2() {
		ElectricityPrice cel1  = new ElectricityPrice(39.2);
		ElectricityPrice cel2 = ElectricityPrice.parseElectricityPrice("39.2");
		Assert.assertTrue("constructors of Electricity Prices don't give consistent results", (cel1.getValue() == cel2.getValue()));
	}
	


	@Test
	public void testBehaviourElectricityPrice() {
		ElectricityPrice c1 = new ElectricityPrice(1.1);
		ElectricityPrice c2 = new ElectricityPrice(1.1);
		
		HashSet<ElectricityPrice> dom = new HashSet<ElectricityPrice>();
		Assert.assertTrue("should accept c1 in hashset", dom.add(c1));
		Assert.assertTrue("should reject c2 in hashset", dom.add(c2)==false);
		
	}
	


	
}
