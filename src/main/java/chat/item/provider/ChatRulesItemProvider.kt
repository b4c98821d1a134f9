/*
 * Adapter row provider that fills the chat rules row with a fixed string resource; the row's own
 * data is never read.
 */
package chat.item.provider

import android.widget.TextView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean

/**
 * @Description: 聊天规则item
 */
class ChatRulesItemProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun viewType(): Int {
        // The adapter sends rows that report this view type to this provider, so the value must
        // match the type set on those beans.
        return 11
    }

    override fun layout(): Int {
        return R.layout.item_video_chat_rules_layout
    }

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {
        helper.getView<TextView>(R.id.msg_green_tips_text).text =
            AppUtils.getString(R.string.netcall_att_other_open_tips)
    }
}
