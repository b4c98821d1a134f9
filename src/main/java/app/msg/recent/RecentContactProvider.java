package app.msg.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import avatar.AvatarUrlResolver;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.util.ImageLoader;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.R;

/**
 * The row of an official account's session in the recent list (view type 2): the account's
 * avatar and name, its last message and its unread count.
 */
public class RecentContactProvider extends BaseItemProvider<RecentContact, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RecentContact item, int position) {
        String uid = item.getContactId();
        ImageView head = helper.getView(R.id.home_msg_item_head);
        ImageLoader.loadCircle(head, AvatarUrlResolver.getAvatarUrl(uid));

        helper.getView(R.id.home_msg_item_appface_layout).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_text_num).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_dynamic_appface).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_unread_point).setVisibility(View.GONE);

        helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
        helper.setText(R.id.home_msg_item_text_title, AvatarUrlResolver.getDisplayName(uid, item.getSessionType()));
        TextView intro = helper.getView(R.id.home_msg_item_text_intro);
        intro.setVisibility(View.VISIBLE);
        intro.setText(SessionUtils.getContactSummary(item));

        TextView unread = helper.getView(R.id.home_msg_item_unread_number_tip);
        if (item.getUnreadCount() > 0) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(String.valueOf(item.getUnreadCount()));
        } else {
            unread.setVisibility(View.GONE);
        }
    }

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.home_msg_list_item_title;
    }
}
