/*
 * Shows the outgoing one-to-one call banner while the caller waits for an answer. Building the
 * dialog loads the callee's avatar, shows the per-minute rate, starts a 30-second countdown and
 * asks AgoraAVChatManager to start the call, so the call begins before show() is called.
 * showIfAllowed shows the banner and starts listening for incoming IM messages, and dismiss stops
 * the timer and that listener. The banner closes in one of three ways: the close button (hang up
 * and record the user's own cancel), the countdown running out (hang up), or a matching
 * system-tips message (open the call screen).
 */
package avchat.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.holder.ConfigHolder
import app.util.AppUtils
import com.mt.sdk.core.utils.common.ScreenUtils
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import dialog.BaseDialog
import yx.glo.pala.R
import yx.glo.pala.component.common.AvChatCallGuard
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment
import yx.glo.pala.data.bean.http.ImCheckResponse
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatLauncher

/**
 * touid is compared with the tuid of incoming tips messages, and data supplies the avatar, the
 * rate and the call setup.
 */
class AvChatCallDialog(
    private val mContext: Context,
    private val touid: String,
    private val avChatType: AgoraAVChatType,
    private val data: ImCheckResponse.ImCheck
) :
    BaseDialog(mContext, false) {

    /**
     * Owned by this dialog and cancelled in dismiss, so no tick touches the views after the dialog
     * closes.
     */
    private var countDownTimer: CountDownTimer? = null
    private var animator: ObjectAnimator? = null


    init {
        setContentView(R.layout.dialog_avchat_p2p_call_new)
        // Full screen width, content height and top gravity make the dialog a banner across the
        // top of the screen.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.sdkr_animScale2)
            setGravity(Gravity.TOP)
            val params = attributes
            params.width = ScreenUtils.screenWidth.toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        // Back presses and outside touches cannot close it, so every close goes through a path
        // that also ends or hands off the call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.dialog_avchat_p2p_call_appface).run {
            ConfigHolder.config.loadImage(
                this,
                data.tappface,
                null,
                R.color.transparent,
                R.drawable.sdkc_shape_placeholder_circle,
                CacheType.LOCAL2MEMORY,
                ScaleType.CIRCLE_CROP,
                0
            )
        }
        // Income is checked before price, so income 5 and price 10 shows "5" followed by the
        // per-minute string. If neither is positive, the rate row is hidden.
        if (data.income > 0) {
            findViewById<View>(R.id.dialog_avchat_p2p_call_layout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.dialog_avchat_p2p_call_icon).setImageResource(R.drawable.icon_bean1)
            findViewById<TextView>(R.id.dialog_avchat_p2p_call_title).text =
                "${data.income}${AppUtils.getString(R.string.per_min)}"
        } else if (data.price > 0) {
            findViewById<View>(R.id.dialog_avchat_p2p_call_layout).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.dialog_avchat_p2p_call_icon).setImageResource(R.drawable.icon_bean1)
            findViewById<TextView>(R.id.dialog_avchat_p2p_call_title).text =
                "${data.price}${AppUtils.getString(R.string.per_min)}"
        } else {
            findViewById<View>(R.id.dialog_avchat_p2p_call_layout).visibility = View.GONE
        }
        findViewById<View>(R.id.dialog_close).setOnClickListener {
            onHangupClicked(it)
        }
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // Thirty seconds with one-second ticks. The label shows whole seconds, truncated, so
        // 29_400 ms remaining shows "(29s)".
        object : CountDownTimer(1000 * 30, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.dialog_avchat_p2p_call_tips).text =
                    "${AppUtils.getString(R.string.calling)} (${millisUntilFinished / 1000}s)"
            }

            /**
             * On timeout the call is hung up with the call-dialog type before the banner closes.
             */
            override fun onFinish() {
                AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_CALL_DIALOG)
                dismissIfShowing()
            }
        }.also {
            // The timer is stored before start() so that dismiss can always find and cancel it.
            countDownTimer = it
        }.start()
        // The arguments are passed to initCall unchanged. Constructing the dialog is what starts
        // the outgoing call.
        AgoraAVChatManager.getInstance().run {
            initCall(touid, avChatType.value, 1, data, null, true)
        }
    }

    /**
     * Does nothing if the activity is gone or the dialog is already showing, so the observer is
     * registered at most once per show, and dismiss then removes it.
     */
    fun showIfAllowed() {
        if (!isActivityAlive() || isShowing) return
        show()
        observeMessages(true)
    }


    /**
     * Does nothing if the activity is gone or the dialog is already hidden, so the timer, close
     * and message paths can all call it without harm.
     */
    fun dismissIfShowing() {
        if (!isActivityAlive() || !isShowing) return
        dismiss()
    }

    /**
     * Cleanup runs after super.dismiss(), so any direct dismiss() call also stops the timer and
     * unregisters the message observer.
     */
    override fun dismiss() {
        super.dismiss()
        animator?.run {
            cancel()
            animator = null
        }
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        observeMessages(false)
    }

    /**
     * Hangs up first, then closes the banner, then records the cancel with AvChatCallGuard.
     */
    private fun onHangupClicked(view: View?) {
        AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_CALL_DIALOG)
        dismissIfShowing()
        AvChatCallGuard.recordOwnCancel()
    }

    /**
     * Null or empty batches are ignored.
     */
    private fun onMessagesReceived(messages: List<IMMessage>?) {
        if (messages == null || messages.isEmpty()) {
            return
        }
        for (msg in messages) {
            // Only messages whose session id is the literal "911" and which parse as
            // custom_system_tips reach the cast below. The cast relies on that type always
            // carrying a SystemTipsAttachment.
            if (msg.sessionId != null && msg.sessionId == "911") {
                if (ClubMsgTypeEnum.getClubMsgTypeEnum(msg) != ClubMsgTypeEnum.custom_system_tips) continue
                val attachment = msg.attachment as SystemTipsAttachment
                Log.e("CustomAttachParser", "" + attachment.tipsType)
                // tuid is turned into a string to match touid, so only tips type 237 for this
                // callee reacts. The banner is dismissed before the launch, which stops the timer
                // and the observer first.
                if (attachment.tipsType == 237 && "${attachment.tuid}" == touid) {
                    dismissIfShowing()
                    AVChatLauncher.launchFromCallDialog()
                }
            }
        }

    }

    /**
     * true registers and false unregisters the same messageObserver instance.
     */
    private fun observeMessages(on: Boolean) {
        Log.e("CustomAttachParser", "register $on")
        NIMClient.getService(MsgServiceObserve::class.java)
            .observeReceiveMessage(messageObserver, on)
    }

    /**
     * Kept as one instance so that the unregister call in dismiss matches the observer registered
     * in showIfAllowed.
     */
    private var messageObserver =
        Observer<List<IMMessage>> { messages -> onMessagesReceived(messages) }
}
