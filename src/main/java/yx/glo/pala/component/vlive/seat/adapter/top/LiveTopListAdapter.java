/*
 * Multi-type list of RoomUserInfo entries. Users with a nonzero head honor id get view type 1 and
 * all others type 0, and each row is drawn by one of the two providers registered here.
 */
package yx.glo.pala.component.vlive.seat.adapter.top;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import dalnerix.TopPreUserProvider;
import dalnerix.TopUserProvider;

import yx.glo.pala.data.bean.RoomUserInfo;

public class LiveTopListAdapter extends MultipleItemRvAdapter<RoomUserInfo, BaseViewHolder> {

    public LiveTopListAdapter(int layoutResId, @Nullable List<RoomUserInfo> data) {
        super(data);
        // Called right after super, so the providers from registerItemProvider are in place before
        // any row is bound.
        finishInitialize();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected int getViewType(RoomUserInfo roomUserInfo) {
        int type = 0;
        // For example, a head_honor_id of 5 gives type 1, and 0 keeps type 0.
        if (roomUserInfo.getHead_honor_id() != 0) {
            type = 1;
        }
        return type;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TopPreUserProvider());
        mProviderDelegate.registerProvider(new TopUserProvider());
    }


}
