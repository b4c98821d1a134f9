// Stand-in for com.tencent.qcloud.tuiplayer.core.c.PrePlayScene of Tencent's TUIPlayer (its core
// is not served): where the last unbound video stopped, its cache key and time in seconds.
package com.tencent.qcloud.tuiplayer.core.c;

public class PrePlayScene {
    private String cacheKey;
    private float startTime;

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }
}
