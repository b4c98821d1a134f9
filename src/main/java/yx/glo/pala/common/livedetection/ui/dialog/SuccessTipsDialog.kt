/*
 * Shows a non-cancellable success dialog whose two buttons report to a DialogListener and close
 * it, with show and dismiss guarded by the activity's state and the dialog's showing state.
 */
package yx.glo.pala.common.livedetection.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

/**
 * 检测成功提示弹窗
 */
class SuccessTipsDialog(context: Context, private val dialogListener: DialogListener?) : BaseDialog(
    context
) {
    private val context: Context = context

    init {
        setContentView(R.layout.dialog_auth_success_tips)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.dialog_auth_success_cancel).setOnClickListener(::onCancelClick)
        findViewById<View>(R.id.dialog_auth_success_sure).setOnClickListener(::onSureClick)
    }

    private fun onCancelClick(view: View) {
        dialogListener?.onCancel()
        dismissSafely()
    }

    private fun onSureClick(view: View) {
        dialogListener?.onSubmit("")
        dismissSafely()
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismiss ends with onCancel, so the sure button gives onSubmit then onCancel, and
        // the close button gives onCancel twice.
        dialogListener?.onCancel()
    }

    fun dismissSafely() {
        // Dismisses only while the activity is alive and the dialog is showing; otherwise the
        // call, and its onCancel, are skipped.
        if (isActivityAlive() && isShowing) {
            dismiss()
        }
    }

    fun showSafely() {
        if (isActivityAlive() && !isShowing) {
            show()
        }
    }
}
