/*
 * Date and time to the millisecond, built through IrishCalendar.getDate with seven fields or taken
 * straight from a Date. Parsing and display go through the IrishCalendar methods for the full
 * format.
 */
package framework.types;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

public class FullDateTime extends AbstractDate implements Serializable {

    public FullDateTime(Date d) {
        date = d;
    }

    public FullDateTime(int year, int month, int day, int hour, int minute, int s, int ms){
        // IrishCalendar.getDate receives the fields from milliseconds up to year, the reverse of
        // this constructor's order.
        date = IrishCalendar.getDate(ms, s, minute, hour, day, month, year);
    }

    public FullDateTime() {
        date = IrishCalendar.getDefaultDate();
    }

    public FullDateTime(LocalDate d) {
        // A LocalDate becomes 00:00:00.000 of that day.
        this(d.getYear(),d.getMonthValue(),d.getDayOfMonth(),0,0,0,0);
    }

    public LocalDate asLocalDate() {
        // Keeps only the date part.
        return LocalDate.of(this.getYear(),this.getMonth(),this.getDay());
    }

    public static FullDateTime makeFullDateTimeFromXMLFormat(String s) {
        return new FullDateTime(IrishCalendar.getXMLFullDateTime(s));
    }

    public static FullDateTime parseFullDateTime(String s) throws Exception {
        return new FullDateTime(IrishCalendar.getFullDateTimeThrowException(s));
    }

    public String toString() {
        return IrishCalendar.displayFullDateAndTime(date);
    }

    public String toXML() {
        return IrishCalendar.displayXMLFullDateAndTime(date);
    }

    /**
     * Compare the months, days, years, hours, minutes, seconds and milliseconds of both dates are similar
     * @param b other date
     * @return true when the milliseconds, seconds, minutes, hours, day, month and year are equal
     */
    public boolean applicationEqual(FullDateTime b) {
        // Compares each calendar field down to milliseconds, reading every field through a
        // separate Calendar, rather than comparing the stored instants.
        return (this.getDay().equals(b.getDay()) &&
                this.getMonth().equals(b.getMonth()) &&
                this.getYear().equals(b.getYear()) &&
                this.getHour().equals(b.getHour()) &&
                this.get24Hour().equals(b.get24Hour()) &&
                this.getMinute().equals(b.getMinute())&&
                this.getSecond().equals(b.getSecond())&&
                this.getMilliSecond().equals(b.getMilliSecond()));
    }
}
