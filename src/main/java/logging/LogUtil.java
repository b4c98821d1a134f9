package logging;

import java.util.Arrays;

import app.log.Logger2;

/**
 * The log calls of the app's modules, written through Logger2 (same tag, same on/off switch).
 */
public class LogUtil {

    public static void log(Object msg) {
        Logger2.log(msg);
    }

    public static void log(String tag, Object msg) {
        Logger2.log(tag, msg);
    }

    public static void d(String tag, Object msg) {
        Logger2.debug(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        Logger2.debug(tag, msg);
    }

    public static void print(Object msg) {
        Logger2.debug(msg);
    }

    public static void info(String tag, Object msg) {
        Logger2.info(tag, msg);
    }

    public static void e(String tag, Object msg) {
        Logger2.error(tag, msg);
    }

    public static void e(String tag, Object msg, Throwable t) {
        Logger2.error(tag, msg, t);
    }

    public static void error(Object msg) {
        Logger2.error(msg);
    }

    public static void error(String tag, Object msg) {
        Logger2.error(tag, msg);
    }

    public static void exception(Throwable t) {
        Logger2.logException(t);
    }

    public static void logException(Throwable t) {
        Logger2.logException(t);
    }

    /** The parts are written space-separated on one line. */
    public static void logMessage(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(part instanceof Object[] ? Arrays.toString((Object[]) part) : String.valueOf(part));
        }
        Logger2.info(sb.toString());
    }
}
