/*
 * Represents a time of day kept in the inherited date field. The field is built and formatted
 * through IrishCalendar helpers. Objects come from an hour and minute, another TimeOnly, a
 * DateTime or parsed text. addMinutes returns a new object and leaves this one unchanged.
 */
package framework.types;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("deprecation")
public class TimeOnly extends AbstractDate implements Serializable {

	public TimeOnly(TimeOnly tonly) {
		// Copies the millisecond value into a new Date so the two objects do not share one Date.
		date= new Date(tonly.getDate().getTime());
	}
	
	public TimeOnly(Date d) {
		date =d;
	}


	public TimeOnly(int hour, int minute) {
		assert hour <= 24;
		assert minute < 60;
		// The helper takes minute before hour, the reverse of this constructor's parameters.
		date=IrishCalendar.getTime(minute, hour);
	}

	public TimeOnly() {
		date = IrishCalendar.getTime(0, 0);
	}

	public static TimeOnly timeOnly(DateTime date) {
		return new TimeOnly(date.get24Hour(), date.getMinute());
	}

	public static TimeOnly makeTimeOnlyFromXMLFormat(String s) {
		return new TimeOnly(IrishCalendar.getXMLTimeOnly(s));
	}

	public TimeOnly addMinutes(Integer y) {
		// Adds y minutes as milliseconds; in main, 12:30 plus 45 gives 13:15.
		return new TimeOnly(new Date(date.getTime() + y * IrishCalendar.MILLIS_IN_MINUTE));
		
	}
	

	public static TimeOnly parseTimeOnly(String s) throws Exception {
		return new TimeOnly(IrishCalendar.getTimeOnlyThrowException(s));
	}

	public static TimeOnly parseTimeOnly(String s,String format) throws Exception {
		return new TimeOnly(IrishCalendar.getTimeOnlyThrowException(s,format));
	}

	public static TimeOnly parseTimeOnlyWithoutException(String s) {
		try {
			return new TimeOnly(IrishCalendar.getTimeOnlyThrowException(s));
		} catch (Exception e) {
			// Any parse failure falls back to 00:00.
			return new TimeOnly(0, 0);
		}
	}

	
	public String toString() {
		return IrishCalendar.displayTime(date);
	}

	public String toXML() {
		return IrishCalendar.displayXMLTime(date);
	}


	/**
	 * Compares only hour and minute, so any other part of the stored Date is ignored.
	 */
	public boolean applicationEqual(TimeOnly b){
		return get24Hour().equals(b.get24Hour())&&getMinute().equals(b.getMinute());
	}

	public TimeOnly min(TimeOnly b) {
		// When neither time is before the other, min returns b and max returns this.
		if (before(b))
			return this;
		else
			return b;
	}
	
	public TimeOnly max(TimeOnly b) {
		if (before(b))
			return b;
		else
			return this;
	}
	
	public static void main(String[] args) {
		IrishCalendar.initIrishCalendar();
		TimeOnly tonly = new TimeOnly(IrishCalendar.getTime(30, 12));
		System.out.println(tonly);
		tonly = tonly.addMinutes(45);
		System.out.println(tonly);
		tonly = tonly.addMinutes(45);
		System.out.println(tonly);
		tonly = tonly.addMinutes(45);
		System.out.println(tonly);
		tonly = tonly.addMinutes(45);
		System.out.println(tonly);
		tonly = tonly.addMinutes(45);
		System.out.println(tonly);

	}
}
