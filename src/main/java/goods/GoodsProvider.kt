/*
 * Renders the goods entries of view type 1 in a multi-type list. It loads goodsImg into goods_img
 * with the loader's default placeholder and shows goodsName. GoodsSingleProvider covers type 0
 * with an extra tips line.
 */
package goods

import android.widget.ImageView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.NimDialogResultInfo

class GoodsProvider : BaseItemProvider<NimDialogResultInfo.GoodsInfo, BaseViewHolder>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.goods_layout
    }

    override fun convert(helper: BaseViewHolder, data: NimDialogResultInfo.GoodsInfo?, position: Int) {
        ImageLoader.loadDefaultPlaceholder(helper.getView<ImageView>(R.id.goods_img), data?.goodsImg)
        helper.setText(R.id.goods_name, data?.goodsName)
    }
}
