/*
 * Summarises a table where counting[i][j] is a count for period i and column j, reading only the
 * first period rows and size columns. max finds the largest row total, and its result sets the
 * table sizes that distribution and totals need.
 */
package framework.statistics;

public class Counting {
    
    public static int max(int[][] counting, int period, int size) {
        int max = 0;
        
        for(int i = 0; i < period; i++) {
            int sum = 0;
            for(int j = 0; j < size; j++)
                sum += counting[i][j];
            if(max < sum)
                max = sum;
        }
        
        return max;
    }
    
    /**
     * distribution[v][j] counts the periods in which column j equals v. Any entry above max is out
     * of range and throws.
     */
    public static int[][] distribution(int[][] counting, int period, int size, int max) {
        int [][] distribution = new int[max + 1][size];
        
        for(int i = 0; i < period; i++)
            for(int j = 0; j < size; j++) {
                distribution[counting[i][j]][j]++;        
            }
                
        return distribution;
    }
   
    /**
     * totals[s] counts the periods whose row sum is s, so max must be at least every row sum, as
     * max() returns.
     */
    public static int[] totals(int[][] counting, int period, int size, int max) {
        int[] totals = new int[max + 1];
        
        for(int i = 0; i < period; i++) {
            int sum = 0;
            for(int j = 0; j < size; j++)
                sum += counting[i][j];
            
            totals[sum]++;
        }
        
        return totals;
    }
    
    /**
     * Sums row i from column 0 up to and including column j, for example {2, 3, 5} with j = 1
     * gives 5.
     */
    public static int stacked(int[][] counting, int i, int j) {
        int count = 0;
        
        for(int k = 0; k <= j; k++) 
            count += counting[i][k];
        
        return count;
    }
    
}
