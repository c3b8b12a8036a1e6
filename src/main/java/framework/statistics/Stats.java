/*
 * Computes summary statistics for lists of Integer or Double: the median, standard deviation,
 * mean, minimum and maximum, plus helpers that round to a set number of decimals. The median
 * methods sort the caller's list in place, so the caller sees the list reordered.
 */
package framework.statistics;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Stats {
    
    // mediane of ints
    public static double medInt(List<Integer> numbers) {
        // Sorting happens before the empty check, and an empty list returns 0.
        Collections.sort(numbers);
        
        if(!numbers.isEmpty()) {
            
            if((numbers.size() % 2) == 1) {
                int middle = (numbers.size() - 1)/2;
                return numbers.get(middle);
            } else {
                int center = numbers.size()/2;
                // The two middle ints are added as ints and then halved as a double, rounded to
                // two decimals, so [1, 2, 3, 4] gives 2.5.
                return round((double) (numbers.get(center - 1) + numbers.get(center)) / 2);
            }
        } else
            return 0;
        
    }
    
    // mediane of doubles
    public static double medDouble(List<Double> numbers) {
        Collections.sort(numbers);
        
        if(!numbers.isEmpty()) {
            
            if((numbers.size() % 2) == 1) {
                int middle = (numbers.size() - 1)/2;
                return numbers.get(middle);
            } else {
                int center = numbers.size()/2;
                // Unlike medInt, this average of the two middle values is not rounded.
                return (numbers.get(center - 1) + numbers.get(center)) / 2;
            }
        } else
            return 0;
        
    }
    
    // the standard deviation of ints
    public static double devInt(List<Integer> numbers) {
        
        double avgSquares = 0, avg = 0;
        
        for (Iterator<Integer> iterator = numbers.iterator(); iterator.hasNext();) {
            int val = iterator.next();
            avgSquares += Math.pow(val, 2);
            avg += val;
        }
        
        avgSquares /= numbers.size();
        avg /= numbers.size();
        
        // This is the population deviation, the square root of the mean of squares minus the
        // squared mean. For [2, 4] it is sqrt(10 - 9) = 1. An empty list gives 0/0, which is NaN.
        return Math.sqrt(avgSquares - Math.pow(avg, 2));
    }
    
    // the standard deviation of doubles
    public static double devDouble(List<Double> numbers) {
        
        double avgSquares = 0, avg = 0;
        
        for (Iterator<Double> iterator = numbers.iterator(); iterator.hasNext();) {
            Double val = iterator.next();
            avgSquares += Math.pow(val, 2);
            avg += val;
        }
        
        avgSquares /= numbers.size();
        avg /= numbers.size();
        
        return Math.sqrt(avgSquares - Math.pow(avg, 2));
    }
    
    // average of ints
    public static double meanInt(List<Integer> numbers) {
        
        double avgt = 0;
        
        // An empty list returns 0 here, rather than dividing by zero.
        if(numbers.size() == 0)
            return 0;
        
        for(Integer p : numbers)
            avgt += p;
        
        return avgt/numbers.size();
    }
    
    // average of doubles
    public static double meanDouble(List<Double> numbers) {
        
        double avgt = 0;
        
        if(numbers.size() == 0)
            return 0;
        
        for(Double p : numbers)
            avgt += p;
        
        return avgt/numbers.size();
    }
    
    // min of ints
    public static double minInt(List<Integer> numbers) {        
        
        // Starts from the first element, so an empty list throws IndexOutOfBoundsException, as in
        // maxInt, maxDouble and minDouble.
        int min = numbers.get(0);
        
        for(Integer p : numbers) {
            if(min > p)
                min = p;
        }
        
        return min;
    }
    
    // max of ints
    public static double maxInt(List<Integer> numbers) {        
        
        int max = numbers.get(0);
        
        for(Integer p : numbers) {
            if(max < p)
                max = p;
        }
        
        return max;
    }
    
    // max of doubles
    public static double maxDouble(List<Double> numbers) {        
        
        double max = numbers.get(0);
        
        for(Double p : numbers) {
            if(max < p)
                max = p;
        }
        
        return max;
    }
    
    // min of doubles
    public static double minDouble(List<Double> numbers) {        
        
        double min = numbers.get(0);
        
        for(Double p : numbers) {
            if(min > p)
                min = p;
        }
        
        return min;
    }
    
    // round to the closest integer
    public static int roundInt(double d) {
        return (int) Math.round(d);
    }
    
    // round with 2 decimals
    public static double round(double d) {
        // Scales, rounds half up to a whole number and scales back, so 3.14159 becomes 314 and
        // then 3.14.
        return (double) Math.round(d * 100) / 100;
    }
    
    // round with 1 decimal
    public static double round10(double d) {
        return (double) Math.round(d * 10) / 10;
    }
    
    // round with 4 decimals
    public static double round10000(double d) {
        return (double) Math.round(d * 10000) / 10000;
    }
    
}
