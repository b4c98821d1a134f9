/*
 * Receives interactive sticker messages, checks them, finds or downloads the sticker resource,
 * then attaches it to the video engine's effect extension for a limited time. onStickerMessage
 * validates a message and takes a fresh token from tokenCounter. prepareSticker then runs on a
 * background thread and resolves a cached path or starts a download. The result hops to the main
 * thread, where applyIfCurrent drops it unless its token is still the latest. Applying posts
 * clear-then-add commands to the engine queue and re-arms the one shared clearRunnable, so only
 * the newest sticker's countdown survives; preload warms the cache under the preloading flag, and
 * reset undoes all of this.
 */
package yx.glo.pala.component.vlive.sticker

import app.thread.ThreadUtils
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import beauty.cache.SenseBeautyCache
import app.urlconfig.DomainConfig
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import app.util.Logger2
import kotlin.collections.listOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import yx.glo.pala.component.vlive.agora.AgoraEngine
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.live.InteractStickerMsg
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerState
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * ================================================
 * 互动贴纸处理中枢
 *
 * 零信任校验：仅处理【主播推流端】+【targetUid=本机uid】的贴纸消息；
 * 资源缓存：通过 SenseBeautyCache 复用已下载的贴纸，未命中时再下载；
 * 预下载：异步拉取贴纸配置并预下载贴纸资源；
 * 倒计时容灾：延时到期时由前端主动调用 SDK 摘除贴纸。
 * ================================================
 */
object InteractStickerManager {

    /**
     * Main-looper handler that owns the removal countdown, so posting and cancelling clearRunnable
     * both happen on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 用于各 Runnable 校验防旧任务，每次新贴纸自增 */
    private val tokenCounter = AtomicInteger(0)

    /** 用于判定“是否需要预下载”的防抖；避免反复触发预下载接口 */
    private var preloading = false

    /**
     * A single shared instance, so removeCallbacks on it cancels whichever countdown is pending;
     * each new sticker replaces the previous timer instead of stacking another one.
     */
    private val clearRunnable = Runnable { onCountdownEnd() }

    /* ----------------------------------------------------------------
     * 1. 公共入口
     * ----------------------------------------------------------------*/

    /**
     * IM 互动贴纸消息分发入口。
     */
    @JvmStatic
    fun onStickerMessage(msg: InteractStickerMsg?) {
        // A null message is ignored without logging.
        if (msg !== null) {
            val url = msg.url
            val md5 = msg.md5
            val duration = msg.duration
            // Converts seconds to milliseconds, e.g. duration 15 gives 15000; a null duration
            // becomes 0 and, like any negative value, is rejected just below.
            val durationMs = (duration ?: 0) * 1000L
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5) || durationMs <= 0) {
                Logger2.getInstance().debug("互动贴纸", "丢弃：消息内容不完整 url=$url md5=$md5 duration=${msg.duration}")
                return
            }
            // 3. 零信任校验：本机必须是推流端，且 target_uid == 本机 uid（IM 消息为字符串）
            if (isValidTarget(msg.target_uid)) {
                // 4. 颁发执行令牌，token 防旧刷新、新贴纸覆盖
                val token = tokenCounter.incrementAndGet()
                // The token is taken before the background work, so if another valid message
                // arrives meanwhile the counter moves ahead and this result is later discarded in
                // applyIfCurrent.
                ThreadUtils.runInBackground { prepareSticker(token, durationMs, url, msg, md5) }
            }
        }
    }

    /**
     * 拉取贴纸配置并预下载贴纸资源，降低首次下载耗时。
     */
    @JvmStatic
    fun preload() {
        // Only a failed config fetch clears the flag again; after a successful fetch, later calls
        // stay no-ops until reset is called.
        if (preloading) return
        preloading = true
        scopeNet {
            val url = DomainConfig.getAPIUrl("/cfg/hiddenStickersCfg")
            // await suspends until the POST returns; a network or parse failure skips to the catch
            // block.
            val list = Post<List<StickBean>>(url).await()
            if (!list.isNullOrEmpty()) {
                // Cache checks and download start-up run on the IO dispatcher instead of the
                // network scope's own context.
                withContext(Dispatchers.IO) {
                    predownloadAll(list)
                }
            }
        }.catch {
            onPreloadError(it)
        }
    }

    /** 重置令牌与预下载状态，清理倒计时并摘除贴纸，防残留。 */
    @JvmStatic
    fun reset() {
        onReset()
    }

    /* ----------------------------------------------------------------
     * 2. 内部实现
     * ----------------------------------------------------------------*/

    /** 4. 执行令牌决策：本次 token 是否仍为最新 */
    private fun isCurrentToken(myToken: Int): Boolean {
        return myToken == tokenCounter.get()
    }

    private fun predownloadAll(list: List<StickBean>) {
        try {
            // Walks the list returned by applyStickerCache and downloads only beans that are not
            // yet DONE_STATE and have both url and md5.
            val cached = SenseBeautyCache.getInstance().applyStickerCache(list)
            if (cached !== null) {
                for (bean in cached) {
                    if (bean.state != StickerState.DONE_STATE && !TextUtils.isEmpty(
                            bean.url
                        ) && !TextUtils.isEmpty(
                            bean.md5
                        )
                    ) {
                        Logger2.getInstance().debug("互动贴纸", "预下载 url=${bean.url}")
                        // Downloads are not awaited or tracked; the completion callback only logs.
                        SenseBeautyCache.getInstance().downloadSticker(bean) {
                            onPredownloaded(bean)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any cache or download start-up exception is swallowed here, so preloading stays true
            // and no retry happens.
            Logger2.getInstance().debug("互动贴纸", "预下载失败：${e.message}")
        }
    }

    private fun onPredownloaded(bean: StickBean) {
        Logger2.getInstance().debug("互动贴纸", "预下载完成 path=${bean.cachePath}")
    }

    /** 配置拉取失败：复位防抖标记，允许下次重试 */
    private fun onPreloadError(error: Throwable) {
        preloading = false
        Logger2.getInstance().debug("互动贴纸", "预下载配置拉取失败：${error.message}")
    }

    /* ----------------------------------------------------------------
     * 3. 零信任校验与本地匹配
     * ----------------------------------------------------------------*/


    /** 三大校验：推流端 + !=语音房 + targetUid 是否为 本机 uid */
    private fun isValidTarget(targetUid: String?): Boolean {
        // The checks run in order, and the first failure logs its reason and returns false.
        val manager = LiveRoomManager.getInstance()

        // 1. 必须为推流端
        if (!manager.joinAsSelf()) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：本机非推流端")
            return false
        }
        // 2. 房间非语音房
        if (manager.getLiveStyle() == LiveStyle.AUDIO) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：语音房无视频画面")
            return false
        }
        // 3. target_uid 必须 == 本机 uid（IM 消息字段为 String）
        if (TextUtils.isEmpty(targetUid)) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：消息未指定target_uid")
            return false
        }
        // The numeric uid is compared as text, so uid 1234 matches "1234" but not " 1234" or
        // "01234".
        if (UserLoginInfo.getInstance().uid.toString() != targetUid) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：target_uid=$targetUid 非本机")
            return false
        }
        return true
    }

    /**
     * 本地资源匹配：
     * 交给 [SenseBeautyCache.applyStickerCache] 刷新贴纸状态：
     *  - 已下载完成 -> 返回 cachePath
     *  - 否则 -> 返回 null
     *
     * @return 可用于注入的贴纸文件夹绝对路径；空串/null 表示本地不可用。
     */
    private fun findCachedPath(bean: StickBean): String? {
        try {
            // The returned list is ignored; the method relies on applyStickerCache updating state
            // and cachePath on the bean it was given.
            SenseBeautyCache.getInstance().applyStickerCache(listOf(bean))
            return if (bean.state == StickerState.DONE_STATE) {
                bean.cachePath
            } else null
        } catch (throwable: Throwable) {
            Logger2.getInstance().debug("互动贴纸", "本地匹配异常：${throwable.message}")
            return null
        }
    }

    /**
     * 处理路线：
     *  a) 缓存命中 -> 直接 scheduleApply
     *  b) 缓存未命中 -> 异步下载，回调里再 apply；
     *     同时使用 token 防旧刷新。
     */
    private fun prepareSticker(
        myToken: Int, localDurationMs: Long, prepareDownloadPath: String?,
        msg: InteractStickerMsg,
        md5: String?
    ) {
        // A missing sticker_id becomes 0 and a null url becomes an empty string before the cache
        // lookup.
        val bean = StickBean()
        bean.id = msg.sticker_id ?: 0
        bean.url = prepareDownloadPath ?: ""
        bean.md5 = md5
        try {
            val localPath: String? = findCachedPath(bean)
            // An empty path is handled the same as null and triggers a download.
            if (!TextUtils.isEmpty(localPath)) {
                scheduleApply(myToken, localPath!!, localDurationMs)
            } else {
                Logger2.getInstance().debug("互动贴纸", "本地无缓存，开始下载 url=${prepareDownloadPath}")
                // The token is not checked here, so an outdated download still runs to completion
                // and fills the cache, but applyIfCurrent then refuses to attach it.
                SenseBeautyCache.getInstance().downloadSticker(bean) {
                    onDownloadComplete(bean, myToken, localDurationMs)
                }

            }
        } catch (e: Throwable) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：贴纸资源准备失败 ${e.message}")
        }
    }

    private fun onDownloadComplete(bean: StickBean, myToken: Int, localDurationMs: Long) {
        // Reads the cachePath the download left on the same bean; an empty path ends the flow with
        // no retry.
        val path: String? = bean.cachePath
        if (TextUtils.isEmpty(path)) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：下载完成但缓存路径为空")
        } else {
            scheduleApply(myToken, path!!, localDurationMs)
        }
    }

    /**
     * Called from a background thread or a download callback, so the token check and the timer
     * work are moved onto the main thread.
     */
    private fun scheduleApply(myToken: Int, path: String, localDurationMs: Long) {
        // 切回主线程执行令牌校验与挂载
        ThreadUtils.runOnMainThread { applyIfCurrent(myToken, path, localDurationMs) }
    }

    private fun applyIfCurrent(myToken: Int, path: String, localDurationMs: Long) {
        // 4. 令牌决策
        if (!isCurrentToken(myToken)) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：已被更新的贴纸消息覆盖")
            return
        }
        applyStickerPackage(path, localDurationMs)
    }

    /**
     * 核心挂载：
     *  - Key "st_mobile_effect_add_package", Value JSON {"path": path}
     *  - 挂载后启动倒计时，到期自动摘除
     */
    private fun applyStickerPackage(path: String, localDurationMs: Long) {
        // 1. 挂载贴纸
        val ag = AgoraManager.getInstance().engine
        // With no engine, nothing is attached and the countdown is not restarted, so an earlier
        // countdown keeps running.
        if (ag === null) {
            Logger2.getInstance().debug("互动贴纸", "丢弃：声网引擎未就绪")
            return
        }
        // The engine reference is captured now and the command runs later on the queue of
        // AgoraManager.
        AgoraManager.getInstance().postRunnable(Runnable { addPackage(ag, path) })

        // 2. 倒计时容灾：按 IM 时长，最大 5min 兜底
        val limitMs = if (localDurationMs > 300000L) {
            300000L
        } else {
            localDurationMs
        }

        // 3. 复位倒计时并启动新的
        mainHandler.removeCallbacks(clearRunnable)
        // 容灾到期时主动清理贴纸，防止异常关播残留
        mainHandler.postDelayed(clearRunnable, limitMs)
    }

    /**
     * 先清空已挂载包，再下发 add_package 指令，并打印执行 code。
     */
    private fun addPackage(engine: AgoraEngine, path: String) {
        try {
            // Clearing first leaves only the new package attached; the clear call's return code is
            // not checked.
            engine.setExtensionProperty("st_mobile_effect_clear_packages", "{}")
            val json = JSONObject()
            json.put("path", path)
            val code =
                engine.setExtensionProperty("st_mobile_effect_add_package", json.toString())
            Logger2.getInstance().debug("互动贴纸", "戴上贴纸 code=$code path=$path")
        } catch (throwable: Throwable) {
            Logger2.getInstance().debug("互动贴纸", "戴上贴纸异常：${throwable.message}")
        }
    }

    /** 倒计时结束：摘除贴纸 */
    private fun onCountdownEnd() {
        Logger2.getInstance().debug("互动贴纸", "倒计时结束，摘除贴纸")
        clearStickers()
    }

    private fun clearStickers() {
        val ag = AgoraManager.getInstance().engine
        // With no engine, the clear is silently skipped.
        if (ag == null) return
        AgoraManager.getInstance().postRunnable(Runnable { clearPackages(ag) })
    }

    /** 摘除全部挂载包。 */
    private fun clearPackages(engine: AgoraEngine) {
        try {
            engine.setExtensionProperty("st_mobile_effect_clear_packages", "{}")
        } catch (throwable: Throwable) {
            Logger2.getInstance().debug("互动贴纸", "摘除贴纸异常：${throwable.message}")
        }
    }

    private fun onReset() {
        // Bumping the counter makes every in-flight prepare or download fail its token check, so
        // nothing stale gets attached after a reset.
        tokenCounter.incrementAndGet()
        preloading = false
        // The pending countdown is cancelled before the explicit clear so it cannot fire again
        // later.
        mainHandler.removeCallbacks(clearRunnable)
        clearStickers()
    }
}
