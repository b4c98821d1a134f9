/*
 * Binds the header cards of the "my" page, showing each HomeMyItem's icon, title and tips on a
 * rounded card whose background depends on where the card sits.
 */
package yx.glo.pala.component.my.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui.image.loadImage
import yx.glo.pala.R
import yx.glo.pala.data.bean.home.HomeMyItem

/**
 * 头部条目适配器
 */
class HomeMyHeadAdapter(data: MutableList<HomeMyItem>?) :
    BaseQuickAdapter<HomeMyItem, BaseViewHolder>(R.layout.home_my_head_item_layout, data) {

    /**
     * 绑定数据到视图
     * @param helper ViewHolder 实例
     * @param item HomeMyItem 数据
     */
    override fun convert(helper: BaseViewHolder?, item: HomeMyItem) {
        val itemParent = helper?.getView<View>(R.id.item_parent)
        // Position 0 gets the ddb58f card and positions 1, 2 and onward get the a1acdb card; a
        // null helper skips all binding.
        if (helper?.adapterPosition == 0) {
            itemParent?.setBackgroundResource(R.drawable.shape_rect_corners_8_ddb58f)
        } else {
            itemParent?.setBackgroundResource(R.drawable.shape_rect_corners_8_a1acdb)
        }

        // A null icon is passed to loadImage as an empty string.
        helper?.getView<ImageView?>(R.id.item_icon)?.loadImage(item.icon ?: "", 0)
        helper?.setText(R.id.item_title, item.title)
        helper?.setText(R.id.item_tip, item.tips)
    }
}
