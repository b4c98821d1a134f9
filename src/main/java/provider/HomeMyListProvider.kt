package provider

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import ui.image.loadImage
import yx.glo.pala.R
import yx.glo.pala.data.bean.home.HomeMyItem

/**
 * Draws a plain row of the "My" settings list (items of type [TYPE], the default type): icon,
 * title, tip, and a red point while the item's status is 1.
 */
class HomeMyListProvider : BaseItemProvider<HomeMyItem, BaseViewHolder>() {

    override fun viewType(): Int = TYPE

    override fun layout(): Int = R.layout.home_my_list_item_layout

    override fun convert(helper: BaseViewHolder, data: HomeMyItem, position: Int) {
        helper.getView<ImageView?>(R.id.item_icon)?.loadImage(data.icon ?: "", 0)
        helper.setText(R.id.item_title, data.title)
        helper.setText(R.id.item_tip, data.tips)
        helper.setGone(R.id.item_point, data.status == 1)
        helper.setGone(R.id.item_line, true)
        helper.itemView.setBackgroundResource(R.drawable.item_selector_white_gray)
    }

    companion object {
        const val TYPE = 0
    }
}
