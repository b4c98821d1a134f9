package app.util;

import app.log.Logger2;

/**
 * Log of the call and match flow (joining channels, asking, hanging up), under the caller's tag.
 */
public class AvLog {

    public static void log(String tag, Object msg) {
        Logger2.log(tag, msg);
    }

    public static void info(String tag, Object msg) {
        Logger2.info(tag, msg);
    }
}
