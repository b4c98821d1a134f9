/*
 * Plays full-screen gift animations one at a time from a first-in, first-out queue. Gifts are
 * queued as GiftInfo, either directly or converted from a room send-gift message. showGiftAnim
 * starts the next gift only when neither the play view nor the scale animation is running. Gifts
 * with effect or shan set to 1 also get a scale-up image animation. The end of either animation
 * calls showGiftAnim again, which drains the queue. onClear cancels the scale animation and
 * recycles the play view; onDestroy also destroys the play view.
 */
package com.common.other.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.holder.ConfigHolder
import app.ui.binding.BigGiftImBinding
import app.urlconfig.DomainConfig
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import yx.glo.pala.data.bean.GiftInfo
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse

class ImBigGiftPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BigGiftImBinding = BigGiftImBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initPlayListener()
    }

    private fun initPlayListener() {
        // Success and error both move on to the next queued gift, so a failed load does not stall
        // the queue.
        binding.giftPlayView.bigGiftPlayListener = object : GiftCallback {

            override fun onSuccess() {
                showGiftAnim()
            }

            override fun onError(errorMsg: String?) {
                showGiftAnim()
            }
        }
    }

    /**
     * 是否正在播放全屏动画
     */
    private var playing = false
    private var animJob: Job? = null
    private var matrixAnimator: ObjectAnimator? = null
    /**
     * playing is set before the coroutine runs, so a showGiftAnim call in between sees the panel
     * as busy. The image then scales from 0 to full size on both axes over 1500 ms.
     */
    private fun playMatrixAnim(giftId: Int) {
        playing = true
        animJob = GlobalScope.launch(Dispatchers.Main) {
            binding.roomGiftMatrixView.visibility = View.VISIBLE
            ConfigHolder.getConfig().load(binding.roomGiftMatrixView, DomainConfig.getGiftImageUrl(giftId.toString()),
                    null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f)
            val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(binding.roomGiftMatrixView, scaleXHolder, scaleYHolder)
                    .setDuration(1500)
            matrixAnimator = animator
            animator.addListener(object : AnimatorListenerAdapter() {
                // Clearing playing and then calling showGiftAnim lets the queue advance once this
                // animation ends, provided the play view has finished too.
                override fun onAnimationEnd(animation: Animator) {
                    playing = false
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.roomGiftMatrixView.visibility = GONE
                        showGiftAnim()
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    GlobalScope.launch(Dispatchers.Main) {
                        binding.roomGiftMatrixView.visibility = View.VISIBLE
                    }
                }
            })
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        }
    }

    //全屏礼物队列
    private val giftQueue = LinkedList<GiftInfo>()

    /**
     * Only adds to the queue; playback starts on the next showGiftAnim call.
     */
    fun addGiftToQueue(data: GiftInfo) {
        giftQueue.add(data)
    }

    fun onClear() {
        binding.giftPlayView.onRecycle()
        animJob?.cancel()
        // Listeners are removed before cancel because cancelling fires onAnimationEnd. That
        // callback would otherwise clear playing and start the next queued gift.
        matrixAnimator?.removeAllListeners()
        matrixAnimator?.cancel()
        matrixAnimator = null
        playing = false
        // giftQueue is not emptied, so queued gifts wait for the next showGiftAnim call.
        binding.roomGiftMatrixView.visibility = GONE
    }

    fun onDestroy() {
        onClear()
        binding.giftPlayView.onDestroy()
    }

    /**
     * Takes one gift, and only when idle. A gift with is_mp4 == 1 goes to the MP4 path; any other
     * goes to SVGA. A gift with effect or shan at 1 runs the scale animation and the play view
     * together, and the next gift waits until both have ended.
     */
    fun showGiftAnim() {
        if (!binding.giftPlayView.isPlaying() && !playing) {
            giftQueue.pollFirst()?.let {
                if (it.effect == 1 || it.shan == 1) {
                    //播放动效为全屏动画
                    playMatrixAnim(it.getGiftId())
                }
                if (it.is_mp4 == 1) {
                    binding.giftPlayView.playGiftAnim(GiftAnimType.MP4, it.getGiftId(),
                            3, it.getUid())
                } else {
                    //svga
                    binding.giftPlayView.playGiftAnim(GiftAnimType.SVGA, it.getGiftId(),
                            3, it.getUid())
                }
            }
        }
    }

    /**
     * 全屏礼物动画
     */
    fun showImBigGiftAnim(data: ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg) {
        // Messages whose supergift is not 1 are ignored.
        if (data.supergift != 1) {
            return
        }
        addGiftToQueue(data)
        showGiftAnim()
    }

    fun addGiftToQueue(data: ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg) {
        // Copies the message fields used for playback into a new GiftInfo, including repeatNum as
        // repeatNumBeans, and marks it as a big gift.
        val giftInfo = GiftInfo().apply {
            this.giftId = data.giftId
            this.fromAppface = data.appface
            this.toAppface = data.toAppface
            this.svgaurl = data.svgaurl
            this.effect = data.effect  // 礼物豆的效果
            this.shan = data.shan  // 0是不闪动，1是闪动
            this.islucky = data.islucky  // 是否为幸运礼物
            this.is_mp4 = data.is_mp4  // 是否为mp4
            this.repeatNumBeans = data.repeatNum
            this.funny = data.funny  // 搞笑礼物
            this.funnyType = data.funnyType  // 搞笑礼物类型
            this.effect_width = data.effect_width    // 礼物的svg尺寸大小
            this.effect_height = data.effect_height   // 礼物的svg尺寸大小
            this.giftNum = data.giftNum   // 礼物个数
            this.reduceCoin_person = data.reduceCoin_person //当前用豆数量。
            this.isBigGift = true
        }
        giftQueue.add(giftInfo)
    }
}
