/*
 * Throttles an action, as CountLimit does, by a minimum gap since the last recorded attempt and a
 * maximum attempt count kept in SharedPreferences, but the count covers only the day of the last
 * attempt. When TimeUtils.isSameDay says the last attempt fell on another day, the checks treat
 * the stored count as 0. The next recordAttempt then restarts the count at 1, so no separate reset
 * is needed when the day changes.
 */
package app.limits;

import android.content.SharedPreferences;

import app.time.TimeUtils;

public class DailyLimit {
    final String countKey;
    final String timestampKey;
    final long intervalMillis;
    final int maxCount;

    final SharedPreferences prefs;

    public DailyLimit(SharedPreferences prefs, String timestampKey, long intervalMillis, String countKey, int maxCount) {
        this(prefs, timestampKey, intervalMillis, countKey, maxCount, false);
    }

    public DailyLimit(SharedPreferences prefs, String timestampKey, long intervalMillis, String countKey, int maxCount, boolean initTime) {
        if (prefs == null || timestampKey == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.timestampKey = timestampKey;
        this.intervalMillis = intervalMillis;
        this.countKey = countKey;
        this.maxCount = maxCount;
        if (initTime && !prefs.contains(timestampKey)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(timestampKey, System.currentTimeMillis());
            editor.apply();
        }
    }

    /**
     * Static form of the day-scoped count for callers that need it before they build a limit, such
     * as to pick an interval; with no stored timestamp it compares the current time against 0.
     */
    public static int readCountOnDay(SharedPreferences prefs, String timestampKey, String countKey, long currentMillis) {
        final long lastMillis = prefs.getLong(timestampKey, 0);
        int count = 0;
        if (TimeUtils.isSameDay(lastMillis, currentMillis)) {
            count = prefs.getInt(countKey, 0);
        }
        return count;
    }

    public boolean isAllowed(long currentMillis) {
        boolean isElapsed = isIntervalElapsed(currentMillis);
        boolean underLimit = isUnderLimit(currentMillis);

        return isElapsed && underLimit;
    }

    public boolean isUnderLimit(long currentMillis) {
        final long lastMillis = getLastTime();
        // With maxCount 3 and a stored count of 3, further attempts are blocked for the rest of
        // that day; once the day changes, the count reads as 0 and attempts pass again.
        int count = TimeUtils.isSameDay(currentMillis, lastMillis) ? getCount() : 0;
        return count < maxCount;
    }

    public boolean isIntervalElapsed(long currentMillis) {
        final long lastMillis = getLastTime();
        return currentMillis - lastMillis > intervalMillis;
    }

    public void reset() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(timestampKey);
        editor.remove(countKey);
        editor.apply();
    }

    public void recordAttempt(long currentMillis) {
        final long lastMillis = getLastTime();
        int count = getCount();

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(timestampKey, currentMillis);
        // The day test uses the timestamp read before this write; testing after the write would
        // compare the current time with itself and always match.
        editor.putInt(countKey, (TimeUtils.isSameDay(currentMillis, lastMillis)) ? (count + 1) : 1);
        editor.apply();
    }

    public int getCount() {
        return prefs.getInt(countKey, 0);
    }

    public long getLastTime() {
        return prefs.getLong(timestampKey, 0);
    }
}
