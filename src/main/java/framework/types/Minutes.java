/*
 * A whole number of minutes that parses an optional "min" suffix, compares by count and prints in
 * days, hours and minutes.
 */
package framework.types;

import java.io.Serializable;

public class Minutes implements Serializable, OneNumberType, Comparable<Minutes> {
    protected int min;

    /**
     * Constructor
     */
    public Minutes(int min){
        this.min = min;
    }

    public Double getOneValue() {
        return new Double(min);
    }

    public int compareTo(Minutes m2) {
        // The sign of the difference gives the order, e.g. 90 against 30 gives 60.
        return min - m2.min;
    }



    public static Minutes parseMinutes(String s) throws NumberFormatException{
        // Splits on single spaces, so "30 min" gives two words. The second word is not checked, so
        // "30 h" also gives 30.
        String[] words = s.split(" ");
        if (words.length>2)
            throw new NumberFormatException("A minute should be expressed by an integer value (+ eventually the \"min\"");
        else if (words.length==1) {
            // "45min" loses its last three characters and gives 45.
            if (s.endsWith("min"))
                return new Minutes(Integer.parseInt(s.substring(0,s.length()-3)));
            else
                return new Minutes(Integer.parseInt(s));
        }
        else
            return new Minutes(Integer.parseInt(words[0]));
    }

    // human representation of minutes
    public String toString() {
        // 1440 minutes make a day, e.g. 1500 gives 1500/1440 = 1, (1500/60)%24 = 1 and 1500%60 =
        // 0, which prints "1d 01h 00m". 75 prints "1h 15m" and 5 prints "05m".
        if (min >= 60 *24)
            return String.format("%dd %02dh %02dm", min/(24*60),(min / 60) % 24, min % 60);
        else if (min >= 60)
            return String.format("%dh %02dm", min / 60, min % 60);
        else
            return String.format("%02dm", min);
    }

    public String toXML(){
        // Plain count with no unit, e.g. 90 gives "90".
        return String.valueOf(min);
    }

    /**
     * Compare the number of minutes of both values
     * @param b other value
     * @return true when the number of minutes is equal
     */
    public boolean applicationEqual(Minutes b) {
        return (this.min == b.min);
    }

    public int getValue() {
        return min;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Minutes minutes = (Minutes) o;

        if (min != minutes.min) return false;

        return true;
    }

    public int hashCode() {
        return min;
    }
}
