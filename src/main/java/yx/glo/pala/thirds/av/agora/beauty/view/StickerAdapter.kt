/*
 * Shows sticker items as rounded thumbnails. The row at the selected position gets a stroked
 * rectangle background, and a download badge's visibility follows each item's state. Thumbnails
 * load through the shared config loader with a corner radius of 6 scaled by ScreenAdapter.widthPx,
 * local-to-memory caching and center crop. A blank thumbnail uses a default drawable instead.
 * Selection is set by index or by a cachePath match, and each change redraws the list.
 */
package yx.glo.pala.thirds.av.agora.beauty.view

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.holder.ConfigHolder
import app.model.ResourceIds
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerState

/**
 * 贴纸
 */
class StickerAdapter(list: List<StickBean>) : BaseQuickAdapter<StickBean, BaseViewHolder?>(R.layout.item_sticker_layout, list) {
    private var selectedPosition: Int = 0
    override fun convert(helper: BaseViewHolder?, item: StickBean?) {
        // Background resource 0 clears any background, so a recycled view that last held the
        // selected row loses its stroke.
        if (null != helper && helper.adapterPosition == selectedPosition) helper.setBackgroundRes(R.id.item_sticker_layout, R.drawable.shape_rect_6_storke_2_e76ea3) else helper?.setBackgroundRes(R.id.item_sticker_layout, 0)
        if (TextUtils.isEmpty(item?.thumbnail)) {
            helper?.setImageResource(R.id.item_sticker_iv, R.drawable.ic_default_goods)
        } else {
            helper?.getView<ImageView>(R.id.item_sticker_iv)?.let {
                ConfigHolder.getConfig().loadRoundedImage(it, item?.thumbnail, ScreenAdapter.widthPx(6f), null, null,
                        ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            }
        }

        //底部下载图标是否显示
        if (item?.state == StickerState.NORMAL_STATE) {
            // The flag passed to setGone means visible: the badge shows only for NORMAL_STATE
            // items and is gone for every other state, including a null item.
            helper?.setGone(R.id.item_sticker_download, true)
        } else {
            helper?.setGone(R.id.item_sticker_download, false)
        }
    }

    fun setSelectedPosition(selector: Int) {
        selectedPosition = selector
        notifyDataSetChanged()
    }

    /**
     * An empty path selects row 0. Otherwise the first item whose cachePath contains path is
     * selected. With no match, indexOf returns -1 and no row is highlighted.
     */
    fun selectByPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            setSelectedPosition(0)
            return
        }
        val pairs = data.find { entity -> entity.cachePath?.contains(path!!) == true }
        setSelectedPosition(data.indexOf(pairs))
    }
}
