/*
 * Returns true with the given probability, taking draws from a seeded Random.
 */
package framework.statistics;

import java.util.Random;

public class ProbaBooleanGenerator {
    public Random rand;
    
    public ProbaBooleanGenerator(int seed) {
        rand = new Random(seed);
    }
    
    public boolean nextBoolean(double proba) {
        return rand.nextDouble() < proba;
    }
}
