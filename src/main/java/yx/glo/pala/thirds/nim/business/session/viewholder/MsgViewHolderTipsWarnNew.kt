/*
 * Shows a centred warning tip built entirely from the message's local extension. Its "msg" is
 * rendered as HTML, and when "uri_type" is present a tap jumps by that key and "uri_param".
 * updateContent clears the text and click listener before reading the extension, so a reused view
 * keeps nothing from an earlier tip. The overrides hide the head, disable long click and centre
 * the item.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.Html
import android.text.TextUtils
import android.view.View
import app.ui.binding.ImMsgWarnTipsLayoutBinding
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import app.log.Logger2

/**
 * NIM 提示警告类消息 ViewHolder（ViewBinding 版）。
 *
 * 展示系统提示/警告内容，支持文本与可选跳转链接。
 */
class MsgViewHolderTipsWarnNew(view: View) :
    MsgViewHolderBaseNew(view) {
    /**
     * Null when binding fails; updateContent then hides the whole item instead of binding content.
     */
    private var contentBinding: ImMsgWarnTipsLayoutBinding? = null

    override fun initContentView(contentView: View) {
        // 使用 ViewBinding 绑定预加载的布局视图
        try {
            contentBinding = ImMsgWarnTipsLayoutBinding.bind(contentView)
        } catch (cce: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding ImMsgWarnTipsLayoutBinding to " + contentView.javaClass.simpleName + '.',
                cce
            )
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding ImMsgWarnTipsLayoutBinding to " + contentView.javaClass.simpleName + '.',
                e
            )
            contentBinding = null
        }
    }

    override fun updateContent() {
        // 检查 ViewBinding 是否已成功初始化
        if (contentBinding == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderTipsWarnNew, cannot bind content."
            )
            itemView.visibility = View.GONE
            return
        }
        var msg: String? = null
        var uri_type: String? = null
        var uri_param: String? = null
        val extension = message.localExtension
        // Cleared before the extension is read, so a message with no extension or an empty "msg"
        // shows blank text and cannot be tapped.
        contentBinding!!.imMsgWarnTipsLayout.text = ""
        contentBinding!!.imMsgWarnTipsLayout.setOnClickListener(null as View.OnClickListener?)
        if (extension != null) {
            // The as? casts give null for missing or non-string values, which TextUtils.isEmpty
            // treats as empty.
            msg = extension["msg"] as? String
            uri_type = extension["uri_type"] as? String
            uri_param = extension["uri_param"] as? String
            if (!TextUtils.isEmpty(msg)) {
                // The text is parsed as HTML, so markup in it is rendered rather than shown
                // literally.
                contentBinding!!.imMsgWarnTipsLayout.text = Html.fromHtml(msg)
            }
            if (!TextUtils.isEmpty(uri_type)) {
                // Copied into vals for capture by the lambda; uri_param may be null and is passed
                // on unchanged.
                val finalUri_type = uri_type
                val finalUri_param = uri_param
                contentBinding!!.imMsgWarnTipsLayout.setOnClickListener { v: View? ->
                    JumpHelper.jumpByKey(
                        WeakReference(rootView.context), finalUri_type, finalUri_param
                    )
                }
            } else {
                contentBinding!!.imMsgWarnTipsLayout.setOnClickListener(null as View.OnClickListener?)
            }
        }
    }

    override fun isHeadVisible(): Boolean {
        return false
    }

    override fun isLongClickDisabled(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return yx.glo.pala.R.layout.im_msg_warn_tips_layout
    }

    override fun isCenterMessage(): Boolean {
        return true
    }
}
