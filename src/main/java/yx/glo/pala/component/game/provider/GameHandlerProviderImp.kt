package yx.glo.pala.component.game.provider

import android.content.Intent
import com.drake.net.Post
import com.drake.net.cache.CacheMode
import com.drake.net.exception.ResponseException
import com.drake.net.utils.scopeNet
import jsonresponse.JsonStringResponseParser
import app.jump.ActivityTransitions
import app.brameren.BrameRenManager
import app.urlconfig.DomainConfig
import yx.glo.pala.common.game.bean.GameConfigResponse
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.game.ui.GameProcessWebActivity
import yx.glo.pala.component.vlive.helper.game.GameManager
import yx.glo.pala.data.bean.game.AllGameConfigResponse
import yx.glo.pala.data.bean.game.GameViewStatus
import yx.glo.pala.data.bean.game.Games
import java.lang.ref.WeakReference

/**
 * Games are keyed by game_id, so a later entry with the same id replaces an earlier one; insertion
 * order is kept.
 */
class GameHandlerProviderImp {
    // 游戏资源
    private val games = LinkedHashMap<Int, Games>()
    // 数据回调
    private var resultListener: WeakReference<(size: Int) -> Unit>? = null

    var gameId: Int = 0
    var dataId: String = ""
    // scene the game container was asked to open the game in
    var gameScene: Int = 0

    /**
     * True while the loaded config holds at least one valid game.
     */
    val isGameEnabled: Boolean
        get() = games.values.any { it.is_valid == 1 }

    fun setGameInfo(gameId: Int, dataId: String, scene: Int) {
        this.gameId = gameId
        this.dataId = dataId
        this.gameScene = scene
    }

    /**
     * Only is_valid == 1 decides validity; the scene argument does not change the result.
     */
    private fun isValidForScene(item: Games, scene: Int): Boolean {
        return (item.is_valid == 1)
    }

    /**
     * Returns the first match in the sorted order, or null when the game has no status for this
     * scene.
     */
    fun findViewStatus(scene: Int, gameID: Int): GameViewStatus? {
        listViewStatuses(scene).forEach {
            if (it.game_id == gameID) return it
        }
        return null
    }

    /**
     * Same lookup as findViewStatus: the status of the game in this scene, or null.
     */
    fun find(scene: Int, gameID: Int): GameViewStatus? {
        return findViewStatus(scene, gameID)
    }

    /**
     * Same lookup as findViewStatus: the status of the game in this scene, or null.
     */
    fun getGameViewStatus(scene: Int, gameID: Int): GameViewStatus? {
        return findViewStatus(scene, gameID)
    }

    /**
     * A game yields one status for each scene entry and open type pair whose open_type values
     * match, so it can appear more than once.
     */
    fun listViewStatuses(scene: Int): List<GameViewStatus> {
        val ret = ArrayList<GameViewStatus>()
        if (games.isNotEmpty()) {
            for (entry in games.entries) {
                if (isValidForScene(entry.value, scene)) {
                    for (scenes in entry.value.scenes) {
                        if (scenes.scene == scene) {
                            for (types in entry.value.open_types) {
                                if (scenes.open_type == types.open_type) {
                                    ret.add(
                                        GameViewStatus(
                                            entry.value.game_id,
                                            entry.value.img,
                                            entry.value.title,
                                            types.bg_img,
                                            types.uri_param,
                                            types.uri_type,
                                            scenes.sort,
                                            entry.value.group_limit,
                                            scenes.from
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            return if (ret.size > 0) ret.sortedWith(LocalSortComparator()) else ret
        }
        return ret
    }

    fun isGameProcessEnabled(): Boolean = GameProcessWebActivity.isGameProcessEnabled()

    fun loadGameConfig(result: (size: Int) -> Unit) {
        // Held weakly, so later callbacks are dropped once nothing else references the lambda.
        resultListener = WeakReference(result)
        // Reports the in-memory count at once, before cache or network results arrive.
        if (games.size > 0) result(games.size)
        // Errors are ignored, so a failed request does not invoke the callback.
        scopeNet {
            val response =
                Post<AllGameConfigResponse>(DomainConfig.getAPIUrl("/Game/get_games_cfg")) {
                    converter = JsonStringResponseParser()
                    // WRITE stores this response for the READ done in preview.
                    setCacheMode(CacheMode.WRITE)
                }.await()
            // Clearing first means a response without games_list leaves no games.
            games.clear()
            response.data?.games_list?.forEach {
                games[it.game_id] = it
            }
            resultListener?.get()?.invoke(games.size)
        }.preview {
            // 先读取缓存的配置
            val response =
                Post<AllGameConfigResponse>(DomainConfig.getAPIUrl("/Game/get_games_cfg")) {
                    converter = JsonStringResponseParser()
                    setCacheMode(CacheMode.READ)
                }.await()
            games.clear()
            response.data?.games_list?.forEach {
                games[it.game_id] = it
            }
            resultListener?.get()?.invoke(games.size)
        }.catch {
            // 忽略加载错误
        }
    }

    /**
     * Loads the config when the home screen starts: the cached copy first, then the server's.
     */
    fun observe(result: (size: Int) -> Unit) {
        loadGameConfig(result)
    }

    /**
     * A web page changed the games: asks the server again, without the cached copy, and reports
     * the new number of games.
     */
    fun refreshConfig(result: (size: Int) -> Unit) {
        resultListener = WeakReference(result)
        requestGameConfig(null)
    }

    /**
     * Takes the listener for the config the server sends next, and asks the server for it.
     */
    fun setCallback(result: (size: Int) -> Unit) {
        refreshConfig(result)
    }

    /**
     * Asks the server again, like refreshConfig, and tells the page how it went: 0 once the config
     * is stored, else the server's code (-1 when the request itself failed).
     */
    fun refreshGameConfig(result: (errCode: Int) -> Unit) {
        requestGameConfig(result)
    }

    private fun requestGameConfig(done: ((errCode: Int) -> Unit)?) {
        scopeNet {
            val response =
                Post<AllGameConfigResponse>(DomainConfig.getAPIUrl("/Game/get_games_cfg")) {
                    converter = JsonStringResponseParser()
                    setCacheMode(CacheMode.WRITE)
                }.await()
            games.clear()
            response.data?.games_list?.forEach {
                games[it.game_id] = it
            }
            resultListener?.get()?.invoke(games.size)
            done?.invoke(0)
        }.catch {
            done?.invoke(if (it is ResponseException) (it.tag as? String)?.toIntOrNull() ?: -1 else -1)
        }
    }

    /**
     * A game can start only when it has a status in this scene; it is then kept as the game to
     * open, with the chat partner as its data id.
     */
    fun canStart(gameID: Int, toId: String?, scene: Int): Boolean {
        findViewStatus(scene, gameID) ?: return false
        setGameInfo(gameID, toId ?: "", scene)
        return true
    }

    fun openGame(gameID: Int, toId: String?, vararg scene: Int): Boolean {
        // Scenes are tried in argument order; the first one with a status opens the game and is
        // sent as game_scene.
        for (sc in scene) {
            val status = findViewStatus(sc, gameID)
            if (status != null) {
                val activity = ActivityStack.getCurrentActivity()
                val intent = Intent(activity, GameProcessWebActivity::class.java)
                intent.putExtra("game_id", status.game_id)
                intent.putExtra("game_url", status.uri_param)
                intent.putExtra("game_bg", status.game_bg)
                intent.putExtra("game_scene", sc)
                intent.putExtra("to_id", toId ?: "")
                activity!!.startActivity(intent)
                ActivityTransitions.disableTransition(activity!!)
                return true
            }
        }
        return false
    }

    /**
     * 缓存幸运游戏配置
     * @param gameCfgBean
     */
    fun cacheGameConfig(gameCfgBean: GameConfigResponse.GameCfgBean?) {
        BrameRenManager.instance.gameConfig = gameCfgBean
        GameManager.getInstance().setGameCfg(gameCfgBean)
    }

    private class LocalSortComparator : Comparator<GameViewStatus> {
        override fun compare(o1: GameViewStatus?, o2: GameViewStatus?): Int {
            // Arguments are swapped, so a higher local_current_sort sorts first.
            return compareValues(o2!!.local_current_sort, o1!!.local_current_sort)
        }
    }
}
