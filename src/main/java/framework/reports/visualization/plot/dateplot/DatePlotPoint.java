package framework.reports.visualization.plot.dateplot;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One (date, y) pair of a date series, y converted to double only when written.
 */
public class DatePlotPoint {
    Date x;
    Number y;
    public DatePlotPoint(Date x, Number y){
        this.x = x;
        this.y = y;
    }

    public String dateToString()
    {
        // Same yyyy-M-d format as Marker, the form date coordinates in=x parses.
        return new SimpleDateFormat("yyyy-M-d").format(x);
    }
}
