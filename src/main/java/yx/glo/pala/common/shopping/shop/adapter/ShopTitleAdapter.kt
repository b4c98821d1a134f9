/*
 * Shows one title tab from a ListBean: its title text, an icon loaded from item.icon, and an
 * indicator with bold type when item.select is true.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopTitleResponse

class ShopTitleAdapter(items: MutableList<ShopTitleResponse.DataBean.ListBean>?):
        BaseQuickAdapter<ShopTitleResponse.DataBean.ListBean, BaseViewHolder>(R.layout.item_shop_title_layout, items) {
    override fun convert(helper: BaseViewHolder?, item: ShopTitleResponse.DataBean.ListBean?) {
        val iconView = helper?.itemView?.findViewById<ImageView>(R.id.title_icon)
        val titleView = helper?.itemView?.findViewById<TextView>(R.id.tv_title)
        val indicatorView = helper?.itemView?.findViewById<View>(R.id.indicator_view)
        titleView?.text = item?.title
        ImageLoader.loadImage(iconView, item?.icon)
        // INVISIBLE rather than GONE keeps the indicator's space. A null item or a null select
        // counts as unselected.
        indicatorView?.visibility = if (item?.select == true) View.VISIBLE else View.INVISIBLE
        if(item?.select == true) {
            // When the typeface is null and a style is given, TextView uses the default family in
            // that style.
            titleView?.setTypeface(null, Typeface.BOLD)
        } else {
            titleView?.setTypeface(null, Typeface.NORMAL)
        }
    }
}
