/*
 * Shows a fixed layout that takes no data from the message. updateContent only checks that binding
 * succeeded and hides the item if it did not; the head is hidden in chat rooms.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.view.View
import app.ui.binding.UnsupportedMessageBinding
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.log.Logger2
import yx.glo.pala.R

/**
 * 未定义消息holder
 */
class MsgViewHolderUnknownNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Stays null after a failed bind, which makes updateContent hide the item.
     */
    private var contentBinding: UnsupportedMessageBinding? = null

    override fun initContentView(contentView: View) {
        try {
            contentBinding = UnsupportedMessageBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding NimMessageItemUnknownBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding NimMessageItemUnknownBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            contentBinding = null
        }
    }

    override fun getContentLayoutId(): Int { //获取布局文件id
        return R.layout.nim_message_item_unknown
    }

    /**
     * A successful binding needs no further work, because the layout is static.
     */
    override fun updateContent() {
        if (contentBinding == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderUnknownNew, cannot bind content."
            )
            this.itemView.setVisibility(View.GONE)
        }
    }


    /**
     * For enum constants, !== gives the same result as !=, so the head shows for every session
     * type except ChatRoom.
     */
    override fun isHeadVisible(): Boolean =
        this.message.sessionType !== SessionTypeEnum.ChatRoom
}
