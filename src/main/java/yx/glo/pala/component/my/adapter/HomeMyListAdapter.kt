/*
 * Binds a plain HomeMyItem row with icon, title, tips, a red dot driven by status, a divider, and
 * a white/gray selector background reapplied on each bind so recycled rows keep it.
 */
package yx.glo.pala.component.my.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import ui.image.loadImage
import yx.glo.pala.R
import yx.glo.pala.data.bean.home.HomeMyItem

class HomeMyListAdapter protected constructor() : BaseQuickAdapter<HomeMyItem, BaseViewHolder>(0) {

    /**
     * 绑定数据到视图
     * @param helper ViewHolder 实例
     * @param item HomeMyItem 数据
     */
    override fun convert(helper: BaseViewHolder?, item: HomeMyItem) {
        helper?.getView<ImageView?>(R.id.item_icon)?.loadImage(item.icon ?: "", 0)

        helper?.setText(R.id.item_title, item.title)
        helper?.setText(R.id.item_tip, item.tips)

        // 根据状态设置红点可见性
        helper?.setGone(R.id.item_point, item.status == 1)
        // The divider call gets true for every item, whatever the item holds.
        helper?.setGone(R.id.item_line, true)
        helper?.itemView?.setBackgroundResource(R.drawable.item_selector_white_gray)
    }
}
