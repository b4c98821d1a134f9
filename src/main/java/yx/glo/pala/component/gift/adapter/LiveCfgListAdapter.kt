/*
 * Shows a list of LiveCfgItem rows, sending each item to the provider that matches its type field.
 * The grid gives type 0 items one cell each, and every other item a whole row. filterItems trims a
 * raw list to the types shown here, and recycled holders drop their release data.
 */
package yx.glo.pala.component.gift.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import adapter.provider.HostListProvider
import adapter.provider.TipProvider
import livebanner.LiveBannerProvider
import yx.glo.pala.data.bean.live.LiveCfgItem

/**
 * 列表页直播间适配器
 */
class LiveCfgListAdapter(
    data: List<LiveCfgItem>?,
    private val fromType: Int,
) : MultipleItemRvAdapter<LiveCfgItem, BaseViewHolder>(data) {

    companion object {
        @JvmStatic
        fun filterItems(list: List<LiveCfgItem>?): List<LiveCfgItem> {
            // A null or empty input gives an empty list rather than null, so callers can pass the
            // result straight to the adapter.
            if (list.isNullOrEmpty()) return emptyList()
            // Only types 0 and 1 survive, e.g. types [0, 2, 1, 3] become [0, 1].
            return list.filter { it.type == 0 || it.type == 1 }
        }

        fun isSingleSpanType(itemType: Int): Boolean {
            return itemType == 0
        }
    }

    init {
        // In this adapter library, finishInitialize builds the provider delegate and runs
        // registerItemProvider, so it must come before any view type is resolved.
        finishInitialize()
        setSpanSizeLookup { gridLayoutManager, position ->
            val item = getItem(position)
            // With spanCount 2, a type 0 item takes one cell (two per row), while any other type
            // or a missing item fills the row.
            if (item != null && isSingleSpanType(item.type)) 1 else gridLayoutManager.spanCount
        }
    }

    /**
     * The raw type is the view type, so each registered provider must declare the same number.
     */
    override fun getViewType(t: LiveCfgItem): Int = t.type

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HostListProvider())
        mProviderDelegate.registerProvider(LiveBannerProvider())
        mProviderDelegate.registerProvider(TipProvider())
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getmHolderRelease()?.clear()
    }
}
