package com.common.other.marquee

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.ui.binding.MarqueeHonorBinding
import com.common.other.view.ScrollStateListener
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.liulishuo.filedownloader.BaseDownloadTask
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.gift.GiftDownloadManager
import agora.GlobalHolder
import app.holder.ConfigHolder
import logging.Logger
import svga.util.SvgaCrashTracker
import java.io.FileInputStream
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList
import yx.glo.pala.R
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.common.gift.download2.GiftDownloadListener
import yx.glo.pala.component.vlive.helper.BlockSettingsManager
import yx.glo.pala.data.bean.live.MarqueeMessage
import app.pala.utils.anr.AnimPlayTracker

/**
 * Shows queued honor marquee messages one at a time as a banner. Each message gets an SVGA
 * background from a cached file, a fresh download or the bundled default asset, slides in from the
 * right, scrolls its text, then slides out to the left and triggers the next message. The playing
 * flag and currentMessage are shared by every async callback, so only one message plays and
 * callbacks for a dropped message are ignored.
 */
class MarqueeHonorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: MarqueeHonorBinding =
        MarqueeHonorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pending messages. addMarquee re-sorts them by coin amount and showMarquee takes from the
     * head, so a later higher-value message can overtake older ones still waiting.
     */
    private val marqueeQueue = LinkedList<MarqueeMessage>()
    private var animatorIn: ObjectAnimator? = null
    private var animatorOut: ObjectAnimator? = null
    /**
     * True from the moment showMarquee takes a message until the slide-out ends, a load fails or
     * clearMarquee runs; while it is true, showMarquee returns at once.
     */
    private var playing: Boolean = false
    /**
     * The message now on screen or loading; callbacks compare against it by reference and do
     * nothing once it has changed or been cleared to null.
     */
    private var currentMessage: MarqueeMessage? = null
    var jumpCallBack: JumpCallback? = null

    /**
     * Posted rather than called directly, so the next message starts on a later main-loop pass,
     * after the current animator or parser callback has returned.
     */
    private val showNextRunnable = Runnable {
        showMarquee()
    }

    init {
        // Builds and starts the exit animation each time the text view reports through this
        // listener; startScroll is only called from the slide-in end in playSvga, so the exit
        // follows a full entry.
        binding.tvHonorContent.marqueeCompleteListener = object : ScrollStateListener {
            override fun onScrollChanged(isScroll: Boolean) {
                // Slides the banner left by its own width, e.g. 0 to -720 for a 720 px view, so it
                // leaves the screen fully.
                animatorOut = ObjectAnimator.ofFloat(
                    this@MarqueeHonorLayout, "translationX", 0f, -width.toFloat()
                )
                animatorOut?.setInterpolator(AccelerateInterpolator())
                animatorOut?.duration = 500
                animatorOut?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Pairs with the startPlay in playSvga through the shared currentTag.
                        AnimPlayTracker.endPlay(currentTag)
                        this@MarqueeHonorLayout.visibility = INVISIBLE
                        playing = false
                        this@MarqueeHonorLayout.post(showNextRunnable)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                    }
                })
                // Waits four seconds before the 500 ms exit begins, so the banner is gone about
                // 4.5 s after the listener fires.
                animatorOut?.startDelay = 4000
                animatorOut?.start()
            }
        }

        binding.marqueeRoot.setOnClickListener { onJumpClick() }
    }

    private fun onJumpClick() {
        currentMessage?.run {
            // Tapping does nothing while no message is current, e.g. after clearMarquee.
            jumpCallBack?.onJump(content.uri_type, content.uri_param)
        }
    }

    private fun isPlaying(): Boolean {
        return playing
    }

    /**
     * Tracker key shared by playSvga, the slide-out end and clearMarquee; a message without giftid
     * yields "HONOR_SVGA_" with nothing after it.
     */
    private var currentTag = ""

    private fun playSvga(videoItem: SVGAVideoEntity, marqueeMessage: MarqueeMessage) {
        // Parsing finishes asynchronously, so a result for a message that was cleared or replaced
        // is dropped here without touching the playing flag.
        if (currentMessage !== marqueeMessage) return
        currentTag = "HONOR_SVGA_" + (marqueeMessage.content?.giftid ?: "")
        AnimPlayTracker.startPlay(currentTag, AnimPlayTracker.AnimType.SVGA, 0, currentTag)
        val dynamicEntity = SVGADynamicEntity()
        // Puts the face image into the SVGA slot keyed "img_face" when one is given; otherwise
        // that slot keeps the artwork from the file.
        if (!marqueeMessage.content.appface.isNullOrEmpty()) {
            dynamicEntity.setDynamicImage(marqueeMessage.content.appface, "img_face")
        }

        val drawable = SVGADrawable(videoItem, dynamicEntity)
        binding.bgSvga.setImageDrawable(drawable)
        binding.tvHonorContent.setContentText(Html.fromHtml(marqueeMessage.content.text))
        val imgUrl = marqueeMessage.content.img_url?.takeIf { it.isNotEmpty() }
        if (imgUrl != null) {
            ConfigHolder.getConfig().loadImage(
                binding.ivIcon, imgUrl, 0, null, 0,
                R.drawable.transparent_img, R.drawable.transparent_img,
                CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP
            )
        } else {
            // Clears any icon left over from the previous message.
            binding.ivIcon.setImageResource(0)
        }

        binding.bgSvga.startAnimation()
        // Enters from the right: translationX goes from width to 0, e.g. 720 to 0, over 500 ms at
        // constant speed.
        animatorIn = ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), 0f)
        animatorIn?.setInterpolator(LinearInterpolator())
        animatorIn?.duration = 500
        animatorIn?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Starting the scroll only after the banner is in place means the listener set in
                // init sees a fully entered banner.
                binding.tvHonorContent.startScroll()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Made visible at start because the previous exit or clearMarquee left the view
                // invisible.
                this@MarqueeHonorLayout.visibility = VISIBLE
            }
        })
        animatorIn?.start()
    }

    private fun playDefaultSvga(message: MarqueeMessage) {
        val svgaParser = SVGAParser(GlobalHolder.getContext())
        try {
            val key = "default_marquee.svga"
            svgaParser.decodeFromAssets(
                key,
                SvgaCrashTracker.wrapDelegate(key, 0, key, object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        // Only the current message may reset the flag and advance the queue, so a
                        // late error for a cleared message cannot start playback.
                        if (currentMessage === message) { playing = false; post(showNextRunnable) }
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        playSvga(videoItem, message)
                    }
                })
            )
        } catch (e: Exception) {
            // Synchronous failures take the same path as onError, freeing the banner and moving
            // on.
            playing = false
            post(showNextRunnable)
            e.printStackTrace()
        }
    }

    private fun playLocalSvga(svgaPath: String, message: MarqueeMessage) {
        val svgaParser = SVGAParser(GlobalHolder.getContext())
        try {
            // Cache key for the parser; the crash tracker falls back to the file path when giftid
            // is missing.
            val key = message.content?.giftid ?: ""
            svgaParser.decodeFromInputStream(
                FileInputStream(svgaPath),
                key,
                SvgaCrashTracker.wrapDelegate(
                    key.takeIf { it.isNotEmpty() } ?: svgaPath,
                    0,
                    svgaPath,
                    object : SVGAParser.ParseCompletion {
                        override fun onError() {
                            if (currentMessage === message) { playing = false; post(showNextRunnable) }; Logger.debug("测试跑道", "播放onError（）")
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            playSvga(videoItem, message)
                            Logger.debug("测试跑道", "播放onComplete（）")
                        }
                    }),
                true
            )
        } catch (e: Exception) {
            Logger.debug("测试跑道", "播放失败：" + e.message)
            playing = false
            post(showNextRunnable)
            e.printStackTrace()
        }
    }

    // Orders messages by coin amount, highest first.
    private class MessageComparator : Comparator<MarqueeMessage> {
        /**
         * Compares reduceCoin_person: 500 against 200 gives -1, so 500 goes first.
         * Collections.sort is stable, so equal amounts keep arrival order, and [200a, 500, 200b]
         * becomes [500, 200a, 200b].
         */
        override fun compare(o1: MarqueeMessage, o2: MarqueeMessage): Int {
            return if (o1.content.reduceCoin_person > o2.content.reduceCoin_person) {
                -1
            } else if (o1.content.reduceCoin_person < o2.content.reduceCoin_person) {
                1
            } else {
                0
            }
        }
    }


    private val queueComparator = MessageComparator()


    private fun sortQueue() {
        Collections.sort(marqueeQueue, queueComparator)
    }


    fun addMarquee(marqueeMessage: MarqueeMessage) {
        // Each entry of marquees is wrapped in its own MarqueeMessage, so it is queued, sorted and
        // shown on its own; an empty list adds nothing but still calls showMarquee.
        for (marquee in marqueeMessage.marquees) {
            marqueeQueue.add(MarqueeMessage().also { it.content = marquee })
        }
        sortQueue()
        showMarquee()
    }

    fun clearMarquee() {
        // Closes the tracker entry that the cancelled slide-out would otherwise have closed.
        AnimPlayTracker.endPlay(currentTag)
        marqueeQueue.clear()
        // Listeners are removed before cancel because cancel runs onAnimationEnd, which would
        // otherwise hide the view, reset the flag and post the next message.
        animatorIn?.removeAllListeners()
        animatorIn?.cancel()
        animatorOut?.removeAllListeners()
        animatorOut?.cancel()
        // Drops any pending advance, so nothing starts after the clear.
        removeCallbacks(showNextRunnable)
        clearAnimation()
        visibility = INVISIBLE
        playing = false
        // Nulling currentMessage makes every pending parser or download callback for the old
        // message return without effect.
        currentMessage = null
    }

    fun showMarquee() {
        // A message already on screen finishes first; its slide-out end calls back here through
        // showNextRunnable.
        if (this.isPlaying()) return
        // When marquees are blocked, drop the next message and move on.
        if (BlockSettingsManager.getBlockState().isFloatBlocked) {
            marqueeQueue.pollFirst()
            this.post(showNextRunnable)
            return
        }
        // An empty queue yields null, and the method returns with playing still false.
        val message = marqueeQueue.pollFirst()
        message?.let {
            currentMessage = it
            val marqueeBgId = it.content.marquee_bg_id ?: ""
            val downloadManager = AppCfgDownloadManager
            val effectUrl = downloadManager.getGiftEffectUrl(marqueeBgId)
            // Set before any async load, so a second showMarquee during download or parsing
            // returns early.
            this.playing = true
            // No effect is configured for this background id, including an empty id, so the
            // bundled default asset is used.
            if (effectUrl.length == 0) {
                playDefaultSvga(it)
            } else {
                val bgId = it.content.marquee_bg_id ?: ""
                val svgaPath = downloadManager.getGiftFilePath(bgId)
                Logger.debug("测试跑道", "svgaPath = $svgaPath")
                // An empty path means the file is not cached yet and must be downloaded first.
                if (svgaPath.length == 0) {
                    GiftDownloadManager.getInstance().downloadGift(effectUrl,
                        object : GiftDownloadListener() {
                            protected override fun completed(task: BaseDownloadTask) {
                                super.completed(task)
                                // The path is saved even if the message is no longer current, so
                                // later messages with the same background find the file.
                                downloadManager.saveGiftFilePath(task.url, task.targetFilePath)
                                if (currentMessage !== it) return
                                playing = true
                                playLocalSvga(task.targetFilePath, it)
                                Logger.debug("测试跑道", "播放完成   svgaPath = $svgaPath")
                            }

                            protected override fun error(
                                task: BaseDownloadTask,
                                error: Throwable?
                            ) {
                                super.error(task, error)
                                if (currentMessage !== it) return
                                playing = true
                                // A download failure falls back to the default asset instead of
                                // skipping the message.
                                playDefaultSvga(it)
                                Logger.debug("测试跑道", "播放error   svgaPath = $svgaPath")
                            }

                            protected override fun warn(task: BaseDownloadTask) {
                                super.warn(task)
                                if (currentMessage !== it) return
                                playing = true
                                // A warning is handled the same way as an error.
                                playDefaultSvga(it)
                                Logger.debug("测试跑道", "播放warn   svgaPath = $svgaPath")
                            }
                        })
                } else {
                    // The file is already cached, so it is played directly without a download.
                    playLocalSvga(svgaPath, it)
                    Logger.debug("测试跑道", "本地有 直接播放 svgaPath = $svgaPath")
                }
            }
        }
    }
}
