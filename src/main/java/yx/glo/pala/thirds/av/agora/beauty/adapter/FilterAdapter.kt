/*
 * Binds FilterItem rows: the row at selectedPosition gets an oval background and pink text, and
 * other rows get a transparent background and white text. The image is then loaded from the
 * thumbnail through ImageLoader, or set to a fixed drawable id when there is no thumbnail, and the
 * name is set last.
 */
package yx.glo.pala.thirds.av.agora.beauty.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem

class FilterAdapter protected constructor() : BaseQuickAdapter<FilterItem, BaseViewHolder>(0) {
    /**
     * Compared with adapterPosition on every bind; its starting value of 0 highlights the first
     * row.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder?, item: FilterItem?) {
        val ivBg = helper?.getView<ImageView>(R.id.item_filter_iv)
        if (helper != null) {
            if (helper.adapterPosition == selectedPosition) {
                ivBg?.setBackgroundResource(R.drawable.shape_oval_ff77ad_2)
                helper.setTextColor(R.id.item_filter_tv, Color.parseColor("#FF77AD"))
            } else {
                ivBg?.setBackgroundResource(R.color.transparent)
                helper.setTextColor(R.id.item_filter_tv, Color.parseColor("#FFFFFF"))
            }
        }
        // TextUtils.isEmpty is also true when item is null, so a missing item falls to the fixed
        // drawable too.
        if (TextUtils.isEmpty(item?.thumbnail)) {
            ivBg?.setImageResource(2131232257)
        } else {
            ImageLoader.loadDefaultPlaceholder(ivBg, item?.thumbnail)
        }
        helper?.setText(R.id.item_filter_tv, item?.name)
    }

}
