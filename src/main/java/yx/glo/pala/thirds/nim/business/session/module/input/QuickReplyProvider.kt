/*
 * Binds view type 0 of the quick-reply list: it inflates im_quick_reply_item_layout and passes the
 * item's msg to ChatTextUtil.bindText instead of setting plain text.
 */
package yx.glo.pala.thirds.nim.business.session.module.input

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.chat.ChatTextUtil
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse

class QuickReplyProvider : BaseItemProvider<QuickReplyListResponse.GreetData, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: QuickReplyListResponse.GreetData, position: Int) {
        val textView = helper.getView<TextView>(R.id.text)
        // The safe call lets a missing R.id.text view pass a null context instead of throwing at
        // this line.
        ChatTextUtil.bindText(textView?.context, textView, data.msg, 0, 0.38F)
    }

    override fun layout() = R.layout.im_quick_reply_item_layout

    override fun viewType() = 0
}
