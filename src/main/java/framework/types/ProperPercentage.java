/*
 * Parses text into a percentage from 0 to 100 inclusive. The text may be a bare number, a number
 * with a trailing percent sign, or a number followed by one more word.
 */
package framework.types;

import java.util.regex.Pattern;

public class ProperPercentage extends Percentage {

	public ProperPercentage(double value) {
		super(value);
	}

	public static ProperPercentage parseProperPercentage(String s) throws NumberFormatException {
		String pattern= "[\\s]+";
		Pattern splitter = Pattern.compile(pattern);
		// Splits on runs of whitespace, so "50 %" gives two words.
		String[] words = splitter.split(s.trim());
		if (words.length > 2)
			throw new NumberFormatException(
					"A percentage should be expressed by a value + the % symbol");
		if (words.length==1) {
			// Only the single-word form strips the percent sign; "50%" parses as 50.
			if (s.endsWith("%")) {
				// strip the trailing % before parsing
				Double value = Double.parseDouble(s.substring(0, s.length() - 1));
				if (value < 0 || value > 100)
					throw new NumberFormatException(
							"Percentage must be between 0.0 and 100.0");
				return new ProperPercentage(value);
			} else {
				Double value = Double.parseDouble(s);
				if (value < 0 || value > 100)
					throw new NumberFormatException(
							"Percentage must be between 0.0 and 100.0");
				return new ProperPercentage(value);
			}
		} else {
			// Only the first word is parsed and range-checked, so "75 percent" yields 75 whatever
			// the second word says.
			Double value = Double.parseDouble(words[0]);
			if (value < 0 || value > 100)
				throw new NumberFormatException(
						"Percentage must be between 0.0 and 100.0");
			return new ProperPercentage(value);
		}

	}

}
