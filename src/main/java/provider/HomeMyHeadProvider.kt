package provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import ui.image.loadImage
import yx.glo.pala.R
import yx.glo.pala.data.bean.home.HomeMyItem

/**
 * Draws a head card of the "My" settings list (items of type [TYPE]): the first card of the list
 * gets the gold background and every later one the blue, as in the head row of the "My" tab.
 */
class HomeMyHeadProvider : BaseItemProvider<HomeMyItem, BaseViewHolder>() {

    override fun viewType(): Int = TYPE

    override fun layout(): Int = R.layout.home_my_head_item_layout

    override fun convert(helper: BaseViewHolder, data: HomeMyItem, position: Int) {
        val itemParent = helper.getView<View>(R.id.item_parent)
        if (position == 0) {
            itemParent?.setBackgroundResource(R.drawable.shape_rect_corners_8_ddb58f)
        } else {
            itemParent?.setBackgroundResource(R.drawable.shape_rect_corners_8_a1acdb)
        }
        helper.getView<ImageView?>(R.id.item_icon)?.loadImage(data.icon ?: "", 0)
        helper.setText(R.id.item_title, data.title)
        helper.setText(R.id.item_tip, data.tips)
    }

    companion object {
        const val TYPE = 1
    }
}
