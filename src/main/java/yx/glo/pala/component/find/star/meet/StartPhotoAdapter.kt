/*
 * Binds each item of a photo strip: a rounded thumbnail with a placeholder, a play badge for video
 * entries, and one of two selection marks picked by the item's select flag.
 */
package yx.glo.pala.component.find.star.meet

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import app.model.ResourceIds

import app.holder.ConfigHolder

import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.http.DiscoverMatchResponse

class StartPhotoAdapter(data: MutableList<DiscoverMatchResponse.DiscoverData.StartPhoto>) : BaseQuickAdapter<DiscoverMatchResponse.DiscoverData.StartPhoto, BaseViewHolder>(R.layout.item_start_photo, data) {
    override fun convert(helper: BaseViewHolder, item: DiscoverMatchResponse.DiscoverData.StartPhoto) {
        val ivPic = helper.getView<ImageView>(R.id.iv_photo)
        ConfigHolder.getConfig().loadRoundedImage(ivPic, item.thumbnail, ScreenAdapter.widthPx(8f), null,  null, ResourceIds.sdkc_shape_placeholder_rec_rad3,
            CacheType.LOCAL2MEMORY,
            ScaleType.CENTER_CROP,  0)

        helper.getView<ImageView>(R.id.iv_play).visibility = if("video" == item.type) View.VISIBLE else View.GONE
        // Only select == 1 counts as selected, and any other value shows the unselected mark. Both
        // marks are set on every bind, because a recycled holder keeps the visibility from its
        // previous item.
        if (item.select == 1) { // 选中
            helper.getView<ImageView>(R.id.iv_sel).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.iv_unsel).visibility  = View.GONE
        } else {
            helper.getView<ImageView>(R.id.iv_sel).visibility = View.GONE
            helper.getView<ImageView>(R.id.iv_unsel).visibility  = View.VISIBLE
        }
    }
}
