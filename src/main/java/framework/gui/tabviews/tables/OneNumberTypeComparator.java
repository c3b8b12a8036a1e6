package framework.gui.tabviews.tables;

import framework.types.OneNumberType;

import java.util.Comparator;

/** Compares any type with unique number, such as cardinal. Guarantees that tables are sorted correctly when these objects are compared (notably, it avoids using the lexicographic order). */
public class OneNumberTypeComparator implements Comparator<OneNumberType>{

	/** Compare o1 and o2 and return -1, 0, or +1 on the basis of their relative order. */
	public int compare(OneNumberType o1, OneNumberType o2) {
		// Ordered by getOneValue. A NaN compares equal to every value, since neither test holds.
		double d1 = o1.getOneValue();
		double d2 = o2.getOneValue();
		if (d1>d2) return 1;
		if (d2>d1) return -1;
		return 0;
	}
	
  }
