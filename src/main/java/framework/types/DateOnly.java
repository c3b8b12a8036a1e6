/*
 * A calendar date without a time. Every constructor ends in the Date constructor, and the
 * field-based ones build the instant with IrishCalendar.getDate. Date arithmetic reads the year,
 * month and day fields, changes one of them and builds a new object, so instances are never
 * changed after construction.
 */
package framework.types;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Date;

public class DateOnly extends AbstractDate implements Serializable {

    private static final long serialVersionUID = 7432907864147288280L;

    public DateOnly(Date d) {
        date = d;
    }

    public DateOnly(LocalDate d) {
        this(d.getYear(),d.getMonthValue(),d.getDayOfMonth());
    }

    public DateOnly(int year, int month, int day) {
        // IrishCalendar.getDate takes its arguments in day, month, year order, the reverse of this
        // constructor.
        this(IrishCalendar.getDate(day,month,year));
    }

    public DateOnly() {
        this(IrishCalendar.getDefaultDate());
    }

    public static DateOnly makeDateOnlyFromXMLFormat(String s) {
        return new DateOnly(IrishCalendar.getXMLDate(s));
    }

    public static DateOnly parseDateOnly(String s) throws Exception {
        return new DateOnly(IrishCalendar.getDateThrowException(s));
    }

    public static DateOnly parseDateOnly(String s, String format) {
        return new DateOnly(IrishCalendar.getDate(s, format));
    }



    public DateOnly max(DateOnly other) {
        // When both dates are equal, other is returned; min returns this in the same case.
        if (beforeOrEqual(other))
            return other;
        else
            return this;
    }

    public DateOnly min(DateOnly other) {
        if (beforeOrEqual(other))
            return this;
        else
            return other;
    }

    public DateOnly addDay(Integer d) {
        Integer year = getYear(); Integer month = getMonth(); Integer day = getDay();
        // day+d is passed on unchecked, e.g. 31 January plus 1 becomes (year, 1, 32), so the
        // result depends on how IrishCalendar.getDate treats a day beyond the month's end.
        return new DateOnly(year,month,day+d);
    }


    public DateOnly addMonth(Integer m) {
        Integer year = getYear(); Integer month = getMonth(); Integer day = getDay();
        // Also unchecked: 31 January plus one month is passed on as (year, 2, 31).
        return new DateOnly(year,month+m,day);
    }


    public DateOnly addYear(Integer y) {
        Integer year = getYear(); Integer month = getMonth(); Integer day = getDay();
        return new DateOnly(year+y,month,day);
    }

    public String toString() {
        return IrishCalendar.displayDate(date);
    }

    public String toCoor() {
        return IrishCalendar.displayCoor(date);
    }

    public String toXML() {
        return IrishCalendar.displayXMLDate(date);
    }

    public DateTime asDateTime() {
        // Builds a DateTime at 00:00 on the same day.
        return new DateTime(getYear(),getMonth(),getDay(),0,0);
    }

    public LocalDate asLocalDate() {
        return LocalDate.of(this.getYear(),this.getMonth(),this.getDay());
    }

    /**
     * Compare the months, days and years of both dates are similar
     * @param b other date
     * @return true when the day, month and year are equal
     */
    public boolean applicationEqual(DateOnly b) {
        // Compares calendar fields rather than instants, so two DateOnly values made from
        // different times on the same day match here but not in equals.
        return (this.getDay().equals(b.getDay()) &&
                this.getMonth().equals(b.getMonth()) &&
                this.getYear().equals(b.getYear()));
    }
}
