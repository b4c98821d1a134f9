package dialog;

import android.content.Context;
import android.content.SharedPreferences;

import agora.GlobalHolder;
import app.limits.DailyLimit;

/**
 * How often a dialog may show: at most maxCount times a day, and only once intervalSeconds have
 * passed since it last showed. Each dialog is kept under its own key; the counts last across
 * restarts.
 */
public class DialogFrequency {

    private static SharedPreferences prefs() {
        return GlobalHolder.getContext().getSharedPreferences("dialog_frequency", Context.MODE_PRIVATE);
    }

    private static DailyLimit limit(String key, int maxCount, int intervalSeconds) {
        return new DailyLimit(prefs(), key + "_time", intervalSeconds * 1000L, key + "_count", maxCount);
    }

    public static boolean shouldShow(String key, int maxCount, int intervalSeconds) {
        return limit(key, maxCount, intervalSeconds).isAllowed(System.currentTimeMillis());
    }

    /** Called when the dialog has shown. */
    public static void record(String key, int intervalSeconds) {
        limit(key, 0, intervalSeconds).recordAttempt(System.currentTimeMillis());
    }
}
