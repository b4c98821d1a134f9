/*
 * Multi-type list adapter for CloseFriends that starts with no data; each row's view type is its
 * type field, or 0 for a null item. init calls finishInitialize so the two providers registered
 * below are set up for use.
 */
package yx.glo.pala.component.msg.newmsg.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.msg.recent.CloseFriendsMoreProvider
import app.msg.recent.CloseFriendsProvider
import yx.glo.pala.data.bean.CloseFriends

class MsgFriendsAdapter protected constructor() : MultipleItemRvAdapter<CloseFriends, BaseViewHolder>(null) {

    init {
        finishInitialize()
    }

    override fun getViewType(msg: CloseFriends?): Int {
        msg?.let {
            return msg.type
        }
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CloseFriendsProvider())
        mProviderDelegate.registerProvider(CloseFriendsMoreProvider())
    }

}
