/*
 * Wraps a java.util.Date and derives calendar fields, comparisons and time differences from it.
 * Each field getter builds a new Calendar through IrishCalendar.buildCalendar, sets it to the
 * stored instant and reads one field, so every result follows that calendar's settings. The
 * subclasses shown set date in their constructors. Comparisons and differences work on the
 * instant, while sameDay works on calendar fields.
 */
package framework.types;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * base class for DateTime, DateOnly and FullDateTime classes
 */
public class AbstractDate implements OneNumberType,Serializable, Comparable<AbstractDate> {
    /**
     * Most methods use this field without a null check, so a null date makes them fail; only
     * equals and hashCode handle null.
     */
    protected Date date;

    public Date getDate() {
        return date;
    }

    public Double getOneValue() {
        // Milliseconds since the epoch, widened to double.
        return (double)date.getTime();
    }

    public int compareTo(AbstractDate date2) {
        return date.compareTo(date2.getDate());
    }

    public boolean sameDay(AbstractDate date2) {
        // Compares the year, month and day fields, so two different times on the same calendar day
        // give true. intValue unboxes each value so the comparison is numeric rather than by
        // Integer reference.
        return (getYear().intValue() == date2.getYear().intValue()
                && getMonth().intValue() == date2.getMonth().intValue()
                && getDay().intValue() == date2.getDay().intValue());
    }

    public Integer getDay() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public Integer getMonth() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        // Calendar.MONTH starts at 0, so adding 1 gives 1 for January through 12 for December.
        return cal.get(Calendar.MONTH) + 1;
    }

    public Integer getYear() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public Integer getHour() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        // Calendar.HOUR is the 12-hour value from 0 to 11 and needs getAmPm to tell morning from
        // afternoon; get24Hour gives 0 to 23.
        return cal.get(Calendar.HOUR);
    }

    public Integer get24Hour() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }


    public Integer getAmPm() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        // Returns Calendar.AM (0) or Calendar.PM (1).
        return cal.get(Calendar.AM_PM);
    }

    public Integer getMinute() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    public Integer getSecond() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.SECOND);
    }

    public Integer getMilliSecond() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.MILLISECOND);
    }

    public boolean before(AbstractDate date2) {
        return date.before(date2.date);
    }

    public boolean beforeOrEqual(AbstractDate date2) {
        // The equals test makes this inclusive, so a date is beforeOrEqual to itself.
        return date.equals(date2.date) || date.before(date2.date);
    }



    public boolean after(AbstractDate date2) {
        return date.after(date2.date);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes must match exactly, a DateOnly and a DateTime holding the same instant
        // are not equal, although compareTo returns 0 for them.
        if (o == null || getClass() != o.getClass())
            return false;

        AbstractDate that = (AbstractDate) o;

        if (date != null ? !date.equals(that.date) : that.date != null)
            return false;

        return true;
    }

    public int hashCode() {
        return (date != null ? date.hashCode() : 0);
    }

    public int differenceSeconds(AbstractDate date2) {
        // Computed as this minus date2, so the result is positive when this is later. Integer
        // division truncates toward zero, e.g. 2999 ms gives 2 and -1500 ms gives -1.
        return (int)((date.getTime() - date2.getDate().getTime())/1000);
    }

    public int differenceMinutes(AbstractDate date2) {
        return (int)((date.getTime() - date2.getDate().getTime())/(1000*60));
    }

    public int differenceDays(AbstractDate date2) {
        // Counts whole 86,400,000 ms spans, not calendar dates, so 23:00 to 01:00 on the next day
        // gives 0.
        return (int)((date.getTime() - date2.getDate().getTime())/(1000*60*60*24));
    }

    public int getWeek() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        // The result depends on the calendar's first-day-of-week and minimal-days settings.
        return cal.get(Calendar.WEEK_OF_MONTH);
    }

    public int getWeekOfYear() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    // 1 to 366
    public int getDayOfYear() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    // 0 = Monday, 1 = Tuesday, ..., 6 = Sunday
    public int getDayOfTheWeek() {
        Calendar cal = IrishCalendar.buildCalendar();
        cal.setTime(date);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Weekdays 2 to 6 are shifted
        // by -2, and Saturday and Sunday are mapped by hand to the end.
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) // Saturday
            return 5;
        else if (cal.get(Calendar.DAY_OF_WEEK) == 1) // Sunday
            return 6;
        else
            return cal.get(Calendar.DAY_OF_WEEK)-2;
    }

    public int getOccurrenceInMonth(){
        // Gives which occurrence of that weekday the date is within its month: days 1-7 give 1 and
        // 29-31 give 5, e.g. day 15 gives 14/7+1 = 3.
        int res = ((getDay() - 1)/7) + 1;
        assert(res>=1 && res<=5);
        return res;
    }

    public String toCoor() {
        return IrishCalendar.displayCoor(date);
    }


}
