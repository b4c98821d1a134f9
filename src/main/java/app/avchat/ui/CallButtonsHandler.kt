/*
 * Drives the accept and hang-up buttons at the bottom of the AV chat screen. The constructor
 * registers this object as the click listener on both buttons. Each click first passes
 * ensureCallActive and only then reaches AgoraAVChatManager. updateForState has to be called
 * whenever the chat state changes. It picks the incoming or outgoing layout and chooses between
 * the free-call animation and the price tips. In any other state it hides the button area.
 */
package app.avchat.ui

import android.view.View
import app.analytics.events.VideoChatEvents
import app.log.Logger2
import app.ui.binding.AgoraAvchatLayoutBinding
import app.util.AppUtils
import app.util.AvLog
import com.mt.logan.LoganEngine
import yx.glo.pala.R
import yx.glo.pala.component.avchat.AgoraAVChatActivity
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState

class CallButtonsHandler(
    private var binding: AgoraAvchatLayoutBinding
) : View.OnClickListener {

    private val helper: AgoraAVChatManager = AgoraAVChatManager.getInstance()

    init {
        binding.bottomCancelBtn.setOnClickListener(this)
        binding.bottomReceiveBtn.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.agora_avchat_bottom_cancel_btn -> handleHangup()
            R.id.agora_avchat_bottom_receive_btn -> {
                Logger2.info("测试1v1重构", "点击接听按钮")
                acceptCall()
            }
        }
    }

    /**
     * Returns false when no callListener is registered. If the foreground activity is then an
     * AgoraAVChatActivity, that activity is finished and the event is written to the Logan log, so
     * a stale call screen does not stay open.
     */
    private fun ensureCallActive(): Boolean {
        if (helper.callListener == null) {
            ActivityStack.getCurrentActivity().let{
                if(it is AgoraAVChatActivity){
                    it.finish()
                    LoganEngine.getInstance().insertLog("agora_video_tag","AgoraAVChatActivity--->error-finish")
                }
            }
            return false
        }
        return true
    }

    private fun handleHangup() {
        AvLog.log("agoMatch", "hangup-->click cancel")
        if (!ensureCallActive()) return
        helper.hangup(true, AvHangupType.HANGUP_CLICK_RECEIVE_REJECT)
        // The hang-up has already been sent at this point, so an exception while reporting the end
        // event is only logged and cannot undo it.
        try {
            val  chatId = AgoraAVChatManager.getInstance().peerUid
            VideoChatEvents.instance.reportVideoCallEnd(1,chatId,0)
        } catch (e: Exception) {
            Logger2.error("Error",e.message)
        }
    }

    /**
     * updateIncomingUi also calls this without a click, so automatic accepts pass through the same
     * callListener guard.
     */
    fun acceptCall() {
        if (!ensureCallActive()) return

        binding.bottomReceiveTips.visibility = View.INVISIBLE
        helper.receiveCall()
    }

    fun updateForState(state: AgoraAVChatState) {
        when (state) {
            AgoraAVChatState.INCOMING_VIDEO_CALLING -> updateIncomingUi()
            AgoraAVChatState.OUTGOING_VIDEO_CALLING -> updateOutgoingUi()
            else -> setButtonsVisibility(View.GONE)
        }
    }

    /**
     * The checks run in a fixed order. A special scene hides the buttons and accepts at once.
     * Otherwise the buttons are shown, and free calls get the animation. Calls with no priceText
     * get neither the animation nor the tips, and priced calls show the price under the receive
     * button.
     */
    private fun updateIncomingUi() {
        if (helper.isSpecialScene) {
            setButtonsVisibility(View.GONE)
            acceptCall()
            return
        }
        setButtonsVisibility(View.VISIBLE)
        binding.bottomCancelText.text = AppUtils.getString(R.string.hangup)
        if (helper.isFreeCall || helper.isFree1v1Call) {
            binding.freeLotAnim.visibility = View.VISIBLE
            binding.bottomReceiveTips.visibility = View.INVISIBLE
            return
        }

        val priceText = helper.priceText
        // Null and empty priceText are treated alike. INVISIBLE keeps the tip's space, so the
        // buttons do not shift.
        if (priceText.isNullOrEmpty()) {
            binding.bottomReceiveTips.visibility = View.INVISIBLE
            binding.freeLotAnim.visibility = View.GONE
            return
        }
        binding.bottomReceiveTips.text = helper.priceText
        binding.bottomReceiveTips.visibility = View.VISIBLE
        binding.freeLotAnim.visibility = View.GONE
    }

    private fun updateOutgoingUi() {
        if (helper.isSpecialScene) {
            setButtonsVisibility(View.GONE)
            return
        }
        setButtonsVisibility(View.VISIBLE)
        // An outgoing call has nothing to accept, so only the cancel side stays visible.
        binding.bottomReceiveLayout.visibility = View.GONE
        val priceText = helper.priceText
        // Example: isFreeCall false, isFree1v1Call false and a non-empty priceText give VISIBLE;
        // either free flag or an empty price gives INVISIBLE. The text is set in both cases.
        val shouldShow = !helper.isFreeCall && !helper.isFree1v1Call && !priceText.isNullOrEmpty()
        binding.bottomCancelTips.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        binding.bottomCancelTips.text = helper.priceText
    }

    /**
     * Acts on the container that holds both buttons, so GONE hides accept and hang-up together.
     */
    fun setButtonsVisibility(visibility: Int) {
        binding.bottomReceiveCancelLayout.visibility = visibility
    }
}
