/*
 * Binds view type 2, the switch row of the quick-reply list: it shows msg as plain text like
 * ReplyTextProvider, but inflates im_greet_switch_item_layout.
 */
package yx.glo.pala.thirds.nim.business.session.module.input

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse

class SwitchItemProvider : BaseItemProvider<QuickReplyListResponse.GreetData, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: QuickReplyListResponse.GreetData, position: Int) {
        helper.getView<TextView>(R.id.text).text = data.msg
    }
    override fun layout() = R.layout.im_greet_switch_item_layout

    override fun viewType() = 2

}
