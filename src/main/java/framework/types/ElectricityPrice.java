package framework.types;

/*
Electricity price attribute type
 */
public class ElectricityPrice extends  DoubleWithUnit {

    /**
     * Hides DoubleWithUnit.unit, so DoubleWithUnit.setUnit does not affect it.
     */
    private static String unit = "€/kWh";
    private static String description = "Electricity Price";

    /*
	Constructor
	 */
    public ElectricityPrice(double value) {
        super(value);
    }

    public static ElectricityPrice parseElectricityPrice(String s) throws NumberFormatException {
        return new ElectricityPrice(DoubleWithUnit.getNumber(s,unit,description));
    }

    public String toString() {
        // Four decimals, so 0.23456 prints as "0.2346 €/kWh".
        return String.format("%5.4f", value)+ " " + unit;
    }

    public String toXML(){
        return String.format("%5.4f",value);
    }
}
