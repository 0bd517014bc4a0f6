/*
 * Parses date strings in three fixed layouts, then reformats them into shorter forms, compares
 * them or measures the time left. Unreadable input gives "", false or 0 rather than an exception.
 * Every formatter is created per call, in Locale.CHINA and the device's default time zone.
 * isFastClick keeps one click time for the whole process.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers over the server's "yyyy-MM-dd HH:mm:ss" strings. */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * SimpleDateFormat keeps mutable state, so creating one per call means no instance is shared
     * between threads.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses a full date-time, a date-time without seconds or a bare date; null if none fits. */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // The longest layout is tried first because parse(String) reads only a prefix.
        // "yyyy-MM-dd" alone would accept "2020-05-20 10:30:00" and lose the time. Text after a
        // matched layout is ignored.
        for (String pattern : PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf.setLenient(false);
            try {
                return sdf.parse(text.trim());
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String reformat(String text, String pattern) {
        Date date = parse(text);
        // Null or unreadable text gives an empty string for all four reformatters below.
        return date == null ? "" : format(date, pattern);
    }

    public static String formatLong2String(long millis) {
        return format(new Date(millis), DATE_TIME);
    }

    public static String getNowTime() {
        return format(new Date(), DATE_TIME);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentTimeDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /** True when date1 is strictly later than date2; false when either cannot be read. */
    public static boolean isDateOneBigger(String date1, String date2) {
        Date d1 = parse(date1), d2 = parse(date2);
        return d1 != null && d2 != null && d1.getTime() > d2.getTime();
    }

    /** True when date1 is later than or the same as date2; false when either cannot be read. */
    public static boolean isDateOneBiggerwithequal(String date1, String date2) {
        Date d1 = parse(date1), d2 = parse(date2);
        return d1 != null && d2 != null && d1.getTime() >= d2.getTime();
    }

    public static boolean isToday(String date) {
        Date d = parse(date);
        // Both sides are formatted to a day in the default time zone, so any time on today's
        // calendar date counts.
        return d != null && format(d, "yyyy-MM-dd").equals(getCurrentTimeDate());
    }

    /** Whole seconds from nowMillis until endTime; negative once it has passed, 0 if unreadable. */
    public static long calSeconds(long nowMillis, String endTime) {
        Date end = parse(endTime);
        // An end of 10:00:30 with now at 10:00:00 gives 30. Division truncates toward zero, so 1.5
        // s past the end gives -1.
        return end == null ? 0 : (end.getTime() - nowMillis) / 1000;
    }

    /** True while a mute-until time (seconds since the epoch) still lies ahead. */
    public static boolean compareDate(long muteUntilSeconds) {
        // muteUntilSeconds is scaled to milliseconds to match currentTimeMillis; 0 or any past
        // value gives false.
        return muteUntilSeconds * 1000 > System.currentTimeMillis();
    }

    /** A remaining time in milliseconds as "HH:mm:ss", hours counting on past 24. */
    public static String getTimeStr(long millis) {
        return getSecondToTime(millis);
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String getSecondToTime(long millis) {
        // Negative input clamps to 00:00:00, and hours do not wrap: 90061000 ms gives "25:01:01".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** "2020-05-20 10:30:00" becomes "05月20日 10:30". */
    public static String getDepositTime(String date) {
        return reformat(date, "MM月dd日 HH:mm");
    }

    /** "2020-05-20 10:30:00" becomes "2020-05-20". */
    public static String getYearToDay(String date) {
        return reformat(date, "yyyy-MM-dd");
    }

    /** "2020-05-20 10:30:00" becomes "05-20". */
    public static String getDateTimeFromDate(String date) {
        return reformat(date, "MM-dd");
    }

    /** "2020-05-20 10:30:00" becomes "10:30". */
    public static String getTimeFromDate(String date) {
        return reformat(date, "HH:mm");
    }

    /** True when at least a second has passed since the previous call, i.e. the click may go ahead. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call always passes because lastClickTime starts at 0. Refused calls also reset
        // the time, so tapping more often than once a second keeps being refused.
        boolean allowed = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        lastClickTime = now;
        return allowed;
    }
}
