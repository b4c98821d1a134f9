// Stand-in for com.tencent.qcloud.tuiplayer.core.b.PlayerPool of Tencent's TUIPlayer (its core is
// not served): one player per cache key, made by the factory on first use; players of keys no
// longer kept are stopped and dropped.
package com.tencent.qcloud.tuiplayer.core.b;

import com.tencent.qcloud.tuiplayer.core.api.ui.player.ITUIPlayer;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerPool {
    private final PlayerFactory factory;
    private final Map<String, ITUIPlayer> players = new LinkedHashMap<>();

    public PlayerPool(PlayerFactory factory) {
        this.factory = factory;
    }

    /** The key's player, made when there is none yet; null when the factory can't make one. */
    public ITUIPlayer get(String key) {
        ITUIPlayer player = players.get(key);
        if (player == null) {
            player = factory.createPlayer(key);
            if (player != null) {
                players.put(key, player);
            }
        }
        return player;
    }

    /** Stops and drops the players of all keys but these. */
    public void retain(Collection<String> keys) {
        Iterator<Map.Entry<String, ITUIPlayer>> it = players.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ITUIPlayer> entry = it.next();
            if (!keys.contains(entry.getKey())) {
                entry.getValue().stop();
                it.remove();
            }
        }
    }

    public void release() {
        for (ITUIPlayer player : players.values()) {
            player.stop();
        }
        players.clear();
    }
}
