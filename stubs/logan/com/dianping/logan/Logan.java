/*
 * Stand-in for Logan (com.dianping.android.sdk:logan, not served here): Logan. It accepts the
 * app's calls (init, setDebug, w = write, s = send the logs of a day) and keeps nothing: no log
 * file is written, so a send finds none for the day and, as Logan does then, uploads nothing and
 * calls nothing back.
 */
package com.dianping.logan;

import java.util.Map;

public class Logan {
    private Logan() {
    }

    public static void init(LoganConfig config) {
    }

    public static void setDebug(boolean debug) {
    }

    public static void w(String log, int type) {
    }

    public static void s(String url, String date, Map<String, String> headers, SendLogCallback callback) {
    }
}
