/*
 * Energy in kilowatt-hours, parsed and printed with the kWh unit on top of DoubleWithUnit.
 */
package framework.types;

public class KiloWattHour extends  DoubleWithUnit {

    /**
     * Hides DoubleWithUnit's static unit, so parsing checks for kWh.
     */
    private static String unit = "kWh";
    private static String description = "kWh";

    /*
	Constructor
	 */
    public KiloWattHour(double value) {
        super(value);
    }

    public static KiloWattHour parseKiloWattHour(String s) throws NumberFormatException {
        // For example, "3 kWh" and "3kWh" both give 3.0, while "3 Wh" throws
        // NumberFormatException.
        return new KiloWattHour(DoubleWithUnit.getNumber(s,unit,description));
    }

    public String toString() {
        return String.format("%5.2f", value)+ " " + unit;
    }

    public String toXML(){
        return String.format("%5.2f",value);
    }
}
