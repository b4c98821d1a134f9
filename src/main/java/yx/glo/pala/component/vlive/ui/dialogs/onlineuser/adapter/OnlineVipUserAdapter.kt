/*
 * Shows room users in a multi-type list. Each row's view type comes from title_type, and the two
 * registered providers render them.
 */
package yx.glo.pala.component.vlive.ui.dialogs.onlineuser.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

import app.liveroom.useradapter.OnlineVipUserProvider
import app.liveroom.useradapter.UserTitleProvider

import yx.glo.pala.data.bean.RoomUserInfo

class OnlineVipUserAdapter : MultipleItemRvAdapter<RoomUserInfo, BaseViewHolder>(null) {
    init {
        // finishInitialize triggers registerItemProvider, so it has to run before any row is
        // bound.
        finishInitialize()
    }

    protected override fun getViewType(bean: RoomUserInfo?): Int {
        // Type is 1 for a non-empty title_type, and 0 for a null bean or a missing or empty
        // title_type.
        return if ((bean != null && bean.title_type != null && (bean.title_type!!.length > 0))) 1 else 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(OnlineVipUserProvider())
        mProviderDelegate.registerProvider(UserTitleProvider())
    }
}
