/*
 * Binds each BeautyParamItem row: the row whose adapter position equals selectedPosition gets a
 * highlight text color and its selectResId icon, every other row gets white text and its resId
 * icon, and every row shows the item's name.
 */
package yx.glo.pala.thirds.av.agora.beauty.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.BeautyParamItem

class BeautyFaceAdapter protected constructor() : BaseQuickAdapter<BeautyParamItem, BaseViewHolder>(0) {
    /**
     * Starts at 0, so the first row is drawn as selected.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder?, item: BeautyParamItem?) {
        if (helper != null) {
            if (selectedPosition == helper.adapterPosition) {
                helper.setTextColor(R.id.item_beauty_face_tv, Color.parseColor("#FE5B9C"))
                helper.setImageResource(R.id.item_beauty_face_iv, item?.selectResId!!)
            } else {
                helper.setTextColor(R.id.item_beauty_face_tv, Color.parseColor("#FFFFFF"))
                helper.setImageResource(R.id.item_beauty_face_iv, item?.resId!!)
            }
        }

        helper?.setText(R.id.item_beauty_face_tv, item?.name)
    }

}
