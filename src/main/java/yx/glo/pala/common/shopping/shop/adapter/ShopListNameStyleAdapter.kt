/*
 * Shows name-style shop items by drawing the logged-in user's nickname in the item's text color,
 * next to the name, the date and a status button wired through ShopButtonActions. convert fills
 * the views on each bind. onViewRecycled clears what the holder returns from getmHolderRelease.
 */
package yx.glo.pala.common.shopping.shop.adapter

import android.graphics.Color
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import yx.glo.pala.R
import yx.glo.pala.common.shopping.bean.ShopListResponse.DataBean.ShopInfo
import yx.glo.pala.data.bean.UserLoginInfo

import databinding.ShopNameStyleItemBinding

class ShopListNameStyleAdapter(private val pageType: Int, data: MutableList<ShopInfo>?) : BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.shop_list_item_name_style, data), ShopButtonActions {

    override fun onButtonClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonClick(button, position, info, list, adapter)
    }

    override fun onButtonLongClick(button: Button, position: Int, info: ShopInfo, list: MutableList<ShopInfo>, adapter: BaseQuickAdapter<ShopInfo, BaseViewHolder>) {
        super<ShopButtonActions>.onButtonLongClick(button, position, info, list, adapter)
    }

    override fun convert(helper: BaseViewHolder, item: ShopInfo?) {
        var viewBinding: ShopNameStyleItemBinding? = ShopNameStyleItemBinding.bind(helper.itemView)
        helper.setmHolderRelease {
            viewBinding = null
        }
        item?.let { data ->
            viewBinding?.run {
                name.text = data.name
                statusBtn.text = data.buy_status[data.buy_entity.status]
                dateText.text = data.price_info?.format_date
                // The nickname comes from UserLoginInfo and not from the item, so every row
                // previews the same name.
                nickname.text = UserLoginInfo.getInstance().nickname
                // A null or empty text_color leaves the current color unchanged. Any other value
                // is parsed, so "#FF0000" gives red.
                data.text_color?.let { color ->
                    if (color.isEmpty()) {
                        return@let
                    }
                    nickname.setTextColor(Color.parseColor(color))
                }
                // Passes this row's position, the item, the adapter's full mData list and the
                // adapter itself to the shared bindStatusButton.
                bindStatusButton(statusBtn, helper.adapterPosition, data, mData, this@ShopListNameStyleAdapter)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getmHolderRelease()?.clear()
    }
}
