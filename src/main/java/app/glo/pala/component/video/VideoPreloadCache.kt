/*
 * Keeps up to three PlayerWrapper instances keyed by video URL, so the videos around the visible
 * page are already loading. updatePreload() diffs the wanted URLs against the map, stopping
 * dropped players and preparing new ones without starting them. getPlayer() hands out the cached
 * instance for a URL, or a fresh unprepared one for a URL outside the window.
 */
package app.glo.pala.component.video

import android.content.Context
import app.log.Logger2
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse

/**
 * 短视频播放器预加载缓存
 *
 * @param context 上下文信息
 */
class VideoPreloadCache private constructor(private val context: Context) {

    private val players = mutableMapOf<String, PlayerWrapper>()
    private var currentUrl: String = ""

    /**
     * 指定位置前后1个视频，总共最多3个
     *
     * @param currentIndex 当前位置
     * @param data 数据集合
     */
    fun getVideoUrlsAround(
        currentIndex: Int,
        data: List<MatchVShowResponse.VSHowUserInfo>
    ): List<String> {
        if (data.isEmpty()) return emptyList()
        // The window is one item before and one after: index 0 of 5 gives items 0..1, index 2
        // gives 1..3, and index 4 gives 3..4. Duplicate URLs collapse, so fewer than three can
        // come back.
        val start = (currentIndex - 1).coerceAtLeast(0)
        val end = (currentIndex + 2).coerceAtMost(data.size)
        return data.subList(start, end).map { it.homepage_video }.distinct()
    }

    fun getPlayer(videoUrl: String): PlayerWrapper {
        currentUrl = videoUrl
        return players.getOrPut(videoUrl) { PlayerWrapper(context) }
    }

    fun releaseAll() {
        players.values.forEach { player -> player.stop() }
        players.clear()
    }

    fun updatePreload(cacheVideos: List<String>) {
        // An empty window keeps the current players rather than clearing them.
        if (cacheVideos.isEmpty()) return
        if (cacheVideos.size > 3) throw IllegalArgumentException("缓存个数不能超过 3")
        val currentKeys = players.keys.toSet()
        val targetKeys = cacheVideos.toSet()

        // 找出需要删除的
        val toRemove = currentKeys - targetKeys
        // 找出需要添加的
        val toAdd = targetKeys - currentKeys

        Logger2.log("测试预加载", "toRemove:$toRemove")
        Logger2.log("测试预加载", "toAdd:$toAdd")

        // 删除已移除缓存地址对应的缓存
        toRemove.forEach { key ->
            players.remove(key)?.stop() //顺便清理资源
        }

        Logger2.log("测试预加载", "cachedVideoMap-删除后:$players")

        // 添加新缓存地址对应的缓存
        toAdd.forEach { key ->
            val player = PlayerWrapper(context)
            // play() leaves pendingPlay false, so the new player only prepares.
            player.play(key)
            players[key] = player
        }
        Logger2.log("测试预加载", "cachedVideoMap-添加后:$players")
    }

    companion object PRESET_FACTORY {
        /**
         * 创建
         *
         * @param context
         */
        fun create(context: Context): VideoPreloadCache {
            return VideoPreloadCache(context)
        }
    }
}
