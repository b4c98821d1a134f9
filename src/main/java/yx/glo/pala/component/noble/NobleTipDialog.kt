/*
 * A tip dialog with a close icon and a kick button, and each of them simply dismisses the dialog.
 * The window style and the cancelable setting are applied in initViews before the listeners are
 * attached.
 */
package yx.glo.pala.component.noble

import android.content.Context
import android.view.View
import app.ui.binding.AntiBlockTipsDialogBinding
import click.ClickListenerWrapper
import dialog.BaseBindingDialog

class NobleTipDialog(context: Context) : BaseBindingDialog<AntiBlockTipsDialogBinding>(
    context,
) {
    /**
     * The stored context is not read anywhere in this class.
     */
    private val dialogContext: Context = context

    override fun createBinding(): AntiBlockTipsDialogBinding {
        return AntiBlockTipsDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        dialogInit()
        binding.closeIcon.setOnClickListener(ClickListenerWrapper(this::onCloseClick))
        binding.kickButton.setOnClickListener(ClickListenerWrapper(this::onKickClick))
    }

    /**
     * 对话框初始化配置
     */
    private fun dialogInit() {
        // When the window is null, the style and cancel settings are skipped.
        window?.apply {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(2)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onKickClick(view: View) {
        // The kick button starts no request, so tapping it only closes the dialog.
        dismiss()
    }
}
