/*
 * A dialog with a close control and a noble entry. Tapping the entry starts the privilege jump
 * request from the activity that was passed in, records a tracking click and then dismisses the
 * dialog. The window style and listeners are set in initViews, and the binding is created in
 * createBinding.
 */
package yx.glo.pala.component.noble

import android.app.Activity
import android.view.View
import app.analytics.events.NobleTracker
import app.ui.binding.DialogAntiblockBinding
import click.ClickListenerWrapper
import dialog.BaseBindingDialog

/**
 * 贵族特权提示弹窗
 *
 * 点击贵族入口后请求 "prevent_being_blocked" 特权跳转
 */
class NobleKickoutDialog(
    activity: Activity,
) : BaseBindingDialog<DialogAntiblockBinding>(
    ownerContext = activity,
) {
    private var activity: Activity = activity

    override fun createBinding(): DialogAntiblockBinding {
        return DialogAntiblockBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        dialogInit()
        binding.dialogClose.setOnClickListener(ClickListenerWrapper(this::onCloseClick))
        binding.dialogKickoutNobleLayout.setOnClickListener(ClickListenerWrapper(this::onKickoutClick))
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

    private fun onKickoutClick(view: View) {
        activity?.let {
            NobleJumpHelper.requestPrivilegeAndJump(it, "prevent_being_blocked")
            // The click is tracked only when the jump request is started.
            NobleTracker.clickViewBlacklistProtection()
        }
        // The jump request runs asynchronously, so the dialog closes at once without waiting for
        // the server reply.
        dismiss()
    }
}
