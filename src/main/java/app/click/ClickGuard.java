package app.click;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a tap that comes within the interval after the last accepted tap
 * is a fast click and is refused; an accepted tap restarts the interval. All the app's taps share
 * one clock, so a tap on one view also guards the others. The methods are static; the
 * INSTANCE, instance, guard and Companion fields let callers reach them through one object.
 */
public class ClickGuard {

    public static final long DEFAULT_INTERVAL = 500L;

    public static final ClickGuard INSTANCE = new ClickGuard();
    public static final ClickGuard instance = INSTANCE;
    public static final ClickGuard guard = INSTANCE;
    public static final ClickGuard Companion = INSTANCE;

    private static long lastClickTime = -1L;

    private ClickGuard() {
    }

    /**
     * True when this tap comes less than intervalMs after the last accepted one.
     */
    public static synchronized boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean check(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean check() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean quickCheck(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean guard(long intervalMs) {
        return isFastClick(intervalMs);
    }

    public static boolean isBlocked(long intervalMs) {
        return isFastClick(intervalMs);
    }
}
