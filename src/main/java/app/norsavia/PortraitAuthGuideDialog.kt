/*
 * Shows the real-person verification guide dialog on a transparent, 60% dimmed window with a scale
 * animation; its button may open the appface_auth jump and report back through the listener.
 */
package app.norsavia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

/**
 * 真人认证指引弹窗
 */
class PortraitAuthGuideDialog (private val ownerContext: Context,private val dialogListener: DialogListener?) :
    BaseDialog(ownerContext) {
    init {
        setContentView(R.layout.dialog_portrait_auth_guide)
        window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animScale)
        }
        findViewById<View>(R.id.dialog_bt).setOnClickListener{
            // With a null listener, the button only closes the dialog, with no jump and no
            // onResult call.
            dialogListener?.let {
                JumpHelper.jumpByKey(WeakReference(ownerContext), "appface_auth", null)
                it.onResult("")
            }
            dismissIfShowing()
        }
    }

    /**
     * Both helpers check isActivityAlive and isShowing, so repeated calls do nothing.
     */
    fun dismissIfShowing() {
        if (isActivityAlive() && isShowing) {
            dismiss()
        }
    }

    fun showDialog() {
        if (isActivityAlive() && !isShowing) {
            show()
        }
    }
}
