/*
 * Plays one large gift or car animation in this FrameLayout, either as an SVGA file decoded by an
 * SVGAParser or as an MP4 file through the MP4 player in the inflated layout. playGiftAnim checks
 * block settings, builds a unique key from the type, gift id and a rising sequence, stores it as
 * the current key and marks a pending state. It then resolves the effect URL and local path, and
 * downloads the file first when no local path is recorded. Download listeners and the SVGA parse
 * callback compare their key with the current one, so results for a superseded request only end
 * tracking. State sits in two flags, pending and playing, which player callbacks clear and
 * isAniming expires after timeouts.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import agora.GlobalHolder
import com.liulishuo.filedownloader.BaseDownloadTask
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.ui.binding.LayoutBigGiftPlayBinding
import app.gift.EmptyDownloadListener
import app.gift.GiftDownloadManager
import app.log.Logger2
import svga.util.SvgaCrashTracker
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.component.vlive.helper.BlockSettingsManager
import yx.glo.pala.component.vlive.room.constants.SoundPlayer
import yx.glo.pala.data.bean.UserLoginInfo
import app.pala.utils.anr.AnimPlayTracker
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicLong

class BigGiftPlayView : FrameLayout {

    companion object

    // ==================== View绑定 ====================
    private val binding: LayoutBigGiftPlayBinding =
        LayoutBigGiftPlayBinding.inflate(LayoutInflater.from(context), this, true)

    // ==================== 状态管理 ====================
    var lastAnimTimestamp: Long = 0L
    /**
     * Time of the last markPending call; isAniming drops the pending state and the current key
     * once more than 60000 ms have passed since it.
     */
    private var pendingStartTimestamp = 0L
    /**
     * True from markPlaying until a player finish, failure or destroy callback, a current-key
     * failure or onRecycle; isAniming also clears it 10000 ms after lastAnimTimestamp.
     */
    var isAnimPlaying: Boolean = false
    /**
     * Pending flag: set when a request starts and cleared when playback starts or fails, so it
     * covers the download and decode gap before isAnimPlaying turns on.
     */
    private var animActive = false
    var bigGiftPlayListener: GiftCallback? = null

    // 解析器
    private var svgaParser: SVGAParser? = null

    // ==================== 动画状态 ====================
    private var currentAnimKey: String = ""
    /**
     * Incremented on every playGiftAnim call, so two requests for the same gift still get distinct
     * keys, e.g. SVGA_12_3 and then SVGA_12_4.
     */
    private val animSequence = AtomicLong(0L)

    // ==================== 构造函数 ====================
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs all property initializers, including binding and both listener objects,
        // before this body, so setupViews sees them non-null; the other two constructors delegate
        // here.
        setupViews()
    }

    // ==================== 初始化 ====================

    private fun setupViews() {
        binding.apply {
            // With this set, the last SVGA frame is cleared from the view when the animation
            // stops.
            giftSvga.setClearsAfterStop(true)
            giftSvga.setCallback(svgaCallback)
            // CENTER_CROP fills the view and crops whatever overflows.
            giftMp4.setScaleType(ScaleType.CENTER_CROP)
            giftMp4.enableVersion1(true)
            giftMp4.setAnimListener(mp4Listener)
        }
    }

    // ==================== 监听器 ====================

    private val svgaCallback = object : SVGACallback {
        override fun onStep(frame: Int, percentage: Double) {
            // 进度回调，暂不处理
        }

        override fun onRepeat() {
            Logger2.log("测试大礼物动画", "svgaCallback-onRepeat")
        }

        // Ends tracking for whatever key is current when the SVGA finishes, which is not always
        // the key it started with if a newer request came in meanwhile.
        override fun onFinished() {
            isAnimPlaying = false
            animActive = false
            AnimPlayTracker.endPlay(currentAnimKey)
            bigGiftPlayListener?.onSuccess()
            Logger2.log("测试大礼物动画", "svgaCallback-onFinished")
        }

        override fun onPause() {
            Logger2.log("测试大礼物动画", "svgaCallback-onPause")
        }

    }

    private val mp4Listener: IAnimListener = object : IAnimListener {
        override fun onVideoStart() {
            Logger2.log("测试大礼物动画", "mp4AnimListener-onVideoStart")
        }

        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            // 渲染回调，暂不处理
        }

        // Reports success first and then stops the player.
        override fun onVideoComplete() {
            Logger2.log("测试大礼物动画", "mp4AnimListener-onVideoComplete")
            isAnimPlaying = false
            animActive = false
            AnimPlayTracker.endPlay(currentAnimKey)
            bigGiftPlayListener?.onSuccess()
            binding.giftMp4.stopPlay()
        }

        // Clears state and tracking like the other endings but does not call the listener.
        override fun onVideoDestroy() {
            Logger2.log("测试大礼物动画", "mp4AnimListener-onVideoDestroy")
            isAnimPlaying = false
            animActive = false
            AnimPlayTracker.endPlay(currentAnimKey)
        }

        // errorMsg may be null and is passed to onError as it is.
        override fun onFailed(errorType: Int, errorMsg: String?) {
            Logger2.log("测试大礼物动画", "mp4AnimListener-onFailed")
            isAnimPlaying = false
            animActive = false
            AnimPlayTracker.endPlay(currentAnimKey)
            bigGiftPlayListener?.onError(errorMsg)
        }

        // Returning true accepts the config unchanged so playback goes on.
        override fun onVideoConfigReady(config: AnimConfig): Boolean {
            Logger2.log("测试大礼物动画", "mp4AnimListener-onVideoConfigReady")
            return true
        }
    }

    // ==================== 辅助方法 ====================
    private fun markPending() {
        // Enters the pending state: pending on, playing off, and the pending timeout starts now.
        animActive = true
        isAnimPlaying = false
        pendingStartTimestamp = System.currentTimeMillis()
    }

    /**
     * 检查当前动画是否有效
     */
    private fun isCurrentAnim(animKey: String): Boolean {
        // Keys carry the sequence number, so after any newer request an older key never matches;
        // after the pending timeout empties currentAnimKey, no key matches.
        return currentAnimKey == animKey
    }

    /**
     * 标记动画开始播放
     */
    private fun markPlaying(
        animKey: String,
        animType: AnimPlayTracker.AnimType,
        giftId: Int,
        filePath: String
    ) {
        // Moves from pending to playing and restarts the 10000 ms play timeout that isAniming
        // checks.
        animActive = false
        isAnimPlaying = true
        lastAnimTimestamp = System.currentTimeMillis()
        AnimPlayTracker.startPlay(animKey, animType, giftId, filePath)
    }

    /**
     * 回调失败状态
     */
    private fun notifyFailure(animKey: String, message: String) {
        // 无论是否当前动画，都结束追踪
        AnimPlayTracker.endPlay(animKey)

        // 只有当前动画才更新UI状态
        if (isCurrentAnim(animKey)) {
            // Only the current request touches flags and the listener, so a late failure from an
            // older request cannot cancel a newer one.
            animActive = false
            isAnimPlaying = false
            bigGiftPlayListener?.onError(message)
        }
    }

    /**
     * 获取SVGA解析器（懒加载）
     */
    private fun getSvgaParser(): SVGAParser {
        if (svgaParser == null) {
            // Uses GlobalHolder.context, not this view's context; onDestroy drops the parser and
            // the next SVGA decode builds a new one.
            svgaParser= SVGAParser(GlobalHolder.context)
        }
        return svgaParser!!
    }

    // ==================== 礼物加载与播放 ====================

    private fun playMp4Gift(
        giftId: Int,
        playSource: Int,
        animKey: String,
        animType: AnimPlayTracker.AnimType
    ) {
        // An empty effect URL fails the request at once through notifyFailure, which clears both
        // flags for the current key.
        val url = AppCfgDownloadManager.getGiftEffectUrl(giftId.toString())
        Logger2.log("测试头饰座驾问题", "座驾-playMp4Gift-url：$url")
        if (url.isEmpty()) {
            notifyFailure(animKey, "The gift url does not exist")
            return
        }

        // An empty path means no local file is recorded for this gift, so it must be downloaded.
        val path = AppCfgDownloadManager.getGiftFilePath(giftId.toString())

        // 判断是否需要播放音效
        // 直接调用 BlockSettingsManager 检查屏蔽
        val blockState = BlockSettingsManager.getBlockState()
        // Source 1 follows the gift noise block, source 2 the car noise block, any other source
        // plays sound; e.g. source 2 with car noise blocked gives isSound false and a muted
        // player.
        val isSound = when (playSource) {
            1 -> !blockState.isGiftNoiseBlocked   // 礼物音效
            2 -> !blockState.isCarNoiseBlocked    // 座驾音效
            else -> true
        }

        if (path.isEmpty()) {
            // 文件不存在，需要下载
            GiftDownloadManager.getInstance().downloadGift(
                url,
                createMp4DownloadListener(animKey, animType, giftId, isSound)
            )
        } else {
            // 文件已存在，直接播放
            binding.giftMp4.setMute(!isSound)
            // A cached file needs no key check because nothing asynchronous runs between
            // playGiftAnim setting the key and this call.
            markPlaying(animKey, animType, giftId, path)
            binding.giftMp4.startPlay(File(path))
        }
    }

    /**
     * Runs the same URL, path and sound checks as playMp4Gift, but a cached file still goes
     * through playSvgaAnim's decode before it is marked playing.
     */
    private fun playSvgaGift(
        giftId: Int,
        playSource: Int,
        animKey: String,
        animType: AnimPlayTracker.AnimType
    ) {
        val url = AppCfgDownloadManager.getGiftEffectUrl(giftId.toString())
        Logger2.log("测试头饰座驾问题", "座驾-playSvgaGift-url：$url")
        if (url.isEmpty()) {
            notifyFailure(animKey, "The gift url does not exist")
            return
        }

        val path = AppCfgDownloadManager.getGiftFilePath(giftId.toString())

        // 判断是否需要播放音效
        // 直接调用 BlockSettingsManager 检查屏蔽
        val blockState = BlockSettingsManager.getBlockState()
        // For SVGA, isSound decides whether the gift's separate mp3 plays after decoding.
        val isSound = when (playSource) {
            1 -> !blockState.isGiftNoiseBlocked   // 礼物音效
            2 -> !blockState.isCarNoiseBlocked    // 座驾音效
            else -> true
        }

        if (path.isEmpty()) {
            // 文件不存在，需要下载
            GiftDownloadManager.getInstance().downloadGift(
                url,
                createSvgaDownloadListener(animKey, animType, giftId, isSound)
            )
        } else {
            // 文件已存在，直接播放
            playSvgaAnim(path, giftId, isSound, animKey, animType)
        }
    }

    /**
     * 创建MP4下载监听器
     */
    private fun createMp4DownloadListener(
        animKey: String,
        animType: AnimPlayTracker.AnimType,
        giftId: Int,
        isSound: Boolean,
    ): EmptyDownloadListener {
        return object : EmptyDownloadListener() {
            override fun completed(task: BaseDownloadTask) {
                Logger2.log("测试大礼物动画", "mp4下载-completed")
                // The path is saved even if this request is stale, so a later request for the same
                // gift finds the file and skips the download.
                GiftDownloadManager.getInstance().saveGiftFilePath(task.url, task.targetFilePath)

                // 检查是否仍是当前动画
                if (!isCurrentAnim(animKey)) {
                    // 非当前动画，只结束追踪，不更新UI
                    AnimPlayTracker.endPlay(animKey)
                    return
                }

                // 设置音效
                binding.giftMp4.setMute(!isSound)

                // 标记播放并开始播放
                markPlaying(animKey, animType, giftId, task.targetFilePath)
                binding.giftMp4.startPlay(File(task.targetFilePath))
            }

            /**
             * Both error and warn end in notifyFailure, so either one fails the request if it is
             * still current.
             */
            override fun error(task: BaseDownloadTask, e: Throwable?) {
                super.error(task, e)
                Logger2.log("测试大礼物动画", "mp4下载-error")
                notifyFailure(animKey, "Gift File download failed --> ${e?.message}")
            }

            /**
             * warn is treated as a failure too, with no exception message.
             */
            override fun warn(task: BaseDownloadTask) {
                super.warn(task)
                Logger2.log("测试大礼物动画", "mp4下载-warn")
                notifyFailure(animKey, "Gift File download failed")
            }
        }
    }

    /**
     * 创建SVGA下载监听器
     */
    private fun createSvgaDownloadListener(
        animKey: String,
        animType: AnimPlayTracker.AnimType,
        giftId: Int,
        isSound: Boolean
    ): EmptyDownloadListener {
        return object : EmptyDownloadListener() {
            override fun completed(task: BaseDownloadTask) {
                Logger2.log("测试大礼物动画", "svga下载-completed")
                Logger2.log("魔法球", "playSvgaAnim-下载svga：completed")

                // Saved before the key check for the same reason as in the MP4 listener.
                GiftDownloadManager.getInstance().saveGiftFilePath(task.url, task.targetFilePath)

                // 检查是否仍是当前动画
                if (!isCurrentAnim(animKey)) {
                    // 非当前动画，只结束追踪，不更新UI
                    AnimPlayTracker.endPlay(animKey)
                    return
                }

                // 播放SVGA动画
                playSvgaAnim(task.targetFilePath, giftId, isSound, animKey, animType)
            }

            override fun error(task: BaseDownloadTask, e: Throwable?) {
                super.error(task, e)
                Logger2.log("测试大礼物动画", "svga下载-error")
                Logger2.log("魔法球", "playSvgaAnim-下载svga：error")
                notifyFailure(animKey, "Gift File download failed --> ${e?.message}")
            }

            override fun warn(task: BaseDownloadTask) {
                super.warn(task)
                Logger2.log("测试大礼物动画", "svga下载-warn")
                Logger2.log("魔法球", "playSvgaAnim-下载svga：warn")
                notifyFailure(animKey, "Gift File download failed")
            }
        }
    }

    /**
     * 播放SVGA动画文件
     */
    private fun playSvgaAnim(
        path: String,
        giftId: Int = 0,
        isSound: Boolean = true,
        animKey: String,
        animType: AnimPlayTracker.AnimType
    ) {
        // Defaults are giftId 0 and isSound true; giftId 0 means no mp3 lookup after decoding.
        Logger2.log("魔法球", "playSvgaAnim-播放svga：playSvgaAnim进入方法")
        // SvgaCrashTracker 追踪加载
        SvgaCrashTracker.putLoading(path, giftId, path)

        // The loading entry added just above is removed on every exit: in the catch below, or in
        // the parse callback's onComplete or onError.
        try {
            getSvgaParser().decodeFromInputStream(
                FileInputStream(path), path, SvgaParseCallback(
                    path, this@BigGiftPlayView,
                    animKey, isSound, giftId, animType
                ), true
            )
        } catch (t: Exception) {
            // Catches failures raised before the parser calls back, such as FileInputStream
            // failing to open the path.
            SvgaCrashTracker.removeLoading(path)
            Logger2.log("测试大礼物动画", "svga-playSvgaAnim-catch")
            Logger2.log("魔法球", "playSvgaAnim-播放svga：catch")
            notifyFailure(animKey, "svga file parsing failed --> ${t.message}")
        }
    }

    /**
     * SVGA解析回调
     */
    private class SvgaParseCallback(
        private val filePath: String,
        private val view: BigGiftPlayView,
        private val animKey: String,
        private val isSound: Boolean,
        private val giftId: Int,
        private val animType: AnimPlayTracker.AnimType
    ) : SVGAParser.ParseCompletion {

        /**
         * Tracking removal happens before the key check, so stale decodes are cleaned up too.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // 移除加载追踪
            SvgaCrashTracker.removeLoading(filePath)

            // 检查是否仍是当前动画
            if (!view.isCurrentAnim(animKey)) {
                // 非当前动画，只结束追踪，不更新UI
                AnimPlayTracker.endPlay(animKey)
                return
            }

            Logger2.log("测试大礼物动画", "svga-playSvgaAnim-onComplete")
            Logger2.log("魔法球", "playSvgaAnim-播放svga：onComplete")

            // 播放音效
            if (isSound && giftId != 0) {
                // This filePath is local to the if block and shadows the SVGA path only inside it.
                val filePath = AppCfgDownloadManager.getGiftMp3FilePath(giftId.toString())
                if (filePath.isNotEmpty()) {
                    // The mp3 plays through SoundPlayer apart from the SVGA, only when sound is
                    // allowed, giftId is nonzero and an mp3 path is recorded.
                    SoundPlayer.getInstance().playFile(filePath)
                }
            }

            // 标记播放并开始播放
            view.binding.giftSvga.setVideoItem(videoItem)
            // Here filePath is again the SVGA file path from the constructor, since the mp3 local
            // is out of scope.
            view.markPlaying(animKey, animType, giftId, filePath)
            view.binding.giftSvga.startAnimation()
        }

        /**
         * Fails the request only if the key is still current, through notifyFailure.
         */
        override fun onError() {
            // 移除加载追踪
            SvgaCrashTracker.removeLoading(filePath)

            Logger2.log("测试大礼物动画", "svga-playSvgaAnim-onError")
            Logger2.log("魔法球", "playSvgaAnim-播放svga：onError")
            view.notifyFailure(animKey, "svga file parsing failed")
        }
    }

    // ==================== 公共方法 ====================

    /**
     * 是否处于播放或等待状态（仅检查状态标记，超时后自动重置）
     */
    @get:JvmName("getIsAniming")
    val isAniming: Boolean
        get() {
            // This getter has side effects: reading it can clear flags and currentAnimKey.
            val now = System.currentTimeMillis()

            // 检查播放状态是否超时
            if (isAnimPlaying && now - lastAnimTimestamp > 10000L) {
                // E.g. playback marked at t=0 and read at t=10001 gives false here even if the
                // player still runs; isPlaying also asks the players.
                isAnimPlaying = false
            }

            // 检查等待状态是否超时
            if (animActive && now - pendingStartTimestamp > 60000L) {
                animActive = false
                // Emptying the key makes any download or decode still in flight stale, so its
                // result only ends tracking.
                currentAnimKey = ""
            }

            return isAnimPlaying || animActive
        }

    /**
     * 播放礼物动画（支持SVGA和MP4）
     * @param giftType 动画类型
     * @param giftId 礼物ID
     * @param playSource 播放来源（1=礼物，2=座驾）
     * @param toUid 接收者ID
     */
    fun playGiftAnim(giftType: GiftAnimType, giftId: Int, playSource: Int, toUid: String?) {
        // 检查是否屏蔽
        if (playSource > 0) {
            // Block checks apply only to sources above 0.
            val blockState = BlockSettingsManager.getBlockState()
            val blocked = blockState.let {
                // Blocked when blocking is on for the source and either block-all is set or toUid
                // names someone other than the logged-in user; e.g. blocking on, block-all off and
                // toUid equal to own uid lets the animation play, and a null toUid is blocked only
                // under block-all.
                val giftBlocked = it.isGiftBlocked && playSource == 1 &&
                        (it.isGiftBlockAll || (toUid != null && toUid != UserLoginInfo.getInstance().uid.toString()))
                val carBlocked = it.isCarBlocked && playSource == 2 &&
                        (it.isCarBlockAll || (toUid != null && toUid != UserLoginInfo.getInstance().uid.toString()))
                giftBlocked || carBlocked
            }

            if (blocked) {
                // A blocked call returns before any state change or listener call.
                return
            }
        }

        // 转换动画类型
        val animType = when (giftType) {
            GiftAnimType.SVGA -> AnimPlayTracker.AnimType.SVGA
            GiftAnimType.MP4 -> AnimPlayTracker.AnimType.MP4
        }

        // 生成唯一动画Key（包含序列号）
        val sequence = animSequence.incrementAndGet()
        val uniqueAnimKey = "${giftType.name}_${giftId}_${sequence}"

        // 更新当前动画Key（标记新动画开始）
        currentAnimKey = uniqueAnimKey

        // 标记等待状态
        markPending()

        // 根据动画类型调用不同的播放方法
        when (giftType) {
            // GiftAnimType has two values, so this when covers every type.
            GiftAnimType.SVGA -> playSvgaGift(giftId, playSource, uniqueAnimKey, animType)
            GiftAnimType.MP4 -> playMp4Gift(giftId, playSource, uniqueAnimKey, animType)
        }
    }

    /**
     * Clears flags, ends tracking and stops whichever player is running; currentAnimKey stays set,
     * so a download for it that finishes later still passes the key check and starts playback.
     */
    fun onRecycle() {
        isAnimPlaying = false
        animActive = false

        // 结束当前追踪
        AnimPlayTracker.endPlay(currentAnimKey)

        // 停止播放
        if (binding.giftMp4.isRunning()) {
            binding.giftMp4.stopPlay()
        }
        if (binding.giftSvga.isAnimating()) {
            // true clears the SVGA view on stop.
            binding.giftSvga.stopAnimation(true)
        }
    }

    /**
     * Also drops the SVGA parser, which getSvgaParser rebuilds on next use.
     */
    fun onDestroy() {
        onRecycle()
        svgaParser = null
    }

    /**
     * 检查动画播放器是否真的在运行中
     *
     * 即使状态标记显示false，也要检查实际的播放器状态
     */
    fun isPlaying(): Boolean {
        // Reading isAniming first lets its timeouts run before the player checks.
        val statusCheck = isAniming
        // 只有当所有状态都表示false时，才真正返回false
        return statusCheck ||
               binding.giftMp4.isRunning() ||
               binding.giftSvga.isAnimating()
    }
}
