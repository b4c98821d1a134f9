// Stand-in for com.tencent.qcloud.tuiplayer.core.e.PreloadManager of Tencent's TUIPlayer (its core
// is not served; it fetches the start of the coming videos into the player cache). Nothing is
// fetched here: it keeps the preload settings and notes, in the session's log, which videos after
// the one playing fall in the preload window (the concurrent count).
package com.tencent.qcloud.tuiplayer.core.e;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.a.LogSession;
import com.tencent.qcloud.tuiplayer.core.api.PlayerBridge;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.c.MediaSource;

public class PreloadManager {
    private final LogSession session;
    private final PlaylistStore playlist;
    private final PlayerBridge bridge;
    private TUIPlayerController controller;
    private int concurrentCount = 3;
    private long playDelayTime;
    private boolean autoBitrate;
    private int mediaType;
    private String playingKey;

    public PreloadManager(Context context, LogSession session, PlaylistStore playlist, PlayerBridge bridge) {
        this.session = session;
        this.playlist = playlist;
        this.bridge = bridge;
    }

    public void setPlayerController(TUIPlayerController controller) {
        this.controller = controller;
    }

    public void setConcurrentCount(int count) {
        concurrentCount = count;
    }

    public void setPlayDelayTime(long delayMs) {
        playDelayTime = delayMs;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void onStartPlay(String cacheKey) {
        playingKey = cacheKey;
    }

    public void startPreload() {
        int current = bridge.getCurrentPlayingIndex();
        for (int i = current + 1; i <= current + concurrentCount && i < playlist.size(); i++) {
            MediaSource source = playlist.get(i);
            if (source != null && !source.getCacheKey().equals(playingKey)) {
                session.v("preload window: " + i + " " + source.getCacheKey());
            }
        }
    }

    public void release() {
        controller = null;
        playingKey = null;
    }
}
