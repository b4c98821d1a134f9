/*
 * Binds one row of the home message list for a recent contact, choosing its icon, title, subtitle
 * and unread badges by the contact id. Fixed ids and ids from the system message config each get
 * their own branch, and any other id falls to a placeholder row. Several branches take their
 * counts from the new-message manager's unread state or from the recent-contact manager rather
 * than from the item itself. The provider declares a single view type and one layout.
 */
package app.msg.recent;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import avatar.AvatarUrlResolver;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import app.util.AppUtils;

import ui.colors.AvatarLoader;
import yx.glo.pala.R;
import yx.glo.pala.component.msg.AppRecentManager;
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;

/**
 * 主页消息项目展示器实现.
 */
public class HomeMsgItemProvider extends BaseItemProvider<RecentContact, BaseViewHolder> {

    /**
     * 绑定未读数角标
     *
     * @param txtUnreadCount 未读数角标展示控件
     * @param recent         会话项目
     */
    private void bindUnreadCount(TextView txtUnreadCount, RecentContact recent) {
        int unreadCount = recent.getUnreadCount();
        // The text is written even when the badge is hidden; for example, a count of 0 hides the
        // view but still sets "0".
        txtUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        txtUnreadCount.setText(String.valueOf(unreadCount));
    }

    /**
     * Rows are recycled, so the shared badges and layouts are hidden first and each branch shows
     * only what it needs. The nickname view is not reset here, so every branch sets its visibility
     * itself.
     */
    @Override
    public void convert(final BaseViewHolder helper, RecentContact item, int positon) {
        // Every branch compares against this id with equals, so it must be non-null.
        String uid = item.getContactId();

        ImageView messagehead = helper.getView(R.id.home_msg_item_head);
        TextView messageUnReadNum = helper.getView(R.id.home_msg_item_unread_number_tip);
        View unread_point = helper.getView(R.id.home_msg_item_unread_point);
        ImageView dynamic_appface = helper.getView(R.id.home_msg_item_dynamic_appface);
        // These badge views start hidden on each bind, so a branch that never touches them leaves
        // them hidden.
        dynamic_appface.setVisibility(View.GONE);
        messageUnReadNum.setVisibility(View.GONE);
        unread_point.setVisibility(View.GONE);

        // The stranger, square and helper rows show the text layout again; the cupid row shows the
        // avatar layout again.
        helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_appface_layout).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_text_num).setVisibility(View.GONE);
        if (uid.equals("10080")) {//高颜值男神活动消息
            TextView txt_intro = helper.getView(R.id.home_msg_item_text_intro);
            messagehead.setImageResource(R.drawable.icon_message_boys);
            helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
            helper.setText(R.id.home_msg_item_text_title, AppUtils
                    .getString(R.string.p2p_high_boys));
            messageUnReadNum.setVisibility(View.GONE);
            txt_intro.setVisibility(View.VISIBLE);
            txt_intro.setText(AppUtils.getString(R.string.p2p_high_boys_intro));
            // This red point follows the manager's overall unread count, not this item's own
            // count, and no number is shown with it.
            if (NewMsgManager.Companion.getInstance().getUnReadState().getUnreadCount() > 0) {
                unread_point.setVisibility(View.VISIBLE);
            } else {
                unread_point.setVisibility(View.GONE);
            }
        } else if (uid.equals("10040")) {//丘比特系统消息
            messagehead.setImageResource(R.drawable.ic_message_cupid);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_friend_nickname, AppUtils
                    .getString(R.string.cupid_arrow));
            // The avatar layout is shown here and then hidden again below if there are fewer than
            // three recent contacts.
            helper.getView(R.id.home_msg_item_appface_layout).setVisibility(View.VISIBLE);
            int cupidCount = NewMsgManager.Companion.getInstance().getUnReadState().getCupidCount();
            if (cupidCount > 0) {
                messageUnReadNum.setVisibility(View.VISIBLE);
                messageUnReadNum.setText(String.valueOf(cupidCount));
            } else {
                messageUnReadNum.setVisibility(View.GONE);
            }

            // The recent contacts are copied into a new list through an Enumeration before the
            // first three are read.
            Enumeration<RecentContact> recents = Collections
                    .enumeration(AppRecentManager.Companion.getInstance().getRecentContacts());
            List<RecentContact> recentList = Collections.list(recents);
            // Exactly three avatars are used: with 5 contacts the first three load, and with 2 the
            // whole avatar strip is hidden rather than partly filled.
            if (recentList.size() >= 3) {
                helper.getView(R.id.home_msg_item_appface_layout).setVisibility(View.VISIBLE);
                String url1 = AvatarUrlResolver.resolve(recentList.get(0).getContactId());
                String url2 = AvatarUrlResolver.resolve(recentList.get(1).getContactId());
                String url3 = AvatarUrlResolver.resolve(recentList.get(2).getContactId());
                AvatarLoader.getInstance().load(helper.getView(R.id.home_msg_item_appface1), url1);
                AvatarLoader.getInstance().load(helper.getView(R.id.home_msg_item_appface2), url2);
                AvatarLoader.getInstance().load(helper.getView(R.id.home_msg_item_appface3), url3);
            } else {
                helper.getView(R.id.home_msg_item_appface_layout).setVisibility(View.GONE);
            }
        } else if (uid.equals("10011")) {//动态互动消息
            messagehead.setImageResource(R.drawable.im_dynamic_msg);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_friend_nickname, AppUtils
                    .getString(R.string.interactive_message));
            // Unlike most fixed rows, this one uses the item's own unread count through the shared
            // badge helper.
            bindUnreadCount(messageUnReadNum, item);
        } else if (uid.equals("123460")) {//陌生人消息
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
            helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
            messagehead.setImageResource(R.drawable.icon_message_stranger);
            TextView stranger_title = helper.getView(R.id.home_msg_item_text_intro);
            TextView stranger_num = helper.getView(R.id.home_msg_item_text_num);
            String stranger_num_text = "";
            // The stranger count comes from the manager's unread state, not from this item.
            int totalCount = NewMsgManager.Companion.getInstance().getUnReadState().getStrangerCount();
            if (totalCount > 0) {
                unread_point.setVisibility(View.VISIBLE);
            } else {
                unread_point.setVisibility(View.GONE);
            }
            // The count is capped for display: 150 becomes "99+", 5 becomes "5", and 0 leaves the
            // text empty.
            if (totalCount > 99) {
                stranger_num_text = "99+";
            } else if (totalCount > 0) {
                stranger_num_text = totalCount + "";
            }

            // With a count, the title is the label plus ": " and the count text, for example the
            // label followed by ": 99+". With no count only the label shows and the number view is
            // hidden.
            if (totalCount > 0) {
                stranger_num.setVisibility(View.VISIBLE);
                helper.setText(R.id.home_msg_item_text_title,
                        AppUtils.getString(R.string.want_to_know_people)
                                + ": " + stranger_num_text);
                stranger_num.setText(stranger_num_text);
            } else {
                stranger_num.setVisibility(View.GONE);
                helper.setText(R.id.home_msg_item_text_title,
                        AppUtils.getString(R.string.want_to_know_people));
            }
            // The subtitle quotes the nickname of the last recent contact, and a null contact
            // gives an empty nickname.
            RecentContact contact = AppRecentManager.Companion
                    .getInstance().getLastRecentContact();
            String fromNick = contact != null ? contact.getFromNick() : "";
            // The subtitle appears only when that nickname is non-empty and the logged-in user's
            // sex value is 1; otherwise it is hidden.
            if (!TextUtils.isEmpty(fromNick) && UserLoginInfo.getInstance().getSex() == 1) {
                stranger_title.setVisibility(View.VISIBLE);
                stranger_title.setText("「" + fromNick + "」" + AppUtils.getString(R.string.vip_stranger_list_tip));
            } else {
                stranger_title.setVisibility(View.GONE);
            }
        } else if (uid.equals(SystemMessageConfig.getDynamicSquareUid())) {//动态广场消息
            TextView message_intro = helper.getView(R.id.home_msg_item_text_intro);
            messagehead.setImageResource(R.drawable.icon_messages_dtgc);
            helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
            helper.setText(R.id.home_msg_item_text_title, AppUtils
                    .getString(R.string.msg_list_dynamic_square));

            messageUnReadNum.setVisibility(View.GONE);
            // Any non-zero unread count shows an HTML-formatted subtitle built from that count.
            if (item.getUnreadCount() != 0) {//有更新
                message_intro.setVisibility(View.VISIBLE);
                message_intro.setText(Html.fromHtml(AppUtils
                        .getFormattedString(R.string.msg_un_read_num, item
                                .getUnreadCount())));
            } else {
                // With no updates the row switches to the plain style: the title and subtitle are
                // blanked and the nickname view carries the label instead.
                message_intro.setVisibility(View.GONE);
                helper.setText(R.id.home_msg_item_text_title, "");
                TextView item_msg_friend_nickname = helper
                        .getView(R.id.item_msg_friend_nickname);
                item_msg_friend_nickname.setVisibility(View.VISIBLE);
                item_msg_friend_nickname.setText(AppUtils
                        .getString(R.string.msg_list_dynamic_square));
                message_intro.setText("");
            }
        } else if (uid.equals(SystemMessageConfig
                .getCustomServiceUid())) {//在线客服消息
            // This row shows only an icon and a label, and the unread badge stays hidden whatever
            // the item's count.
            messagehead.setImageResource(R.drawable.icon_message_zaixiankefu);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_friend_nickname, AppUtils
                    .getString(R.string.ke_fu));
            messageUnReadNum.setVisibility(View.GONE);
        } else if (uid.equals(SystemMessageConfig.getActiveCenter())) {
            // This row uses the same plain style as the customer-service row, with no unread
            // badge.
            messagehead.setImageResource(R.drawable.ic_mes_activecenter);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_friend_nickname,
                    AppUtils.getString(R.string.active_center));
            messageUnReadNum.setVisibility(View.GONE);
        } else if (uid.equals(SystemMessageConfig
                .getLittleHelper())) {//小助手消息
            messagehead.setImageResource(R.drawable.icon_message_helper);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
            helper.setText(R.id.home_msg_item_text_title, AppUtils
                    .getString(R.string.av_rating_little_helper));
            helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
            TextView messageintro = helper.getView(R.id.home_msg_item_text_intro);
            // Unread items show the session summary and the item's own unread count. Read items
            // fall back to the plain nickname style, with the title and summary cleared.
            if (item.getUnreadCount() != 0) {
                messageintro.setVisibility(View.VISIBLE);
                messageintro.setText(SessionUtils.getContactSummary(item));
                messageUnReadNum.setVisibility(View.VISIBLE);
                messageUnReadNum.setText(String.valueOf(item.getUnreadCount()));
            } else {
                messageUnReadNum.setVisibility(View.GONE);
                messageintro.setVisibility(View.GONE);
                helper.setText(R.id.home_msg_item_text_title, "");
                TextView item_msg_friend_nickname = helper
                        .getView(R.id.item_msg_friend_nickname);
                item_msg_friend_nickname.setVisibility(View.VISIBLE);
                item_msg_friend_nickname.setText(AppUtils
                        .getString(R.string.av_rating_little_helper));
                messageintro.setText("");
            }
        } else if (uid.equals(SystemMessageConfig
                .getPopularityLittleHelper())) {//魅力小助手
            messagehead.setImageResource(R.drawable.ic_popularity_helper);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.GONE);
            helper.setText(R.id.home_msg_item_text_title, AppUtils
                    .getString(R.string.score_little_helper));
            helper.getView(R.id.home_msg_item_text_layout).setVisibility(View.VISIBLE);
            TextView messageintro = helper.getView(R.id.home_msg_item_text_intro);
            // This row has the same two states as the little-helper row above, with its own label.
            if (item.getUnreadCount() != 0) {
                messageintro.setVisibility(View.VISIBLE);
                messageintro.setText(SessionUtils.getContactSummary(item));
                messageUnReadNum.setVisibility(View.VISIBLE);
                messageUnReadNum.setText(String.valueOf(item.getUnreadCount()));
            } else {
                messageUnReadNum.setVisibility(View.GONE);
                messageintro.setVisibility(View.GONE);
                helper.setText(R.id.home_msg_item_text_title, "");
                TextView item_msg_friend_nickname = helper
                        .getView(R.id.item_msg_friend_nickname);
                item_msg_friend_nickname.setVisibility(View.VISIBLE);
                item_msg_friend_nickname.setText(AppUtils
                        .getString(R.string.score_little_helper));
                messageintro.setText("");
            }
        } else if (uid.equals("10041")) {
            messagehead.setImageResource(R.drawable.icon_message_mission_history);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            // Here the nickname comes from the item's fromNick rather than from a string resource.
            helper.setText(R.id.item_msg_friend_nickname, item.getFromNick());
            messageUnReadNum.setVisibility(View.GONE);
        } else {
            // Any id not matched above gets a default icon and a placeholder label, with no unread
            // badge.
            messagehead.setImageResource(R.drawable.default_circle_bg);
            helper.getView(R.id.item_msg_friend_nickname).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_msg_friend_nickname, AppUtils
                    .getString(R.string.not_defined));
            messageUnReadNum.setVisibility(View.GONE);
        }
    }

    /**
     * The fixed view type 1 identifies the rows bound by this provider.
     */
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.home_msg_list_item_title;
    }
}
