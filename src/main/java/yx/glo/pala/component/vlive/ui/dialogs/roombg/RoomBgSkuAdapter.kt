/*
 * Binds one purchase option (sku) for a room background: title, duration count and unit, price and
 * coin icon. The selected option, marked by select equal to 1, shows a check icon and colors its
 * duration texts bittersweet, while the others use black_222. Every view is set on each bind,
 * including when the item is null.
 */
package yx.glo.pala.component.vlive.ui.dialogs.roombg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.ui.binding.ItemRoomBgSkuBinding
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.bean.RoomBgInfoResponse

class RoomBgSkuAdapter(data: MutableList<RoomBgInfoResponse.RoomBgData.RoomBgSku>) :
    BaseQuickAdapter<RoomBgInfoResponse.RoomBgData.RoomBgSku, BaseViewHolder>(
        R.layout.item_room_bg_sku_layout,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: RoomBgInfoResponse.RoomBgData.RoomBgSku?) {
        val binding = ItemRoomBgSkuBinding.bind(helper.itemView)
        // Safe calls let a null item through, so the title and unit become null.
        binding.hotText.text = item?.title
        // toString on a nullable value gives the text "null" when the item is null, and the same
        // goes for the price below.
        binding.goodsName.text = item?.day_num.toString()
        binding.dayText.text = item?.day_unit
        binding.priceText.text = item?.price.toString()
        binding.selectIcon.visibility = if(item?.select == 1) View.VISIBLE else View.GONE
        // The coin icon is loaded with local-to-memory caching and center crop, and without
        // placeholders.
        ConfigHolder.getConfig().loadObjectAdvanced(
            binding.coinIcon,
            item?.coin_url,
            null, null, null,
            CacheType.LOCAL2MEMORY,
            ScaleType.CENTER_CROP, 0
        )
        // The count and its unit are recolored together so they always match the check icon's
        // state.
        if(item?.select == 1){
            binding.goodsName.setTextColor(AppUtils.getColor(binding.goodsName.context , R.color.bittersweet))
            binding.dayText.setTextColor(AppUtils.getColor(binding.goodsName.context , R.color.bittersweet))
        }else{
            binding.goodsName.setTextColor(AppUtils.getColor(binding.goodsName.context , R.color.black_222))
            binding.dayText.setTextColor(AppUtils.getColor(binding.goodsName.context , R.color.black_222))
        }
    }
}
