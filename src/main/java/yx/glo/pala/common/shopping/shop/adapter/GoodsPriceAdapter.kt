/*
 * Fills each SKU price row with the title, name, price, a struck-through original price, a coin
 * icon and a background that shows whether the option is selected. convert rebinds every view on
 * each bind, and onViewRecycled clears what the holder returns from getmHolderRelease.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Paint

import androidx.core.view.isInvisible

import app.util.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo.SkuBean

import databinding.GoodsPriceItemBinding

/**
 *@description：商品列表
 */

class GoodsPriceAdapter(data: MutableList<SkuBean>?) :
    BaseQuickAdapter<SkuBean, BaseViewHolder>(R.layout.item_shop_buy_goods, data) {

    override fun convert(helper: BaseViewHolder, item: SkuBean?) {
        // A new binding is made on every bind, and the holder receives a lambda that sets this
        // local reference to null.
        var viewBinding: GoodsPriceItemBinding? = GoodsPriceItemBinding.bind(helper.itemView)
        helper.setmHolderRelease {
            viewBinding = null
        }
        item?.let { data ->
            viewBinding?.run {
                // isInvisible hides a null or empty title but keeps its layout space, unlike GONE.
                title.isInvisible = data.title.isNullOrEmpty()
                title.text = data.title
                name.text = data.name
                price.text = data.price_des
                oriPrice.text = data.ori_price_des
                // Assigning flags replaces any earlier ones, so only strike-through and
                // anti-aliasing remain.
                oriPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                ImageLoader.load(coinImage, data.coin_url)
                // Only select == 1 gets the selected shape; any other value, such as 0 or 2, gets
                // the normal one.
                container.setBackgroundResource(if (data.select == 1) R.drawable.shape_round_shop_buy_sel else R.drawable.shape_round_shop_buy_nor)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getmHolderRelease()?.clear()
    }
}
