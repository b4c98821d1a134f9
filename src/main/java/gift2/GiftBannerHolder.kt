/*
 * Binds a banner page by putting the item's award_format into tv_rob_coin. A null item sets null
 * text.
 */
package gift2

import android.view.View
import android.widget.TextView
import com.zhpan.bannerview.BaseViewHolder
import yx.glo.pala.R
import yx.glo.pala.data.bean.GiftBao

class GiftBannerHolder(itemView: View) : BaseViewHolder<GiftBao>(itemView) {
    fun bind(data: GiftBao?, position: Int, pageSize: Int) {
        (findView(R.id.tv_rob_coin) as TextView).setText(data?.award_format)
    }
}
