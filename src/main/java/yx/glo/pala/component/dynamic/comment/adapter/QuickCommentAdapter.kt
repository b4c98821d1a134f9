/*
 * QuickCommentAdapter binds a list of QuickCommentInfo to item_quick_comment_layout rows. The list
 * goes directly to BaseQuickAdapter as its data.
 */
package yx.glo.pala.component.dynamic.comment.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.QuickCommentInfo

class QuickCommentAdapter(data: MutableList<QuickCommentInfo>) :
    BaseQuickAdapter<QuickCommentInfo, BaseViewHolder>(
        R.layout.item_quick_comment_layout, data
    ) {


    /**
     * Only msg is shown in tv_text, and no click handling is set up here.
     */
    override fun convert(helper: BaseViewHolder, item: QuickCommentInfo) {
        val tv = helper.getView<TextView>(R.id.tv_text)
        tv.text = item.msg

    }

}
