/*
 * Multi-type adapter for SettingConfigListActivity: each row's HomeMyItem.type selects its view
 * type, and the two registered providers render those types.
 */
package yx.glo.pala.component.my.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import provider.HomeMyHeadProvider
import provider.HomeMyListProvider
import yx.glo.pala.data.bean.home.HomeMyItem

class HomeMySettingListAdapter(list: List<HomeMyItem>) : MultipleItemRvAdapter<HomeMyItem, BaseViewHolder>(list) {
    /**
     * 获取 item 类型
     */
    override fun getViewType(t: HomeMyItem?): Int {
        // A null item or a null type both give view type 0.
        return t?.type ?: 0
    }

    /**
     * 注册 item 提供者
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HomeMyHeadProvider())
        mProviderDelegate.registerProvider(HomeMyListProvider())
    }

    init {
        // The library's finishInitialize sets up mProviderDelegate and calls registerItemProvider,
        // so it runs here before the adapter is attached.
        finishInitialize()
    }
}
