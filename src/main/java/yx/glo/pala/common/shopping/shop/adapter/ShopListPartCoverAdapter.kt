/*
 * Fills cover-style shop rows from each ShopInfo: name, tag, description, current price and
 * struck-through original price, avatar, preview, status label and date. Each convert call binds
 * the item view afresh and registers a holder release callback that nulls the binding.
 * onViewRecycled clears that release object. The status button goes to bindStatusButton with the
 * bind-time position, the adapter's data list and the adapter.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Paint
import android.view.View
import android.widget.Button
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.common.shopping.bean.ShopListResponse
import databinding.PartCoverItemBinding

class ShopListPartCoverAdapter protected constructor() :
    BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>(
        0
    ), ShopButtonActions {
    
    /**
     * Forwards all arguments to the ShopButtonActions default unchanged, and the long-click
     * override below does the same.
     */
    override fun onButtonClick(
        button: Button,
        position: Int,
        item: ShopListResponse.DataBean.ShopInfo,
        list: List<ShopListResponse.DataBean.ShopInfo>,
        adapter: BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>
    ) {
        super.onButtonClick(button, position, item, list, adapter)
    }
    
    override fun onButtonLongClick(
        button: Button,
        position: Int,
        item: ShopListResponse.DataBean.ShopInfo,
        list: List<ShopListResponse.DataBean.ShopInfo>,
        adapter: BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>
    ) {
        super.onButtonLongClick(button, position, item, list, adapter)
    }
    
    override fun convert(helper: BaseViewHolder, item: ShopListResponse.DataBean.ShopInfo?) {
        var viewBinding: PartCoverItemBinding? = PartCoverItemBinding.bind(helper.itemView)
        // Drop the binding once the holder is released
        helper.setmHolderRelease {
            viewBinding = null
        }
        
        item?.let {
            viewBinding?.apply {
                tvName.text = it.name
                
                // Both branches are needed because holders are reused, so a row that last showed a
                // tagged item must hide the tag again. Only show_tag equal to 1 shows the tag; any
                // other value hides it.
                if (it.show_tag == 1) {
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                
                tvDesc.text = it.des
                tvPrice.text = it.price_info?.price_des
                
                // Assigning flags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing, and this is redone on every bind.
                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tvOriginalPrice.text = it.price_info?.ori_price_des
                
                ImageLoader.loadAvatar(ivAvatar, it.user_info?.appface)
                ImageLoader.loadImage(ivPreview, it.preview)
                
                // The label is looked up in buy_status by the purchase entity's status code.
                statusBtn.text = it.buy_status[item.buy_entity.status]
                tvDate.text = it.price_info?.format_date
                
                bindStatusButton(statusBtn, helper.adapterPosition, it, mData, this@ShopListPartCoverAdapter)
            }
        }
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.getmHolderRelease() != null) holder.getmHolderRelease()!!.clear()
    }
}
