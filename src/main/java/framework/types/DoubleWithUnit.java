package framework.types;

import java.io.Serializable;
import java.util.regex.Pattern;

/** A double value with associated unit (e.g. kWh)
 * Used as an attribute value
 */
public class DoubleWithUnit implements Serializable, OneNumberType {

    /**
     * Shared by every DoubleWithUnit. setUnit changes it for all of them. Subclasses declare their
     * own hiding fields, so they are unaffected.
     */
    protected static String unit = "xxx";
    protected static String description = "Double with Unit";

    protected double value;

    /*
    Constructor
     */
    public DoubleWithUnit(double value){
        this.value = value;
    }

    /**
     * @return the internal number
     */
    public Double getOneValue() {
        return new Double(value);
    }

    public static void setUnit(String name) {
        unit = name;
    }

    public static DoubleWithUnit parseDoubleWithUnit(String s) throws NumberFormatException{
        return new DoubleWithUnit(getNumber(s,unit,description));
    }

    /**
     * return the double associated with the input (numerical + unit), generates
     * an exception when problematic
     * @param   s               input expected to be a number + (optionally) the unit
     *
     */
    public static double getNumber(String s,String unit,String description) throws NumberFormatException{
        String pattern = "[\\s]+";
        Pattern splitter = Pattern.compile(pattern);
        String[] words = splitter.split(s.trim());
        if (words.length>2)
            throw new NumberFormatException("A "+description+" should be expressed by a value + the "+unit+" symbol");
        else if (words.length==1) {
            if (s.endsWith(unit))
                return Double.parseDouble(s.substring(0,s.length()-unit.length()));
            else
                return Double.parseDouble(s);
        }
        else if (words[1].equals(unit))
            return Double.parseDouble(words[0]);
        else
            throw new NumberFormatException("A "+description+" should be expressed by a value + the "+unit+" symbol");
    }

    // Print the double with two digits after the decimal point
    public String toString() {
        return String.format("%5.2f", value)+ " " + unit;
    }

    public String toXML(){
        return String.format("%5.2f",value);
    }

    public double getValue(){
        return value;
    }


    public boolean applicationEqual(DoubleWithUnit b) {
        // Uses ==, so NaN never matches itself and 0.0 matches -0.0. equals does the opposite, to
        // stay consistent with hashCode.
        return this.value == b.value;
     }

    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass makes Euro(1) and Celsius(1) unequal.
        if (o == null || getClass() != o.getClass()) return false;

        DoubleWithUnit that = (DoubleWithUnit) o;

        if (Double.compare(that.value, value) != 0) return false;

        return true;
    }

    public int hashCode() {
        long temp = Double.doubleToLongBits(value);
        return (int) (temp ^ (temp >>> 32));
    }
}
