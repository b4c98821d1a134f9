/*
 * Shows a closable dialog with a given title and body text, either of which may be null. initViews
 * styles the window first, then binds both texts and wires the close icon to dismiss.
 */
package yx.glo.pala.component.find.dialog

import android.content.Context
import android.view.View
import app.ui.binding.DialogFilterCardDescBinding
import dialog.BaseBindingDialog
import click.ClickListenerWrapper

class InfoCardDialog(
    private val ownerContext: Context, private val title: String?, private val content: String?
) : BaseBindingDialog<DialogFilterCardDescBinding>(ownerContext) {


    private fun setupWindow() {
        // Window style and cancel settings are applied only when the dialog has a window. Without
        // one they are skipped, but the texts are still bound.
        window?.let {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
        }
    }

    override fun createBinding(): DialogFilterCardDescBinding =
        DialogFilterCardDescBinding.inflate(layoutInflater)

    override fun initViews() {
        setupWindow()
        binding.title.text = title
        binding.content.text = content
        // The close icon's only action is to dismiss the dialog.
        binding.close.setOnClickListener(ClickListenerWrapper(::onCloseClick))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
