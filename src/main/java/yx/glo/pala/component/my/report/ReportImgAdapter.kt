/*
 * Binds the picked report images into item_report_img. An entry with a non-empty path shows its
 * image in the preview layout, and an entry whose path is null or empty shows the add tile
 * instead. Taps on the preview, the add tile and the delete button all go to the adapter's
 * child-click listener, where the caller tells them apart by view id.
 */
package yx.glo.pala.component.my.report

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.model.ImageLoader
import app.model.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.picsel.LocalMedia

class ReportImgAdapter(data:List<LocalMedia>) :BaseQuickAdapter<LocalMedia,BaseViewHolder>(R.layout.item_report_img,data){
        override fun convert(helper: BaseViewHolder, media:LocalMedia) {
            helper.addOnClickListener(R.id.rl_report_layout)
            helper.addOnClickListener(R.id.iv_img_add)
            helper.addOnClickListener(R.id.iv_delete)

            val ivReport = helper.getView<ImageView>(R.id.iv_report)
            val ivAdd = helper.getView<FrameLayout>(R.id.iv_img_add)
            val reportLayout = helper.getView<RelativeLayout>(R.id.rl_report_layout)

            if(media?.path?.isNotEmpty() == true){
                reportLayout.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE
                // Loads the local file with a placeholder and center crop, caching it from local
                // storage into memory.
                ImageLoader.getInstance().loadImage(
                    ivReport,
                    media.path,
                    ScreenAdapter.widthPx(6f),
                    null,
                    null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }else{
                ivAdd.visibility = View.VISIBLE
                reportLayout.visibility = View.GONE
                // Clears any image left from a recycled holder so the hidden preview does not keep
                // an old picture.
                ivReport.setImageResource(0)
            }
        }
}
