/*
 * Feeds a RecyclerView with goods rows and picks the row provider from each item's type field. A
 * null item or a null type maps to view type 0. Calling finishInitialize in init makes the library
 * run registerItemProvider and set up its providers.
 */
package yx.glo.pala.component.home.dialog.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import goods.GoodsProvider
import goods.GoodsSingleProvider
import yx.glo.pala.data.bean.NimDialogResultInfo

class DialogGoodsAdapter(data: List<NimDialogResultInfo.GoodsInfo>?) :
    MultipleItemRvAdapter<NimDialogResultInfo.GoodsInfo, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(data: NimDialogResultInfo.GoodsInfo?): Int {
        return data?.type ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(GoodsSingleProvider())
            registerProvider(GoodsProvider())
        }
    }
}
