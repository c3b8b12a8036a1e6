/*
 * A percentage stored as a boxed Double. It parses text with or without a % sign, applies itself
 * to a number and adds to other percentages by building new objects. Equality uses Double.compare,
 * while applicationEqual uses primitive ==.
 */
package framework.types;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Percentage implements Serializable, OneNumberType, Comparable<Percentage> {
    protected Double value;

    /**
     * Constructor
     */
    public Percentage(double value){
        this.value = value;
    }


    // same as getValue, but boxed
    public Double getOneValue() {
        return new Double(value.doubleValue());
    }

    public int compareTo(Percentage p2) {
        // Double.compareTo orders -0.0 below 0.0 and NaN above every other value.
        return value.compareTo(p2.getValue());
    }

    public static Percentage parsePercentage(String s) throws NumberFormatException {
        String pattern = "[\\s]+";
        Pattern splitter = Pattern.compile(pattern);
        // The input is trimmed and split on runs of whitespace, so "12.5   %" gives two words.
        String[] words = splitter.split(s.trim());
        if (words.length>2)
            throw new NumberFormatException("A percentage should be expressed by a value + the % symbol");
        else if (words.length==1) {
            // "12.5%" loses its last character and gives 12.5.
            if (s.endsWith("%"))
                return new Percentage(Double.parseDouble(s.substring(0,s.length()-1)));
            else
                return new Percentage(Double.parseDouble(s));
        }
        else
            return new Percentage(Double.parseDouble(words[0]));
    }


    public double getValue(){
        return value;
    }

    public double takePercentage(double val){
        // For example, 20% of 50 gives 50 * 20 / 100 = 10.
        return val * value / 100.0;
    }

    public String toString() {
        return String.format("%5.2f", value)+ " %";
    }

    public String toXML(){
        return String.format("%5.2f",value);
    }

    public boolean applicationEqual(Percentage b) {
        // Primitive == treats 0.0 and -0.0 as equal and NaN as unequal to itself, unlike equals,
        // which uses Double.compare.
        return (this.value.doubleValue() == b.value.doubleValue());
    }

    public Percentage plus(Percentage p2){
        return new Percentage(p2.getValue()+this.getValue());
    }

    public Percentage plus(double p2){
        return new Percentage(p2+this.getValue());
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Percentage that = (Percentage) o;

        if (Double.compare(that.value.doubleValue(), value.doubleValue()) != 0) return false;

        return true;
    }

    public int hashCode() {
        // -0.0 != +0.0 is false, so both zeros hash to 0. equals still tells them apart, which is
        // allowed, since objects with equal hashes need not be equal.
        long temp = value.doubleValue() != +0.0d ? Double.doubleToLongBits(value.doubleValue()) : 0L;
        // Folds the 64 bits into 32 by XOR-ing the high and low halves.
        return (int) (temp ^ (temp >>> 32));
    }
}
