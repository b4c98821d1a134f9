/*
 * Forwards debug, error, info, verbose and warning messages, with or without a throwable, to
 * LiteavLog, but only while the shared sEnableLog flag is set.
 */
package com.tencent.qcloud.tuiplayer.core.tools;

import com.tencent.liteav.base.util.LiteavLog;

public class TUIPlayerLog {

    /**
     * Global switch read on every call, so setting it false silences all later log calls from
     * anywhere in the process; it starts true.
     */
    public static boolean sEnableLog = true;

    public static void d(String tag, String message) {
        // The flag is checked before forwarding, so nothing reaches LiteavLog when logging is off,
        // though the caller has still built the message string.
        if (sEnableLog) {
            LiteavLog.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (sEnableLog) {
            LiteavLog.e(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (sEnableLog) {
            LiteavLog.i(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (sEnableLog) {
            LiteavLog.v(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (sEnableLog) {
            LiteavLog.w(tag, message);
        }
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (sEnableLog) {
            LiteavLog.d(tag, message, throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (sEnableLog) {
            LiteavLog.e(tag, message, throwable);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (sEnableLog) {
            LiteavLog.i(tag, message, throwable);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (sEnableLog) {
            LiteavLog.v(tag, message, throwable);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (sEnableLog) {
            LiteavLog.w(tag, message, throwable);
        }
    }
}
