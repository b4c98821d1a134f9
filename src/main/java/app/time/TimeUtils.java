package app.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the app: the clock, day boundaries, intervals since a moment, and the texts of
 * moments (dates) and of lengths of time (durations, countdowns).
 */
public final class TimeUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long toSeconds(long millis) {
        return millis / 1000L;
    }

    /** Midnight of today, in the device's zone. */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** True once {@code intervalMillis} have gone by since {@code sinceMillis}. */
    public static boolean isWithin(long sinceMillis, long intervalMillis) {
        return System.currentTimeMillis() - sinceMillis >= intervalMillis;
    }

    public static boolean hasElapsed(long sinceMillis, long intervalMillis) {
        return isWithin(sinceMillis, intervalMillis);
    }

    public static boolean isOverInterval(long sinceMillis, long intervalMillis) {
        return isWithin(sinceMillis, intervalMillis);
    }

    public static boolean isIntervalElapsed(long sinceMillis, long intervalMillis) {
        return isWithin(sinceMillis, intervalMillis);
    }

    public static boolean isIntervalPassed(long sinceMillis, long intervalMillis) {
        return isWithin(sinceMillis, intervalMillis);
    }

    /** A moment as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        return formatTime(millis, DATE_TIME);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    public static String formatDate(long millis) {
        return formatTime(millis, "yyyy-MM-dd ");
    }

    /** A length of seconds as "HH:mm:ss". */
    public static String formatTime(int seconds) {
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** A length of milliseconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String formatDuration(long millis) {
        long s = Math.max(millis, 0L) / 1000L;
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static String formatMillis(long millis) {
        return formatDuration(millis);
    }

    public static String formatCountdown(long millis) {
        return formatDuration(millis);
    }
}
