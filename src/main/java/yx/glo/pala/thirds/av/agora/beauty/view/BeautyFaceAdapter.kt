/*
 * Binds beauty parameter items into rows where one row, tracked by its position, is drawn as
 * selected: primary-colored text and the item's selectResId icon. Every other row gets white text
 * and its plain resId icon. Changing the position redraws the whole list, so the old highlight
 * clears.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem

/**
 * 美肌
 */
class BeautyFaceAdapter(list: List<BeautyParamItem>) : BaseQuickAdapter<BeautyParamItem?, BaseViewHolder?>(R.layout.item_beauty_face_layout, list) {
    /**
     * Starts at 0, so the first row shows as selected until a caller sets another position.
     */
    private var selectedPosition: Int = 0

    override fun convert(helper: BaseViewHolder?, item: BeautyParamItem?) {
        if (null != helper && helper.adapterPosition == selectedPosition) {
            helper.setTextColor(R.id.item_beauty_face_tv, AppUtils.getAppColor(R.color.colorPrimary))
            helper.setImageResource(R.id.item_beauty_face_iv, item?.selectResId!!)
        } else {
            helper?.setTextColor(R.id.item_beauty_face_tv, AppUtils.getAppColor(R.color.white))
            helper?.setImageResource(R.id.item_beauty_face_iv, item?.resId!!)
        }
        helper?.setText(R.id.item_beauty_face_tv, item?.name)
    }

    fun setSelectedPosition(selector: Int) {
        selectedPosition = selector
        notifyDataSetChanged()
    }
}
