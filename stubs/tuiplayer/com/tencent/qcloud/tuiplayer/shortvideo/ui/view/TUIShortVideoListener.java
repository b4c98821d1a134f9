// Stand-in for com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener of Tencent's
// TUIPlayer (not served): what a TUIShortVideoView tells the app. Every callback has an empty
// body, so the app overrides only those it needs.
package com.tencent.qcloud.tuiplayer.shortvideo.ui.view;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUILayerManger;

public abstract class TUIShortVideoListener {
    public void onCreateItemLayer(TUILayerManger layerManger, int viewType) {
    }

    public void onPageChanged(int index, TUIVideoSource videoSource) {
    }

    public void onNetStatus(TUIVideoSource videoSource, Bundle status) {
    }
}
