/*
 * Holds a waiting time in days as a double, parsed from text and formatted with two decimals.
 * equals compares time with Double.compare, and hashCode is derived from the same bits, so equal
 * objects hash alike.
 */
package framework.types;

import java.io.Serializable;

public class WaitingTime implements Serializable,OneNumberType{

	protected double time;
	
	public WaitingTime(double time) {
		super();
		this.time = time;
	}
	@Override
	public Double getOneValue() {
		return new Double(time);
	}
	
	public static WaitingTime parseWaitingTime(String s) throws NumberFormatException {
		// Splits on single spaces, so "3 days" gives two words and only "3" is parsed.
		String[] words = s.trim().split(" ");
		if (words.length > 2)
			throw new NumberFormatException(
					"A waiting time should be expressed by a floating point value");
		if (words.length==1) {
			// Handles "2.5days": the suffix is cut off and 2.5 is parsed.
			if (s.endsWith("days")) {
				// strip the trailing "days" before parsing
				return new WaitingTime(Double.parseDouble(s.substring(0, s.length() - "days".length())));
			} else {
				return new WaitingTime(Double.parseDouble(s));
			}
		} else {
			return new WaitingTime(Double.parseDouble(words[0]));
		}
	}

	public String toString() {
		return String.format("%5.2f", time) + " days";
	}

	public String toXML() {
		return String.format("%5.2f", time);
	}


	public boolean applicationEqual(WaitingTime b) {
		// Uses ==, unlike equals, so NaN never matches itself and 0.0 matches -0.0.
		return time == b.time;
	}

	
	public double getValue() {
		return time;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		WaitingTime that = (WaitingTime) o;

		if (Double.compare(that.time, time) != 0) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Both +0.0 and -0.0 compare equal to +0.0d here, so both hash from 0.
		long temp = time != +0.0d ? Double.doubleToLongBits(time) : 0L;
		// Folds the 64 bits into 32 by XORing the high half into the low half.
		return (int) (temp ^ (temp >>> 32));
	}
}
