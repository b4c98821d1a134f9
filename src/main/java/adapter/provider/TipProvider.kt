/*
 * Renders LiveCfgItem entries of view type 1001 as a recommendation tip row.
 */
package adapter.provider

import app.ui.binding.LiveRecommendTipBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.data.bean.live.LiveCfgItem

public class TipProvider : BaseItemProvider<LiveCfgItem, BaseViewHolder>() {
    public override fun viewType(): Int {
        return 1001
    }

    public override fun layout(): Int {
        return R.layout.item_live_recommend_tip
    }

    public override fun convert(helper: BaseViewHolder, item: LiveCfgItem, position: Int) {
        // The binding is made fresh on each convert call, and the item's title is the only field
        // shown.
        LiveRecommendTipBinding.bind(helper.itemView).recommendTip.setText(item.title)
    }
}
