/*
 * Binds each URL string into the row's image view, using a circular placeholder until the image
 * loads. Taps on that image are registered as child clicks, so they reach the adapter's item-child
 * click listener.
 */
package yx.glo.pala.component.home.dialog.guid.adapter

import android.widget.ImageView
import app.model.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import yx.glo.pala.R

class CaroseZoomAdaptercom(private val layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val view: ImageView? = helper!!.getView<ImageView>(R.id.rec_match_image_view)
        // A new ImageLoader is created for every bound row.
        val imgloader = ImageLoader()
        imgloader.loadUrlAll(
                view!!, item, null,
                placeholder = R.drawable.ic_placeholder_circle_bg
        )
        helper.addOnClickListener(R.id.rec_match_image_view)
    }

}
