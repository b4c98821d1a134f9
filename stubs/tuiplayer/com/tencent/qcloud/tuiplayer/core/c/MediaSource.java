// Stand-in for com.tencent.qcloud.tuiplayer.core.c.MediaSource of Tencent's TUIPlayer (its core is
// not served): one video of the playlist under its cache key, with its preload limits and the
// handler its work is posted to.
package com.tencent.qcloud.tuiplayer.core.c;

import android.os.Handler;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

public class MediaSource {
    private final String cacheKey;
    private final TUIVideoSource videoSource;
    private int preloadCount;
    private float preloadSize;
    private long preloadDuration;
    private Handler handler;

    public MediaSource(String cacheKey, TUIVideoSource videoSource) {
        this.cacheKey = cacheKey;
        this.videoSource = videoSource;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public TUIVideoSource getVideoSource() {
        return videoSource;
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void setPreloadSize(float preloadSize) {
        this.preloadSize = preloadSize;
    }

    public void setPreloadDuration(long preloadDuration) {
        this.preloadDuration = preloadDuration;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
