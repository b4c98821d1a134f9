package logcore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Limits of the behaviour logs: whether logging (and clearing the old logs when it is off) is
 * enabled, how often an upload is retried, and when the log folder is trimmed. Read once by
 * init from the "log_limits" preferences; keys that are absent keep the defaults.
 */
public class LogLimits {

    private static final LogLimits INSTANCE = new LogLimits();

    private boolean logEnabled = true;
    private boolean clearLogEnabled = false;
    private int maxRetries = 3;
    private long checkInterval = 24 * 60 * 60 * 1000L;
    private long maxFolderSize = 10 * 1024 * 1024L;
    private int minFileCount = 10;

    private LogLimits() {
    }

    public static LogLimits getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("log_limits", Context.MODE_PRIVATE);
        LogLimits l = INSTANCE;
        l.logEnabled = prefs.getBoolean("log_enabled", l.logEnabled);
        l.clearLogEnabled = prefs.getBoolean("clear_log_enabled", l.clearLogEnabled);
        l.maxRetries = prefs.getInt("max_retries", l.maxRetries);
        l.checkInterval = prefs.getLong("check_interval", l.checkInterval);
        l.maxFolderSize = prefs.getLong("max_folder_size", l.maxFolderSize);
        l.minFileCount = prefs.getInt("min_file_count", l.minFileCount);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isClearLogEnabled() {
        return clearLogEnabled;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /** Milliseconds between two checks of the log folder's size. */
    public long getCheckInterval() {
        return checkInterval;
    }

    /** Bytes the log folder may hold before its oldest files are deleted. */
    public long getMaxFolderSize() {
        return maxFolderSize;
    }

    /** Fewer files than this are never trimmed. */
    public int getMinFileCount() {
        return minFileCount;
    }
}
