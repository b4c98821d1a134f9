/*
 * Shows one of four face-check result dialogs, chosen by pageType, and forwards its buttons to a
 * DialogListener. Init fills the icon, title, content and main button text from string resources,
 * then wires the close, main and customer-service buttons. The close and main buttons call the
 * listener and dismiss the dialog. The service button only opens customer service and leaves the
 * dialog up. The dismissal hook calls onCancel again, so outside taps and back presses also report
 * a cancel.
 */
package yx.glo.pala.common.livedetection.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dialog.BaseDialog
import app.jump.JumpHelper
import app.listener.DialogListener
import app.util.AppUtils
import yx.glo.pala.R

/**
 * 检测失败弹窗
 */
class FaceFailedDialog(context: Context, private val pageType: Int, private val dialogListener: DialogListener?) : BaseDialog(
    context
) {
    private val context: Context = context

    init {
        setContentView(R.layout.dialog_auth_face_failed)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        // Unlike the other dialogs here, this one can be dismissed by back or by an outside touch,
        // and those paths reach the listener only through onDismissed.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Types 1 to 3 show the placeholder and hide the service button; only type 4 swaps them so
        // that customer service is offered.
        when (pageType) {
            1 -> {
                // 第一种情况：检测失败
                findViewById<ImageView>(R.id.dialog_auth_icon).setImageResource(R.drawable.ic_auth_state_failed)
                findViewById<TextView>(R.id.dialog_auth_title).text = AppUtils.getString(R.string.face_auth_check_failed)
                findViewById<TextView>(R.id.dialog_auth_content).text = AppUtils.getString(R.string.face_auth_check_noface)
                findViewById<TextView>(R.id.dialog_auth_face_failed_sure).text = AppUtils.getString(R.string.face_auth_check_again)
                findViewById<View>(R.id.dialog_auth_face_failed_bt_placeholder).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_auth_face_failed_bt_service).visibility = View.GONE
            }
            2 -> {
                // 第二种：提交中
                findViewById<ImageView>(R.id.dialog_auth_icon).setImageResource(R.drawable.ic_auth_state_ing)
                findViewById<TextView>(R.id.dialog_auth_title).text = AppUtils.getString(R.string.face_auth_check_failed_ing_title)
                findViewById<TextView>(R.id.dialog_auth_content).text = AppUtils.getString(R.string.face_auth_check_failed_ing_content)
                findViewById<TextView>(R.id.dialog_auth_face_failed_sure).text = AppUtils.getString(R.string.iknow)
                findViewById<View>(R.id.dialog_auth_face_failed_bt_placeholder).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_auth_face_failed_bt_service).visibility = View.GONE
            }
            3 -> {
                // 第三种：提交失败
                findViewById<ImageView>(R.id.dialog_auth_icon).setImageResource(R.drawable.ic_auth_state_warn)
                findViewById<TextView>(R.id.dialog_auth_title).text = AppUtils.getString(R.string.face_auth_check_failed_error_title)
                findViewById<TextView>(R.id.dialog_auth_content).text = AppUtils.getString(R.string.face_auth_check_failed_error_content)
                findViewById<TextView>(R.id.dialog_auth_face_failed_sure).text = AppUtils.getString(R.string.face_auth_check_failed_error_bt)
                findViewById<View>(R.id.dialog_auth_face_failed_bt_placeholder).visibility = View.VISIBLE
                findViewById<TextView>(R.id.dialog_auth_face_failed_bt_service).visibility = View.GONE
            }
            4 -> {
                // 第四种，认证失败
                findViewById<ImageView>(R.id.dialog_auth_icon).setImageResource(R.drawable.ic_auth_state_failed)
                findViewById<TextView>(R.id.dialog_auth_title).text = AppUtils.getString(R.string.face_auth_check_failed_error2_title)
                findViewById<TextView>(R.id.dialog_auth_content).text = AppUtils.getString(R.string.face_auth_check_failed_error2_content)
                findViewById<TextView>(R.id.dialog_auth_face_failed_sure).text = AppUtils.getString(R.string.iknow)
                findViewById<View>(R.id.dialog_auth_face_failed_bt_placeholder).visibility = View.GONE
                findViewById<TextView>(R.id.dialog_auth_face_failed_bt_service).visibility = View.VISIBLE
            }
            else -> {}
        }

        // Listeners are attached for every pageType, including values outside 1 to 4, which keep
        // whatever the layout defines.
        findViewById<ImageView>(R.id.dialog_auth_face_failed_cancel).setOnClickListener(::onCancelClick)
        findViewById<TextView>(R.id.dialog_auth_face_failed_sure).setOnClickListener(::onSureClick)
        findViewById<TextView>(R.id.dialog_auth_face_failed_bt_service).setOnClickListener(::onServiceClick)
    }

    private fun onCancelClick(view: View) {
        // Together with onDismissed, this reports onCancel twice for one close tap.
        dialogListener?.onCancel()
        dismiss()
    }

    private fun onSureClick(view: View) {
        // A main-button tap reports onSubmit("") and then, through onDismissed, onCancel, so the
        // listener sees both.
        dialogListener?.onSubmit("")
        dismiss()
    }

    private fun onServiceClick(view: View) {
        // Does not dismiss, so the user can come back to the dialog after contacting customer
        // service.
        JumpHelper.openCustomService(context)
    }

    override fun onDismissed() {
        super.onDismissed()
        // This onCancel follows any callback a button has already sent, so a listener may see it
        // after onSubmit or twice in a row.
        dialogListener?.onCancel()
    }
}
