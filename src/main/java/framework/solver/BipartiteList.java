package framework.solver;

import java.util.Arrays;

/**
 * Set of bounded integers with constant-time add, remove and membership test.
 */
public class BipartiteList {
    
    public int[] index;
    public int[] blist;
    public int size;
    
    public BipartiteList(int size, int max_entry_value) {
        
        this.blist = new int[size]; // storing the values
        this.index = new int[max_entry_value + 1]; // mapping the index associated to each value. for instance, index[val] = 24 ; means that the value val is at position 24 in blist, using blist will be faster for iterating, but using index will be faster to lookup if a value is in it
        Arrays.fill(index, -1);
        
        this.size = 0;
    }
    
    /**
     * elt must be in 0..max_entry_value and not already present. No more than the constructor's
     * size elements fit.
     */
    public void add(int elt) {
        
        assert index[elt] == -1;
        
        blist[size] = elt;
        index[elt] = size;
        
        size++;
    }
    
    public void remove(int value) {
        
        assert index[value] >= 0 && size > 0;

        // Moves the last element into the freed slot so blist[0..size) stays dense. For example,
        // removing 1778 from [1778, 1772] leaves [1772] with index[1772] = 0. Clearing
        // index[value] must come last, so that removing the last element itself still leaves it at
        // -1.
        blist[index[value]] = blist[size - 1];
        index[blist[size - 1]] = index[value];
        index[value] = -1;
        
        size--;
    }
    
    public boolean isIn(int value) {
        return index[value] != -1;
    }
    
    @Override
    public String toString() {
        String list = "";
        
        for(int i=0; i < size; i++) {
            list += blist[i] + " , ";
        }
        
        return list;
    }
    
    public static void main(String[] args) {
        
        BipartiteList bpl = new BipartiteList(20, 5000);
        
        bpl.add(1778);
        bpl.add(1772);
        System.out.println(bpl);
        bpl.remove(1778);
        System.out.println(bpl);
    }

}
