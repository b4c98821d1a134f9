/*
 * Tracks gift animations that are currently playing and reports a "gift_play" event when each one
 * ends. startPlay stores a Playing entry in playingMap under the caller's key, with the wall-clock
 * start time, the session id and, for positive gift IDs, the cached graphics memory figure.
 * endPlay removes the entry and, for positive gift IDs, reports it on the sampler thread, where a
 * fresh graphics reading is taken only if the quota allows. Entries never ended are dropped after
 * 15 seconds, but only when the count, ID or summary queries run.
 */
package app.pala.utils.anr

import android.os.SystemClock
import event.EventReporter
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object AnimPlayTracker {

    // ====== 泄漏保护: 采样限频 ======
    private const val MAX_PLAY_EVENTS_PER_SESSION = 20
    private const val MIN_SAMPLE_INTERVAL_MS = 5000L
    /**
     * Shared by tryAcquireSlot; these fields are reset when the session id changes and are only
     * touched on the sampler-thread path.
     */
    private var sessionPlayCount = 0
    private var lastPlayTimeMs = 0L
    private var currentSessionId = ""

    /** 检查是否有配额采样 graphics total 内存 */
    private fun tryAcquireSlot(sessionId: String): Boolean {
        if (sessionId != currentSessionId) {
            currentSessionId = sessionId
            sessionPlayCount = 0
        }
        // An empty session id skips the per-session cap, so only the 5-second spacing limits it.
        // After 20 accepted samples in one session, it refuses until a different session id
        // arrives.
        if (sessionId.isNotEmpty() && sessionPlayCount >= MAX_PLAY_EVENTS_PER_SESSION) return false
        val now = SystemClock.uptimeMillis()
        // A zero timestamp means nothing has been sampled yet, so the first call passes. A call
        // 3000 ms after the last accepted one is refused because 3000 < 5000.
        if (lastPlayTimeMs != 0L && now - lastPlayTimeMs < MIN_SAMPLE_INTERVAL_MS) return false
        lastPlayTimeMs = now
        sessionPlayCount++
        return true
    }

    enum class AnimType { SVGA, MP4, LOTTIE, PAG }

    data class Playing(
        val animType: AnimType,
        val giftId: Int,
        val filePath: String,
        val startMs: Long = System.currentTimeMillis(),
        val startGraphicsKb: Long = -1L,
        val sessionId: String = ""
    )

    /**
     * Keyed by the caller's key. A second startPlay with the same key replaces the earlier entry,
     * and that earlier entry is then never reported.
     */
    private val playingMap = ConcurrentHashMap<String, Playing>()

    // ====== 泄漏保护: 过期条目自清理 ======
    private const val MAX_PLAY_DURATION_MS = 15_000L

    /** 清理超过 MAX_PLAY_DURATION_MS 未 endPlay 的条目 */
    private fun evictStalePlays() {
        val now = System.currentTimeMillis()
        val stale = playingMap.filter { now - it.value.startMs > MAX_PLAY_DURATION_MS }
        // The two-argument remove deletes only if the key still maps to the same entry. A replay
        // started under the same key after filtering therefore survives.
        stale.forEach { (key, value) -> playingMap.remove(key, value) }
    }

    /**
     * 安全获取文件大小，IO 异常返回 -1
     */
    private fun getFileSize(path: String): Long = runCatching {
        // An empty path yields -1. Any exception also yields -1, while File.length itself returns
        // 0 for a missing file.
        if (path.isEmpty()) -1L else File(path).length()
    }.getOrDefault(-1L)

    /**
     * 标记动画开始播放。
     *
     * @param key        唯一标识
     * @param animType   动画类型
     * @param giftId     礼物 ID
     * @param filePath   文件路径（用于关联文件大小）
     */
    @JvmStatic
    fun startPlay(
        key: String,
        animType: AnimType,
        giftId: Int,
        filePath: String
    ) {
        // An empty key is ignored so it never collides in the map.
        if (key.isEmpty()) return
        // 仅对有效礼物 ID 记录起始 graphics 内存。
        val startGraphicsKb = if (giftId > 0) SnapshotSampler.snapshot.graphicsKb else -1L
        playingMap[key] = Playing(
            animType = animType,
            giftId = giftId,
            filePath = filePath,
            startGraphicsKb = startGraphicsKb,
            sessionId = PeriodicLiveReporter.getSessionId()
        )
    }

    /**
     * 标记动画结束播放。
     */
    @JvmStatic
    fun endPlay(key: String) {
        if (key.isEmpty()) return
        // An unknown key, or a gift ID of zero or below, leads to no event.
        val playing = playingMap.remove(key)
        if (playing != null && playing.giftId > 0 && !SnapshotSampler.postToSampler {
                reportPlaying(playing)
            }
        ) {
            // 投递失败时在当前线程直接上报 gift_play 事件。
            sendPlayEvent(playing, endGraphicsKb = SnapshotSampler.snapshot.graphicsKb, probeCostMs = -1)
        }
    }


    private fun reportPlaying(playing: Playing) {
        if (tryAcquireSlot(playing.sessionId)) {
            // The probe cost is the time spent reading the graphics memory, measured in uptime
            // milliseconds.
            val start = SystemClock.uptimeMillis()
            val endGraphicsKb = SnapshotSampler.readGraphicsMemoryKb()
            sendPlayEvent(
                playing = playing,
                endGraphicsKb = endGraphicsKb,
                probeCostMs = (SystemClock.uptimeMillis() - start).toInt()
            )
        } else {
            // When out of quota, the cached snapshot is used and the cost is -1, as on the
            // failed-post path.
            sendPlayEvent(playing, endGraphicsKb = SnapshotSampler.snapshot.graphicsKb, probeCostMs = -1)
        }
    }

    /**
     * 获取当前正在播放的 gift_id 列表（用逗号分隔）。
     */
    @JvmStatic
    fun getPlayingGiftIds(): String {
        evictStalePlays()
        // Entries with a gift ID of zero or below are skipped. If none remain, joinToString yields
        // an empty string.
        return playingMap.values.takeIf { it.isNotEmpty() }
            ?.filter { it.giftId > 0 }
            ?.joinToString(",") { it.giftId.toString() } ?: ""
    }

    /**
     * 获取当前正在播放的动画数量。
     */
    @JvmStatic
    fun getPlayingCount(): Int {
        evictStalePlays()
        return playingMap.size
    }


    private fun sendPlayEvent(playing: Playing, endGraphicsKb: Long, probeCostMs: Int) {
        runCatching {
            // The duration uses wall-clock time, matching startMs.
            val duration = System.currentTimeMillis() - playing.startMs
            AnrSnapshot.create("gift_play", 0L, "").toMap()
                .apply {
                    put("gift_ids", playing.giftId.toString())
                    put("anim_type", playing.animType.name)
                    put("session_id", playing.sessionId)
                    put("gift_play_duration_ms", duration)
                    // The entry was already removed by endPlay, so this count excludes the
                    // animation being reported.
                    put("playing_count", getPlayingCount())
                    put("gift_file_bytes", getFileSize(playing.filePath))
                    // The delta is sent only when both readings are valid. For example, a start of
                    // 120000 and an end of 125500 give 5500.
                    if (playing.startGraphicsKb >= 0 && endGraphicsKb >= 0) {
                        put("graphics_delta_kb", endGraphicsKb - playing.startGraphicsKb)
                    }
                    put("graphics_probe_cost_ms", probeCostMs)
                }
                .let { EventReporter.report("gift_play", it) }
        }
    }

    /**
     * 获取当前正在播放动画的摘要信息（逗号分隔）。
     * 格式: "SVGA:12345:/path/to/file,MP4:67890:/path/to/file2"
     */
    @JvmStatic
    fun getPlayingSummary(): String {
        evictStalePlays()
        return playingMap.values.takeIf { it.isNotEmpty() }
            ?.joinToString(",") { "${it.animType}:${it.giftId}:${it.filePath.take(80)}" } ?: ""
    }
}
