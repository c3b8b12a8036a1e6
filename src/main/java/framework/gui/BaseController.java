/*
 * Supplies controllers with shared text converters for dates, numbers and the framework value
 * types, plus static helpers that decide whether a table row passes a filter. A filter first
 * resolves a dotted attribute path on the row object with deref, then tests the value with
 * keepFiltered, using one of the names in filterComparisons or the filterNone sentinel. The
 * converters are static, so every controller shares them. Subclasses receive the main window
 * through setMainApp.
 */
package framework.gui;

import framework.AppearInCollection;
import framework.types.Minutes;
import framework.types.Percentage;
import framework.types.ProperPercentage;
import framework.types.TimeOnly;
import framework.types.WaitingTime;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import javafx.util.StringConverter;
import javafx.util.converter.FormatStringConverter;
import javafx.util.converter.LocalDateStringConverter;
import javafx.util.converter.LocalDateTimeStringConverter;

/**
 * Base class for the JavaFX controllers.
 * 
 * Provides shared string converters for the framework types and helpers for
 * filtering table rows on attribute values.
 */
abstract public class BaseController {

	/**
	 * The parser argument is null, so the formatter also parses. Day and month take one or two
	 * digits, so "5-3-2024" and "05-03-2024" both read as 5 March 2024.
	 */
	protected static final LocalDateStringConverter DATEONLY_CONVERTER = new LocalDateStringConverter(
			DateTimeFormatter.ofPattern("d-M-y"), null);
	protected static final LocalDateTimeStringConverter DATETIME_CONVERTER = new LocalDateTimeStringConverter(
			DateTimeFormatter.ofPattern("d-M-y H:m"), null);
	/**
	 * Extends the DATETIME_CONVERTER pattern with seconds and a fraction after a dot.
	 */
	protected static final LocalDateTimeStringConverter FULLDATETIME_CONVERTER = new LocalDateTimeStringConverter(
			DateTimeFormatter.ofPattern("d-M-y H:m:s.S"), null);
	protected static final StringConverter<Integer> INTEGER_CONVERTER = new IntegerStringConverter(
			NumberFormat.getIntegerInstance());
	/**
	 * These value converters override both directions and never consult the Format, so null is
	 * passed for it. Text goes through the value type's own toString and parse method.
	 */
	protected static final PercentageStringConverter PERCENTAGE_CONVERTER = new PercentageStringConverter(null);
	protected static final ProperPercentageStringConverter PROPERPERCENTAGE_CONVERTER = new ProperPercentageStringConverter(
			null);
	protected static final WaitingTimeStringConverter WAITINGTIME_CONVERTER = new WaitingTimeStringConverter(null);
	protected static final MinutesStringConverter MINUTES_CONVERTER = new MinutesStringConverter(null);
	protected static final TimeOnlyStringConverter TIMEONLY_CONVERTER = new TimeOnlyStringConverter(null);
	/**
	 * JavaFX's own converter, used when no pattern is given; it is distinct from the nested
	 * DoubleStringConverter below, which formats through a DecimalFormat.
	 */
	private static final StringConverter<Double> DOUBLE_CONVERTER = new javafx.util.converter.DoubleStringConverter();

	abstract public void setMainApp(AbstractJfxMainWindow mainApp);

	/**
	 * Example: pattern "0.00" shows 3.14159 as "3.14". Each call with a pattern builds a new
	 * converter.
	 */
	protected StringConverter<Double> getDoubleConverter(String pattern) {
		if (pattern == null || pattern.length() == 0)
			return DOUBLE_CONVERTER;
		return new DoubleStringConverter(new DecimalFormat(pattern));
	}

	/**
	 * A list becomes its elements' short names joined by commas, for instance "A,B" for two
	 * elements named A and B, and "" for an empty list. Every element must implement
	 * AppearInCollection, or the cast throws ClassCastException. Any other object goes through
	 * String.valueOf, and null stays null.
	 */
	protected String convert(Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof List<?>) {
			StringBuilder sb = new StringBuilder();
			Iterator<?> it = ((List<?>) obj).iterator();
			AppearInCollection aic;
			boolean first = true;
			while (it.hasNext()) {
				aic = (AppearInCollection) it.next();
				if (first) {
					sb.append(aic.getShortName());
					first = false;
				} else
					sb.append(',').append(aic.getShortName());
			}
			return sb.toString();
		} else
			return String.valueOf(obj);
	}

	static class IntegerStringConverter extends FormatStringConverter<Integer> {

		public IntegerStringConverter(final Format f) {
			super(f);
		}

		@Override
		public Integer fromString(String value) {

			Number num = super.fromString(value);
			// The parsed Number is narrowed with intValue, so values outside int range wrap. Empty
			// text gives null.
			return num == null ? null : num.intValue();
		}
	}

	static class DoubleStringConverter extends FormatStringConverter<Double> {

		public DoubleStringConverter(final Format f) {
			super(f);
		}

		@Override
		public Double fromString(String value) {

			Number num = super.fromString(value);
			return num == null ? null : num.doubleValue();
		}
	}

	static class PercentageStringConverter extends FormatStringConverter<Percentage> {

		public PercentageStringConverter(final Format f) {
			super(f);
		}

		@Override public String toString(Percentage p) {
			return p.toString();
		}
		@Override
		public Percentage fromString(String value) {
			return (Percentage.parsePercentage(value));
		}
	}
	static class ProperPercentageStringConverter extends FormatStringConverter<ProperPercentage> {

		public ProperPercentageStringConverter(final Format f) {
			super(f);
		}

		@Override public String toString(ProperPercentage p) {
			return p.toString();
		}
		@Override
		public ProperPercentage fromString(String value) {
			return (ProperPercentage.parseProperPercentage(value));
		}
	}
	static class WaitingTimeStringConverter extends FormatStringConverter<WaitingTime> {

		public WaitingTimeStringConverter(final Format f) {
			super(f);
		}

		@Override public String toString(WaitingTime p) {
			return p.toString();
		}
		@Override
		public WaitingTime fromString(String value) {
			return (WaitingTime.parseWaitingTime(value));
		}
	}
	static class MinutesStringConverter extends FormatStringConverter<Minutes> {

		public MinutesStringConverter(final Format f) {
			super(f);
		}

		@Override public String toString(Minutes p) {
			return p.toString();
		}
		@Override
		public Minutes fromString(String value) {
			return (Minutes.parseMinutes(value));
		}
	}
	/**
	 * Unlike the other value converters, this one maps null to "" and "" back to null, so an empty
	 * cell round-trips.
	 */
	static class TimeOnlyStringConverter extends FormatStringConverter<TimeOnly> {

		public TimeOnlyStringConverter(final Format f) {
			super(f);
		}

		@Override public String toString(TimeOnly p) {
			if(p==null) return "";
			return p.toString();
		}
		@Override
		public TimeOnly fromString(String value) {
			if(value.equals("")) return null;
			return (TimeOnly.parseTimeOnlyWithoutException(value));
		}
	}

	/**
	 * Sentinel attribute name meaning no filter; keepFiltered keeps every row when it is selected.
	 */
	protected static String filterNone = "***NONE***";
	/**
	 * Each name must match a case label in keepFiltered exactly, case included; any other text
	 * keeps every row.
	 */
	protected static String[] filterComparisons = { "equals", "not equals", "contains", "matches", "starts with", "ends with",
			"less than", "greater than" };

	/**
	 * Returns true to keep the row. A null value, comparison, filter value or attribute name keeps
	 * it, and so does the filterNone attribute. Text comparisons use obj.toString(), and matches
	 * needs the whole text to fit the regex. Every call first prints its inputs to standard
	 * output.
	 */
	protected static boolean keepFiltered(Object obj, String filterAttributeName, String filterComparison,
			String filterValue) {
		System.out.printf("%s %s %s\n",obj,filterComparison,filterValue);
		if (obj == null || filterComparison == null || filterValue == null || filterAttributeName == null
				|| filterAttributeName.equals(filterNone))
			return true;

		switch (filterComparison) {
		case "equals":
			return obj.toString().equals(filterValue);
		case "not equals":
			return !obj.toString().equals(filterValue);
		case "contains":
			return obj.toString().contains(filterValue);
		case "matches":
			try {
				return obj.toString().matches(filterValue);
			} catch (PatternSyntaxException e) {
				return true;
			}
		case "starts with":
			return obj.toString().startsWith(filterValue);
		case "ends with":
			return obj.toString().endsWith(filterValue);
		// Only Integer and Double values are compared, against the filter parsed as a double;
		// other types, an empty filter or unparsable text keep the row. Example: 3 with "3.5"
		// gives 3 < 3.5, so the row stays; with "2" it is dropped.
		case "less than":
			if (filterValue.equals(""))
				return true;
			try {
				if (obj instanceof Integer)
					return (((Integer) obj).intValue() < Double.parseDouble(filterValue));
				else if (obj instanceof Double)
					return (((Double) obj).doubleValue() < Double.parseDouble(filterValue));
				else
					return true;
			} catch (NumberFormatException e) {
				System.out.println("Filter Number Format issue: " + filterValue);
				return true;
			}
		case "greater than":
			if (filterValue.equals(""))
				return true;
			try {
				if (obj instanceof Integer)
					return (((Integer) obj).intValue() > Double.parseDouble(filterValue));
				else if (obj instanceof Double)
					return (((Double) obj).doubleValue() > Double.parseDouble(filterValue));
				else
					return true;
			} catch (NumberFormatException e) {
				System.out.println("Filter Number Format issue: " + filterValue);
				return true;
			}
		default:
			return true;
		}
	}

	/**
	 * Follows a dotted path of public fields, so "a.b" yields obj.a.b; getField finds only public
	 * fields, inherited ones included. A missing or inaccessible field gives null, and once a step
	 * yields null the remaining names are skipped. An empty name also gives null, since
	 * getField("") finds nothing.
	 */
	protected static Object deref(Object obj, String attributeName) {
		String[] fields = attributeName.split("\\.");

		
		Field f = null;
		Object res= obj;
		try {
			for (int i = 0; i < fields.length; i++) {
				if(res!=null) {
				f = res.getClass().getField(fields[i]);
				res = f.get(res);
				}
			}
		} catch (NoSuchFieldException | IllegalAccessException e) {
			res= null;
		}
		
		return res;
	}

}
