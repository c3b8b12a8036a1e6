/*
 * Wraps a double as a power amount whose unit label sits in static fields, so parsing and display
 * use one shared unit.
 */
package framework.types;

public class Power extends DoubleWithUnit {

	private static String unit = "kW";
	private static String description = "kW";
	
	public Power(double value) {
		super(value);
	}

	/**
	 * Relabels every Power, including existing instances, because toString reads the static unit.
	 */
	public static void setUnit(String name) {
		unit = name;
		description = name;
	}
	
	public static Power parsePower(String s) throws NumberFormatException {
		return new Power(getNumber(s, unit, description));
	}

	public String toString() {
		return String.format("%5.2f", value) + " " + unit;
	}

	public String toXML() {
		return String.format("%5.2f", value);
	}

}
