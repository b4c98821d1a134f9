// Stand-in for com.tencent.qcloud.tuiplayer.core.a.LogSession of Tencent's TUIPlayer (its core
// is not served): a tagged log for one player manager and its preload parts.
package com.tencent.qcloud.tuiplayer.core.a;

import com.tencent.qcloud.tuiplayer.core.tools.TUIPlayerLog;

public class LogSession {
    private final String tag;

    private LogSession(String tag) {
        this.tag = tag;
    }

    public static LogSession create(String tag) {
        return new LogSession(tag);
    }

    public void v(String message) {
        TUIPlayerLog.v(tag, message);
    }
}
