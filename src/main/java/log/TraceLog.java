package log;

import android.util.Log;

/**
 * Trace lines of the call and live engines, to the Android log under the caller's tag.
 */
public class TraceLog {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
