/*
 * Shows a dialog with the given text, a confirm button and a close image. Either control first
 * notifies the optional listener and then dismisses the dialog. The window is given a transparent
 * background, a 0.6 dim and a scale animation.
 */
package app.avchat.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogAvchatCouponsBinding
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

class ConfirmDialog : BaseDialog {
    private var content: String
    private val viewBinding: DialogAvchatCouponsBinding
    private val ownerContext: Context
    private val dialogListener: DialogListener?

    constructor(ownerContext: Context, content: String, dialogListener: DialogListener?) : super(ownerContext) {
        this.ownerContext = ownerContext
        this.content = content
        this.dialogListener = dialogListener
        viewBinding = DialogAvchatCouponsBinding.inflate(LayoutInflater.from(ownerContext))
        setContentView(viewBinding.root)
        // A transparent background lets the inflated layout's own shape show.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        viewBinding.couponsText.text = this.content
        viewBinding.couponsButton.setOnClickListener { onConfirmClick(it) }
        viewBinding.couponsCloseImage.setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View?) {
        // Cancel always passes an empty string to the listener.
        dialogListener?.onCancel("")
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        dialogListener?.onConfirm()
        dismiss()
    }

}
