/*
 * Checks two random generators by sampling them and comparing the results with the expected
 * distribution. ProbaTableGenerator picks outcomes from a weighted table, built either from a
 * target average or from explicit values and weights. PoissonGenerator both computes Poisson
 * probabilities and draws Poisson counts. Each sampling test draws a fixed number of outcomes,
 * prints what it saw and asserts that the figure lies inside a band around the theoretical value.
 */
package framework.tests.stats;

import framework.statistics.PoissonGenerator;
import framework.statistics.ProbaTableGenerator;
import framework.statistics.Stats;
import framework.types.IrishCalendar;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ProbaGeneratorTest {

	protected String displayString;
	

	@Before
	public void setup() {	
		IrishCalendar.initIrishCalendar();

	}

	@After
	public void tearDown() {
	}

	@Test
	public void testTableGenerator1() {
		ProbaTableGenerator pg2 =new ProbaTableGenerator(1, 4.2);
		int cpt, outc, k;
		cpt = 0; 
		// After the loop k is 10000, so cpt / k is the sample mean; requiring ten times the mean
		// to round to 42 accepts any mean from 4.15 up to, but not including, 4.25.
		for (k=0; k<10000; k++) {
			outc = (Integer) pg2.nextOutcome();
			cpt += outc;			
		}
		System.out.println(""+((double)cpt / k));
		int val = (int) Math.round(((double)cpt / k) * 10);
		Assert.assertTrue("In average the generator should tend to 4.2", val == 42);		
	}

	@Test
	public void testTableGeneratorWeightsKeepTwoDecimals() {
		// Fractions such as .29 come out of floating point just below the whole percentage.
		for (double avg : new double[] {4.29, 4.57, 4.58}) {
			ProbaTableGenerator pg = new ProbaTableGenerator(1, avg);
			// The expected table is two weights that sum to 100, the second being the hundredths
			// of the average: for 4.57, frac is 57, so proba must be {43, 57}.
			int frac = (int) Math.round((avg - 4) * 100);
			Assert.assertArrayEquals("weights for " + avg, new int[] {100 - frac, frac}, pg.proba);
		}
	}

	@Test
	public void testTableGenerator1_2() {
		ProbaTableGenerator pg2 = new ProbaTableGenerator(1, 4.0);
		int cpt, outc, k;
		cpt = 0; 
		// With a whole-number average, the rounded value must be 40, which means a mean in [3.95,
		// 4.05).
		for (k=0; k<10000; k++) {
			outc = (Integer) pg2.nextOutcome();
			cpt += outc;			
		}
		System.out.println(""+((double)cpt / k));
		int val = (int) Math.round(((double)cpt / k) * 10);
		Assert.assertTrue("In average the generator should tend to 4", val == 40);		
	}

	@Test
	public void testTableGenerator1_3() {
		ProbaTableGenerator pg2 =new ProbaTableGenerator(1, 4.0);
		int cpt, outc, k;
		cpt = 0; 
		for (k=0; k<10000; k++) {
			outc = (Integer) pg2.nextOutcome();
			cpt += outc;			
		}
		System.out.println(""+((double)cpt / k));
		int val = (int) Math.round(((double)cpt / k) * 10);
		Assert.assertTrue("In average the generator should tend to 4.2", val == 40);		
	}

	@Test
	public void testTableGenerator2() {
		// Weights 1, 1, 3 and 1 total 6, so 30 should come up about half the time; since count1 +
		// count2 is 10000, a gap of at most 200 means count1 lies between 4900 and 5100.
		ProbaTableGenerator pg =new ProbaTableGenerator(0,new Integer [] {10,20,30,40}, new int[] {1,1,3,1});
		int count1, count2, outc, k;
		count1 = 0; count2 = 0;
		for (k=0; k<10000; k++) {
			outc = (Integer) pg.nextOutcome();
			if (outc == 30) {
				count1++;}
			else {count2++;}
		}
		System.out.println(count1+" "+count2+" "+Math.abs(count1-count2));
		Assert.assertTrue("count1 should be close to count2", Math.abs(count1-count2) <= 200);
	}

	@Test
	public void testTableGenerator2bis() {
		// Outcome 10 carries weight 10 out of 15, an expected share near 6667 draws; the assertion
		// only asks that it wins at least half.
		ProbaTableGenerator pg =new ProbaTableGenerator(0,new Integer [] {10,20,30,40}, new int[] {10,1,3,1});
		int count1, count2, outc, k;
		count1 = 0; count2 = 0;
		for (k=0; k<10000; k++) {
			outc = (Integer) pg.nextOutcome();
			if (outc == 10) {
				count1++;}
			else {count2++;}
		}
		System.out.println(count1+" "+count2+" "+Math.abs(count1-count2));
		Assert.assertTrue("count1 should be close to count2", count1 >= count2);
	}

	@Test
	public void testPoissonGenerator3_1() {		
		double p; double lambda = 2.0;
		int limit = 7;		
		double [] theovalues = {0.14, 0.27, 0.27, 0.18, 0.09, 0.04, 0.01};		
		// Stats.round(p) is compared with == against two-decimal constants, so it must yield
		// exactly those doubles; for i = 0, p is e^-2, about 0.1353, which is expected to become
		// 0.14.
		for (int i = 0; i< limit; i++) {	
			p = PoissonGenerator.probaPoisson(lambda, i);
			System.out.println(p+" "+Stats.round(p)+" - "+theovalues[i]+" & ");
			Assert.assertTrue("Theoric values of a poisson distribution of average 2 for count "+i, Stats.round(p) == theovalues[i]);			
		}		
	}

	@Test
	public void testPoissonGenerator3_2() {	
		int outc; double lambda = 2.0;
		PoissonGenerator pg =new PoissonGenerator(0); 
		int limit = 7;
		double [] theovalues = {0.14, 0.27, 0.27, 0.18, 0.09, 0.04, 0.01};
		int [] count = new int[limit];
		int nbtest = 100000;
		int sum = 0;
		for (int k=0; k<nbtest; k++) {
			outc = pg.getRandomPoissonNumber(lambda);	
			// Outcomes of 7 or more are not tallied in count but still go into sum.
			if ((int)outc < limit) {		
				count[(int)outc] = count[(int)outc]+1;				
			}
			 sum = sum + outc;
		}
		// The result must equal 20.0, which accepts a sample mean in [1.95, 2.05).
		double val = (int) Math.round(((double)sum / nbtest) * 10);
		System.out.println("average observed "+val+" vs "+lambda*10.0);

		Assert.assertTrue("In average the generator should tend to "+lambda, val == lambda*10.0);
	}

	@Test
	public void testPoissonGenerator3_3() {	
		int outc; double lambda = 2.0;
		PoissonGenerator pg =new PoissonGenerator(0); 
		int limit = 7;
		double [] theovalues = {0.14, 0.27, 0.27, 0.18, 0.09, 0.04, 0.01};
		int [] count = new int[limit];
		int nbtest = 100000;
		int sum = 0;
		for (int k=0; k<nbtest; k++) {
			outc = pg.getRandomPoissonNumber(lambda);	
			if ((int)outc < limit) {		
				count[(int)outc] = count[(int)outc]+1;				
			}
			 sum = sum + outc;
		}
		// For lambda 2, P(1) and P(2) both equal 2e^-2, about 0.2707, so each share rounded to a
		// whole percent must be 27, meaning between 26500 and 27499 hits out of 100000.
		double val = (int) Math.round(((double)count[1] / nbtest) * 100);
		double val2 = (int) Math.round(((double)count[2] / nbtest) * 100);
		System.out.println("count for 0 and 1 should be very close "+count[1]+" vs "+count[2]+" so "+val+" == "+val2);
		Assert.assertTrue("count for 1 and 2 should be nearly equal for lambda = 2", Math.abs(count[1]-count[2]) <= 200);
		Assert.assertTrue("count for 1 should tend to 27 %", val == 27);
		Assert.assertTrue("count for 2 should tend to 27 %", val2 == 27);
	}
	
}
