/*
 * Shows the chat rules row for view type 7. The layout holds all of its content, so convert binds
 * nothing from the item.
 */
package chat.item.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.AvChatMesBean

class RulesMsgProvider : BaseItemProvider<AvChatMesBean, BaseViewHolder>() {

    override fun convert(helper: BaseViewHolder, data: AvChatMesBean, position: Int) {

    }

    override fun layout(): Int = R.layout.item_video_chat_rules_layout

    override fun viewType(): Int {
        return 7
    }

}
