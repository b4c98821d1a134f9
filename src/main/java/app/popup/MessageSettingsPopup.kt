/*
 * Shows a full-width message-settings popup whose layout, party or home, is chosen by isLive.
 * Tapping the background dismisses it. The settings button opens PnSettingsActivity and then
 * dismisses. The read and clear buttons pass their clicks straight to the caller's listeners
 * without dismissing.
 */
package app.popup

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import yx.glo.pala.R
import yx.glo.pala.component.settings.activity.PnSettingsActivity

/**
 * 消息设置弹窗 - 处理未读消息和聊天室相关功能
 */
class MessageSettingsPopup(
    isLive: Boolean,
    context: Context,
    unReadListener: View.OnClickListener,
    clearChatListener: View.OnClickListener,
) : PopupWindow() {

    private val isLive: Boolean = isLive

    init {
        // Both layouts must contain the three button ids looked up below, because each lookup
        // result is dereferenced directly.
        val view = LayoutInflater.from(context).inflate(
            if (isLive) R.layout.popupwindow_party_msg_setting else R.layout.popupwindow_home_msg_setting,
            null
        )

        animationStyle = 0
        contentView = view
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // With clipping off, the popup may extend past the screen edges.
        isClippingEnabled = false

        // 设置弹窗整体背景点击关闭
        view.setOnClickListener { dismiss() }

        // 设置设置按钮点击事件：跳转到设置页面
        view.findViewById<View>(R.id.popupwindow_home_msg_setting)
            .setOnClickListener {
                context.startActivity(Intent(context, PnSettingsActivity::class.java))
                dismiss()
            }

        // 设置未读按钮点击事件
        view.findViewById<View>(R.id.popupwindow_home_msg_read)
            .setOnClickListener(unReadListener)

        // 设置清除按钮点击事件
        view.findViewById<View>(R.id.popupwindow_home_msg_clear)
            .setOnClickListener(clearChatListener)
    }

}
