/*
 * Shows a full-screen dialog with a transparent background that offers a close button and a
 * confirm button, and the confirm button opens the detail page for the given dynamic id. The init
 * block inflates the binding, sets it as the content, applies the window settings and then wires
 * the listeners, so the dialog is ready as soon as it is constructed.
 */
package yx.glo.pala.component.noble

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NobelPushSuccessDialogBinding
import click.DebouncedClickListener
import dialog.BaseDialog
import app.jump.JumpHelper

class NobleDynamicDialog(mContext: Context, type: Int, dynamic_id: String) : BaseDialog(mContext) {
    private var dialogContext: Context = mContext
    private var type: Int = type
    private var dynamicId: String = dynamic_id
    private var binding: NobelPushSuccessDialogBinding
    
    init {
        binding = NobelPushSuccessDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        
        // 设置对话框窗口属性
        setupDialogWindow()
        // 设置按钮点击监听
        setupClickListeners()
    }
    
    /**
     * 设置对话框窗口属性
     */
    private fun setupDialogWindow() {
        // The window can be null, and then these settings are skipped and the dialog keeps its
        // default size and background.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0)) // 透明背景
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 关闭按钮
        binding.closeButton.setOnClickListener(this::onCloseClick)
        
        // 文本按钮（前往动态页面）
        binding.buttonText.setOnClickListener(DebouncedClickListener(duration = 500L, listener = this::onConfirmClick))
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    private fun onConfirmClick(view: View) {
        // 跳转到动态详情页面
        JumpHelper.openDynamicDetailById(dynamicId)
        // The dialog is dismissed after the jump is requested, so it closes whether or not
        // navigation succeeds.
        dismiss()
    }

}
