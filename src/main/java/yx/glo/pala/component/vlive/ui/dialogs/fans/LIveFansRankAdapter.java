/*
 * Shows a fans ranking list where each item's type value chooses between a top-entry provider and
 * a normal-entry provider for its layout.
 */
package yx.glo.pala.component.vlive.ui.dialogs.fans;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import provider.FansRankTopItemProvider;
import provider.FansRankNormalItemProvider;

import yx.glo.pala.data.bean.live.LiveFansRankResponse;

public class LIveFansRankAdapter extends MultipleItemRvAdapter<LiveFansRankResponse.DataBean.RankItemInfo, BaseViewHolder> {
    @Override
    protected int getViewType(LiveFansRankResponse.DataBean.RankItemInfo rankItemInfo) {
        // The value returned must equal the view type of a registered provider.
        return rankItemInfo.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FansRankTopItemProvider());
        mProviderDelegate.registerProvider(new FansRankNormalItemProvider());
    }

    /**
     * Starts with no data. finishInitialize must run here, after super, so the library calls
     * registerItemProvider and builds its provider lookup.
     */
    protected LIveFansRankAdapter() {
        super(null);
        finishInitialize();
    }
}
