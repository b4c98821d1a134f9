/*
 * Renders filter items as text chips. A checked item gets the selected background and indicator
 * color, and an unchecked one gets the plain background and color_ccccc. Since convert reads
 * isChecked on every bind, the look only changes after the item is updated and rebound. Taps on
 * the chip reach the child click listener.
 */
package yx.glo.pala.component.find.fragment.new0

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.FilterItem

class FindAreaAdapter protected constructor() :
    BaseQuickAdapter<FilterItem, BaseViewHolder>(R.layout.item_find_area) {

    override fun convert(helper: BaseViewHolder, item: FilterItem) {

        if (item.isChecked) {
            helper.getView<TextView>(R.id.item_find_t).setBackgroundResource(R.drawable.bg_item_find_area_sel)
            helper.getView<TextView>(R.id.item_find_t)
                .setTextColor(ContextCompat.getColor(mContext, R.color.indicator_find_color))
        } else {
            helper.getView<TextView>(R.id.item_find_t).setBackgroundResource(R.drawable.bg_item_find_area)
            helper.getView<TextView>(R.id.item_find_t)
                .setTextColor(ContextCompat.getColor(mContext, R.color.color_ccccc))
        }
        helper.getView<TextView>(R.id.item_find_t).setText(item.title)
        helper.addOnClickListener(R.id.item_find_t)
    }
}
