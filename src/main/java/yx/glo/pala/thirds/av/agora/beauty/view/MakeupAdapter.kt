/*
 * Lists makeup items as a thumbnail and a name, and highlights the row at the selected position
 * with an oval background and primary-colored text. A blank thumbnail falls back to a default
 * drawable; otherwise the URL goes to ImageLoader. Every row after the first also shows its own
 * position number. Selection is set by index or by matching a path against each item's cachePath.
 * Each change redraws the list, and getSelectedPosition lets callers read back the current index.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem

/**
 * 美妆
 */
class MakeupAdapter(list: List<MakeupsItem>) : BaseQuickAdapter<MakeupsItem, BaseViewHolder?>(R.layout.item_makeup_layout, list) {

    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder?, item: MakeupsItem?) {
        val imageView = helper?.getView<ImageView>(R.id.item_makeup_iv)
        if (null != helper && helper.adapterPosition == selectedPosition) {
            imageView?.setBackgroundResource(R.drawable.shape_oval_ff77ad_2)
            helper.setTextColor(R.id.item_makeup_tv, AppUtils.getAppColor(R.color.colorPrimary))
        } else {
            imageView?.setBackgroundResource(R.color.transparent)
            helper?.setTextColor(R.id.item_makeup_tv, AppUtils.getAppColor(R.color.white))
        }
        if (TextUtils.isEmpty(item?.thumbnail)) {
            imageView?.setImageResource(R.drawable.ic_default_goods)
        } else {
            ImageLoader.loadDefaultPlaceholder(imageView, item?.thumbnail)
        }
        helper?.setText(R.id.item_makeup_tv, item?.name)
        // setGone here takes a visibility flag, so row 0 hides the number label. Later rows show
        // their adapter position, so row 3 shows "3".
        helper?.setGone(R.id.item_makeup_position_tv, helper.adapterPosition > 0)
        helper?.setText(R.id.item_makeup_position_tv, helper.adapterPosition.toString())
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selector: Int) {
        selectedPosition = selector
        notifyDataSetChanged()
    }

    /**
     * An empty path selects row 0. Otherwise the first item whose cachePath contains path is
     * chosen. With no match, indexOf(null) gives -1, so no row ends up selected.
     */
    fun selectByPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            setSelectedPosition(0)
            return
        }
        val makeupItem = data.firstOrNull { makeup -> makeup.cachePath?.contains(path!!) == true }
        setSelectedPosition(data.indexOf(makeupItem))
    }
}
