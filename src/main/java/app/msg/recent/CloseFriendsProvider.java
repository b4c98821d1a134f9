package app.msg.recent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import app.jump.JumpHelper;
import app.util.ImageLoader;
import yx.glo.pala.R;
import yx.glo.pala.data.bean.CloseFriends;

/**
 * A close friend's row in the friends list (view type 0): avatar, nickname and sweet level;
 * tapping it opens the friend's profile.
 */
public class CloseFriendsProvider extends BaseItemProvider<CloseFriends, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, CloseFriends item, int position) {
        ImageLoader.loadCircle(helper.getView(R.id.close_friend_list_item_icon), item.getAppface());
        helper.setText(R.id.close_friend_list_item_nickname, item.getNickname())
                .setText(R.id.close_friend_list_item_qingmidu, "" + item.getSweetLevel());
    }

    @Override
    public void onClick(BaseViewHolder helper, CloseFriends data, int position) {
        JumpHelper.openUserInfo(mContext, data.getUid(), data.getAppface());
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_close_friend;
    }
}
