/*
 * Shows a bottom-anchored invitation to a PK with the other user's avatar, an optional flag and a
 * level badge, and reports the user's answer through PkInviteListener. onCreate builds the view
 * binding and wires the agree and refuse buttons. onShown then starts a countdown that shows the
 * remaining seconds on the reject button and fills in the images. Agreeing, refusing or letting
 * the countdown finish each calls one listener method and then dismisses, and onDismissed cancels
 * the countdown.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DialogPkInviteBinding
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import dialog.BaseDialog
import app.holder.ConfigHolder
import app.dalrelor.loadImage
import app.model.ResourceIds
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment
import yx.glo.pala.component.vlive.pk.new0.utils.CountdownTimer
import yx.glo.pala.data.bean.UserLoginInfo

class PkInviteDialog(
    private val ownerContext: Context,
    val attachment: SystemTipsAttachment,
    private val dialogListener: PkInviteListener?
) : BaseDialog(ownerContext) {
    /**
     * Assigned only in onCreate, so the countdown callbacks and bindAvatars depend on onCreate
     * having run before onShown.
     */
    private lateinit var binding: DialogPkInviteBinding

    private val countdownTimer = CountdownTimer(15)

    private fun updateRejectCountdown(sec: Int) {
        // Appends the remaining seconds to the reject label, so sec 7 gives the reject text
        // followed by " (7)".
        binding.dialogPkInviteRefuse.text = AppUtils.getStringFromRes(R.string.pk_invite_reject) + " ($sec)"
    }

    private fun onCountdownFinished() {
        // Restores the plain label, then treats the timeout exactly like a tap on reject.
        binding.dialogPkInviteRefuse.text = AppUtils.getStringFromRes(R.string.pk_invite_reject)
        dialogListener?.onRefuse()
        dismiss()
    }

    private fun bindAvatars() {
        // Both avatars use this placeholder and a circle crop; the first comes from the logged-in
        // user and the second from the attachment.
        val place = ResourceIds.sdkc_shape_placeholder_circle
        ConfigHolder.config().loadObjectAdvanced(
            binding.dialogPkInviteAvatarMe,
            UserLoginInfo.getInstance().appface,
            null,
            place,
            R.drawable.ic_placeholder_circle_bg,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        ConfigHolder.config().loadObjectAdvanced(
            binding.dialogPkInviteAvatarOther,
            attachment.appface,
            null,
            place,
            R.drawable.ic_placeholder_circle_bg,
            CacheType.LOCAL2MEMORY,
            ScaleType.CIRCLE_CROP,
            0
        )
        // A null or empty flag hides the view entirely instead of leaving an empty image slot.
        if (!TextUtils.isEmpty(attachment.flag)) {
            binding.dialogPkInviteArea.visibility = View.VISIBLE
            binding.dialogPkInviteArea.loadImage(attachment.flag)
        } else {
            binding.dialogPkInviteArea.visibility = View.GONE
        }
        AppUtils.bindLevelBadge(binding.dialogPkInviteLevel, attachment.sex, attachment.level)
    }

    override fun onDismissed() {
        super.onDismissed()
        // Stopping the countdown here keeps a later finish from calling onRefuse and dismiss again
        // after the user has already answered.
        countdownTimer.cancel()
    }

    override fun onShown() {
        super.onShown()
        // The countdown restarts on every show, and the images load only once the dialog is
        // visible.
        countdownTimer.start({ sec -> updateRejectCountdown(sec) }, { onCountdownFinished() })
        bindAvatars()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPkInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        // Back presses and outside taps do nothing, so the dialog ends only through agree, refuse
        // or the timeout, each of which notifies the listener.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.dialogPkInviteRefuse.setOnClickListener(ClickListenerWrapper {
            dialogListener?.onRefuse()
            dismiss()
        })
        binding.dialogPkInviteAgree.setOnClickListener(ClickListenerWrapper {
            dialogListener?.onAgree()
            dismiss()
        })
    }

    interface PkInviteListener {
        fun onAgree()
        fun onRefuse()
    }
}
