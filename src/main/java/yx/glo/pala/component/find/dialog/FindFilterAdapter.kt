/*
 * Renders filter chips whose background and text color switch on the item's selected flag.
 */
package yx.glo.pala.component.find.dialog

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.FilterItem

class FindFilterAdapter(data: MutableList<FilterItem>) :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_find_filter, data) {
    override fun convert(helper: BaseViewHolder, item: FilterItem) {
        // Only selected == 1 counts as selected; any other value, including 0, gets the unselected
        // background here and the gray text color below.
        helper.getView<View>(R.id.root_view)
            .setBackgroundResource(if (item.selected == 1) R.drawable.shape_item_find_filter_sel_bg else R.drawable.shape_item_find_filter_unsel_bg)

        val tvSex = helper.getView<TextView>(R.id.tv_sex)
        tvSex.text = item.title
        if (item.selected == 1) {
            tvSex.setTextColor(AppUtils.getAppColor(R.color.white))
        } else {
            tvSex.setTextColor(AppUtils.getAppColor(R.color.gray_66))
        }
    }
}
