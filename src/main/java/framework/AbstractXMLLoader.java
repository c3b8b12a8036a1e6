/*
 * Base for loaders that build application objects from XML files, reading values from SAX
 * Attributes. A subclass implements loadXML and, while parsing, registers each object under a
 * numeric id with store and resolves references with find; both use the shared hash map. An object
 * must be stored before find can return it. Each typed getter reads one attribute: if the
 * attribute is absent, it prints the type and attribute name to standard output and uses the
 * default; otherwise it parses the string.
 */
package framework;

import framework.types.Celsius;
import framework.types.DateOnly;
import framework.types.DateTime;
import framework.types.ElectricityPrice;
import framework.types.Euro;
import framework.types.FullDateTime;
import framework.types.KiloWattHour;
import framework.types.LimitValue;
import framework.types.Minutes;
import framework.types.Percentage;
import framework.types.Power;
import framework.types.ProperPercentage;
import framework.types.TimeOnly;
import framework.types.WaitingTime;
import framework.types.Watt;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public abstract class AbstractXMLLoader {

	/**
	 * Objects keyed by the number that getId extracts. Entries are only ever added, never removed,
	 * so ids from every object stored through this loader instance share one key space.
	 */
	protected Map<Integer, ApplicationObjectInterface> hash = new HashMap<Integer, ApplicationObjectInterface>();

	public abstract ApplicationDatasetInterface loadXML(File file);

	/**
	 * A negative id returns null without a lookup, which is how an empty reference attribute
	 * (getId gives -1) resolves to no object. An id that was never stored, including 0 from a
	 * missing attribute, also yields null because HashMap.get returns null.
	 */
	public ApplicationObjectInterface find(int id) {
		if (id < 0) {
			return null;
		}
		return hash.get(id);
	}

	/**
	 * The first object registered under an id wins. A later object with the same id is reported on
	 * standard output and dropped, not swapped in.
	 */
	public void store(int id, ApplicationObjectInterface obj) {
		if (hash.containsKey(id)) {
			System.out.println("Duplicate id: " + id);
		} else {
			hash.put(id, obj);
		}
	}

	/**
	 * replaceAll treats its first argument as a regular expression, but none of these patterns
	 * contain special characters, so they match literally. Numeric references such as "&#60;" pass
	 * through unchanged. For example, "a &lt; b &amp;&amp; c" becomes "a < b && c".
	 */
	public String removeCharacterEntities(String value) {
		String res = value;
		res = res.replaceAll("&lt;", "<");
		res = res.replaceAll("&gt;", ">");
		res = res.replaceAll("&apos;", "\'");
		res = res.replaceAll("&quot;", "\"");
		// "&amp;" is replaced last, so "&amp;lt;" or "&amp;quot;" becomes "&lt;" or "&quot;"
		// rather than "<" or a quote.
		res = res.replaceAll("&amp;", "&");
		return res;
	}

	/**
	 * Only this getter decodes entities, and only for a value read from the attributes. The
	 * default is returned exactly as given.
	 */
	public String getString(String attributeName, Attributes attributes, String defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("String: " + attributeName);
			return defaultValue;
		} else {
			return removeCharacterEntities(value);
		}
	}

	/**
	 * The comparison is exact and case-sensitive: only "true" yields true, while "TRUE", "1" or
	 * "yes" yield false. The default applies only when the attribute is absent.
	 */
	public boolean getBoolean(String attributeName, Attributes attributes, boolean defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Boolean: " + attributeName);
			return defaultValue;
		} else {
			if (value.equals("true")) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * The default is a string that goes through the same parser as a present value, so it must use
	 * the same XML format. The three date and time getters below follow the same pattern.
	 */
	public DateOnly getDateOnly(String attributeName, Attributes attributes, String defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("DateOnly: " + attributeName);
			return DateOnly.makeDateOnlyFromXMLFormat(defaultValue);
		} else {
			return DateOnly.makeDateOnlyFromXMLFormat(value);
		}
	}

	public TimeOnly getTimeOnly(String attributeName, Attributes attributes, String defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("TimeOnly: " + attributeName);
			return TimeOnly.makeTimeOnlyFromXMLFormat(defaultValue);
		} else {
			return TimeOnly.makeTimeOnlyFromXMLFormat(value);
		}
	}

	public DateTime getDateTime(String attributeName, Attributes attributes, String defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("DateTime: " + attributeName);
			return DateTime.makeDateTimeFromXMLFormat(defaultValue);
		} else {
			return DateTime.makeDateTimeFromXMLFormat(value);
		}
	}

	public FullDateTime getFullDateTime(String attributeName, Attributes attributes, String defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("FullDateTime: " + attributeName);
			return FullDateTime.makeFullDateTimeFromXMLFormat(defaultValue);
		} else {
			return FullDateTime.makeFullDateTimeFromXMLFormat(value);
		}
	}

	/**
	 * The default covers only an absent attribute. An empty or non-numeric value makes
	 * Integer.parseInt throw NumberFormatException, which propagates to the caller because nothing
	 * here catches it.
	 */
	public int getInteger(String attributeName, Attributes attributes, int defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Integer: " + attributeName);
			return defaultValue;
		} else {
			return Integer.parseInt(value);
		}
	}

	/**
	 * Wraps an integer minute count. The same absent and malformed rules as getInteger apply, and
	 * getLimitValue below works the same way.
	 */
	public Minutes getMinutes(String attributeName, Attributes attributes, int defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Minutes: " + attributeName);
			return new Minutes(defaultValue);
		} else {
			return new Minutes(Integer.parseInt(value));
		}
	}

	public LimitValue getLimitValue(String attributeName, Attributes attributes, int defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("LimitValue: " + attributeName);
			return new LimitValue(defaultValue);
		} else {
			return new LimitValue(Integer.parseInt(value));
		}
	}

	/**
	 * Double.parseDouble accepts forms such as "12.5", "-3" or "1e2" and ignores surrounding
	 * whitespace, but throws on an empty or non-numeric string. Each double-based wrapper getter
	 * below has the same shape.
	 */
	public Percentage getPercentage(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Percentage: " + attributeName);
			return new Percentage(defaultValue);
		} else {
			return new Percentage(Double.parseDouble(value));
		}
	}

	public ProperPercentage getProperPercentage(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("ProperPercentage: " + attributeName);
			return new ProperPercentage(defaultValue);
		} else {
			return new ProperPercentage(Double.parseDouble(value));
		}
	}
	
	public WaitingTime getWaitingTime(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("WaitingTime: " + attributeName);
			return new WaitingTime(defaultValue);
		} else {
			return new WaitingTime(Double.parseDouble(value));
		}
	}

	public Celsius getCelsius(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Celsius: " + attributeName);
			return new Celsius(defaultValue);
		} else {
			return new Celsius(Double.parseDouble(value));
		}
	}

	public Watt getWatt(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Watt: " + attributeName);
			return new Watt(defaultValue);
		} else {
			return new Watt(Double.parseDouble(value));
		}
	}

	public KiloWattHour getKiloWattHour(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("KiloWattHour: " + attributeName);
			return new KiloWattHour(defaultValue);
		} else {
			return new KiloWattHour(Double.parseDouble(value));
		}
	}

	public Euro getEuro(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Euro: " + attributeName);
			return new Euro(defaultValue);
		} else {
			return new Euro(Double.parseDouble(value));
		}
	}

	public Power getPower(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Power: " + attributeName);
			return new Power(defaultValue);
		} else {
			return new Power(Double.parseDouble(value));
		}
	}

	public ElectricityPrice getElectricityPrice(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("ElectricityPrice: " + attributeName);
			return new ElectricityPrice(defaultValue);
		} else {
			return new ElectricityPrice(Double.parseDouble(value));
		}
	}

	/**
	 * Returns the raw double rather than a wrapper, with the same parsing rules as the wrapper
	 * getters above.
	 */
	public double getDouble(String attributeName, Attributes attributes, double defaultValue) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Double: " + attributeName);
			return defaultValue;
		} else {
			return Double.parseDouble(value);
		}
	}

	/**
	 * There are three outcomes: an absent attribute gives 0 with a message, an empty value gives
	 * -1, and any other value is parsed after its first three characters, so "abc42" gives 42. A
	 * value of exactly three characters leaves an empty string and throws NumberFormatException. A
	 * shorter value throws StringIndexOutOfBoundsException.
	 */
	public int getId(String attributeName, Attributes attributes) {
		String value = attributes.getValue(attributeName);

		if (value == null) {
			System.out.println("Id missing: " + attributeName);
			return 0;
		} else if (value.length() == 0) {
			return -1;
		} else {
			// the number follows a three-character prefix
			return Integer.parseInt(value.substring(3));
		}
	}
}
