/*
 * Item provider for a multi-type list that renders LiveCfgItem entries of view type 0 with the
 * host list layout, handing each bound view and its item to HolderMasterDataHelper.
 */
package adapter.provider

import app.ui.binding.ItemHostListBinding
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import yx.glo.pala.R
import yx.glo.pala.component.gift.holder.HolderMasterDataHelper
import yx.glo.pala.data.bean.live.LiveCfgItem

public class HostListProvider : BaseItemProvider<LiveCfgItem, BaseViewHolder>() {
    /**
     * Providers are picked by this number, so it must differ from every other provider in the
     * adapter; TipProvider uses 1001.
     */
    public override fun viewType(): Int {
        return 0
    }

    public override fun layout(): Int {
        return R.layout.item_host_list_layout
    }

    public override fun convert(helper: BaseViewHolder, item: LiveCfgItem, position: Int) {
        HolderMasterDataHelper.bind(ItemHostListBinding.bind(helper.itemView), item)
    }
}
