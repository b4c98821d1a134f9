/*
 * Shows a full-width dialog anchored to the bottom of the screen that the user can close only with
 * its two buttons, and reports which one was pressed to an optional DialogListener. onCreate
 * inflates the binding, styles the window and wires both clicks, while onShown only defers to the
 * base class.
 */
package yx.glo.pala.component.vlive.pk.new0

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.ui.binding.DialogPkGuideBinding
import click.ClickListenerWrapper
import dialog.BaseDialog
import app.listener.DialogListener
import yx.glo.pala.R

/**
 * 说明：发起pk引导小弹窗
 */
class PKGuideDialog(
        private val ownerContext: Context,
        private val dialogListener: DialogListener?): BaseDialog(ownerContext) {

    private lateinit var binding: DialogPkGuideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPkGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window can be null, so the transparent background, dim, slide animation, full-width
        // layout and bottom gravity are applied only when it exists.
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window.setDimAmount(0.6f)
            window.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }

        // With both flags off, the back key and taps outside do not dismiss the dialog, so the
        // listener always hears onConfirm or onClose.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.pkGuideButton.setOnClickListener(ClickListenerWrapper {
            // Confirm carries an empty string as its payload, and the dialog closes even when no
            // listener was given.
            dialogListener?.onConfirm("")
            dismiss()
        })
        binding.pkGuideClose.setOnClickListener(ClickListenerWrapper {
            dialogListener?.onClose()
            dismiss()
        })
    }

    override fun onShown() {
        super.onShown()
    }
}
