/*
 * Shows a cancelable confirmation dialog whose title, message and button label come from the
 * constructor, over a dimmed, transparent-backed window with a scale animation. Tapping the button
 * calls the listener's onConfirm and tapping the close image calls onCancel, each with an empty
 * string, and then the dialog dismisses itself.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.listener.DialogListener
import app.ui.binding.DialogAuthFaceCheckBinding
import dialog.BaseDialog
import yx.glo.pala.R

class ConfirmDialog(
    private val context: Context,
    private val title: String,
    private val content: String,
    private val buttonText: String,
    private val listener: DialogListener?
) : BaseDialog(context) {

    private lateinit var viewBinding: DialogAuthFaceCheckBinding

    init {
        viewBinding = DialogAuthFaceCheckBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        // The window!! calls assume the dialog already has a window once setContentView has run;
        // the transparent background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setDimAmount(0.6f)
        window!!.setWindowAnimations(R.style.sdkr_animScale)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        viewBinding.titleText.text = title
        viewBinding.contentText.text = content
        viewBinding.checkButton.text = buttonText

        viewBinding.cancelImage.setOnClickListener {
            onCancelClick(it)
        }

        viewBinding.checkButton.setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm("")
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener?.onCancel("")
        dismiss()
    }
}
