package com.mt.picture.lib.tools;

import android.os.SystemClock;

/**
 * Guards buttons against a second tap that follows the first too fast.
 */
public class DoubleUtils {

    /** Taps closer together than this count as one. */
    private static final long TIME_INTERVAL = 800;

    private static long lastClickTime;

    /** True when this tap follows the last accepted one within the interval (it is then ignored). */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < TIME_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
