package framework.types;

/*
Euro attribute type
 */
public class Euro extends  DoubleWithUnit {

    /**
     * Hides the parent's fields. Parsing accepts "12.50€" as well as "12.50 €".
     */
    private static String unit = "€";
    private static String description = "Euro";

    /*
	Constructor
	 */
    public Euro(double value) {
        super(value);
    }

    public static Euro parseEuro(String s) throws NumberFormatException {
        return new Euro(DoubleWithUnit.getNumber(s,unit,description));
    }

    public String toString() {
        return String.format("%5.2f", value)+ " " + unit;
    }

    public String toXML(){
        return String.format("%5.2f",value);
    }
}
