// Stand-in for com.tencent.qcloud.tuiplayer.core.d.NetStatusHolder of Tencent's TUIPlayer (its
// core is not served): hands the net status of the bound player (not of preloading ones) to the
// listeners.
package com.tencent.qcloud.tuiplayer.core.d;

import android.os.Bundle;

import com.tencent.qcloud.tuiplayer.core.api.NetStatusListener;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;

import java.util.ArrayList;
import java.util.List;

public class NetStatusHolder {
    private final List<NetStatusListener> listeners = new ArrayList<>();
    private ITUIPlayer player;

    public void addListener(NetStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetStatusListener listener) {
        listeners.remove(listener);
    }

    public void setPlayer(ITUIPlayer player) {
        this.player = player;
    }

    public void onNetStatus(ITUIPlayer from, TUIVideoSource videoModel, Bundle status) {
        if (from != player) {
            return;
        }
        for (NetStatusListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerNetStatus(videoModel, status);
        }
    }

    public void release() {
        listeners.clear();
        player = null;
    }
}
