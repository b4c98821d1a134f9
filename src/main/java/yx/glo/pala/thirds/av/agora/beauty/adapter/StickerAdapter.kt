/*
 * Binds StickBean rows: the selected row's layout gets a stroked background, and other rows have
 * their background cleared. The thumbnail is loaded through ImageLoader, or replaced by a fixed
 * drawable id when it is null or empty. A download view's visibility is then set from the item's
 * StickerState.
 */
package yx.glo.pala.thirds.av.agora.beauty.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerState

class StickerAdapter protected constructor() : BaseQuickAdapter<StickBean, BaseViewHolder>(0) {
    /**
     * Starts at 0, so the first sticker is framed.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder?, item: StickBean?) {
        helper?.run {
            if (adapterPosition == selectedPosition) {
                setBackgroundRes(R.id.item_sticker_layout, R.drawable.shape_rect_6_storke_2_e76ea3)
            } else {
                // A resource id of 0 removes the background, so a rebound row that is no longer
                // selected loses its frame.
                setBackgroundRes(R.id.item_sticker_layout, 0)
            }
        }
        if (TextUtils.isEmpty(item?.thumbnail)) {
            helper?.setImageResource(R.id.item_sticker_iv, 2131232257)
        } else {
            ImageLoader.loadDefaultPlaceholder(
                helper?.getView<ImageView>(R.id.item_sticker_iv),
                item?.thumbnail
            )
        }
        // setGone receives true only for NORMAL_STATE; every other state, and a null item, passes
        // false.
        if (item?.state == StickerState.NORMAL_STATE)  //正常状态，没有下载
            helper?.setGone(R.id.item_sticker_download, true) else helper?.setGone(
            R.id.item_sticker_download,
            false
        )
    }

}
