/*
 * Lists filter items as a thumbnail and a name, and highlights the row at the selected position
 * with an oval background and primary-colored text. An item with an empty thumbnail shows a
 * default drawable; otherwise the thumbnail URL goes to ImageLoader. The selection changes either
 * by index or by a file path matched against each item's cachePath, and both routes redraw the
 * whole list.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem

/**
 * 滤镜
 */
class FilterAdapter(list: List<FilterItem>) : BaseQuickAdapter<FilterItem, BaseViewHolder?>(R.layout.item_filter_layout, list) {
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder?, item: FilterItem?) {
        val imageView = helper?.getView<ImageView>(R.id.item_filter_iv)
        if (null != helper && helper.adapterPosition == selectedPosition) {
            imageView?.setBackgroundResource(R.drawable.shape_oval_ff77ad_2)
            helper.setTextColor(R.id.item_filter_tv, AppUtils.getAppColor(R.color.colorPrimary))
        } else {
            imageView?.setBackgroundResource(R.color.transparent)
            helper?.setTextColor(R.id.item_filter_tv, AppUtils.getAppColor(R.color.white))
        }
        // TextUtils.isEmpty treats null and "" alike, so a null item or a missing thumbnail both
        // get the default image.
        if (TextUtils.isEmpty(item?.thumbnail)) {
            imageView?.setImageResource(R.drawable.ic_default_goods)
        } else {
            ImageLoader.loadDefaultPlaceholder(imageView, item?.thumbnail)
        }
        helper?.setText(R.id.item_filter_tv, item?.name)
    }

    fun setSelectedPosition(selector: Int) {
        selectedPosition = selector
        notifyDataSetChanged()
    }

    /**
     * An empty or null path selects row 0. Otherwise the first item whose cachePath contains path
     * as a substring wins. For example, path "b.zip" against cachePaths "/x/a.zip" and "/x/b.zip"
     * selects 1. With no match, indexOf gets null and returns -1, so no row is highlighted.
     */
    fun selectByPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            setSelectedPosition(0)
            return
        }
        val pair = data.firstOrNull { entity -> entity.cachePath?.contains(path!!) == true }
        setSelectedPosition(data.indexOf(pair))
    }
}
