/*
 * Draws the same centered cupid card as the boy variant, but only for a CupidGirlAttachment. The
 * view is bound once in initContentView, and updateContent hides the item when that binding is
 * missing. For a session that AppRecentManager does not accept, updateContent hides the container
 * and removes the message from NIM history through MsgService. For a valid session, it fills both
 * circular avatars, both topics, the heart percentage and the parsed tips. It also makes the left
 * avatar open the tuid profile.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.Html
import android.view.View
import app.ui.binding.ItemCupidBinding
import click.ClickListenerWrapper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import app.jump.JumpHelper
import app.log.Logger2
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.session.extension.CupidGirlAttachment

/**
 * 丘比特提示消息的布局
 */
class MsgViewHolderCupidGirlNew(view : View) : MsgViewHolderBaseNew(view) {

    /**
     * Stays null when binding fails, and the null branch of updateContent then hides itemView.
     */
    private var contentBinding: ItemCupidBinding? = null // ViewBinding 实例
    override fun isCenterMessage(): Boolean {
        return true
    }
    override fun isHeadVisible(): Boolean {
        return false
    }
    /**
     * Exceptions are caught and logged here, so a wrong view type only leaves contentBinding null.
     */
    override fun initContentView(contentViewHolder: View) {
        try {
            contentBinding = ItemCupidBinding.bind(contentViewHolder)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding ItemCupidBinding to ${contentViewHolder.javaClass.simpleName}. Expected RelativeLayout.", e)
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding ItemCupidBinding to ${contentViewHolder.javaClass.simpleName}.", e)
            contentBinding = null
        }
    }
    override fun updateContent() {
        contentBinding?.apply {
            // On an invalid session this returns before the attachment is read, so no views are
            // filled for a deleted message.
            if (!AppRecentManager.isSessionValid(message.sessionId)) {
                container.visibility = View.GONE
                NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
                return
            } else {
                container.visibility = View.VISIBLE
            }
            var ext = message?.attachment
            if (ext is CupidGirlAttachment) {
                ImageLoader.loadCircleWithPlaceholder(leftHeadImg,ext.girl_appface,R.drawable.default_circle_bg)
                ImageLoader.loadCircleWithPlaceholder(rightHeadImg,ext.boy_appface,R.drawable.default_circle_bg)
                topic1.text = ext.topic1
                topic2.text = ext.topic2
                // A blank or missing heart_index falls back to "93", so the text always ends in
                // "%", for example "93%" or "75%".
                heartNum.text = (if (ext.heart_index.isNullOrBlank()) "93" else ext.heart_index) + "%"

                // Backslashes are removed from msg_tips, with null treated as empty, before the
                // HTML is parsed into the tips view.
                tips.text = Html.fromHtml(
                    (ext.msg_tips ?: "").replace("\\",""))

                leftHeadImg.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                    openProfile(this@MsgViewHolderCupidGirlNew,ext, it)
                }))
            }
        } ?: run {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderCupidGirlNew, cannot bind content.")
            itemView.visibility = View.GONE
        }
    }
    private fun openProfile(bindingHolder : MsgViewHolderCupidGirlNew,ext: CupidGirlAttachment, view: View) {
        // tuid is converted with toInt() and passed to JumpHelper together with the context of
        // this holder's root view.
        JumpHelper.openUserInfoWithSource(bindingHolder.rootView.context, ext.tuid.toInt(), null, 0)
    }
    override fun getContentLayoutId(): Int {
        return R.layout.item_cupid
    }
    override fun isLongClickDisabled(): Boolean {
        return false
    }

    override fun onContentClick() {
    }
}
