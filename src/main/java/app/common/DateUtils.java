/*
 * Date helpers built on SimpleDateFormat. Parsing of "yyyy-MM-dd hh:mm:ss" strings goes through
 * one formatter per thread, because SimpleDateFormat is not thread-safe. The day comparisons turn
 * both strings into Calendars and compare day-of-year within a single year.
 */
package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final DateUtils instance = new DateUtils();

    private static ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<>();

    private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> dateOnlyFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * @param pattern 时间格式
     * @return 格式化后的当前时间
     */
    public static String formatNow(String pattern) {
        // 时间格式
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    /**
     * Creates the calling thread's formatter on first use and reuses it afterwards; the
     * parse-based methods below all depend on it.
     */
    public static SimpleDateFormat getTimeFormat() {
        if (timeFormat.get() == null)
            timeFormat.set(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA));
        return timeFormat.get();
    }

    public static int daysBetween(String start, String end) {
        try {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(getTimeFormat().parse(start));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(getTimeFormat().parse(end));
            // Only pairs in the same year are compared: day 10 to day 15 gives 5, and an end
            // before the start gives a negative count. Different years or an unparsable string
            // fall through to -1.
            if (endCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)) {
                return endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String formatDuration(long lTime) {
        // Formats a millisecond count as a time of day under the zone set below, so 3725000 gives
        // 01:02:05. A span of 24 hours or more wraps around, so 90000000 gives 01:00:00.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GTM+00:00"));
        return dateFormat.format(lTime);
    }

    public static boolean isSameDay(String today, String startDay) {
        try {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(getTimeFormat().parse(startDay));
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(getTimeFormat().parse(today));
            // True only when both strings parse and fall on the same day of the same year; a parse
            // failure or a year mismatch yields false.
            if (endCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)) {
                int days = endCalendar.get(Calendar.DAY_OF_YEAR) - startCalendar.get(Calendar.DAY_OF_YEAR);
                return days == 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
