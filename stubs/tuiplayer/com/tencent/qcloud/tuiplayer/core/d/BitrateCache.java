// Stand-in for com.tencent.qcloud.tuiplayer.core.d.BitrateCache of Tencent's TUIPlayer (its core
// is not served): the bitrate last chosen by adaptive playing. The stand-in player measures none,
// so it stays 0 (unknown).
package com.tencent.qcloud.tuiplayer.core.d;

public class BitrateCache {
    private static final BitrateCache INSTANCE = new BitrateCache();

    private long bitrate;

    public static BitrateCache getInstance() {
        return INSTANCE;
    }

    public long getBitrate() {
        return bitrate;
    }
}
