/*
 * Shows a tip dialog that the user cannot cancel with the back key or by tapping outside, and that
 * has a close button and a confirm button. Confirm calls the listener's onConfirm with an empty
 * string, then dismisses. Every dismissal goes through the overridden dismiss(), which reports
 * onDismiss. The show and dismiss helpers act only while isActivityAlive() is true, and only when
 * the showing state would actually change.
 */
package yx.glo.pala.component.home.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

class FollowTipDialog(
    context: Context,
    dialogListener: DialogListener?
) : BaseDialog(context, false) {
    private val dialogContext: Context = context
    private val listener: DialogListener? = dialogListener

    init {
        setContentView(R.layout.dialog_follow_tip)
        // The window background is transparent and dimmed at 0.6, so only the inflated layout is
        // drawn over a darkened screen.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.dialog_follow_tips_close).setOnClickListener(::onCloseClick)
        findViewById<View>(R.id.dialog_follow_tips_sure).setOnClickListener(::onSureClick)
    }

    private fun onCloseClick(view: View) {
        dismissIfShowing()
    }

    private fun onSureClick(view: View) {
        listener?.onConfirm("")
        dismissIfShowing()
    }

    /**
     * Both buttons and any outside dismiss() call end here, so onDismiss fires after every close;
     * on confirm it fires after onConfirm.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismiss()
    }

    fun dismissIfShowing() {
        if (isActivityAlive() && isShowing) {
            dismiss()
        }
    }

    fun showIfHidden() {
        if (isActivityAlive() && !isShowing) {
            show()
        }
    }


}
