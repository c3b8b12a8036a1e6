/*
 * Static calendar helpers that build, parse, format, compare and shift java.util.Date values,
 * always through a fresh Greenwich-zoned GregorianCalendar so results do not depend on the JVM's
 * default zone. initIrishCalendar must run before anything that reads firstPossibleDate,
 * easterdates or bhmap: the time-only helpers, getDefaultDate and every bank-holiday or
 * working-day check. At init, initBH parses a fixed Easter table, and computeBankHoliday turns
 * each year from 1980 to 2049 into nine holiday dates cached in bhmap. isWorkingDay,
 * getNextWorkingDay and getCurrentWorkingDay combine the weekend test with lookups in that cache.
 * Time-only values are stored as a time of day on 01-01-1900, so they can be compared by their
 * millisecond value.
 */
package framework.types;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class IrishCalendar implements Serializable {

	
	/**
	 * Monday-first codes from 0 to 6, returned by getDayOfTheWeek; they differ from Calendar's
	 * Sunday-first codes, which run from 1 to 7.
	 */
	public static final int MONDAY = 0;
	public static final int TUESDAY = 1;
	public static final int WEDNESDAY = 2;
	public static final int THURSDAY = 3;
	public static final int FRIDAY= 4;
	public static final int SATURDAY = 5;
	public static final int SUNDAY = 6;
	
	
	/**
	 * The S formats are numeric and day-first, the X formats are year-first with a literal 'T'
	 * before the time, and the C formats spell the month as text in the default locale; suffix T
	 * adds minutes and suffix F adds seconds and milliseconds. The parse methods install a new
	 * Greenwich calendar on these shared instances before each use.
	 */
	public static final SimpleDateFormat SDF = new SimpleDateFormat("dd-MM-yyyy");
	public static final SimpleDateFormat XDF = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat CDF = new SimpleDateFormat("dd-MMM-yyyy");
	
	public static final SimpleDateFormat SDFT = new SimpleDateFormat("dd-MM-yyyy HH:mm");
	public static final SimpleDateFormat XDFT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	public static final SimpleDateFormat CDFT = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
	
	public static final SimpleDateFormat SDFF = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS");
	public static final SimpleDateFormat XDFF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	public static final SimpleDateFormat CDFF = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS");
	
	/**
	 * Time-of-day patterns: time1 with milliseconds, time2 with seconds, time3 with minutes;
	 * getXMLTimeOnly tries time1 before time2.
	 */
	public static final SimpleDateFormat time1 = new SimpleDateFormat("HH:mm:ss.SSS");
	public static final SimpleDateFormat time2 = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat time3 = new SimpleDateFormat("HH:mm");
	
	/**
	 * initBH fills this for the years 1980 to 2049; each array holds nine dates in the order of
	 * getBankHolidayNames.
	 */
	public static HashMap<Integer,Date[]> bhmap;//bank holidays mapped on year

	/**
	 * Returns the cached array itself rather than a copy, so writing into it changes what
	 * isABankHoliday sees; gives null before init or for a year outside 1980 to 2049.
	 */
	static public Date[] getComputedBankHoliday(int i) {
		return bhmap.get(i); 
	}
	/**
	 * initDateTimeZone sets these to midnight Greenwich on 01-01-1900 and 01-01-2100; the first is
	 * also the date part of every time-only value.
	 */
	public static Date firstPossibleDate;
	public static Date lastPossibleDate;
	
	//greenwich
	public static final String tzone = "Greenwich";

	
	/**
	 * 24 * 60 * 60 * 1000; addDays, getNextDay and the gap and distance methods step by this fixed
	 * amount instead of by calendar days.
	 */
	public static long MILLIS_IN_DAY = 86400000;
	public static long MILLIS_IN_MINUTE = 60000;
	
	public static int numberWorkingDaysPerYear = 255;
	
	
	public static Calendar gregorianCal;
	
	/**
	 * gregorianCal is created first, then the boundary dates, then the holidays; initBH needs
	 * getDate, and the time-only helpers need firstPossibleDate.
	 */
	public static void initIrishCalendar() {
		gregorianCal  = new GregorianCalendar(TimeZone.getTimeZone(tzone));
		initDateTimeZone();
		initBH();
	}
	

	
	
	/**
	 * Returns a new Date on each call, so a caller that mutates the result leaves
	 * firstPossibleDate unchanged.
	 */
	public static Date getDefaultDate( ) {
		return new Date(firstPossibleDate.getTime());
	}
	

	
	
	/**
	 * A new instance on each call, so callers never share calendar state.
	 */
	public final static Calendar buildCalendar() {
		return new GregorianCalendar(TimeZone.getTimeZone("Greenwich"));
	}
	
	/**
	 * The date strings are read by getDate, which first tries the text-month pattern and then the
	 * numeric one.
	 */
	private static void initDateTimeZone() {
		SDF.setTimeZone(TimeZone.getTimeZone(tzone));
		CDF.setTimeZone(TimeZone.getTimeZone(tzone));
		
		firstPossibleDate=getDate("01-01-1900");
		lastPossibleDate=getDate("01-01-2100");
	}
	
	/**
	 * Keeps the hour, minute, second and millisecond of d and replaces year, month and day with
	 * those of 01-01-1900; for example 5 March 2024 13:45 becomes 01-01-1900 13:45.
	 */
	private static Date fixYearMonthDayToDefault(Date d){
		Calendar tempcal = buildCalendar();
		tempcal.setTime(d);
		Date def = getDefaultDate();
		Calendar temp2 = buildCalendar();
		temp2.setTime(def);
		tempcal.set(temp2.get(Calendar.YEAR), temp2.get(Calendar.MONTH), temp2.get(Calendar.DAY_OF_MONTH));
		
		return tempcal.getTime();
	}
	
	/**
	 * month is 1-based and is shifted to Calendar's 0-based month; the calendar is lenient, so
	 * getDate(32, 1, 2024) rolls over to 1 February 2024 at midnight.
	 */
	public static Date getDate( int day, int month, int year) {
		Calendar cal = buildCalendar();
		
		cal.set(year, month-1, day);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTime();
	}
	
	/**
	 * The result depends on the week rules (first day of week, minimal days in the first week)
	 * that the calendar takes from the default locale.
	 */
	public static Date getDateFromWeek(int dayOfWeek, int week, int year) {
		//day of week: sunday 1- saturday 7
		Calendar cal = buildCalendar();
		cal.set(Calendar.YEAR,year);
		cal.set(Calendar.WEEK_OF_YEAR,week);
		cal.set(Calendar.DAY_OF_WEEK,dayOfWeek);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		return cal.getTime();
    }
	
	/**
	 * Arguments run from smallest unit to largest; seconds and milliseconds are cleared so that
	 * equal inputs give equal millisecond values.
	 */
	public static Date getDate( int minute, int hour, int day, int month, int year) {
		Calendar cal = buildCalendar();
		cal.set(year, month-1, day, hour, minute);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		
		return cal.getTime();
	}
	
	/**
	 * Same order as the previous overload, with seconds and milliseconds taken from the caller.
	 */
	public static Date getDate (int ms, int s, int minute, int hour, int day, int month, int year) {
		Calendar cal = buildCalendar();
		cal.set(year, month-1, day, hour, minute, s);
		cal.set(Calendar.MILLISECOND, ms);
		return cal.getTime();
	}
	
	/**
	 * Builds a time-only value on 01-01-1900, matching what fixYearMonthDayToDefault produces, so
	 * the two can be compared.
	 */
	public static Date getTime(int minute, int hour) {
		Calendar cal = buildCalendar();
		cal.setTime(getDefaultDate());
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}
	
	public static int getYear(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR);
	}
	
	/**
	 * Converts Calendar's 0-based month back to 1 to 12.
	 */
	public static int getMonth(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.MONTH)+1;
	}
	
	
	public static int getDayOfMonth(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	
	
	public static int getHourOfDay(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	
	public static int getMinuteOfHour(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.MINUTE);
	}
	
	public static int getDayOfYear(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_YEAR);
	}
	
	/**
	 * Week numbering follows the default locale's week rules, as in getDateFromWeek.
	 */
	public static int getWeekOfTheYear(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.WEEK_OF_YEAR);
	}
	
	public static int getWeekOfMonth(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.WEEK_OF_MONTH);
	}


	/**
	 * Tries dd-MMM-yyyy and then dd-MM-yyyy; when both fail it prints both stack traces and
	 * returns null. Numeric fields accept single digits, so "5-3-2024" parses through the second
	 * pattern.
	 */
	public static Date getDate(String appdate) {
		Calendar cal = buildCalendar();
		CDF.setCalendar(cal);
		SDF.setCalendar(cal);
		Date d = null;
		try {
			d = CDF.parse(appdate);
		} catch (ParseException e1) { 
			try {
				d = SDF.parse(appdate);
			} catch (ParseException e2) { 
				e1.printStackTrace();
				e2.printStackTrace();
			}
		}	
		return d;
	}
	
	/**
	 * Parses with HH:mm only; DateFormat.parse(String) may ignore trailing text, so "13:45:24"
	 * gives 13:45:00. Returns null on failure.
	 */
	public static Date getTimeOnly(String appdate) {
		Calendar cal = buildCalendar();
		time3.setCalendar(cal);
		Date d = null;
		try {
			d = time3.parse(appdate);
			d = fixYearMonthDayToDefault(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return d;
	}

	
	/**
	 * Same as above with a caller-supplied pattern; the date part is still forced to 01-01-1900
	 * whatever the pattern reads.
	 */
	public static Date getTimeOnly(String appdate, String format) {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		Date d = null;
		try {
			d = customFormat.parse(appdate);
			d = fixYearMonthDayToDefault(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		return d;
	}
	
	/**
	 * Text-month pattern first, numeric second; returns null when neither matches.
	 */
	public static Date getDateTime(String appdate) {
		Calendar cal = buildCalendar();
		CDFT.setCalendar(cal);
		SDFT.setCalendar(cal);
		Date d = null;
		try {
			d = CDFT.parse(appdate);
		} catch (ParseException e) { 
			try {
				d = SDFT.parse(appdate);
			} catch (ParseException e2) { 
				e.printStackTrace();
				e2.printStackTrace();
			}
		}	
		return d;
	}
	
	public static Date getDateTime(String appdate, String format) {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		Date d = null;
		try {
			d = customFormat.parse(appdate);
		} catch (ParseException e) { 
				e.printStackTrace();
		}	
		return d;
	}
	
	/**
	 * On failure prints a one-line message instead of a stack trace and returns null.
	 */
	public static Date getDate(String appdate, String format) {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		Date d = null;
		try {
			d = customFormat.parse(appdate);
		} catch (ParseException e) { 
			System.out.println("Parsing problem, format: " + format + " date " + appdate);
			d = null;
		} catch (IllegalArgumentException ex){
			System.out.println("Illegal Argument, format: " + format + " date " + appdate);
			d = null;
		}
			
		return d;
	}
	
	/**
	 * Like getDateTime, but seconds and milliseconds are required.
	 */
	public static Date getFullDateTime(String appdate) {
		Calendar cal = buildCalendar();
		CDFF.setCalendar(cal);
		SDFF.setCalendar(cal);
		Date d = null;
		try {
			d = CDFF.parse(appdate);
		} catch (ParseException e) { 
			try {
				d = SDFF.parse(appdate);
			} catch (ParseException e2) { 
				e.printStackTrace();
				e2.printStackTrace();
			}
		}	
		return d;
	}
	
	/**
	 * The throwing variants let ParseException reach the caller instead of returning null.
	 */
	public static Date getTimeOnlyThrowException(String appdate) throws ParseException {
		Calendar cal = buildCalendar();
		time3.setCalendar(cal);
		return fixYearMonthDayToDefault(time3.parse(appdate));
	}
	
	
	public static Date getTimeOnlyThrowException(String appdate, String format) throws ParseException {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		return fixYearMonthDayToDefault(customFormat.parse(appdate));
	}
	
	public static Date getDateOnlyThrowException(String appdate, String format) throws ParseException {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		return customFormat.parse(appdate);
	}
	
	
	
	
	/**
	 * When both patterns fail, only the exception from the numeric pattern reaches the caller.
	 */
	public static Date getDateThrowException(String appdate) throws ParseException {
		Calendar cal = buildCalendar();
		CDF.setCalendar(cal);
		SDF.setCalendar(cal);
		Date d = null;
		try {
			d = CDF.parse(appdate);
		} catch (ParseException e) { 
				d = SDF.parse(appdate);
		}	
		return d;
	}
	
	public static Date getDateTimeThrowException(String appdate) throws ParseException {
		Calendar cal = buildCalendar();
		CDFT.setCalendar(cal);
		SDFT.setCalendar(cal);
		Date d = null;
		try {
			d = CDFT.parse(appdate);
		} catch (ParseException e) { 
				d = SDFT.parse(appdate);
		}	
		return d;
	}
	
	public static Date getDateTimeThrowException(String appdate, String format) throws ParseException {
		Calendar cal = buildCalendar();
		SimpleDateFormat customFormat = new SimpleDateFormat(format);
		customFormat.setCalendar(cal);
		return customFormat.parse(appdate);
	}
	
	public static Date getFullDateTimeThrowException(String appdate) throws ParseException {
		Calendar cal = buildCalendar();
		CDFF.setCalendar(cal);
		SDFF.setCalendar(cal);
		Date d = null;
		try {
			d = CDFF.parse(appdate);
		} catch (ParseException e) { 
				d = SDFF.parse(appdate);
		}	
		return d;
	}
	
	/**
	 * Parses the yyyy-MM-dd form that displayXMLDate writes; returns null on failure.
	 */
	public static Date getXMLDate(String appdate) {
		Calendar cal = buildCalendar();
		XDF.setCalendar(cal);
		Date d = null;
		try {
			d = XDF.parse(appdate);
		} catch (ParseException e) { 
				e.printStackTrace();
		}	
		return d;
	}
	
	public static Date getXMLDateTime(String appdate) {
		Calendar cal = buildCalendar();
		XDFT.setCalendar(cal);
		Date d = null;
		try {
			d = XDFT.parse(appdate);
		} catch (ParseException e) { 
				e.printStackTrace();
		}	
		return d;
	}
	
	public static Date getXMLFullDateTime(String appdate) {
		Calendar cal = buildCalendar();
		XDFF.setCalendar(cal);
		Date d = null;
		try {
			d = XDFF.parse(appdate);
		} catch (ParseException e) { 
				e.printStackTrace();
		}	
		return d;
	}
	
	/**
	 * Accepts times with or without milliseconds; for "13:45:24" time1 fails and time2 succeeds,
	 * giving 01-01-1900 13:45:24.000.
	 */
	public static Date getXMLTimeOnly(String appdate) {
		Calendar cal = buildCalendar();
		time1.setCalendar(cal);
		time2.setCalendar(cal);
		Date d = null;
		try {
			d = time1.parse(appdate);
			d = fixYearMonthDayToDefault(d);
		} catch (ParseException e) { 
				try {
					d = time2.parse(appdate);
					d = fixYearMonthDayToDefault(d);
				} catch (ParseException e1) {
					e.printStackTrace();
					e1.printStackTrace();
				}
				
		}	
		return d;
	}
	
	/**
	 * Calendar.after compares the two instants, so this matches a plain millisecond comparison.
	 */
	public static boolean isAfter( Date d1, Date d2) {
		Calendar cal = buildCalendar();
		cal.setTime(d1);
		
		Calendar cal2 = buildCalendar();
		cal2.setTime(d2);
		
		return cal.after(cal2);
	}
	
	/**
	 * Equality is checked on exact milliseconds, so values one millisecond apart are not equal.
	 */
	public static boolean isAfterOrEqual( Date d1, Date d2) {
		return (d1.getTime()==d2.getTime()) || (isAfter(d1, d2));
	}
	
	public static int getGapInDays(Date d1, Date d2) {
		return getGapWithDenom(d1, d2, MILLIS_IN_DAY);
		
	}
	
	
	public static int getGapInMinutes(Date d1, Date d2) {
		return getGapWithDenom(d1, d2, MILLIS_IN_MINUTE);
		
	}
	
	
	/**
	 * Absolute difference, truncated: 36 hours apart with denom MILLIS_IN_DAY gives 1 whichever
	 * date comes first.
	 */
	public static int getGapWithDenom(Date d1, Date d2, long denom){
		
		long diff;
		if (d1.getTime()>d2.getTime()){
			diff = d1.getTime() - d2.getTime();
		} else {
			diff = d2.getTime() - d1.getTime();
		}
		
		return (int) (diff / denom);
	}

	
	
	public static int getDistanceInDays(Date d1, Date d2) {
		return getDistanceWithDenom(d1, d2, MILLIS_IN_DAY);
		
	}
	
	
	public static int getDistanceInMinutes(Date d1, Date d2) {
		return getDistanceWithDenom(d1, d2, MILLIS_IN_MINUTE);		
	}
	
	/**
	 * Signed difference d2 minus d1; integer division truncates toward zero, so minus 36 hours
	 * gives -1 day, not -2.
	 */
	public static int getDistanceWithDenom(Date d1, Date d2, long denom){
		
		long diff = d2.getTime() - d1.getTime();
		
		
		return (int) (diff / denom);
	}
	
	/**
	 * Fields are not zero-padded, for example "2024-3-5 9:7".
	 */
	public static String displayCoor(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR)+ "-" + (cal.get(Calendar.MONTH)+1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " +cal.get(Calendar.HOUR_OF_DAY)+ ":" +cal.get(Calendar.MINUTE);
	}
	
	public static String displayDate(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH)+1) + "-" + cal.get(Calendar.YEAR);
	}

	/**
	 * Zero-padded year-month-day, the form getXMLDate reads back.
	 */
	public static String displayXMLDate(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR) + "-" + String.format("%02d",(cal.get(Calendar.MONTH)+1)) + "-" + String.format("%02d",cal.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * A null date gives the text "null" instead of throwing.
	 */
	public static String displayTime(Date d) { 
		if (d==null) return "null";
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE));
	}
	
	public static String displayXMLTime(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE)) + ":" + String.format("%02d", cal.get(Calendar.SECOND));
	}
	
	/**
	 * A null date gives an empty string; the date part is not padded but the time part is, as in
	 * "5/3/2024 09:07".
	 */
	public static String displayDateAndTime(Date d) { 
		if (d==null) return "";
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.YEAR) + " "+ String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE));
	}
	
	public static String displayXMLDateAndTime(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR) + "-" + String.format("%02d",(cal.get(Calendar.MONTH)+1))+ "-" + String.format("%02d",cal.get(Calendar.DAY_OF_MONTH))+ "T"+ String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE))+ ":" +String.format("%02d",cal.get(Calendar.SECOND));
	}
	
	public static String displayFullDateAndTime(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH)+1) + "/" + cal.get(Calendar.YEAR) + " "+ String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE)) + ":" + String.format("%02d", cal.get(Calendar.SECOND)) + "." + String.format("%03d", cal.get(Calendar.MILLISECOND));
	}
	
	public static String displayXMLFullDateAndTime(Date d) { 
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.YEAR) + "-" + String.format("%02d",(cal.get(Calendar.MONTH)+1))+ "-" + String.format("%02d",cal.get(Calendar.DAY_OF_MONTH))+ "T"+ String.format("%02d", cal.get(Calendar.HOUR_OF_DAY))+ ":" +String.format("%02d",cal.get(Calendar.MINUTE))+ ":" +String.format("%02d",cal.get(Calendar.SECOND))+ "." + String.format("%03d", cal.get(Calendar.MILLISECOND));
	}
	
	/**
	 * min is promoted to long before the multiplication, so large minute counts do not overflow
	 * int.
	 */
	public static Date addMinutes(Date d, int min) {
		return new Date(d.getTime() + min*MILLIS_IN_MINUTE);
	}
	
	public static Date addDays(Date d, int days) {
		return new Date(d.getTime() + days*MILLIS_IN_DAY);
	}
	
	
	public static Date getNextDay(Date d) {
		return new Date(d.getTime() + MILLIS_IN_DAY);
	}
	
	/**
	 * Starts from the following day, so d itself is never returned; from Friday 22-12-2023 it
	 * skips the weekend and the holidays on 25 and 26 December and returns 27-12-2023.
	 */
	public static Date getNextWorkingDay(Date d) {
		Date cd = new Date(d.getTime() + MILLIS_IN_DAY);
		while (isAWeekEnd(cd) || isABankHoliday(cd)) {
			cd = getNextDay(cd);
		}
		return cd;
	}
	
	/**
	 * Like getNextWorkingDay but returns d itself when d is already a working day.
	 */
	public static Date getCurrentWorkingDay(Date d) {
		Date cd = new Date(d.getTime());
		while (isAWeekEnd(cd) || isABankHoliday(cd)) {
			cd = getNextDay(cd);
		}
		return cd;
	}
	
	public static boolean isWorkingDay(Date d) {
		return !isAWeekEnd(d) && !isABankHoliday(d);
	}
	
	public static boolean isAWeekEnd(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return  ( (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) || (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY));		
	}
	
	
	/**
	 * Maps Calendar's Sunday-first codes to this class's Monday-first codes: Monday (2) minus 2 is
	 * 0, Friday (6) is 4, and Saturday and Sunday are handled before the subtraction.
	 */
	public static int getDayOfTheWeek(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		if (cal.get(Calendar.DAY_OF_WEEK) ==Calendar.SATURDAY ) return SATURDAY;
		if (cal.get(Calendar.DAY_OF_WEEK) ==Calendar.SUNDAY ) return SUNDAY;
		return cal.get(Calendar.DAY_OF_WEEK)-2;
	}
	
	
	public static int getRawDayOfTheWeek(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.DAY_OF_WEEK);
	}
	
	
	
	
	/**
	 * February follows the Gregorian leap rule: 2024 gives 29, 1900 gives 28 because it is
	 * divisible by 100 but not by 400, and 2000 gives 29. A month outside 1 to 12 gives -1.
	 */
	public static int getDaysOfMonth(int y, int m) {
		switch (m) {
		case 1:
			return 31;
				
		case 2:
			if (y%4!=0) {
				return 28;
			} else if (y%100!=0) {
				return 29;
			} else if (y%400!=0) {
				return 28;
			}
			return 29;
			
		case 3:
			return 31;
			
		case 4:
			return 30;
			
		case 5:
			return 31;
			
		case 6:
			return 30;
			
		case 7:
			return 31;
			
		case 8:
			return 31;
			
		case 9:
			return 30;
			
		case 10:
			return 31;
			
		case 11:
			return 30;
			
			
		case 12:
			return 31;
			
		}
		
		return -1;
		
	}
	
	/**
	 * The year must be one that initBH cached (1980 to 2049); for any other year the lookup
	 * returns null and checkDate throws NullPointerException.
	 */
	public static boolean isABankHoliday(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		int year = cal.get(Calendar.YEAR);
		return checkDate(d, bhmap.get(year));
	}
	
	/**
	 * Hours 0 to 12 inclusive count, so 12:59 is morning and 13:00 is not.
	 */
	public static boolean isMorning(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		return cal.get(Calendar.HOUR_OF_DAY) <=12;
	}
	
	/**
	 * Rebuilds midnight of the same Greenwich day from a day-month-year string, then adds 10 hours
	 * (36,000,000 ms); 5 March 2024 15:30 becomes 5 March 2024 10:00.
	 */
	public static Date get10hOf(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		Date d1 = getDate(""+cal.get(Calendar.DAY_OF_MONTH) + "-" +(cal.get(Calendar.MONTH)+1) + "-" +cal.get(Calendar.YEAR));
		return new Date(d1.getTime()+10*60*60*1000);
	}
	
	/**
	 * Same as get10hOf with 14 hours, 50,400,000 ms.
	 */
	public static Date get14hOf(Date d) {
		Calendar cal = buildCalendar();
		cal.setTime(d);
		Date d1 = getDate(""+cal.get(Calendar.DAY_OF_MONTH) + "-" +(cal.get(Calendar.MONTH)+1) + "-" +cal.get(Calendar.YEAR));
		return new Date(d1.getTime()+14*60*60*1000);
	}
	
	/**
	 * Matches on year and day of year only, so the time of day in d does not matter.
	 */
	private static boolean checkDate(Date d, Date[] dates) {
		int year = getYear(d);
		int dayOfYear = getDayOfYear(d);
		for (int i=0;i<dates.length;i++) {
			if (getYear(dates[i])==year && getDayOfYear(dates[i])==dayOfYear) {
				return true;
			}
		}
		return false;
		
	}
	
	/**
	 * Read only while computeBankHoliday runs, so changing it after initIrishCalendar leaves bhmap
	 * unchanged.
	 */
	public static boolean slidebh = true; //to set to true for 'slided' bank holidays, false otherwise.
	/**
	 * New Year's Day, St. Patrick's Day and St. Stephen's Day move to the next Monday when they
	 * fall on a weekend; Christmas Day is never moved. For example 1 January 2022, a Saturday,
	 * becomes Monday 3 January. Easter comes from easterdates, so years missing from that map
	 * cannot be computed.
	 */
	public static Date[]  computeBankHoliday(int year) {
		// when slidebh is set, holidays falling on a weekend move to the following Monday
		Date[] bh = new Date[9];
		bh[0]=slidebh && isAWeekEnd(getDate("01-01-"+year)) ?firstMondayAfter(getDate("01-01-"+year)): getDate("01-01-"+year);
		bh[1]=slidebh && isAWeekEnd(getDate("17-03-"+year)) ?firstMondayAfter(getDate("17-03-"+year)): getDate("17-03-"+year);
		bh[2]=getDate(easterdates.get(year));
		bh[3]=firstMondayOf(5, year);
		bh[4]=firstMondayOf(6, year);
		bh[5]=firstMondayOf(8, year);
		bh[6]=lastMondayOf(10, year);
		bh[7]=getDate("25-12-"+year);
		bh[8]=slidebh && isAWeekEnd(getDate("26-12-"+year)) ?firstMondayAfter(getDate("26-12-"+year)): getDate("26-12-"+year);
		
		return bh;
	}
	
	/**
	 * Index i names entry i of the arrays built by computeBankHoliday.
	 */
	public static String[] getBankHolidayNames(){
		String[] d = new String[9];
		d[0]="New Year's Day";
		d[1]="St. Patrick's Day";
		d[2]="Easter Monday";
		d[3]="May Bank Holiday";
		d[4]="June Bank Holiday";
		d[5]="August Bank Holiday";
		d[6]="October Bank Holiday";
		d[7]="Christmas Day";
		d[8]="St. Stephen's Day";
		
		return d;
	}
	

	
	/**
	 * Walks forward one day at a time from the 1st, remembering each Monday still inside the
	 * month; October 2024 starts on a Tuesday and yields the 28th.
	 */
	public static Date lastMondayOf(int month, int year) {
		Date  lastMondayOfTheMonth = getDate("01-"+month+"-"+year);
		Date cdate = lastMondayOfTheMonth;
		Calendar cal = buildCalendar();
		cal.setTime(lastMondayOfTheMonth);
		
		while (cal.get(Calendar.MONTH) == month-1) {
			cdate = getNextDay(cdate);
			cal.setTime(cdate);
			if (cal.get(Calendar.MONTH) == month-1 && cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				lastMondayOfTheMonth = new Date(cdate.getTime());
			}
		}
		return lastMondayOfTheMonth;
	}
	
	/**
	 * Returns d itself when it is already a Monday; otherwise steps forward up to six days.
	 */
	public static Date firstMondayAfter (Date d) {
		Date monday =  new Date(d.getTime());
		Calendar cal = buildCalendar();
		cal.setTime(monday);
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			monday = getNextDay(monday);
			cal.setTime(monday);
		}
		return monday;
	}
	
	
	public static Date firstMondayOf(int month, int year) {
		return firstMondayAfter(getDate("01-"+month+"-"+year));
	}
	
	/**
	 * Filled in initBH with day-month-year strings parsed by getDate; the single-digit day entries
	 * parse through the numeric pattern.
	 */
	public static HashMap<Integer,String> easterdates;
	
	/**
	 * easterdates must be filled before the loop below, because computeBankHoliday reads it for
	 * each year.
	 */
	private static void initBH() {
		bhmap= new HashMap<Integer,Date[]> ();
		easterdates = new HashMap<Integer,String>();
		easterdates.put(1980, "07-04-1980");
		easterdates.put(1981, "20-04-1981");
		easterdates.put(1982, "12-04-1982");
		easterdates.put(1983, "04-04-1983");
		easterdates.put(1984, "23-04-1984");
		easterdates.put(1985, "08-04-1985");
		easterdates.put(1986, "31-03-1986");
		easterdates.put(1987, "20-04-1987");
		easterdates.put(1988, "04-04-1988");
		easterdates.put(1989, "27-03-1989");
		easterdates.put(1990, "16-04-1990");
		easterdates.put(1991, "01-04-1991");
		easterdates.put(1992, "20-04-1992");
		easterdates.put(1993, "12-04-1993");
		easterdates.put(1994, "04-04-1994");
		easterdates.put(1995, "17-04-1995");
		easterdates.put(1996, "08-04-1996");
		easterdates.put(1997, "31-03-1997");
		easterdates.put(1998, "13-04-1998");
		easterdates.put(1999, "05-04-1999");
		easterdates.put(2000, "24-04-2000");
		easterdates.put(2001, "16-04-2001");
		easterdates.put(2002, "01-04-2002");
		easterdates.put(2003, "21-04-2003");
		easterdates.put(2004, "12-04-2004");
		easterdates.put(2005, "28-03-2005");
		easterdates.put(2006, "17-04-2006");
		easterdates.put(2007, "09-04-2007");
		easterdates.put(2008, "24-03-2008");
		easterdates.put(2009, "13-04-2009");
		easterdates.put(2010, "05-04-2010");
		easterdates.put(2011, "25-04-2011");
		easterdates.put(2012, "09-04-2012");
		easterdates.put(2013, "01-04-2013");
		easterdates.put(2014, "21-04-2014");
		easterdates.put(2015, "06-04-2015");
		easterdates.put(2016, "28-03-2016");
		easterdates.put(2017, "17-04-2017");
		easterdates.put(2018, "02-04-2018");
		easterdates.put(2019, "22-04-2019");
		easterdates.put(2020, "13-04-2020");
		easterdates.put(2021, "05-04-2021");
		easterdates.put(2022, "18-04-2022");
		easterdates.put(2023, "10-04-2023");
		easterdates.put(2024, "1-04-2024");
		easterdates.put(2025, "21-04-2025");
		easterdates.put(2026, "06-04-2026");
		easterdates.put(2027, "29-03-2027");
		easterdates.put(2028, "17-04-2028");
		easterdates.put(2029, "2-04-2029");
		easterdates.put(2030, "22-04-2030");
		easterdates.put(2031, "14-04-2031");
		easterdates.put(2032, "29-03-2032");
		easterdates.put(2033, "18-04-2033");
		easterdates.put(2034, "10-04-2034");
		easterdates.put(2035, "26-03-2035");
		easterdates.put(2036, "14-04-2036");
		easterdates.put(2037, "06-04-2037");
		easterdates.put(2038, "26-04-2038");
		easterdates.put(2039, "11-04-2039");
		easterdates.put(2040, "02-04-2040");
		easterdates.put(2041, "22-04-2041");
		easterdates.put(2042, "07-04-2042");
		easterdates.put(2043, "30-03-2043");
		easterdates.put(2044, "18-04-2044");
		easterdates.put(2045, "10-04-2045");
		easterdates.put(2046, "26-03-2046");
		easterdates.put(2047, "15-04-2047");
		easterdates.put(2048, "06-04-2048");
		easterdates.put(2049, "19-04-2049");
		
		// The range matches the Easter table, which limits which years the holiday checks can
		// handle.
		for (int i=1980;i<=2049;i++) {
		    Date[] bhs = computeBankHoliday(i);
			bhmap.put(i, bhs);
		}
		
	}
	
	/**
	 * Initialises first, because getTimeOnly and the holiday data need the state that
	 * initIrishCalendar sets up.
	 */
	public static void main(String[] args) {
		String s = "13:45:24";
		String s2 = "24:00:00";
		IrishCalendar.initIrishCalendar();
		TimeOnly to = TimeOnly.makeTimeOnlyFromXMLFormat(s);
		Date tobis = getTimeOnly(s);
		TimeOnly to2 = TimeOnly.makeTimeOnlyFromXMLFormat(s2);
		System.out.println(IrishCalendar.displayFullDateAndTime(to.getDate()));
		System.out.println(IrishCalendar.displayFullDateAndTime(tobis));
		System.out.println(IrishCalendar.displayFullDateAndTime(to2.getDate()));
		System.out.println(isAfter(to2.getDate(), to.getDate()));
		System.out.println("--------------");
		TimeOnly to1 = new TimeOnly(23,59);
		System.out.println(IrishCalendar.displayFullDateAndTime(to1.getDate()));
		System.out.println(isAfter(to1.getDate(), to.getDate()));
		
	}
	
	
	
}
