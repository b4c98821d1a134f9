/*
 * Fills one grid cell per room background, showing a rounded preview image, its name, a selected
 * mark and a lock mark. The list is passed in by the caller and handed to the quick adapter. Each
 * bind sets every view, so a recycled cell never keeps marks from an earlier item.
 */
package yx.glo.pala.component.vlive.ui.dialogs.roombg

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.ui.binding.ItemRoomBgLayoutBinding
import outline.RoundOutlineProvider
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.http.bean.RoomBgInfoResponse

class RoomBgAdapter(data: MutableList<RoomBgInfoResponse.RoomBgData.RoomBgInfo>) :
    BaseQuickAdapter<RoomBgInfoResponse.RoomBgData.RoomBgInfo, BaseViewHolder>(
        R.layout.item_room_bg_layout,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: RoomBgInfoResponse.RoomBgData.RoomBgInfo?) {
        val binding = ItemRoomBgLayoutBinding.bind(helper.itemView)
        item?.let {
            // The rounded outline is rebuilt and clipping turned on at every bind, with a corner
            // radius scaled to screen width.
            binding.bgLayout.outlineProvider =
                RoundOutlineProvider(ScreenAdapter.widthPx(10f));
            binding.bgLayout.clipToOutline = true
            binding.bgName.text = item.name
            // Loads the animated webp preview into the image view, showing placeholder drawables
            // until it arrives, caching from local storage to memory and center-cropping.
            ConfigHolder.getConfig().loadWebpAdvanced(
                binding.bgPreview,
                item.webp,
                -1,
                null,
                0,
                R.drawable.ic_placeholder_bg,
                ResourceIds.sdkc_shape_placeholder_rec_rad3,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP
            )
            // Only a select value of exactly 1 shows the check mark; null or any other value hides
            // it.
            if(item.select != null && item.select == 1){
                binding.ivSelect.visibility = View.VISIBLE
            }else{
                binding.ivSelect.visibility = View.GONE
            }
            // The lock overlay follows the same rule: only 1 shows it, and null or other values
            // hide it.
            if(item.lock != null && item.lock == 1){
                binding.lockView.visibility = View.VISIBLE
            }else{
                binding.lockView.visibility = View.GONE
            }
        }
    }
}
