package gamecache

import app.icache.ICacheHolder
import yx.glo.pala.common.game.bean.GameConfigResponse

/**
 * Keeps the lucky game's config from the start-up config on disk (the app's cache, key
 * "luck_game_cfg"), so the next launch has it before the config request returns. A null config
 * leaves the kept one.
 */
class GameConfigCache private constructor() {

    fun update(gameCfgBean: GameConfigResponse.GameCfgBean?) {
        gameCfgBean ?: return
        ICacheHolder.getCache().put(KEY, gameCfgBean)
    }

    companion object {
        private const val KEY = "luck_game_cfg"
        private val shared by lazy { GameConfigCache() }

        @JvmStatic
        fun getInstance(): GameConfigCache = shared
    }
}
