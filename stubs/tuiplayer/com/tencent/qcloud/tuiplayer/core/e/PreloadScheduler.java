// Stand-in for com.tencent.qcloud.tuiplayer.core.e.PreloadScheduler of Tencent's TUIPlayer (its
// core is not served): keeps players in the pool for the video playing and its neighbours (one
// each side) and drops the others; knows the playlist's videos by cache key.
package com.tencent.qcloud.tuiplayer.core.e;

import com.tencent.qcloud.tuiplayer.core.a.LogSession;
import com.tencent.qcloud.tuiplayer.core.api.PlayerBridge;
import com.tencent.qcloud.tuiplayer.core.b.PlayerPool;
import com.tencent.qcloud.tuiplayer.core.c.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class PreloadScheduler {
    private final LogSession session;
    private final PlayerPool pool;
    private final PlaylistStore playlist;
    private final PlayerBridge bridge;
    private final PreloadManager preloadManager;
    private boolean autoBitrate;

    public PreloadScheduler(LogSession session, PlayerPool pool, PlaylistStore playlist, PlayerBridge bridge,
                            PreloadManager preloadManager) {
        this.session = session;
        this.pool = pool;
        this.playlist = playlist;
        this.bridge = bridge;
        this.preloadManager = preloadManager;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public MediaSource getSource(String cacheKey) {
        return playlist.find(cacheKey);
    }

    public void schedule() {
        int current = Math.max(0, bridge.getCurrentPlayingIndex());
        List<String> keep = new ArrayList<>();
        for (int i = current - 1; i <= current + 1; i++) {
            MediaSource source = playlist.get(i);
            if (source != null) {
                keep.add(source.getCacheKey());
            }
        }
        pool.retain(keep);
        for (String key : keep) {
            pool.get(key);
        }
        session.v("scheduled players around " + current);
    }
}
