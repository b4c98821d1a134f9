/*
 * Shows each string item of the list as an image in a user_tips_honor row.
 */
package yx.glo.pala.component.vlive.seat.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.ImageLoader
import yx.glo.pala.R

class UserTipsHonorAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.user_tips_honor) {


    override fun convert(helper: BaseViewHolder?, item: String?) {
        val userTipsImg = helper?.getView<ImageView>(R.id.user_tips_img)
        // The string goes unchanged to ImageLoader.display, along with the view, which may be
        // null.
        ImageLoader.display(userTipsImg, item)
    }
}
