// Stand-in for com.tencent.rtmp.ITXVodPlayListener of Tencent's LiteAV player (LiteAVSDK_Player
// is not served): what a TXVodPlayer reports to the app, an event code (TXLiveConstants) with its
// values, and net status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
