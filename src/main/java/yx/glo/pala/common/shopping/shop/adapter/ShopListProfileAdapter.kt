/*
 * Fills one shop list row from a ShopInfo item through PartCoverItemBinding. convert writes the
 * name, tag, description, prices, avatar, preview, status text and date, then hands the status
 * button to bindStatusButton with the row position, the full data list and this adapter.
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
import zp.PartCoverItemBinding

class ShopListProfileAdapter(private val pageType: Int, data: MutableList<ShopListResponse.DataBean.ShopInfo>?) :
    BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>(R.layout.shop_list_item_profile,data), ShopButtonActions {

    override fun convert(helper: BaseViewHolder, item: ShopListResponse.DataBean.ShopInfo?) {
        // A mutable box lets the release lambda below null out the binding that this call created.
        val viewBinding = Ref.ObjectRef<PartCoverItemBinding>()
        viewBinding.element = PartCoverItemBinding.bind(helper.itemView)
        // Drop the binding reference when the holder is released
        helper.setmHolderRelease { viewBinding.element = null }
        if (item != null) {
            viewBinding.element?.let { viewBinding ->
                viewBinding.tvName.text = item.name
                // Only a value of exactly 1 shows the tag; any other value hides it with GONE.
                // Both branches are set because reused rows keep their last visibility.
                if (item.show_tag == 1){
                    viewBinding.tagView.visibility = View.VISIBLE
                }else{
                    viewBinding.tagView.visibility = View.GONE
                }
                viewBinding.tvDes.text = item.des
                viewBinding.tvPrice.text = item.price_info?.price_des
                // The flags are assigned, not added, so the original price always draws struck
                // through and anti-aliased, replacing any other paint flags.
                viewBinding.tvOriPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                viewBinding.tvOriPrice.text = item.price_info?.ori_price_des

                ImageLoader.loadAvatar(viewBinding.ivAvatar, item.user_info?.appface)
                ImageLoader.loadImageWithPlaceholder(viewBinding.ivPreview, item.preview_new, R.drawable.transparent_img)

                // The status text is looked up in buy_status by buy_entity.status only when both
                // are present; otherwise the button keeps the text it already had.
                if (item?.buy_status != null  && item.buy_entity != null){
                    viewBinding.statusBtn.text = item.buy_status[item.buy_entity.status]
                }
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
