/*
 * Multi-type adapter for the quick-reply list. Each GreetData's type selects one of three
 * registered providers: 0 for quick reply, 1 for greet text and 2 for the switch row. A null item
 * is typed 0.
 */
package yx.glo.pala.thirds.nim.business.session.module.input

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse

class InputQuickReplyAdapter(list: List<QuickReplyListResponse.GreetData>) :
    MultipleItemRvAdapter<QuickReplyListResponse.GreetData, BaseViewHolder>(list) {

    init {
        // Needed so the library calls registerItemProvider and sets up its provider delegate
        // before any row is bound.
        finishInitialize()
    }

    override fun getViewType(data: QuickReplyListResponse.GreetData?): Int {
        data ?: return 0
        return  data.type
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(SwitchItemProvider())
        mProviderDelegate.registerProvider(QuickReplyProvider())
        mProviderDelegate.registerProvider(ReplyTextProvider())
    }

}
