/*
 * Shows a top banner inviting the user to take a one-to-one call. The title depends on whether
 * AgoraAVChatManager reports an audio call, and the banner loads the caller's avatar and shows the
 * per-minute rate. Accept closes the banner, then either opens the pay dialog when coinEnough is
 * false or runs the callback set through setOnAcceptCallback. Close hangs up with the
 * invite-dialog type. Unlike the outgoing call banner, it runs no timer and watches no messages.
 */
package avchat.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.util.AppUtils
import com.mt.sdk.core.utils.common.ScreenUtils
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.ImCheckResponse
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

class P2pInviteDialog(
    private val ownerContext: Context,
    private val touid: String,
    private val coinEnough: Boolean,
    private val data: ImCheckResponse.ImCheck
) : BaseDialog(ownerContext,false) {

    private  var animator: ObjectAnimator? = null
    private  var accepted = false

    /**
     * Must be set before the user taps accept. If it is null, accept with enough coins only closes
     * the banner.
     */
    private var onAcceptCallback: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_avchat_p2p_invite_new)
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.sdkr_animScale2)
            setGravity(Gravity.TOP)
            val params = attributes
            params.width = ScreenUtils.screenWidth.toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The manager's state is read once, at construction, so the call type must already be set
        // when this dialog is created.
        if (AgoraAVChatManager.getInstance().isAudioCall) {
            findViewById<TextView>(R.id.dialog_avchat_p2p_invite_title).text = AppUtils.getString(R.string.voice_call)
        } else {
            findViewById<TextView>(R.id.dialog_avchat_p2p_invite_title).text = AppUtils.getString(R.string.go_to_calling_invite)
        }
        findViewById<ImageView>(R.id.dialog_avchat_p2p_invite_appface).run {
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
        findViewById<View>(R.id.dialog_avchat_p2p_invite_accept).setOnClickListener {
            onAcceptClicked(it)
        }
        findViewById<View>(R.id.dialog_close).setOnClickListener {
            onHangupClicked(it)
        }

        // Income shows with the bean icon and takes priority. Price shows with the coin icon, so
        // price 20 with income 0 shows "20" followed by the per-minute string. If neither is
        // positive, the row is hidden.
        if (data.income > 0) {
            findViewById<View>(R.id.dialog_avchat_p2p_invite_price_bean).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.dialog_avchat_p2p_invite_price_bean_icon).setImageResource(R.drawable.icon_bean1)
            findViewById<TextView>(R.id.dialog_avchat_p2p_invite_price_bean_num).text =
                "${data.income}${AppUtils.getString(R.string.per_min)}"
        } else if (data.price > 0) {
            findViewById<View>(R.id.dialog_avchat_p2p_invite_price_bean).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.dialog_avchat_p2p_invite_price_bean_icon).setImageResource(R.drawable.icon_coin1)
            findViewById<TextView>(R.id.dialog_avchat_p2p_invite_price_bean_num).text =
                "${data.price}${AppUtils.getString(R.string.per_min)}"
        } else {
            findViewById<View>(R.id.dialog_avchat_p2p_invite_price_bean).visibility = View.GONE
        }
    }


    fun showIfAllowed() {
        if (!isActivityAlive() || isShowing) return
        show()
    }


    fun dismissIfShowing() {
        if (!isActivityAlive() || !isShowing) return
        dismiss()
    }

    fun setOnAcceptCallback(onAcceptCallback: (() -> Unit)?) {
        this.onAcceptCallback = onAcceptCallback
    }

    override fun dismiss() {
        super.dismiss()
        animator?.run {
            cancel()
            animator = null
        }
    }

    /**
     * The banner closes before the branch, so it closes on both paths. When coins are short, the
     * accept callback is never invoked.
     */
    private fun onAcceptClicked(view: View?) {
        accepted = true
        dismissIfShowing()
        if (!coinEnough) {
            JumpHelper.openPayDialog()
            return
        }
        onAcceptCallback?.invoke()
    }


    private fun onHangupClicked(view: View?) {
        AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_INVITE_DIALOG)
        dismissIfShowing()
    }
}
