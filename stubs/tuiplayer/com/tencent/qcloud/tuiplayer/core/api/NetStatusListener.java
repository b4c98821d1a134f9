// Stand-in for com.tencent.qcloud.tuiplayer.core.api.NetStatusListener of Tencent's TUIPlayer
// (its core is not served): told the net status of the player of the bound video.
package com.tencent.qcloud.tuiplayer.core.api;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

public interface NetStatusListener {
    void onPlayerNetStatus(TUIVideoSource videoModel, Bundle status);
}
