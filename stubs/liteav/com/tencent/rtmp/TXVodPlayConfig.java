// Stand-in for com.tencent.rtmp.TXVodPlayConfig of Tencent's LiteAV player (LiteAVSDK_Player is
// not served): the play settings the app and TUIPlayer set; the player reads the progress interval.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private int progressInterval = 500;
    private long preferredResolution;
    private boolean smoothSwitchBitrate;
    private int mediaType;
    private float maxPreloadSize;

    public void setProgressInterval(int intervalMs) {
        progressInterval = intervalMs;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void setPreferredResolution(long resolution) {
        preferredResolution = resolution;
    }

    public void setSmoothSwitchBitrate(boolean smooth) {
        smoothSwitchBitrate = smooth;
    }

    public void setMediaType(int type) {
        mediaType = type;
    }

    public void setMaxPreloadSize(float sizeMB) {
        maxPreloadSize = sizeMB;
    }
}
