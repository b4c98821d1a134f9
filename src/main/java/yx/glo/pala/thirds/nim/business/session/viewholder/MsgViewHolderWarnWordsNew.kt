/*
 * Shows a fixed, centered notice that the other party's messages contained sensitive words, with a
 * red (#ff464a) call to report. Tapping anywhere on the text opens MsgChatSettingActivity for this
 * conversation's peer. The message's attachment is never read, and a failed layout binding hides
 * the row.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.Intent
import android.text.Html
import android.view.View
import avatar.AvatarUrlResolver
import app.log.Logger2
import app.ui.binding.ImMsgWarnBinding
import yx.glo.pala.R
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity

class MsgViewHolderWarnWordsNew(view: View) : MsgViewHolderBaseNew(view) {

    private var contentBinding: ImMsgWarnBinding? = null

    override fun initContentView(contentView: View) {
        try {
            contentBinding = ImMsgWarnBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding ImMsgWarnLayoutBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding ImMsgWarnLayoutBinding to ${contentView.javaClass.simpleName}.",
                e
            )
            contentBinding = null
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.im_msg_warn_layout
    }

    override fun updateContent() {
        val localBinding = contentBinding
        if (localBinding == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderWarnWordsNew, cannot bind content."
            )
            itemView.visibility = View.GONE
            return
        }

        localBinding.warnText.text = Html.fromHtml("对方聊天内容涉及敏感词汇，若冒犯到你，可点击 <strong><font color='#ff464a'>举报ta<font/></strong> ")
        // The listener covers the whole text view, not only the red phrase, and it is set again on
        // each bind.
        localBinding.warnText.setOnClickListener {
            openChatSettings(it)
        }
    }

    override fun isCenterMessage() = true
    override fun isHeadVisible() = false
    override fun isLongClickDisabled() = true

    /**
     * Passes the session id as "account" and the nickname that AvatarUrlResolver gives for it as
     * "nickname". The activity is started from rootView's context.
     */
    private fun openChatSettings(view: View) {
        val intent = Intent(rootView.context, MsgChatSettingActivity::class.java)
        intent.putExtra("account", message.sessionId)
        intent.putExtra(
            "nickname",
            AvatarUrlResolver.getNickname(message.sessionId)
        )
        rootView.context.startActivity(intent)
    }
}
