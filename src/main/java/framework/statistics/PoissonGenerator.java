/*
 * Draws Poisson-distributed integers from a seeded Random, and computes the Poisson probability of
 * a given count from its formula. main prints, for lambda 5 and counts 0 to 14, each probability,
 * the running total and the remainder from 100, all as percentages separated by " & ".
 */
package framework.statistics;

import java.util.Random;

public class PoissonGenerator {
    
    protected Random rand = new Random();
    
    public PoissonGenerator(int seed) {
        rand = new Random(seed);
    }
    
    /**
     * Multiplies uniform numbers together until the product is no longer above e^-lambda, then
     * returns one less than the number of factors. For lambda = 5, L is about 0.0067, and the
     * result averages about 5.
     */
    public int getRandomPoissonNumber(double lambda) {
    	double L = Math.exp(-lambda);
        int k = 0;
        double p = 1.0;
        do {
            k++;
            double u = rand.nextDouble(); // 0 <= u < 1
            p *= u;
        } while (p > L);
        return k - 1;
    }
    
    /* the pdf */
    public static double probaPoisson(double lambda, int i) {
    	// The result is e^-lambda times lambda^i over i!, so for lambda = 5 and i = 0 it is about
    	// 0.0067.
    	double L = Math.exp(-lambda);
        double px = Math.pow(lambda, i);
        return (L * px) / fact(i);
    }
    
    /**
     * Uses recursion down to 0, so fact(3) = 3 * 2 * 1 * 1 = 6.
     */
    public static double fact(double n) {
        if(n == 0)
            return 1;
        else
            return n * fact(n - 1);
    }
    
    public static void main(String[] args) {
        
        double lambda = 5;
        double cumul = 0;
        int i;
        int limit = 15;
        
        for(i=0; i < limit; i++)
            System.out.print(i + " & ");
        System.out.println("");
        
        for(i=0; i < limit; i++) {
            double p = probaPoisson(lambda, i) * 100;
            System.out.print(Stats.round(p) + " & ");
        }
        System.out.println("");
        for(i=0; i < limit; i++) {
            double p = probaPoisson(lambda, i) * 100;
            cumul += p;
            System.out.print(Stats.round(cumul) + " & ");
        }
        
        cumul = 0;
        System.out.println("");
        
        for(i=0; i < limit; i++) {
            double p = probaPoisson(lambda, i) * 100;
            cumul += p;
            System.out.print(Stats.round(100 - cumul) + " & ");
        }
        
    }

}
