// Stand-in for com.tencent.qcloud.tuiplayer.core.d.PlayerObserverHub of Tencent's TUIPlayer (its
// core is not served): takes the observers of the bound player.
package com.tencent.qcloud.tuiplayer.core.d;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.PlayerObserver;

public interface PlayerObserverHub {
    void addPlayerObserver(PlayerObserver observer);

    void removePlayerObserver(PlayerObserver observer);
}
