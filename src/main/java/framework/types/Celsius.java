/*
 * Temperature in degrees Celsius, parsed and printed with the °C unit on top of DoubleWithUnit.
 */
package framework.types;

/*
Celsius attribute type
 */
public class Celsius extends  DoubleWithUnit {

    /**
     * These private fields hide DoubleWithUnit's static unit and description, so the methods here
     * pass them to getNumber explicitly.
     */
    private static String unit = "°C";
    private static String description = "Temperature in degrees Celsius";

    /*
	Constructor
	 */
    public Celsius(double value) {
        super(value);
    }

    public static Celsius parseCelsius(String s) throws NumberFormatException {
        return new Celsius(DoubleWithUnit.getNumber(s,unit,description));
    }

    public String toString() {
        // Width 5 with two decimals, e.g. 21.5 prints as "21.50 °C".
        return String.format("%5.2f", value)+ " " + unit;
    }

    public String toXML(){
        return String.format("%5.2f",value);
    }
}
