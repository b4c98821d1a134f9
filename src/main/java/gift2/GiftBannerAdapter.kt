package gift2

import android.view.View
import com.zhpan.bannerview.a_2
import yx.glo.pala.R
import yx.glo.pala.data.bean.GiftBao

class GiftBannerAdapter : a_2<GiftBao, GiftBannerHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_luck_gift_bao_banner
    }

    /**
     * Each banner page view is wrapped in its own GiftBannerHolder.
     */
    override fun c(itemView: View, viewType: Int): GiftBannerHolder {
        return GiftBannerHolder(itemView)
    }

    /**
     * A null holder skips binding for that page.
     */
    override fun f(holder: GiftBannerHolder?, data: GiftBao?, position: Int, pageSize: Int) {
        holder?.bind(data, position, pageSize)
    }
}
