package gift2

import android.view.View
import android.widget.TextView
import com.zhpan.bannerview.b_2
import yx.glo.pala.R
import yx.glo.pala.data.bean.GiftBao

class GiftBannerHolder(itemView: View) : b_2<GiftBao>(itemView) {
    /**
     * Only award_format is shown; null data sets null text.
     */
    fun bind(data: GiftBao?, position: Int, pageSize: Int) {
        (a(R.id.tv_rob_coin) as TextView).setText(data?.award_format)
    }
}
