/*
 * An integer limit held in a boxed Integer, with ordering, equality and text forms based on that
 * number alone.
 */
package framework.types;

import java.io.Serializable;
import java.util.Objects;

public class LimitValue implements Serializable, Comparable<LimitValue> {

    /**
     * Set from an int in the constructor, so the unboxing in getValue, compareTo and hashCode does
     * not meet null here.
     */
    protected Integer limit;

    /**
     * Constructor
     */
    public LimitValue(int limit){
        this.limit = limit;
    }

    /**
     * @return the internal number
     */
    public Double getOneValue() {
        return new Double(limit.intValue());
    }

    public int compareTo(LimitValue limit2) {
        // Integer.compareTo returns only the sign of the comparison, so large values of opposite
        // sign cannot overflow.
        return limit.compareTo(limit2.getValue());
    }

    public static LimitValue parseLimit(String s) throws NumberFormatException{
        // Accepts plain integer text only, so "5 kWh" or " 5" throws NumberFormatException.
        return new LimitValue(Integer.parseInt(s));
    }


    public String toString() {
        return String.valueOf(limit);
    }

    public String toXML(){
        return String.valueOf(limit);
    }


    public boolean applicationEqual(LimitValue b) {
        return Objects.equals(this.limit, b.limit);
    }

    public int getValue() {
        return limit;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LimitValue that = (LimitValue) o;

        if (!Objects.equals(limit, that.limit)) return false;

        return true;
    }

    public int hashCode() {
        // Uses the value itself as the hash, which is consistent with equals.
        return limit;
    }
}
