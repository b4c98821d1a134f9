/*
 * Plays queued VIP welcome animations one at a time on a single gift player. showWelcomeAnim
 * appends to a first-in, first-out deque and starts playback at once only when the player is idle.
 * When the player reports success or error through the callback installed in onAttachedToWindow,
 * the next queued item is started. Detaching or calling releaseView empties the queue, and
 * onDestroy also recycles and destroys the player.
 */
package com.common.other.vlive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.LiveVipWelcomeBinding
import com.common.other.gift.GiftAnimType
import com.common.other.gift.GiftCallback
import kotlinx.coroutines.Job
import yx.glo.pala.component.vlive.ui.live.view.AnimType
import yx.glo.pala.component.vlive.ui.live.view.WelcomeDataInfo
import java.util.Deque
import java.util.LinkedList

class LiveVipWelcomeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding: LiveVipWelcomeBinding? = null
    var job: Job? = null
    var listener: OnPlayCompleteListener? = null
    /**
     * Items are added at the tail and taken from the head, so welcomes play in arrival order.
     */
    private val welcomeQueue: Deque<WelcomeDataInfo> = LinkedList()

    init {
        initView()
    }

    private fun initView() {
        binding = LiveVipWelcomeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun tryPlayNext() {
        if (!checkCurrentGift()) {
            playNextWelcome()
        }
    }

    private fun playNextWelcome() {
        // pollFirst returns null on an empty queue, which ends the playback chain until another
        // item is added.
        val nextGift = welcomeQueue.pollFirst()
        if (nextGift != null) {
            // Both branches pass the same id, a scene defaulting to 0 and a toUid defaulting to an
            // empty string; only the animation format differs.
            when (nextGift.animType) {
                AnimType.MP4 -> {
                    binding?.giftPlayView?.playGiftAnim(
                        GiftAnimType.MP4,
                        nextGift.id.toInt(),
                        nextGift.scene ?: 0,
                        nextGift.toUid ?: ""
                    )
                }

                AnimType.SVG -> {
                    binding?.giftPlayView?.playGiftAnim(
                        GiftAnimType.SVGA,
                        nextGift.id.toInt(),
                        nextGift.scene ?: 0,
                        nextGift.toUid ?: ""
                    )
                }
            }
        }
    }

    fun checkCurrentGift(): Boolean {
        return binding?.giftPlayView?.isPlaying() == true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The callback is installed on each attach. Both outcomes advance the queue, but only
        // success notifies the outer listener, and that happens after the next item has already
        // been started.
        binding?.giftPlayView?.bigGiftPlayListener = object : GiftCallback {
            override fun onSuccess() {
                tryPlayNext()
                listener?.onPlayComplete()
            }

            override fun onError(errorMsg: String?) {
                tryPlayNext()
            }

        }
    }

    fun onDestroy() {
        releaseView()
        binding?.giftPlayView?.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This view only cancels job; assigning it is left to outside code.
        job?.cancel()
        welcomeQueue.clear()
    }

    fun releaseView() {
        welcomeQueue.clear()
        binding?.giftPlayView?.onRecycle()
    }

    fun setGetViewOnPlayComplete(listener: OnPlayCompleteListener) {
        this.listener = listener
    }

    /**
     * If a welcome is already playing, the new one just waits in the queue and the completion
     * callback starts it later.
     */
    fun showWelcomeAnim(welInfo: WelcomeDataInfo) {
        welcomeQueue.add(welInfo)
        if (!checkCurrentGift()) {
            playNextWelcome()
        }
    }

    interface OnPlayCompleteListener {
        fun onPlayComplete()
    }
}
