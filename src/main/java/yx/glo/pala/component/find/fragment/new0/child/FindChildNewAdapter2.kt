/*
 * Lists RecommendUser items through the multi-provider adapter, with one registered provider
 * handling every row.
 */
package yx.glo.pala.component.find.fragment.new0.child

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import find.adapter.FindChildProvider
import yx.glo.pala.data.bean.RecommendUser

class FindChildNewAdapter2(data: List<RecommendUser>) : MultipleItemRvAdapter<RecommendUser, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(FindChildProvider())
    }

    /**
     * Every item, null included, maps to type 0, so all rows go through one provider.
     */
    override fun getViewType(t: RecommendUser?): Int {
        return 0
    }

    companion object {

    }
}
