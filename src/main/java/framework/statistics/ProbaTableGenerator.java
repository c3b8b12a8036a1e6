/*
 * Draws weighted random outcomes from a lookup table. Each outcome is copied into the table
 * proba[i] times, giving denominator slots in total. A uniform index into the table then picks
 * outcome i with chance proba[i] / denominator. The second constructor builds the weights so that
 * the mean of the draws is a given real number.
 */
package framework.statistics;

import java.util.Random;

public class ProbaTableGenerator {
    public Random rand;
    public Object[] outcomes;
    public int[] proba;
    public int denominator;
    private Object[] probatable;
    
    public ProbaTableGenerator(int seed, Object[] outcomes, int[] proba) {
        this.outcomes = outcomes;
        this.proba = proba;
        
        // The denominator is the sum of all weights, and init needs it to size the table. If all
        // weights are zero, nextInt(0) throws IllegalArgumentException.
        this.denominator = 0;
        for(int i = 0; i < proba.length; i++)
            this.denominator += proba[i];
        
        init(seed);
    }
    
    public ProbaTableGenerator(int seed, double avg) {
        int nb;
        int maxnb;
        
        // The fractional part is rounded to two decimals, then scaled to a whole percentage. If it
        // is 0, avg itself is always drawn.
        if((int) Math.round(Stats.round(avg - Math.floor(avg))*100) == 0) {
            
            denominator = 1;
            proba = new int[1];
            outcomes = new Integer[1];

            proba[0] = 1;
            outcomes[0] = (int) Math.floor(avg);
        
        } else {
        
            // For avg = 4.2, nb = 20 and maxnb = 80, so 4 is drawn 80 times in 100 and 5 is drawn
            // 20 times in 100, a mean of 4.2.
            nb = (int) Math.round(Stats.round(avg - Math.floor(avg))*100);
            maxnb = 100 - nb;
            
            denominator = 100;
            proba = new int[2];
            outcomes = new Integer[2];
            
            proba[0] = maxnb;
            proba[1] = nb;
            
            outcomes[0] = (int) Math.floor(avg);
            outcomes[1] = (int) Math.ceil(avg);
            
        }
        
        init(seed);
    }
    
    /**
     * Fills the slots in order, so the weights {80, 20} put the first outcome in slots 0 to 79 and
     * the second in slots 80 to 99.
     */
    public void init(int seed) {
        int cpt = 0;
        probatable = new Object[denominator];
        for(int i = 0; i < proba.length; i++)
            for(int j = 0; j < proba[i]; j++)
                probatable[cpt++] = outcomes[i];
        
        rand = new Random(seed);
    }
    
    public Object nextOutcome() {
        
        int val = rand.nextInt(denominator);

        return probatable[val];
    }
    
    /**
     * Prints each outcome's share as a percentage, first rounded to four decimals as a fraction.
     */
    public void showProba() {
        for(int i = 0; i < outcomes.length; i++)
            System.out.println(outcomes[i] + " : " + Stats.round10000((double)proba[i]/denominator) * 100);
    }
    
    public static void main(String[] args) {
        
        // Draws 10000 times with a mean of 4.2 and prints the average of the draws, which should
        // be close to 4.2.
        ProbaTableGenerator pg2 = new ProbaTableGenerator(1, 4.2);
        int cpt = 0;
        int k = 0, outc;
        for(k=0; k < 10000; k++) {
            outc = (Integer) pg2.nextOutcome();
            cpt += outc;
        }
        
        System.out.println("" + ((double) cpt / k));
        
    }
}
