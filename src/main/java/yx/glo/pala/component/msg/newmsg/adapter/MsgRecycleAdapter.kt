/*
 * Multi-type adapter for recent contacts with three providers; isFriends and pageType go only to
 * RecentContactProvider2. A contact's view type comes from its contactId: a system message id
 * gives 1, otherwise an official id gives 2, and any other id gives 0. Because the checks run in
 * that order, an id matching both gets 1.
 */
package yx.glo.pala.component.msg.newmsg.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.msg.recent.HomeMsgItemProvider
import app.msg.recent.RecentContactProvider
import app.msg.recent.RecentContactProvider2
import yx.glo.pala.R
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig

class MsgRecycleAdapter(
    data: MutableList<RecentContact?>?,
    private val isFriends: Boolean,
    private val pageType: Int
) :
    MultipleItemRvAdapter<RecentContact, BaseViewHolder>(data) {

    companion object {}

    init {
        finishInitialize()
    }

    override fun getViewType(msg: RecentContact?): Int {
        if (SystemMessageConfig.isMsgTitleUI(msg?.contactId)) {//系统消息
            return 1
        } else if (AppRecentManager.isOfficialRecent(msg?.contactId)) {//官方cp
            return 2
        } else {//陌生人和好友的切换
            return 0
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(RecentContactProvider2(isFriends,pageType))
        mProviderDelegate.registerProvider(HomeMsgItemProvider())
        mProviderDelegate.registerProvider(RecentContactProvider())
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val time = holder.getView<TextView>(R.id.item_cupid_recent_timer)
        // Before the holder is handed to super, bindCountdown is called on its timer view with
        // null and false.
        AppRecentManager.getInstance().bindCountdown(time,null,false)
        super.onViewRecycled(holder)
    }

}
