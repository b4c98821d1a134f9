/*
 * Binds a RoomUserInfo title row of view type 1 by writing title_type into the user_title text
 * view. A null item or a null title_type shows an empty string, and a missing view is skipped.
 */
package app.liveroom.useradapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.RoomUserInfo

class UserTitleProvider : BaseItemProvider<RoomUserInfo, BaseViewHolder>()  {
    override fun convert(helper: BaseViewHolder?, data: RoomUserInfo?, position: Int) {
        helper?.getView<TextView?>(R.id.user_title)?.let { textView->
            textView.text = data?.title_type ?: ""
        }
    }

    override fun layout(): Int = R.layout.item_online_user_title_layout

    override fun viewType(): Int {
        return 1
    }
}
