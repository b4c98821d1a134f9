/*
 * Throttles an action with two values kept in SharedPreferences: the timestamp of the last
 * recorded attempt and a running attempt count that only reset clears. isAllowed passes when more
 * than intervalMillis has gone by since that timestamp and the count is still below maxCount. The
 * caller then calls recordAttempt, so the next check sees the new time and count.
 */
package app.limits;

import android.content.SharedPreferences;

public class CountLimit {

    final String countKey;
    final String timestampKey;
    final long intervalMillis;
    final int maxCount;
    final SharedPreferences prefs;

    public CountLimit(SharedPreferences prefs, String timestampKey, long intervalMillis, String countKey, int maxCount) {
        this(prefs, timestampKey, intervalMillis, countKey, maxCount, false);
    }

    public CountLimit(SharedPreferences prefs, String timestampKey, long intervalMillis, String countKey, int maxCount, boolean initTime) {
        if (prefs == null || timestampKey == null) {
            throw new NullPointerException();
        }
        this.prefs = prefs;
        this.timestampKey = timestampKey;
        this.intervalMillis = intervalMillis;
        this.countKey = countKey;
        this.maxCount = maxCount;
        // With initTime, a limit with no stored timestamp stamps the current time, so the first
        // check must wait a full interval; otherwise the missing timestamp reads as 0 and the
        // interval counts as elapsed.
        if (initTime && !prefs.contains(timestampKey)) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(timestampKey, System.currentTimeMillis());
            editor.apply();
        }
    }

    public static int readCount(SharedPreferences prefs, String countKey) {
        return prefs.getInt(countKey, 0);
    }

    public boolean isAllowed(long currentMillis) {
        boolean isElapsed = isIntervalElapsed(currentMillis);
        boolean underLimit = isUnderLimit(currentMillis);

        return isElapsed && underLimit;
    }

    public boolean isUnderLimit(long currentMillis) {
        int count = getCount();
        return count < maxCount;
    }

    public boolean isIntervalElapsed(long currentMillis) {
        long lastMillis = getLastTime();
        // The test is strictly greater: with intervalMillis 60000 and a last time of 1000, a check
        // at 61000 fails and one at 61001 passes.
        return currentMillis - lastMillis > intervalMillis;
    }

    public void reset() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(timestampKey);
        editor.remove(countKey);
        editor.apply();
    }

    public void recordAttempt(long currentMillis) {
        int count = getCount();

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(timestampKey, currentMillis);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getCount already sees count + 1.
        editor.putInt(countKey, count + 1);
        editor.apply();
    }

    public int getCount() {
        return prefs.getInt(countKey, 0);
    }

    public long getLastTime() {
        return prefs.getLong(timestampKey, 0);
    }
}
