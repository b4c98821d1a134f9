/*
 * Routes incoming room gift models onto three animated track views. A gift matching a track's
 * current gift (same giftId, sendUserId and receiverStr) while that track is in state 1 becomes a
 * combo on that track. Any other gift is merged into, or appended to, a pending queue. Whenever a
 * track reports it has finished, or a new gift is queued, the head of the queue goes to the first
 * idle track, checked in the order 3, 2, 1.
 */
package yx.glo.pala.common.gift.giftnew.track

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.GiftTrackBinding
import logging.Logger
import java.util.concurrent.ConcurrentLinkedDeque
import yx.glo.pala.data.bean.gift.RoomGiftModel

class GiftTrackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Gifts waiting for an idle track, in arrival order. Entries may have their finalCount changed
     * in place while waiting.
     */
    private val pendingGifts = ConcurrentLinkedDeque<RoomGiftModel>()
    private val binding = GiftTrackBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Each track's finish callback pulls the next queued gift, so waiting gifts only move when
        // a track frees up or startTrack is called again.
        binding.trackLayout1.trackStateListener = object : GiftTrackItemLayout.TrackStateListener {
            override fun onTrackFinished() {
                dispatchPendingGift()
                Logger.log("测试跑道", "onCloseAnimEnd-giftTrackLayout1")
            }
        }
        binding.trackLayout2.trackStateListener = object : GiftTrackItemLayout.TrackStateListener {
            override fun onTrackFinished() {
                dispatchPendingGift()
                Logger.log("测试跑道", "onCloseAnimEnd-giftTrackLayout2")
            }
        }
        binding.trackLayout3.trackStateListener = object : GiftTrackItemLayout.TrackStateListener {
            override fun onTrackFinished() {
                dispatchPendingGift()
                Logger.log("测试跑道", "onCloseAnimEnd-giftTrackLayout3")
            }
        }
    }

    /**
     * Merging keeps one queue slot per gift, sender and receiver. Example: a queued entry with
     * finalCount 3 meets a new arrival with finalCount 5, so the entry now shows 5 and the queue
     * length stays the same.
     */
    private fun mergeOrEnqueue(model: RoomGiftModel) {
        var merged = false
        // Every matching entry is updated, not only the first one.
        pendingGifts.forEach {
            if (it.giftId == model.giftId && it.sendUserId == model.sendUserId && it.receiverStr == model.receiverStr) {
                it.finalCount = model.finalCount
                merged = true
            }
        }
        if (!merged) {
            pendingGifts.addLast(model)
        }
    }

    // State 0: the track is idle and can take a new gift
    private fun dispatchPendingGift() {
        Logger.log("测试跑道", "showTrackAnim()")
        // At most one gift is polled per call, so each finished track starts at most one new gift.
        if (pendingGifts.isNotEmpty()) {
            if (binding.trackLayout3.currentState == 0) {
                pendingGifts.pollFirst()?.let { item ->
                    binding.trackLayout3.startTrackAnim(item)
                }
            } else if (binding.trackLayout2.currentState == 0) {
                pendingGifts.pollFirst()?.let { item ->
                    binding.trackLayout2.startTrackAnim(item)
                }
            } else if (binding.trackLayout1.currentState == 0) {
                pendingGifts.pollFirst()?.let { item ->
                    binding.trackLayout1.startTrackAnim(item)
                }
            }
        }
    }

    /**
     * Locks on this layout instance for the whole combo check and enqueue.
     */
    @Synchronized
    fun startTrack(model: RoomGiftModel) {
        //从跑道中选择用有相同礼物的跑道，进行加连击的操作
        if (binding.trackLayout3.currentState == 1 &&
            binding.trackLayout3.currentGiftModel?.giftId == model.giftId &&
            binding.trackLayout3.currentGiftModel?.sendUserId == model.sendUserId &&
            binding.trackLayout3.currentGiftModel?.receiverStr == model.receiverStr) {
            binding.trackLayout3.startComboAnim(model)
            return
        }

        if (binding.trackLayout2.currentState == 1 &&
            binding.trackLayout2.currentGiftModel?.giftId == model.giftId &&
            binding.trackLayout2.currentGiftModel?.sendUserId == model.sendUserId &&
            binding.trackLayout2.currentGiftModel?.receiverStr == model.receiverStr) {
            binding.trackLayout2.startComboAnim(model)
            return
        }

        if (binding.trackLayout1.currentState == 1 &&
            binding.trackLayout1.currentGiftModel?.giftId == model.giftId &&
            binding.trackLayout1.currentGiftModel?.sendUserId == model.sendUserId &&
            binding.trackLayout1.currentGiftModel?.receiverStr == model.receiverStr) {
            binding.trackLayout1.startComboAnim(model)
            return
        }
        // Enqueueing before dispatching places the new gift behind gifts already waiting, keeping
        // first-in-first-out order.
        mergeOrEnqueue(model)
        dispatchPendingGift()

    }
}
