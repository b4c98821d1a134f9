// Stand-in for com.tencent.qcloud.tuiplayer.core.e.PlaylistStore of Tencent's TUIPlayer (its core
// is not served): the feed's videos in order, found by index or cache key.
package com.tencent.qcloud.tuiplayer.core.e;

import com.tencent.qcloud.tuiplayer.core.c.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class PlaylistStore {
    private final List<MediaSource> sources = new ArrayList<>();

    public void replace(List<MediaSource> newSources) {
        sources.clear();
        append(newSources);
    }

    public void append(List<MediaSource> newSources) {
        if (newSources != null) {
            sources.addAll(newSources);
        }
    }

    public int size() {
        return sources.size();
    }

    public MediaSource get(int index) {
        return index >= 0 && index < sources.size() ? sources.get(index) : null;
    }

    public MediaSource find(String cacheKey) {
        for (MediaSource source : sources) {
            if (source.getCacheKey().equals(cacheKey)) {
                return source;
            }
        }
        return null;
    }

    public void clear() {
        sources.clear();
    }
}
