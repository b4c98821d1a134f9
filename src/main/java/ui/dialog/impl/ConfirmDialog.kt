/*
 * Dialog with a single button: a click sends onConfirm("") to the optional listener and then
 * closes the dialog. Its window is transparent, dimmed to 0.6 and uses a scale animation.
 */
package ui.dialog.impl

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.ui.binding.DialogAvPoorBinding
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

class ConfirmDialog(
    context: Context,
    private val type: Int,
    private val listener: DialogListener?
) : BaseDialog(context) {

    private var viewBinding: DialogAvPoorBinding = DialogAvPoorBinding.inflate(LayoutInflater.from(context))

    private val dialogContext: Context = context

    init {
        setContentView(viewBinding.root)

        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)

        viewBinding.dialogAvpoorBt.setOnClickListener {
            listener?.onConfirm("")
            dismissIfShowing()
        }
    }

    /**
     * Both helpers act only while isActivityAlive reports true, so late or repeated calls do
     * nothing instead of touching a finished activity.
     */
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
