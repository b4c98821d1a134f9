/*
 * Binds party-back style shop rows from each ShopInfo: name, tag, description, current price and
 * struck-through original price, a preview with a placeholder, status label and date. Each convert
 * call creates a new binding and registers a holder release callback that nulls it, and
 * onViewRecycled clears that release object. The status button is handed to bindStatusButton with
 * the position, the adapter's data list and the adapter. Tapping the preview opens a large-image
 * dialog for the item's preview URL on the top activity.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Paint
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import popup.ImageDialogFragment
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse
import databinding.PartStyleItemBinding
import yx.glo.pala.component.common.ActivityStack

class ShopListPartStyleAdapter(
    private val pageType: Int,
    data: MutableList<ShopListResponse.DataBean.ShopInfo>?
) : BaseQuickAdapter<ShopListResponse.DataBean.ShopInfo, BaseViewHolder>(
    R.layout.shop_list_item_party_back, data
), ShopButtonActions {
    
    /**
     * Passes click arguments unchanged to the ShopButtonActions default, and the long-click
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
        var viewBinding: PartStyleItemBinding? = PartStyleItemBinding.bind(helper.itemView)
        // Drop the binding once the holder is released
        helper.setmHolderRelease {
            viewBinding = null
        }
        
        item?.let {
            viewBinding?.apply {
                tvName.text = it.name
                
                // Visibility is set on both paths because reused holders may still show a tag from
                // an earlier item. Only show_tag equal to 1 makes it visible.
                if (it.show_tag == 1) {
                    tagView.visibility = View.VISIBLE
                } else {
                    tagView.visibility = View.GONE
                }
                
                tvDesc.text = it.des
                tvPrice.text = it.price_info?.price_des
                
                // Replaces the paint's flag set with strike-through plus anti-aliasing on every
                // bind.
                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                tvOriginalPrice.text = it.price_info?.ori_price_des
                
                ImageLoader.loadWithPlaceholder(ivAppfacePre, it.preview, R.drawable.ic_placeholder_party)
                
                // Looks up the label in buy_status by the purchase entity's status code.
                statusBtn.text = it.buy_status[item.buy_entity.status]
                tvDate.text = it.price_info?.format_date
                
                bindStatusButton(statusBtn, helper.adapterPosition, it, mData, this@ShopListPartStyleAdapter)
                
                // The URL is copied to a local first because inside the listener lambda it refers
                // to the tapped View, not the item. The captured value ties each tap to the item
                // bound here. The listener is replaced on every bind, so a reused holder never
                // opens an older item's image.
                val bigImageUrl = it.preview
                ivAppfacePre.setOnClickListener {
                    showBigImageDialog(bigImageUrl, it)
                }
            }
        }
    }
    
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder.getmHolderRelease() != null) holder.getmHolderRelease()!!.clear()
    }
    
    companion object {
        private fun showBigImageDialog(url: String, v: View?) {
            val dialog: DialogFragment = ImageDialogFragment(url)
            // The top of ActivityStack must be a FragmentActivity, or the as cast throws. The
            // dialog is shown through that activity's support fragment manager.
            val activity = ActivityStack.top() as FragmentActivity
            dialog.show(activity.supportFragmentManager, "ShopShowBigImgDialog")
        }
    }
}
