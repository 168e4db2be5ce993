package dates;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import chartdata.Period;

/**
 * Period arithmetic for the paged service chart.
 */
public final class DateHelper {

    private DateHelper() {
    }

    /**
     * The last day of the period that begins on {@code start}: six days later for a week, one
     * month less a day for a month, one year less a day for a year.
     */
    public static Date startOfPeriod(Date start, Period mode) {
        Calendar c = Calendar.getInstance();
        c.setTime(shiftPeriod(start, mode, 1));
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }

    /** Moves {@code date} by {@code count} whole periods (negative goes back). */
    public static Date shiftPeriod(Date date, Period mode, int count) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        switch (mode) {
            case WEEK:
                c.add(Calendar.WEEK_OF_YEAR, count);
                break;
            case MONTH:
                c.add(Calendar.MONTH, count);
                break;
            default:
                c.add(Calendar.YEAR, count);
                break;
        }
        return c.getTime();
    }

    /** A short axis label: month and day for weeks and months, year and month for years. */
    public static String formatPeriod(Context context, Date date, Period mode) {
        String pattern = mode == Period.YEAR ? "yyyy/MM" : "MM/dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
