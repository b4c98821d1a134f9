// Stand-in for com.tencent.qcloud.tuiplayer.core.tools.UrlChecker of Tencent's TUIPlayer (its
// core is not served): tells a live stream's URL (RTMP, WebRTC, TRTC or FLV) from a video's.
package com.tencent.qcloud.tuiplayer.core.tools;

import java.util.Locale;

public class UrlChecker {
    public static boolean isLiveUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        int query = lower.indexOf('?');
        String path = query >= 0 ? lower.substring(0, query) : lower;
        return lower.startsWith("rtmp://") || lower.startsWith("webrtc://") || lower.startsWith("trtc://")
            || path.endsWith(".flv");
    }
}
