/*
 * Fills one shop list row from a ShopInfo item through ShopListItemUserCardBinding, in the same
 * order as the profile row: name, tag, description, prices, avatar, preview, status text and date.
 * It then calls bindStatusButton with the row position, the full data list and this adapter.
 * onViewRecycled clears the release object that convert stores on the holder.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Paint
import android.view.View
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.jvm.internal.Ref
import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse
import zp.ShopListItemUserCardBinding

class ShopListUserCardAdapter(private val pageType: Int, data: MutableList<ShopListResponse.DataBean.ShopInfo>?) :
    BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>(R.layout.shop_list_item_user_card,data) , ShopButtonActions{

    override fun convert(helper: BaseViewHolder, item: ShopListResponse.DataBean.ShopInfo?) {
        val viewBinding = Ref.ObjectRef<ShopListItemUserCardBinding>()
        viewBinding.element = ShopListItemUserCardBinding.bind(helper.itemView)
        // Drop the binding reference when the holder is released
        helper.setmHolderRelease { viewBinding.element = null }
        if (item != null) {
            // let reads the boxed binding once. If the release callback has already nulled it,
            // nothing in the row is written.
            viewBinding.element?.let { viewBinding ->
                viewBinding.tvName.text = item.name
                if (item.show_tag == 1){
                    viewBinding.tagView.visibility = View.VISIBLE
                }else{
                    viewBinding.tagView.visibility = View.GONE
                }
                viewBinding.tvDes.text = item.des
                viewBinding.tvPrice.text = item.price_info?.price_des
                // Struck-through, anti-aliased paint marks this as the original price next to
                // tvPrice. The assignment replaces any earlier flags.
                viewBinding.tvOriPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                viewBinding.tvOriPrice.text = item.price_info?.ori_price_des

                ImageLoader.loadAvatar(viewBinding.ivAvatar, item.user_info?.appface)
                ImageLoader.loadImage(viewBinding.ivPreview, item.preview)
                // buy_entity.status is the key or index into buy_status, so the button shows the
                // label for the current purchase status.
                viewBinding.statusBtn.text = item.buy_status[item.buy_entity.status]
                viewBinding.tvDate.text = item.price_info?.format_date

                bindStatusButton(viewBinding.statusBtn, helper.adapterPosition, item, mData, this)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.getmHolderRelease() != null) {
            holder.getmHolderRelease().clear()
        }
    }

}
