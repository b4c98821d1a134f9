/*
 * Shows a modal dialog with one text and one button, and builds it entirely in the init block.
 * Tapping the button hands uriType and uriParams to JumpHelper, which performs the jump. Back
 * presses and outside taps cannot close the dialog.
 */
package yx.glo.pala.component.my.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import app.ui.binding.DialogBlockedAccountBinding
import dialog.BaseDialog
import app.jump.JumpHelper
import java.lang.ref.WeakReference
import yx.glo.pala.R

/**
 * 通用 URI 动作弹框
 *
 * @param context 上下文（用于 URI 跳转）
 * @param btStr 按钮文本
 * @param content 内容文本
 * @param uriType URI 类型
 * @param uriParams URI 参数
 */
class UriActionDialog(
    private val context: Context,
    private val btStr: String?,
    private val content: String?,
    private val uriType: String?,
    private val uriParams: String?
) : BaseDialog(context, true) {

    private lateinit var viewBinding: DialogBlockedAccountBinding

    init {
        viewBinding = DialogBlockedAccountBinding.inflate(LayoutInflater.from(context))
        // The content view has to be set before the window calls below.
        setContentView(viewBinding.root)

        window!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window background is transparent and dims the screen behind it to 0.6.
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animScale)
        }

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 设置文本
        viewBinding.blockedAccountContent.text = content ?: ""
        // Null texts show as empty strings instead of the text "null".
        viewBinding.blockedAccountBt.text = btStr ?: ""

        // 设置按钮点击事件
        viewBinding.blockedAccountBt.setOnClickListener {
            // The click handler does not dismiss the dialog itself.
            handleAction()
        }
    }

    /**
     * 处理用户点击按钮的动作
     */
    private fun handleAction() {
        // 根据 uriType 进行跳转
        if (!uriType.isNullOrBlank()) {
            // A null or blank uriType makes the tap do nothing. Otherwise the context is passed as
            // a WeakReference.
            JumpHelper.jumpByKey(WeakReference(context), uriType, uriParams)
        }
    }
}
