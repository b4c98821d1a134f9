package timeutils;

import java.util.Locale;

/** The text of a countdown: milliseconds left as "mm:ss". */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatTime(long millisLeft) {
        long s = Math.max(millisLeft, 0L) / 1000L;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
