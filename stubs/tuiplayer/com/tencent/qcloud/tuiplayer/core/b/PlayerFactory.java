// Stand-in for com.tencent.qcloud.tuiplayer.core.b.PlayerFactory of Tencent's TUIPlayer (its core
// is not served): makes the player for a cache key, or null when none can play it.
package com.tencent.qcloud.tuiplayer.core.b;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;

public interface PlayerFactory {
    ITUIPlayer createPlayer(String cacheKey);
}
