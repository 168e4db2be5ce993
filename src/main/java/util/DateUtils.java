package util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers shared by the user, chart and history screens: parsing, formatting, age and
 * same-day / same-month checks. Formats that go to the server use ASCII digits (Locale.CHINA).
 * date.DateHelper and date.DateUtil are this class under the names some Java callers use. Age,
 * addYears and toTimestamp are utils.LocaleUtils' own; the methods here that LocaleUtils also has
 * differ from it (ASCII digits, null dates).
 */
public class DateUtils extends utils.LocaleUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    protected DateUtils() {
    }

    /** The current time. */
    public static Date now() {
        return new Date();
    }

    /** Parses "yyyy-MM-dd"; null or unparsable text gives null. */
    public static Date parseDate(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses "yyyy-MM-dd" into a Calendar; null when it can't be parsed. */
    public static Calendar parseCalendar(String text) {
        Date date = parseDate(text);
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    /** Like parseDate, but falls back to now when the text is missing or bad. */
    public static Date stringToDate(String text) {
        Date d = parseDate(text);
        return d != null ? d : new Date();
    }

    /** The day key "yyyy-MM-dd" that {@link #stringToDate} reads back (the history screen's date). */
    public static String dateToString(Date date) {
        return formatDate(date);
    }

    /** A date at midnight; month is 1-based. */
    public static Date createDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /** Same as createDate. */
    public static Date toDate(int year, int month, int day) {
        return createDate(year, month, day);
    }

    /** Formats with the DateFormat date and time styles (FULL 0 .. SHORT 3) of the default locale. */
    public static String formatByStyle(Date date, int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.getDefault()).format(date);
    }

    /** Formats with pattern in the default locale; a null date gives "". */
    public static String format(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Same as format. */
    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /** "yyyy-MM-dd" with ASCII digits. */
    public static String formatDate(Date date) {
        return dateToChinaString(date, DAY_PATTERN);
    }

    /** Formats with a java.text.DateFormat style (0 FULL … 3 SHORT) in the default locale. */
    public static String formatDate(Date date, int style) {
        return DateFormat.getDateInstance(style, Locale.getDefault()).format(date);
    }

    /** Formats with pattern and ASCII digits, as the server expects; a null date gives "". */
    public static String dateToChinaString(Date date, String pattern) {
        if (date == null) return "";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** A birthday as stored: "yyyy-MM-dd"; a null birthday gives "". */
    public static String formatBirthday(Date date) {
        return dateToChinaString(date, DAY_PATTERN);
    }

    /** A key that is equal for two dates on the same calendar day: the day's local midnight in millis. */
    public static Long toDayKey(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) return false;
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Date a, Date b) {
        if (a == null || b == null) return false;
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    /** Milliseconds since the epoch. */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /** The device time zone as "GMT+08:00". */
    public static String getTimeZoneString() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes >= 0 ? '+' : '-';
        int abs = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, abs / 60, abs % 60);
    }

    /** The weekday of a "y-M-d" date, 1 for Sunday to 7 for Saturday; 0 when it can't be parsed. */
    public static int getWeekDay(String text) {
        Calendar c = parseCalendar(text);
        return c == null ? 0 : c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Whole calendar days from the second "y-M-d" date to the first, as text ("-3" when the first
     * is three days earlier); "0" when either can't be parsed.
     */
    public static String daysBetween(String to, String from) {
        Date a = parseDate(to);
        Date b = parseDate(from);
        if (a == null || b == null) return "0";
        return String.valueOf(Math.round((toDayKey(a) - toDayKey(b)) / 86400000.0));
    }
}
