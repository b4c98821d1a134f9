/*
 * Supplies the gift banner's pages: each page inflates layout_luck_gift_bao_banner and is wrapped
 * in a GiftBannerHolder. Binding is forwarded to the holder and skipped when the holder is null.
 */
package gift2

import android.view.View
import com.zhpan.bannerview.BaseBannerAdapter
import yx.glo.pala.R
import yx.glo.pala.data.bean.GiftBao

class GiftBannerAdapter : BaseBannerAdapter<GiftBao, GiftBannerHolder>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_luck_gift_bao_banner
    }

    override fun createViewHolder(itemView: View, viewType: Int): GiftBannerHolder {
        return GiftBannerHolder(itemView)
    }

    override fun onBind(holder: GiftBannerHolder?, data: GiftBao?, position: Int, pageSize: Int) {
        holder?.bind(data, position, pageSize)
    }
}
