/*
 * Date and time helpers built on SimpleDateFormat, DateFormat and Calendar in the default locale
 * and time zone, plus bridges to LocaleSetter for locale handling. Formatters are created per
 * call, so no formatter is shared between threads. Several results come from a format-then-parse
 * round trip that drops whatever the pattern lacks, such as the time of day in todayDate. Parse
 * failures print the stack trace and give null, so callers of the parse methods and of the methods
 * built on them must handle null. The lower block forwards to the core methods under other names.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import units.WeightUtils;

import logging.LogUtils;

public class LocaleUtils {
    /**
     * Index 0 is Sunday, so Calendar.DAY_OF_WEEK minus 1 (1 for Sunday to 7 for Saturday) selects
     * the entry.
     */
    public static final String[] WEEKDAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Locale defaultLocale() {
        return Locale.getDefault();
    }

    public static String todayString() {
        return formatDate(new Date());
    }

    public static Date todayDate() {
        // Formatting as "yyyy-MM-dd" and parsing back drops the time and gives today's local
        // midnight; for example, 14:25 on May 3 becomes May 3 00:00.
        return parseDate(todayString());
    }

    public static Date nowDate() {
        // The round trip keeps whole seconds only, so 10:15:30.789 becomes 10:15:30.000.
        return parseDateWithPattern(formatWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date startOfToday() {
        // Clearing these fields gives local midnight, and HOUR_OF_DAY also clears afternoon hours.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, defaultLocale()).format(date);
    }

    public static String nowDateTimeString() {
        return formatWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date) {
        return formatWithPattern(date, "yyyy-MM-dd");
    }

    public static Date dateFromYmd(int year, int month, int day) {
        // month counts from 1 because it goes straight into the "yyyy-MM-dd" text. The parser is
        // lenient, so out-of-range parts roll over: month 13 of 2021 parses as January 2022.
        return parseDate(year + "-" + WeightUtils.twoDigits(month) + "-" + WeightUtils.twoDigits(day));
    }

    public static Date parseDate(String dateStr) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", defaultLocale());
        try {
            // parse reads from the start of the string and ignores trailing text, so "2021-05-03
            // 10:00" yields May 3 at midnight.
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseUnixSeconds(String secondsStr, String pattern) {
        DateFormat sdf = new SimpleDateFormat(pattern, defaultLocale());
        // A non-numeric string throws NumberFormatException here, outside the try, so the
        // exception reaches the caller.
        long diff = new Long(secondsStr).longValue();
        // Seconds times 1000 gives epoch millis. Formatting and parsing with the pattern then
        // truncates to the pattern's precision; for example, "yyyy-MM-dd" yields local midnight of
        // that day.
        String d = sdf.format(new Date(diff * 1000));
        try {
            return sdf.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDateWithPattern(String dateStr, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, defaultLocale());
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // field is a Calendar constant, and Calendar.MONTH comes back counting from 0 for January.
        return calendar.get(field);
    }

    public static int getAge(Date birth) {
        // Gives the age in completed years as of now; a null birth gives 0.
        return yearsBetween(new Date(), birth);
    }

    public static int calculateAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        // Only a birthday at or before the present moment is counted; a future one is logged and
        // gives 0.
        if (!calendar.getTime().before(birthday)) {
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(birthday);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);
            int age2 = yearNow - yearBirth;
            if (monthNow > monthBirth) {
                return age2;
            }
            if (monthNow == monthBirth && dayOfMonthNow >= dayOfMonthBirth) {
                return age2;
            }
            // The birthday has not come yet this year: born 2000-06-15 and today 2021-06-14 gives
            // 21 - 1 = 20, while 2021-06-15 gives 21.
            return age2 - 1;
        }
        LogUtils.log("要计算的生日超出了当前时间");
        return 0;
    }

    public static int yearsBetween(Date currentDate, Date birthday) {
        return yearsBetweenInternal(currentDate, birthday);
    }

    /**
     * Counts completed years from birthday to currentDate, judged by month and then by day:
     * 2021-03-10 against a 1990-03-11 birthday gives 31 - 1 = 30. A birthday after currentDate is
     * not rejected and gives zero or a negative value, such as -1 for 2020-01-01 against
     * 2021-01-01. A null birthday gives 0.
     */
    public static int yearsBetweenInternal(Date currentDate, Date birthday) {
        int dayNow;
        int dayBirth;
        int age;
        if (birthday == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow2 = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTime(birthday);
        int yearBirth = calendar.get(Calendar.YEAR);
        int monthBirth = calendar.get(Calendar.MONTH) + 1;
        int dayBirth2 = calendar.get(Calendar.DAY_OF_MONTH);
        int year = yearNow - yearBirth;
        if (monthNow > monthBirth) {
            dayNow = dayNow2;
            dayBirth = dayBirth2;
            age = year;
        } else if (monthNow == monthBirth) {
            dayNow = dayNow2;
            dayBirth = dayBirth2;
            if (dayNow >= dayBirth) {
                age = year;
            } else {
                age = year - 1;
            }
        } else {
            dayNow = dayNow2;
            dayBirth = dayBirth2;
            age = year - 1;
        }
        return age;
    }

    public static String formatMillis(long diff, String pattern) {
        // diff is an epoch time in millis, not a duration, and it is shown in the default time
        // zone, so 0 with "HH:mm" shows 08:00 in UTC+8.
        return new SimpleDateFormat(pattern, defaultLocale()).format(new Date(diff));
    }

    public static String formatChina(Date date, String pattern) {
        // Locale.CHINA is fixed, so month and weekday names come out in Chinese whatever the
        // device language is.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDateStyle(Date date, int dateStyle) {
        // dateStyle is one of DateFormat.SHORT, MEDIUM, LONG or FULL, and the layout follows the
        // default locale.
        return DateFormat.getDateInstance(dateStyle, defaultLocale()).format(date);
    }

    public static String formatDateMedium(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, defaultLocale()).format(date);
    }

    public static String formatTimeStyle(Date date, int timeStyle) {
        return DateFormat.getTimeInstance(timeStyle, defaultLocale()).format(date);
    }

    public static String formatDateTimeMedium(Date date) {
        Locale locale = defaultLocale();
        // Date and time are formatted separately and joined with a space, while
        // formatDateTimeStyle uses the locale's own combined layout.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date) + " " + DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(date);
    }

    public static String formatDateTimeStyle(Date date, int dateStyle, int timeStyle) {
        return DateFormat.getDateTimeInstance(dateStyle, timeStyle, defaultLocale()).format(date);
    }

    public static boolean isSameDay(Date date, Date compareDate) {
        // Both dates must be non-null. Year, month and day are read in the default time zone, and
        // the time of day is ignored.
        return date.getYear() == compareDate.getYear() && date.getMonth() == compareDate.getMonth() && date.getDate() == compareDate.getDate();
    }

    public static boolean isSameMonth(Date date, Date compareDate) {
        return date.getYear() == compareDate.getYear() && date.getMonth() == compareDate.getMonth();
    }

    public static boolean isSameWeek(Date date, Date compareDate) {
        if (date == null || compareDate == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        now.setTime(compareDate);
        cal.setTime(date);
        // Both are moved back to the first day of their week, which follows the default locale,
        // and then compared by YEAR and DAY_OF_YEAR.
        now.add(Calendar.DAY_OF_MONTH, -((now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7));
        cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
        // With Sunday as the first day, Wednesday 2021-05-19 and Saturday 2021-05-22 both move
        // back to Sunday 2021-05-16 and match. Comparing the moved dates also covers a week that
        // spans New Year.
        if (now.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Returns local midnight of the date's day as epoch millis, boxed as a Long.
     */
    public static Long startOfDayMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static int daysBetween(Date start, Date end) {
        // Divides the elapsed time by a 24-hour day and truncates toward zero: 47 hours gives 1,
        // and an end 36 hours before the start gives -1. Days of 23 or 25 hours around clock
        // changes count at their real length.
        return (int) ((end.getTime() - start.getTime()) / 86400000L);
    }

    public static int monthsBetween(Date start, Date end) {
        // Counts calendar months only and ignores days, so January 31 to February 1 gives 1.
        // getYear counts from 1900, and that offset cancels in the difference.
        return end.getMonth() - start.getMonth() + (end.getYear() - start.getYear()) * 12;
    }

    /** Whole weeks from start to end (ChartDateUtils.countPeriods). */
    public static int weeksBetween(Date start, Date end) {
        // Truncates like daysBetween, so 13 days give 1.
        return daysBetween(start, end) / 7;
    }

    public static int daysBetweenIgnoringTime(Date date1, Date date2) {
        long days;
        date1.getTime();
        date2.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = format.parse(formatDate(date1));
            long time3 = format.parse(formatDate(date2)).getTime();
            // Both dates were cut to local midnight first, so rounding the difference absorbs 23-
            // or 25-hour days. 23:59 on May 3 to 00:01 on May 4 counts as 1, where daysBetween
            // gives 0.
            days = Math.round((time3 - startDate.getTime()) / 86400000.0);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is reported as 0 days.
            days = 0;
        }
        return (int) days;
    }

    public static Date addDays(Date date, int days) {
        // add rolls over month and year ends.
        return addField(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addMonths(Date date, int months) {
        // Calendar.add clamps the day to the new month's length: January 31 plus one month gives
        // February 28, or February 29 in a leap year.
        return addField(date, Calendar.MONTH, months);
    }

    public static Date addYears(Date date, int years) {
        return addField(date, Calendar.YEAR, years);
    }

    public static Date addField(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static int timezoneOffsetHours() {
        // Gives the offset now in force, daylight saving included, in whole hours. Integer
        // division drops the rest, so UTC+5:30 gives 5 and UTC-3:30 gives -3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static String timezoneOffsetString() {
        long timezoneoff = ((long) TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 3600000;
        StringBuilder sb = new StringBuilder();
        if (timezoneoff >= 0) {
            sb.append("+");
        } else {
            sb.append("-");
        }
        // Single-digit hours get a leading zero, so -3 becomes "-03:00" and 8 becomes "+08:00";
        // the minutes are written as 00.
        if (timezoneoff > -10 && timezoneoff < 10) {
            sb.append(0);
        }
        sb.append(Math.abs(timezoneoff)).append(":00");
        return sb.toString();
    }

    public static long toUnixSeconds(Date nowDate) {
        // Truncates to whole seconds: 1620000000999 ms gives 1620000000.
        return nowDate.getTime() / 1000;
    }

    /** The next moment (today or tomorrow) at the "HH:mm" time, in unix seconds. */
    public static long toUnixSeconds(String time) {
        return nextTimeMillis(time) / 1000;
    }

    public static long nextTimeMillis(String time) {
        Calendar calendar = Calendar.getInstance();
        // time must look like "H:mm" or "HH:mm". Without a colon, array[1] throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String[] array = time.split(":");
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(array[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(array[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past today moves to tomorrow: at 10:00, "09:30" gives 09:30 tomorrow and
        // "10:30" gives 10:30 today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    public static Map<String, Integer> getCalendarDisplayNames(int field, int style) {
        // Maps each display name of the field to its value in the default locale, such as
        // "January" to 0 for Calendar.MONTH with Calendar.LONG. Calendar returns null when the
        // field has no names.
        return Calendar.getInstance().getDisplayNames(field, style, defaultLocale());
    }

    public static Map<Integer, String> invertAndSortByValue(Map<String, Integer> displayNames) {
        List<Map.Entry<String, Integer>> list = new LinkedList<>(displayNames.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                // Collections.sort is stable, so names with equal values keep their entry-set
                // order.
                return o1.getValue().compareTo(o2.getValue());
            }
        });
        LinkedHashMap<Integer, String> result = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) {
            // Where several names share a value, the later name in the sorted list replaces the
            // earlier one, and the key keeps its first position in the LinkedHashMap.
            result.put(entry.getValue(), entry.getKey());
        }
        return result;
    }

    // ---- Members the callers of the other LocaleUtils spellings use. ----

    public static String formatDate(Date date, String pattern) {
        return formatWithPattern(date, pattern);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return formatWithPattern(date, pattern);
    }

    /** Day key "yyyy-MM-dd", the form the history screen is opened with. */
    public static String dateToString(Date date) {
        return formatDate(date);
    }

    /** Start of the date's day in millis, the key of the date popup's marked days. */
    public static Long formatDateKey(Date date) {
        return startOfDayMillis(date);
    }

    /** Medium date and short time in the current locale, e.g. "May 20, 2021 8:30 AM". */
    public static String formatDisplayDate(Date date) {
        return formatDateTimeStyle(date, DateFormat.MEDIUM, DateFormat.SHORT);
    }

    public static String formatTime(Date date) {
        return formatWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }

    /** Day label of a day wheel: the medium date in the current locale. */
    public static String formatDayLabel(Date date) {
        return formatDateMedium(date);
    }

    public static Date today() {
        // Returns local midnight of today, not the current moment.
        return todayDate();
    }

    public static Date getToday() {
        return todayDate();
    }

    public static Date getCurrentDate() {
        // Returns the current moment with milliseconds, unlike nowDate.
        return new Date();
    }

    /** month counts from 1. */
    public static Date makeDate(int year, int month, int day) {
        return dateFromYmd(year, month, day);
    }

    /** month counts from 1, as on the month wheel. */
    public static Date buildDate(int year, int month, int day) {
        return dateFromYmd(year, month, day);
    }

    public static long toTimestamp(Date date) {
        return toUnixSeconds(date);
    }

    /** Unix seconds are zone-free, so they stand for the UTC moment the server stores. */
    public static long formatUtcDate(Date date) {
        return toUnixSeconds(date);
    }

    public static long dateToUnixSeconds(Date date) {
        return toUnixSeconds(date);
    }

    public static String getTimestamp() {
        // Gives the current unix seconds as decimal text, for example "1620000000".
        return String.valueOf(toUnixSeconds(new Date()));
    }

    public static int timeZoneOffsetHours() {
        return timezoneOffsetHours();
    }

    public static Context wrap(Context context) {
        return LocaleSetter.wrapContext(context);
    }

    public static Locale getLocale(Context context, Configuration config) {
        return LocaleSetter.getLocale(context, config);
    }

    public static Locale getSystemLocale(Context context, Configuration config) {
        return LocaleSetter.getLocale(context, config);
    }

    public static Locale getLocale(Configuration config) {
        return LocaleSetter.getLocaleFromConfig(config);
    }

    /** Puts the locale into the resources' configuration, so later lookups use it. */
    @SuppressWarnings("deprecation")
    public static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration also needs display metrics, so the resources' current ones are
        // passed back.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocale(Resources resources, Locale locale) {
        setLocale(resources, locale);
    }

    public static void updateLocale(Resources resources, Locale locale) {
        setLocale(resources, locale);
    }

    /** Opens the activity as the only one in a new task, so every screen is rebuilt in the new language. */
    public static void jump(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Unlike restart, the process keeps running.
        context.startActivity(intent);
    }

    public static void restart(Context context, Class<?> activityClass) {
        // The process is killed inside this call, so statements after it do not run.
        LocaleSetter.restartApp(context, activityClass);
    }

    public static final class Wrapper {
        public static Context wrap(Context context) {
            return LocaleSetter.wrapContext(context);
        }
    }
}
