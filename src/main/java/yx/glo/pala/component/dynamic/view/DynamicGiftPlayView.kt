/*
 * A FrameLayout that inflates a layout containing a BigGiftPlayView and plays gift animations one
 * at a time from a first-in, first-out queue. playGiftAnim appends a gift and then tries to start
 * one. playNextGift starts the head of the queue only when the player is not playing. The player's
 * success and error callbacks both call playNextGift, so queued gifts drain in arrival order.
 * onDestroy and onRecycle empty the queue before passing the call on to the player.
 */
package yx.glo.pala.component.dynamic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.common.other.gift.BigGiftPlayView
import com.common.other.gift.GiftCallback
import gift3.DynamicGiftInfo
import yx.glo.pala.R
import java.util.LinkedList

class DynamicGiftPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val giftPlayView: BigGiftPlayView
    /**
     * Gifts waiting for the player; offer appends at the tail and poll removes from the head.
     */
    private val pendingGifts = LinkedList<DynamicGiftInfo>()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_gift_play, this, true)
        giftPlayView = view.findViewById(R.id.gift_play_view)

        // The callback is attached at construction, before any gift can play, so every completion
        // can advance the queue.
        setupListener()
    }

    private fun setupListener() {
        giftPlayView.bigGiftPlayListener = object : GiftCallback {
            override fun onSuccess() {
                // 当前礼物播放完成，检查并播放下一个礼物
                playNextGift()
            }

            // An error also advances the queue, so one failed gift does not hold back the ones
            // behind it.
            override fun onError(errMsg: String?) {
                playNextGift()
            }
        }
    }

    /**
     * For example, three quick calls start gift A and leave B and C queued while A plays; each
     * later callback then starts the next one.
     */
    fun playGiftAnim(giftInfo: DynamicGiftInfo) {
        pendingGifts.offer(giftInfo)
        playNextGift()
    }

    private fun playNextGift() {
        // 如果没有正在播放，且有待播放的礼物
        if (!pendingGifts.isEmpty() && !giftPlayView.isPlaying()) {
            val nextGift = pendingGifts.poll()
            nextGift?.let {
                // Passes the gift type, the gift id converted with toInt, the fixed value 3 and an
                // empty string.
                giftPlayView.playGiftAnim(
                    it.giftType,
                    it.giftId.toInt(),
                    3,
                    ""
                )
            }
        }
    }

    fun onDestroy() {
        // The queue is cleared first, so a callback fired during teardown finds nothing left to
        // play.
        pendingGifts.clear()
        giftPlayView.onDestroy()
    }

    fun onRecycle() {
        pendingGifts.clear()
        giftPlayView.onRecycle()
    }
}
