package logcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.mt.common.LogConfig;

/**
 * Whether behaviour logs are written, and the limits of the log folder: logs stay off (and
 * leftover files are cleared) unless switched on in the "log_limits" preferences; the folder is
 * checked once a day and, above 10 MB, trimmed down to no fewer than 3 files; an upload is tried
 * 3 times.
 */
public class LogLimits {

    private static final String PREFS_NAME = "log_limits";
    private static final String KEY_LOG_ENABLED = "log_enabled";
    private static final String KEY_CLEAR_LOG_ENABLED = "clear_log_enabled";

    private static final int MAX_RETRIES = 3;
    private static final long CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;
    private static final long MAX_FOLDER_SIZE = 10L * 1024 * 1024;
    private static final int MIN_FILE_COUNT = 3;

    private static LogLimits instance = new LogLimits(null);

    private final SharedPreferences prefs;

    private LogLimits(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized void init(Context context) {
        instance = new LogLimits(context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public static synchronized LogLimits getInstance() {
        return instance;
    }

    public boolean isLogEnabled() {
        return prefs == null ? LogConfig.ENABLE : prefs.getBoolean(KEY_LOG_ENABLED, LogConfig.ENABLE);
    }

    public boolean isClearLogEnabled() {
        return prefs == null || prefs.getBoolean(KEY_CLEAR_LOG_ENABLED, true);
    }

    public int getMaxRetries() {
        return MAX_RETRIES;
    }

    public long getCheckInterval() {
        return CHECK_INTERVAL_MS;
    }

    public long getMaxFolderSize() {
        return MAX_FOLDER_SIZE;
    }

    public int getMinFileCount() {
        return MIN_FILE_COUNT;
    }
}
