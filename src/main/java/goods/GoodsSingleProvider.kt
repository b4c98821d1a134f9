/*
 * Renders the goods entries of view type 0 with goods_single_layout, showing the image, the name
 * and the tips text. A null item passes null to every view. Its type number has to differ from
 * GoodsProvider's 1 so the adapter can pick the right layout.
 */
package goods

import android.widget.ImageView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.NimDialogResultInfo

class GoodsSingleProvider : BaseItemProvider<NimDialogResultInfo.GoodsInfo, BaseViewHolder>() {
    override fun viewType(): Int {
        return 0
    }

    override fun layout(): Int {
        return R.layout.goods_single_layout
    }

    override fun convert(helper: BaseViewHolder, data: NimDialogResultInfo.GoodsInfo?, position: Int) {
        ImageLoader.loadDefaultPlaceholder(helper.getView<ImageView>(R.id.goods_img), data?.goodsImg)
        helper.setText(R.id.goods_name, data?.goodsName)
        helper.setText(R.id.goods_tips, data?.tips)
    }
}
