/*
 * Shows a modal confirm dialog with a passed-in message and two button labels, and reports the
 * user's choice to an optional DialogListener. A button click calls the matching listener method
 * and then dismiss, whose override adds onDismiss, so each click produces two callbacks in that
 * order.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

class CommonAlertDialog(
    private val ownerContext: Context,
    private val content: String,
    private val cancelStr: String,
    private val sureStr: String,
    private val dialogListener: DialogListener?
) : BaseDialog(ownerContext, true) {

    init {
        setContentView(R.layout.dialog_common_alert)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        // Back presses and outside touches do nothing, so the dialog closes only through its
        // buttons or a direct dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.dialog_common_alert_content).text = content
        findViewById<TextView>(R.id.dialog_common_alert_cancel).text = cancelStr
        findViewById<TextView>(R.id.dialog_common_alert_sure).text = sureStr
        findViewById<View>(R.id.dialog_common_alert_cancel)
            .setOnClickListener { v: View?-> onCancelClick(v) }
        findViewById<View>(R.id.dialog_common_alert_sure)
            .setOnClickListener { v: View?-> onSureClick(v) }
    }

    private fun onCancelClick(view: View?) {
        if (dialogListener != null) dialogListener!!.onCancel()
        dismiss()
    }

    private fun onSureClick(view: View?) {
        // onSure always receives an empty string from this dialog.
        if (dialogListener != null) dialogListener!!.onSure("")
        dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        if (dialogListener != null) dialogListener!!.onDismiss()
    }
}
