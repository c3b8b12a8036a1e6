/*
 * Wraps a double as a power in watts, parsed with the fixed unit W and printed with two decimals.
 */
package framework.types;

public class Watt extends DoubleWithUnit {
	private static String unit = "W";
	private static String description = "Watt";
	
	public Watt(double value) {
		super(value);
	}

	public static Watt parseWatt(String s) throws NumberFormatException {
		return new Watt(getNumber(s, unit, description));
	}

	public String toString() {
		return String.format("%5.2f", value) + " " + unit;
	}

	public String toXML() {
		return String.format("%5.2f", value);
	}
}
