/*
 * Shows a sliding banner for each user who enters the room, one at a time, in arrival order.
 * addUser queues an entry and calls playNext, which picks an SVGA source: the default asset when
 * no effect URL exists, a cached file when one is recorded, or a download that falls back to the
 * default asset on error or pause. playSvga fills the animation's dynamic slots and starts a chain
 * of translationX animators: slideIn, then holdThenSlideOut, then slideOut, then finishEntry.
 * finishEntry posts hideRunnable to play the next entry. The playing flag keeps one banner on
 * screen at a time, and clearInRoom stops everything and empties the queue.
 */
package com.common.other.marquee

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.log.Logger2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.LiveInRoomBinding
import svga.util.SvgaCrashTracker
import agora.GlobalHolder
import app.util.AppUtils
import app.gift.GiftDownloadManager
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.common.gift.download2.GiftDownloadListener
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.EntryRoom
import app.pala.utils.anr.AnimPlayTracker
import java.io.FileInputStream
import java.util.LinkedList

/**
 * 进直播间的横幅，跑马灯
 */
class LiveInRoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Set when playNext dequeues an entry and cleared by finishEntry, by a parse failure or by
     * clearInRoom; while it is true, playNext leaves the queue untouched.
     */
    private var playing = false

    /**
     * Works first in, first out: addUser appends and playNext takes from the head.
     */
    private val queue = LinkedList<EntryRoom>()

    private val binding: LiveInRoomBinding =
        LiveInRoomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The runnable is posted rather than called directly, so the next playNext runs in a later
     * main-thread message, after playing has been reset.
     */
    private val hideRunnable = Runnable {
        // 播放下一条消息
        playNext()
    }

    // 当前播放动画的追踪标识，用于 AnimPlayTracker 的开始/结束配对
    private var animTag: String = ""

    // 当前正在运行的位移动画
    private var currentAnimator: Animator? = null

    private fun isPlaying() = playing

    /**
     * Builds a single-line layout cut with an ellipsis at maxWidth, so a long name or message fits
     * its slot instead of wrapping.
     */
    private fun buildTextLayout(
        text: String,
        start: Int,
        end: Int,
        textPaint: TextPaint,
        maxWidth: Int
    ): StaticLayout {
        return StaticLayout.Builder.obtain(text, start, end, textPaint, maxWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setTextDirection(TextDirectionHeuristics.LTR).setMaxLines(1)
            .setEllipsize(TextUtils.TruncateAt.END).build()
    }

    private fun playSvga(videoItem: SVGAVideoEntity, entity: EntryRoom) {
        // The same tag is later passed to AnimPlayTracker.endPlay in finishEntry or clearInRoom,
        // which pairs the start with its end.
        animTag = "ENTRY_SVGA_${entity.id}"
        AnimPlayTracker.startPlay(
            animTag,
            AnimPlayTracker.AnimType.SVGA,
            0,
            "entry_${entity.id}"
        )
        // Binds runtime text and images to the named keys of the SVGA file; each key must match a
        // slot in the animation.
        val dynamicEntity = SVGADynamicEntity()

        // A null or empty avatar URL leaves that slot showing the file's own content.
        val headUrl = entity.appface?.takeIf { it.isNotEmpty() }
        if (headUrl != null) {
            dynamicEntity.setDynamicImage(headUrl, "03")
        }

        val levelTextPaint = TextPaint()
        levelTextPaint.color = 0xFFFFFFFF.toInt()
        levelTextPaint.textSize = 18f
        levelTextPaint.textAlign = Paint.Align.CENTER
        dynamicEntity.setDynamicText(entity.level.toString(), levelTextPaint, "05")

        // The level icon resource is chosen from the user's sex and level.
        val levelIcon = BitmapFactory.decodeResource(
            context.resources, AppUtils.getUserLevelIcon(entity.sex, entity.level)
        )!!
        dynamicEntity.setDynamicImage(levelIcon, "04")

        val maxWidthTextPaint = TextPaint()
        maxWidthTextPaint.color = 0xFFFFFFFF.toInt()
        maxWidthTextPaint.textSize = 24f
        maxWidthTextPaint.textAlign = Paint.Align.LEFT
        val name = "  ${entity.nickname}"
        val hintText = "  ${entity.msg}"

        // A width of 0 means unset, so the name slot falls back to 224 and the message slot to
        // 296; for example, msg_width 0 gives a message layout 296 wide.
        dynamicEntity.setDynamicText(
            buildTextLayout(
                name,
                0,
                name.length,
                maxWidthTextPaint,
                if (entity.name_width == 0) 224 else entity.name_width
            ), "01"
        )
        dynamicEntity.setDynamicText(
            buildTextLayout(
                hintText,
                0,
                hintText.length,
                maxWidthTextPaint,
                if (entity.msg_width == 0) 296 else entity.msg_width
            ), "02"
        )
        Logger2.log("测试进场动画", "msg_width:${entity.msg_width}")

        val img_url = entity.img_url?.takeIf { it.isNotEmpty() }
        if (img_url != null) {
            dynamicEntity.setDynamicImage(img_url, "06")
        }
        Logger2.log("测试进场动画", "img_url:${entity.img_url ?: "null"}")

        val svgaDrawable = SVGADrawable(videoItem, dynamicEntity)
        binding.bgSvga.setImageDrawable(svgaDrawable)
        binding.bgSvga.startAnimation()

        // 安全的滑入/暂停/滑出时长，超出范围时使用默认值
        val safeMove = entity.enter_move_duration.let { v -> if (v in 300L..5000L) v else 500L }
        val safePause = entity.enter_pause_duration.let { v -> if (v in 300L..8000L) v else 1500L }
        Logger2.log("测试进场动画", "safeEnterPauseDuration:${safePause}")

        // 滑入动画
        slideIn(entity.is_honor, safeMove, safePause)
    }

    /**
     * playing is reset before hideRunnable is posted, so the following playNext can dequeue
     * instead of returning early.
     */
    private fun finishEntry() {
        AnimPlayTracker.endPlay(animTag)
        visibility = INVISIBLE
        playing = false
        binding.bgSvga.stopAnimation(true)
        post(hideRunnable)
    }

    private fun slideIn(is_honor: Int, enterMoveDuration: Long, enterPauseDuration: Long) {
        // Sets where the banner stops: honor entries rest at widthPx(66f) and others at
        // widthPx(16f).
        val target = if (is_honor == 1) {
            ScreenAdapter.widthPx(66f)
        } else {
            ScreenAdapter.widthPx(16f)
        }
        // Starts one view width to the right. The view is made visible only when the animator
        // starts, because finishEntry left it INVISIBLE.
        val animator = ObjectAnimator.ofFloat(this, "translationX", width.toFloat(), target.toFloat())
        // Kept so clearInRoom can remove this animator's listeners and cancel it mid-chain.
        currentAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.duration = enterMoveDuration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                holdThenSlideOut(enterMoveDuration, enterPauseDuration)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                visibility = VISIBLE
            }
        })
        animator.start()
    }

    /**
     * Used when an entry has no effect URL or its download fails. Both the error callback and a
     * synchronous exception reset playing and post hideRunnable, so the queue keeps moving.
     */
    private fun playDefaultSvga(entity: EntryRoom) {
        val parser = SVGAParser(GlobalHolder.getContext())
        try {
            parser.decodeFromAssets("default_joinroom.svga", SvgaCrashTracker.wrapDelegate("default_joinroom.svga", 0, "default_joinroom.svga", object : SVGAParser.ParseCompletion {
                override fun onError() {
                    playing = false
                    this@LiveInRoomLayout.post(hideRunnable)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    playSvga(videoItem, entity)
                }
            }))
        } catch (e: Exception) {
            playing = false
            this@LiveInRoomLayout.post(hideRunnable)
            e.printStackTrace()
        }
    }

    /**
     * Opening the file can throw if the path is missing; the catch then behaves like a parse error
     * and moves on to the next entry.
     */
    private fun playCachedSvga(url: String, entryRoom: EntryRoom) {
        val parser = SVGAParser(GlobalHolder.getContext())
        try {
            parser.decodeFromInputStream(FileInputStream(url), entryRoom.id.toString(), SvgaCrashTracker.wrapDelegate(entryRoom.id.toString(), 0, url, object : SVGAParser.ParseCompletion {
                override fun onError() {
                    playing = false
                    this@LiveInRoomLayout.post(hideRunnable)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    playSvga(videoItem, entryRoom)
                }
            }), true)
        } catch (e: Exception) {
            playing = false
            this@LiveInRoomLayout.post(hideRunnable)
            e.printStackTrace()
        }
    }

    private fun holdThenSlideOut(enterMoveDuration: Long, enterPauseDuration: Long) {
        // Targets x minus widthPx(16f), where x is the left edge plus translationX. With the view
        // at left 0, a non-honor banner drifts from widthPx(16f) to 0 over the pause duration.
        val animator = ObjectAnimator.ofFloat(this, "translationX", x - ScreenAdapter.widthPx(16f))
        currentAnimator = animator
        animator.interpolator = LinearInterpolator()
        animator.duration = enterPauseDuration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                slideOut(enterMoveDuration)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        })
        animator.start()
    }

    private fun slideOut(enterMoveDuration: Long) {
        // Moves the banner to minus its width, fully off the left edge, speeding up over the same
        // move duration as the slide-in.
        val animator = ObjectAnimator.ofFloat(this, "translationX", -width.toFloat())
        currentAnimator = animator
        animator.interpolator = AccelerateInterpolator()
        animator.duration = enterMoveDuration
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                finishEntry()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        })
        animator.start()
    }

    private fun playNext() {
        // Returns here while a banner is playing; the entry stays queued until finishEntry posts
        // the next call.
        if (isPlaying()) {
            return
        }
        val masssge = queue.pollFirst() ?: return

        playing = true

        // The effect URL and the cache path are both looked up by the entry id as a string.
        val entryUrl = AppCfgDownloadManager.getGiftEffectUrl(masssge.id.toString())
        if (entryUrl.isEmpty()) {
            playDefaultSvga(masssge)
            return
        }
        val cacheFile = AppCfgDownloadManager.getGiftFilePath(masssge.id.toString())
        if (cacheFile.isEmpty()) {
            // When the download completes, the path is recorded and the new file is played. On
            // error or pause the default asset plays instead, so the entry is still shown.
            GiftDownloadManager.getInstance().downloadGift(entryUrl, object : GiftDownloadListener() {
                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    AppCfgDownloadManager.saveGiftFilePath(task.url, task.targetFilePath)
                    playing = true
                    playCachedSvga(task.targetFilePath, masssge)
                }

                override fun error(task: BaseDownloadTask, e: Throwable?) {
                    super.error(task, e)
                    playing = true
                    playDefaultSvga(masssge)
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    super.paused(task, soFarBytes, totalBytes)
                    playing = true
                    playDefaultSvga(masssge)
                }
            })
        } else {
            playCachedSvga(cacheFile, masssge)
        }
    }

    fun addUser(entryRoom: EntryRoom) {
        // localizationMsg runs before the entry is queued, and playNext starts the entry
        // immediately only if nothing is playing.
        entryRoom.localizationMsg()
        queue.add(entryRoom)
        playNext()
    }

    fun clearInRoom() {
        AnimPlayTracker.endPlay(animTag)
        visibility = INVISIBLE
        queue.clear()
        playing = false
        clearAnimation()
        // Listeners are removed before cancel, because cancelling fires onAnimationEnd, which
        // would otherwise continue the slide chain and post the next entry.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null
        binding.bgSvga.stopAnimation(true)
    }
}
