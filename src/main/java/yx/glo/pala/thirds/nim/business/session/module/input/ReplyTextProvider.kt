/*
 * Binds view type 1 of the quick-reply list by setting the item's msg as plain text on R.id.text.
 * viewType must match the GreetData.type that the adapter returns.
 */
package yx.glo.pala.thirds.nim.business.session.module.input

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse

class ReplyTextProvider : BaseItemProvider<QuickReplyListResponse.GreetData, BaseViewHolder>() {
    override fun convert(helper: BaseViewHolder, data: QuickReplyListResponse.GreetData, position: Int) {
        helper.getView<TextView>(R.id.text).text = data.msg
    }

    override fun layout() = R.layout.im_greet_reply_item_layout

    override fun viewType() = 1
}
