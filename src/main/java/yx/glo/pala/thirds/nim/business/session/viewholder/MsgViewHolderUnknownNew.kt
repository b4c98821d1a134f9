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
     * Null when binding failed; bindContentView then hides the item.
     */
    private var binding21: UnsupportedMessageBinding? = null

    override fun initContentView(contentView: View) {
        try {
            binding21 = UnsupportedMessageBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding NimMessageItemUnknownBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            binding21 = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding NimMessageItemUnknownBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            binding21 = null
        }
    }

    override fun getContentLayoutId(): Int { //获取布局文件id
        return R.layout.nim_message_item_unknown
    }

    /**
     * The layout is static, so the only bind-time work is hiding the item when binding failed.
     */
    override fun updateContent() {
        if (binding21 == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderUnknownNew, cannot bind content."
            )
            this.itemView.setVisibility(View.GONE)
        }
    }


    /**
     * The head is hidden in chat rooms and shown in every other session type. Enum entries are
     * singletons, so the identity check matches equality.
     */
    override fun isHeadVisible(): Boolean =
        this.message.sessionType !== SessionTypeEnum.ChatRoom
}
