/*
 * Static facade over android.util.Log with one process-wide enabled switch. The many aliases
 * funnel into log, debug, info, warn or error, each of which checks enabled and converts the
 * message with String.valueOf, so a null message prints "null". Calls without a tag use TAG.
 * logInfo, logWarning and logError(String) have empty bodies and discard their input. INSTANCE
 * exists only to be returned by getInstance, since every method is static.
 */
package app.log;

import android.util.Log;

public class Logger2
{
    /**
     * Empty body: the message is dropped whatever enabled is.
     */
    public static void logInfo(String msg)
    {
    }

    public static void logWarning(String msg)
    {
    }

    public static void logError(String msg)
    {
    }

    private static final String TAG = "love_club";
    private static final Logger2 INSTANCE = new Logger2();
    /**
     * Read by every logging method, so setEnabled(false) silences all output until it is turned
     * back on.
     */
    private static boolean enabled = true;

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(Object msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void logI(String tag, Object msg) {
        log(tag, msg);
    }

    public static void d(Object msg) {
        debug(TAG, msg);
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void debug(Object msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(Object msg) {
        info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        warn(tag, msg);
    }

    public static void warn(Object msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, Object msg) {
        if (enabled) Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg, Throwable t) {
        if (enabled) Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(Object msg) {
        error(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void er(String tag, Object msg) {
        error(tag, msg);
    }

    /**
     * A Throwable goes to logException, which logs it under TAG with message "error" and its stack
     * trace. Anything else is logged as text.
     */
    public static void error(Object msg) {
        if (msg instanceof Throwable) {
            logException((Throwable) msg);
        } else {
            error(TAG, msg);
        }
    }

    public static void error(String tag, Object msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg, Throwable t) {
        if (enabled) Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * For a String argument, overload resolution picks the empty logError(String), so only
     * Throwable arguments reach logException.
     */
    public static void logError(Throwable t) {
        logException(t);
    }

    public static void logError(String tag, Object msg) {
        error(tag, msg);
    }

    public static void exception(Throwable t) {
        logException(t);
    }

    public static void logException(Throwable t) {
        if (enabled) Log.e(TAG, "error", t);
    }

    /** Logs where it was called from. */
    public static void trace() {
        // A new Throwable captures the current call stack, which is logged at debug level under
        // TAG.
        if (enabled) Log.d(TAG, Log.getStackTraceString(new Throwable("trace")));
    }
}
