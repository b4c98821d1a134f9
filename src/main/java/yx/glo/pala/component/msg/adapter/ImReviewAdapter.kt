/*
 * Binds each VectorBean to a text row that always uses the unselected look (grey text, no-select
 * background) and shows the bean's val. The rows have no selected state.
 */
package yx.glo.pala.component.msg.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.init0.VectorBean

class ImReviewAdapter(layoutResId: Int, data: List<VectorBean>) :
    BaseQuickAdapter<VectorBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VectorBean?) {
        val content = helper.getView<TextView>(R.id.tv_content)
        // Recycled rows are reset to the unselected look on every bind, so no earlier styling
        // carries over.
        content.isSelected = false
        content.setTextColor(ContextCompat.getColor(content.context, R.color.color_c3c3c3))
        content.setBackgroundResource(R.drawable.shape_im_review_no_select)
        content.text = item?.`val`
    }

}
