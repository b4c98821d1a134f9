package app.msg.recent;

import android.content.Intent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.activity.ContactListActivity;
import yx.glo.pala.data.bean.CloseFriends;

/**
 * The "more" row at the end of the friends list (view type 1): opens the full close-friends list.
 */
public class CloseFriendsMoreProvider extends BaseItemProvider<CloseFriends, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CloseFriends item, int position) {
    }

    @Override
    public void onClick(BaseViewHolder helper, CloseFriends data, int position) {
        Intent intent = new Intent(mContext, ContactListActivity.class);
        intent.putExtra("fans", "0");
        mContext.startActivity(intent);
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_close_friend_more;
    }
}
