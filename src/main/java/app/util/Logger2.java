/*
 * Gates Logcat output behind a static switch and prefixes each text message with the calling
 * thread name, file and line taken from the current stack trace. All calls go through the single
 * INSTANCE; the enabled and boxEnabled flags are static and are only changed together by
 * setDebugEnabled, which also stores the choice in PrefsManager. The short overloads fill in the
 * fixed TAG, and printJson pretty-prints JSON inside a drawn box built from debug lines.
 */
package app.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsManager;

public class Logger2 {
    /**
     * Used by printJson to split the header and message into separate log lines.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Never changed in this class, so with enabled true the debug, info and error checks all pass.
     */
    private static int level = Log.DEBUG;
    /**
     * Off by default, so nothing is logged until setDebugEnabled(true) runs.
     */
    private static boolean enabled = false;
    private static boolean boxEnabled = false;
    private static Logger2  INSTANCE = new Logger2();


    private Logger2(){

    }

    /**
     * Walks the stack from the top, skipping native frames, Thread frames and frames of this
     * class, so the first frame left is the code that called the logger.
     */
    private String callerLocation() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        int length = stacks.length;
        for (int i = 0; i < length; i++) {
            StackTraceElement stack = stacks[i];
            if (stack.isNativeMethod()) {
                continue;
            }
            String className = stack.getClassName();
            if (className.equals(Thread.class.getName())) {
                continue;
            }
            if (className.equals(this.getClass().getName())) {
                continue;
            }
            return "[ " + Thread.currentThread().getName() + ": " +
                    stack.getFileName() + ":" + stack.getLineNumber() + " ]";
        }

        // Null only when every frame was skipped; the callers then log the message alone.
        return null;
    }
    public static Logger2 getInstance(){
        return INSTANCE;
    }

    // 添加搜索标签前缀
    private static final String TAG = "love_club";

    // 基础方法（统一使用 TAG）
    public void debug(Object message) {
        debug(TAG, message);
    }

    public void info(Object message) {
        info(TAG, message);
    }

    public void error(Object message) {
        error(TAG, message);
    }

    public void error(Throwable throwable) {
        error(TAG, throwable);
    }

    public void error(Exception exception) {
        error(TAG, exception);
    }

    // 自定义 TAG 方法
    public void debug(String tag, Object message) {
        // Both the static switch and the level must allow the call before the stack is walked, so
        // disabled logging costs no stack trace.
        if (enabled && level <= Log.DEBUG) {
            String caller = callerLocation();
            if (caller != null) {
                Log.d(tag, caller + " - " + message);
            } else {
                Log.d(tag, message.toString() );
            }
        }
    }

    /** A message under a tag, logged at the info level. */
    public void log(String tag, Object message) {
        info(tag, message);
    }

    public void info(String tag, Object message) {
        if (enabled && level <= Log.INFO) {
            String caller = callerLocation();
            if (caller != null) {
                Log.i(tag, caller + " - " + message);
            } else {
                Log.i(tag, message.toString() );
            }
        }
    }

    public void error(String tag, Object message) {
        if (enabled && level <= Log.ERROR) {
            String caller = callerLocation();
            if (caller != null) {
                Log.e(tag, caller + " - " + message);
            } else {
                Log.e(tag, message.toString() );
            }
        }
    }

    public void error(String tag, Throwable throwable) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, "error", throwable);
        }
    }

    public void error(String tag, Exception exception) {
        if (enabled && level <= Log.ERROR) {
            Log.e(tag, "error", exception);
        }
    }

    /**
     * Does nothing unless boxEnabled is set, and its lines also go through debug, so they need
     * enabled as well.
     */
    public void printJson(String tag, String msg, String headString) {

        if(!boxEnabled){
            return;
        }

        String message;

        try {
            // Text starting with a brace or bracket is re-indented by four spaces per level;
            // anything else, or JSON that fails to parse, is printed as given.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        debug(tag, TOP_BORDER);

        // The header becomes the first boxed line, and each line of the formatted JSON gets its
        // own log call with a fixed prefix.
        String [] lines = (headString + LINE_SEPARATOR + message).split(LINE_SEPARATOR);

        for (String line : lines) {
              debug(tag, "\u2551 " + line);
        }

        debug(tag, BOTTOM_BORDER);
    }
    /** 在 json 外层画框用的顶部分隔线 */
    private static final String TOP_BORDER= "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";
    /** 在 json 外层画框用的底部分隔线 */
    private static final String BOTTOM_BORDER="\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";
    public void setDebugEnabled(boolean enabled) {
        Logger2.enabled = enabled;
        Logger2.boxEnabled = enabled;
        // The flag is also written under domain_log_save, so code reading that key sees the last
        // choice.
        PrefsManager.getInstance().getStorage().encode("domain_log_save", enabled);
    }

    public void logError(String tag, Object message) {
        error(tag, message);
    }

    public void logException(Throwable throwable) {
        error(TAG, throwable);
    }
}
