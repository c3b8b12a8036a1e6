/*
 * Date and time to the minute. The field-based constructors pass only year, month, day, hour and
 * minute to IrishCalendar.getDate, while the Date constructor keeps whatever the Date holds,
 * seconds included. Conversions to DateOnly and TimeOnly and setTime build new objects from
 * calendar fields. addMinutes and addDays delegate to IrishCalendar and work on the stored Date.
 */
package framework.types;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

public class DateTime extends AbstractDate implements Serializable {

    public DateTime(Date d) {
        date = d;
    }

    public DateTime(int year, int month, int day, int hour, int minute){
        // IrishCalendar.getDate receives minute first and year last, the reverse of this
        // constructor's order.
        date = IrishCalendar.getDate(minute, hour, day, month, year);
    }



    public DateTime() {
        date = IrishCalendar.getDefaultDate();
    }

    public DateTime(LocalDate d) {
        // A LocalDate becomes midnight of that day.
        this(d.getYear(),d.getMonthValue(),d.getDayOfMonth(),0,0);
    }

    public DateTime (LocalDateTime d) {
        // Seconds and nanoseconds of the LocalDateTime are dropped.
        this(d.getYear(),d.getMonthValue(),d.getDayOfMonth(),d.getHour(),d.getMinute());
    }

    public LocalDate asLocalDate() {
        return LocalDate.of(this.getYear(),this.getMonth(),this.getDay());
    }

    public static DateTime makeDateTimeFromXMLFormat(String s) {
        return new DateTime(IrishCalendar.getXMLDateTime(s));
    }

    public static DateTime parseDateTime(String s) throws Exception {
        return new DateTime(IrishCalendar.getDateTimeThrowException(s));
    }

    public static DateTime parseDateTime(String s, String format) throws Exception {
        return new DateTime(IrishCalendar.getDateTimeThrowException(s,format));
    }

    public DateOnly dateOnly() {
        return new DateOnly(getYear(),getMonth(),getDay());
    }

    public TimeOnly timeOnly() {
        // Uses the 24-hour value, so 15:30 gives TimeOnly(15, 30).
        return new TimeOnly(get24Hour(),getMinute());
    }

    public DateTime setTime(TimeOnly time) {
        // Keeps this date and takes hour and minute from time; since the result is rebuilt from
        // fields, any seconds in the original are dropped.
        return new DateTime(getYear(),getMonth(),getDay(),time.get24Hour(),time.getMinute());
    }

    public DateTime addMinutes(int min) {
        return new DateTime(IrishCalendar.addMinutes(getDate(),min));
    }

    public DateTime addDays(int days) {
        return new DateTime(IrishCalendar.addDays(getDate(),days));
    }

    public String toString() {
        return IrishCalendar.displayDateAndTime(date);
    }

    public String toXML() {
        return IrishCalendar.displayXMLDateAndTime(date);
    }

    /**
     * Compare the months, days, years, hours and minutes of both dates are similar
     * @param b other date
     * @return true when the minutes, hours, day, month and year are equal
     */
    public boolean applicationEqual(DateTime b) {
        // Both the 12-hour and 24-hour values are compared, and seconds are ignored, so values
        // that differ only in seconds match here but not in equals.
        return (this.getDay().equals(b.getDay()) &&
                this.getMonth().equals(b.getMonth()) &&
                this.getYear().equals(b.getYear()) &&
                this.getHour().equals(b.getHour()) &&
                this.get24Hour().equals(b.get24Hour()) &&
                this.getMinute().equals(b.getMinute()));
    }

    public DateOnly asDateOnly() {
        // Builds the same result as dateOnly.
        return new DateOnly(this.getYear(),this.getMonth(),this.getDay());
    }

    public TimeOnly asTimeOnly() {
        return new TimeOnly(this.get24Hour(),this.getMinute());
    }

}
