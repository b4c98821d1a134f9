/*
 * Renders one row of the recent-conversation list for a RecentContact. convert looks up the row's
 * views and runs a series of bind helpers for background, avatar and name, message preview, send
 * status, time, do-not-disturb icon, unread badge, live or party state, level, and noble and VIP
 * badges. Most per-contact data comes from the UserShipManager singleton, keyed by the contact id.
 * The system-message account is special-cased for its avatar, name and preview. The two
 * constructor flags shape the output: showCloseLevel decides whether the level view appears, and
 * entryMode picks the image quality value set before a live room is opened from the row.
 */
package app.msg.recent;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import avatar.AvatarUrlResolver;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.lang.ref.WeakReference;

import app.jump.JumpHelper;

import app.textfilter.MaskedTextCodec;

import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.ImageLoader;
import app.util.Logger2;

import sdk.SdkConfig;

import ui.colors.AvatarLoader;

import app.chat.ChatTextUtil;

import app.time.TimeUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.msg.AppRecentManager;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.msg.session.extension.IMCustomAttachment;
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager;
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity;
import yx.glo.pala.component.vip.help.VipManager;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.HallMasterData;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.MsgSystemOfficiResponse;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.msg.LiveInfo;
import yx.glo.pala.data.bean.noble.NobleInfoBean;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class RecentContactProvider2 extends BaseItemProvider<RecentContact, BaseViewHolder> {
    /**
     * When true, the level view stays visible in the non-live states of bindLiveStatus and convert
     * fills its text; when false, bindLiveStatus hides it and convert skips bindLevel.
     */
    boolean showCloseLevel;
    /**
     * Only compared with 1 in the click handlers: 1 selects quality 10 for the party button or 9
     * for the avatar, and any other value selects 5 or 6.
     */
    private int entryMode;
    public RecentContactProvider2(boolean showCloseLevel, int entryMode) {
        this.showCloseLevel = showCloseLevel;
        this.entryMode = entryMode;
    }

    /**
     * Type 0 is the key under which a multi-type adapter routes items to this provider, so it must
     * match the type the adapter assigns to these contacts.
     */
    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.home_msg_list_item_default;
    }

    // Bind the basic header info: nickname, avatar, and official account.
    private void bindHeadAndName(TextView nameDesView, ImageView head, GradientTextView nameView, RecentContact recent) {
        String account = recent.getContactId();
        // The contact id is dereferenced with equals, so it must not be null; only the
        // system-message account takes this branch.
        if (account.equals(SystemMessageConfig.getSystemMessageUid())) {
            head.setImageResource(R.drawable.icon_message_inform);

            // convert has already reset enter_nickname to GONE and nickname to VISIBLE, so this
            // branch can flip them. With an empty summary the title sits in the plain text view;
            // otherwise it goes in the gradient view.
            if(TextUtils.isEmpty(getSessionText(recent))){
                nameDesView.setVisibility(View.VISIBLE);
                nameView.setVisibility(View.GONE);
                nameDesView.setText(AppUtils.getString(R.string.official_msg));
            }else {
                nameDesView.setVisibility(View.GONE);
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(AppUtils.getString(R.string.official_msg));
            }

            NicknameColorBinder.applyNicknameColors(nameView, "#333333");
        } else {
            ImageLoader.loadCircle(head, AvatarUrlResolver.getAvatarUrl(account));
            String name;

            // A non-empty remark wins over the display name: remark "Mom" with nickname "Anna"
            // shows "Mom", and an empty remark falls back to "Anna".
            String remarkName = UserShipManager.Companion.getInstance().getRemarkName(account);
            String nickName = AvatarUrlResolver.getDisplayName(account, recent.getSessionType());

            if (!TextUtils.isEmpty(remarkName)) {
                name = remarkName;
            } else {
                name = nickName;
            }

            nameView.setText(name);

            // Color priority is the nickname color set, then the honor color as a solid color,
            // then the #333333 default. Color.parseColor throws IllegalArgumentException on a
            // malformed honor color string. The default branch matters because a recycled row
            // would otherwise keep the previous contact's color.
            String ho_color=UserShipManager.Companion.getInstance().getHonorColor(account);
            String nameColor=UserShipManager.Companion.getInstance().getNicknameColors(account);
            if(!TextUtils.isEmpty(nameColor)){
                NicknameColorBinder.applyNicknameColors(nameView, nameColor);
            }else if(!TextUtils.isEmpty(ho_color)){
                nameView.setTextColor(Color.parseColor(ho_color));
            }else {
                NicknameColorBinder.applyNicknameColors(nameView, "#333333");
            }

        }
    }

    // Bind the nobility nameplate and the custom auth icon.
    private void bindNobleBadge(TextView nameplate, ImageView auth, String account) {
        NobleInfoBean nobleInfoBean = UserShipManager.Companion.getInstance().getNobleInfo(account);
        // The nameplate needs a noble record with a type id above 0. The auth icon also needs a
        // non-empty icon URL. Every other case hides both views.
        if (nobleInfoBean != null && nobleInfoBean.getNoble_type_id() > 0){
            nameplate.setVisibility(View.VISIBLE);
            AppUtils.bindNobleNameplate(nameplate, nobleInfoBean.getNoble_type_id());

            if (!TextUtils.isEmpty(nobleInfoBean.getNoble_custom_auth_icon())){
                auth.setVisibility(View.VISIBLE);
                AvatarLoader.getInstance().loadImage(auth, nobleInfoBean.getNoble_custom_auth_icon());
            }else {
                auth.setVisibility(View.GONE);
            }
        }else {
            auth.setVisibility(View.GONE);
            nameplate.setVisibility(View.GONE);
        }
    }

    // Highlight the item background for contacts flagged as up.
    private void bindItemBackground(View container, RecentContact recent) {
        // Contacts flagged up get a flat gray background, and all others get the pressable
        // selector. Both branches set a background, so a recycled row never keeps the old one.
        if (UserShipManager.Companion.getInstance().isUp(recent.getContactId())){
            container.setBackgroundResource(R.color.color_f0f0f0);
        }else {
            container.setBackgroundResource(R.drawable.item_selector_white_gray);
        }
    }

    private void bindVipBadge(ImageView vip, String account) {
        VipBaseBean vipInfoBean = UserShipManager.Companion.getInstance().getVipInfo(account);
        // A VIP type above 0 selects the title icon through AppUtils; a missing record or a type
        // of 0 or below hides the view.
        if (vipInfoBean != null && vipInfoBean.getVip_type()>0){
            AppUtils.setVipTitleIcon(vip, vipInfoBean.getVip_type());
        }else {
            vip.setVisibility(View.GONE);
        }
    }

    // Bind the compact user level text.
    private void bindLevel(View levelContainer, TextView level, RecentContact recent) {
        int myLv = UserShipManager.Companion.getInstance().getUserLevel(recent.getContactId());
        level.setVisibility(View.VISIBLE);
        // Any level of 0 or below is shown as the minimum: 0 gives "Lv.1", and 12 gives "Lv.12".
        if (myLv>0){
            level.setText("Lv."+myLv+"");
        }else {
            level.setText("Lv.1");
        }
    }

    // Bind the "do not disturb" prompt icon.
    private void bindDndIcon(View dndIcon, RecentContact recent) {
        if (UserShipManager.Companion.getInstance().isNopush(recent.getContactId())) {
            dndIcon.setVisibility(View.VISIBLE);
        } else {
            dndIcon.setVisibility(View.GONE);
        }
    }

    // Bind the message preview text.
    private void bindContent(TextView content, RecentContact recent) {
        // Any exception from summary parsing, JSON decoding or text decoding is logged, and the
        // preview is blanked rather than left showing the previous row's text.
        try {
            String text = getSessionText(recent);
            if (recent.getContactId().equals(SystemMessageConfig.getSystemMessageUid())) {
                if (!TextUtils.isEmpty(text)) {
                    // For the system account the summary is a JSON MsgSystem, and only its title
                    // is shown. An empty summary is passed through unparsed.
                    MsgSystemOfficiResponse.MsgSystem msgSystem = GsonUtil.fromJsonDefault(text, MsgSystemOfficiResponse.MsgSystem.class);
                    text = msgSystem.getTitle();
                }
                ChatTextUtil.setChatText(content.getContext(), content, text, 0, 0.38F);
            } else {
                // Only text messages are run through decodeMarked. Masking then applies to
                // messages from anyone but the logged-in user, so decoding always happens before
                // masking.
                if (recent.getMsgType() == MsgTypeEnum.text) {
                    text = MaskedTextCodec.decodeMarked(text);
                }

                if (!UserLoginInfo.getInstance().isSelf(recent.getFromAccount())){
                    text = MaskedTextCodec.maskIfNeeded(text, recent.getFromAccount());
                }

                // Custom attachments produce an HTML summary, which is rendered through
                // Html.fromHtml and skips setChatText. The instanceof test alone already rejects
                // null.
                if (recent.getAttachment() != null && recent.getAttachment() instanceof IMCustomAttachment) {
                    content.setText(Html.fromHtml(text));
                    return;
                }

                ChatTextUtil.setChatText(content.getContext(), content, text, 0, 0.38F);
            }
        } catch (Exception e) {
            Logger2.getInstance().error(e);
            content.setText(Html.fromHtml(""));
        }
    }

    // Show the failed-send indicator.
    private void bindMsgStatus(ImageView status, RecentContact nimRecent) {
        MsgStatusEnum statusEnum = nimRecent.getMsgStatus();

        // A null status hides the indicator.
        if (statusEnum == null) {
            status.setVisibility(View.GONE);
            return;
        }

        switch (statusEnum) {
            case fail:
                status.setImageResource(R.drawable.nim_g_ic_failed_small);
                status.setVisibility(View.VISIBLE);
                break;
            default:
                status.setVisibility(View.GONE);
                break;
        }
    }

    private void bindUnreadCount(TextView unreadCount, RecentContact recent) {
        int unreadNum = recent.getUnreadCount();
        // Counts of 0 or below hide the badge, but the text is still set, so the view holds the
        // current number when it reappears.
        unreadCount.setVisibility(unreadNum > 0 ? View.VISIBLE : View.GONE);
        unreadCount.setText(String.valueOf(unreadNum));
    }

    // Bind timestamps and live / party state.
    private void bindLiveStatus(View head, View statusView, ImageView statusBg, LottieAnimationView statusLottie, View voip, View time, View level, RecentContact recent) {
        // Yields three outcomes. With no usable live info (null info, room id or type) or a live
        // type of 3, the row is plain: online dot if online, time shown, level per showCloseLevel,
        // avatar disabled. Types 4 (live) and 1 or 2 (party) show the background, Lottie and join
        // button, hide time and level, and make the avatar open the room. Any other type hides the
        // overlay yet still hides time and level.
        LiveInfo liveInfo = UserShipManager.Companion.getInstance().getLiveInfo(recent.getContactId());
        boolean isOnline = UserShipManager.Companion.getInstance().isOnline(recent.getContactId());
        if (liveInfo == null || liveInfo.getRoomid()==null || liveInfo.getLive_type()==null){
            if (isOnline){
                statusView.setVisibility(View.VISIBLE);
                statusBg.setVisibility(View.GONE);
                statusLottie.setVisibility(View.GONE);
                // Cancelling here stops an animation left running from a live contact previously
                // bound to this recycled row.
                statusLottie.cancelAnimation();
                voip.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                if (showCloseLevel){
                    level.setVisibility(View.VISIBLE);
                }else {
                    level.setVisibility(View.GONE);
                }
                // A disabled view does not fire its click listener, so a listener left over from
                // an earlier live bind of this row cannot open a room.
                head.setEnabled(false);
            }else {
                statusView.setVisibility(View.GONE);
                statusBg.setVisibility(View.GONE);
                statusLottie.setVisibility(View.GONE);
                statusLottie.cancelAnimation();
                voip.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                if (showCloseLevel){
                    level.setVisibility(View.VISIBLE);
                }else {
                    level.setVisibility(View.GONE);
                }
                head.setEnabled(false);
            }
            return;
        }

        // Type 3 is routed to the else branch below, which renders it exactly like a contact with
        // no live info.
        if (liveInfo.getLive_type() != 3){
            statusView.setVisibility(View.GONE);
            statusBg.setVisibility(View.VISIBLE);
            statusLottie.setVisibility(View.VISIBLE);
            voip.setVisibility(View.VISIBLE);
            time.setVisibility(View.GONE);
            level.setVisibility(View.GONE);
            if (liveInfo.getLive_type() == 4){
                voip.setBackgroundResource(R.drawable.bg_item_bt_live);
                statusBg.setImageResource(R.drawable.ic_item_live_bg);
                // The isAnimating check keeps a rebind of the same live row from restarting the
                // Lottie loop.
                if (!statusLottie.isAnimating()) {
                    statusLottie.playAnimation();
                }
            }else if(liveInfo.getLive_type() == 1 || liveInfo.getLive_type() == 2){
                voip.setBackgroundResource(R.drawable.bg_item_bt_party);
                statusBg.setImageResource(R.drawable.ic_item_party_bg);
                if (!statusLottie.isAnimating()) {
                    statusLottie.playAnimation();
                }
            }else {
                voip.setVisibility(View.GONE);
                statusBg.setVisibility(View.GONE);
                statusLottie.cancelAnimation();
                statusLottie.setVisibility(View.GONE);
            }
            //点击加入派对房
            voip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否有想见限制
                    if (VipManager.INSTANCE.canSendMessage(recent.getContactId(), 2)) {
                        if (AppRecentManager.Companion.isWantToKnowContact(recent.getContactId())){
                            Intent intent = new Intent(mContext, VipSubscriptionDialogActivity.class);
                            intent.putExtra("privilege_type", "want_to_meet");
                            mContext.startActivity(intent);
                            return;
                        }
                    }

                    //是不是管理员模式
                    if (LiveRoomManager.getInstance().isAdminUser(""
                            + UserLoginInfo.getInstance().getUid())) {
                        AppUtils.showToast(R.string.live_not_support_function);
                        return;
                    }
                    // The quality is written to the SDK config before openLiveRoom, so the room
                    // entered picks up the value chosen here.
                    if (entryMode == 1){
                        SdkConfig.Companion.getInstance().setImageQuality(10);
                    }else {
                        SdkConfig.Companion.getInstance().setImageQuality(5);
                    }
                    openLiveRoom(liveInfo);
                }
            });
            //点击加入派对房
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否有想见限制
                    if (VipManager.INSTANCE.canSendMessage(recent.getContactId(), 2)) {
                        if (AppRecentManager.Companion.isWantToKnowContact(recent.getContactId())){
                            Intent intent = new Intent(mContext, VipSubscriptionDialogActivity.class);
                            intent.putExtra("privilege_type", "want_to_meet");
                            mContext.startActivity(intent);
                            return;
                        }
                    }

                    //是不是管理员模式
                    if (LiveRoomManager.getInstance().isAdminUser(""
                            + UserLoginInfo.getInstance().getUid())) {
                        AppUtils.showToast(R.string.live_not_support_function);
                        return;
                    }
                    // The avatar path uses 9 or 6, while the party button above uses 10 or 5.
                    if (entryMode==1){
                        SdkConfig.Companion.getInstance().setImageQuality(9);
                    }else {
                        SdkConfig.Companion.getInstance().setImageQuality(6);
                    }
                    openLiveRoom(liveInfo);
                }
            });
            // Only this live or party branch enables the avatar, which pairs with the click
            // listener just set.
            head.setEnabled(true);
        }else {
            if (isOnline){
                statusView.setVisibility(View.VISIBLE);
                statusBg.setVisibility(View.GONE);
                statusLottie.setVisibility(View.GONE);
                statusLottie.cancelAnimation();
                voip.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                if (showCloseLevel){
                    level.setVisibility(View.VISIBLE);
                }else {
                    level.setVisibility(View.GONE);
                }
                head.setEnabled(false);
            }else {
                statusView.setVisibility(View.GONE);
                statusBg.setVisibility(View.GONE);
                statusLottie.setVisibility(View.GONE);
                statusLottie.cancelAnimation();
                voip.setVisibility(View.GONE);
                time.setVisibility(View.VISIBLE);
                if (showCloseLevel){
                    level.setVisibility(View.VISIBLE);
                }else {
                    level.setVisibility(View.GONE);
                }
                head.setEnabled(false);
            }
        }

    }

    private void bindTime(TextView time, RecentContact recent) {
        // A zero time gives empty text instead of leaving a recycled row's old timestamp.
        if (recent.getTime() != 0) {
            String timeStr = TimeUtils.formatTime(recent.getTime());
            time.setText(timeStr);
        } else {
            time.setText("");
        }
    }

    @Override
    public void convert(BaseViewHolder helper, RecentContact item, int position) {
        // Resets the name views to their default layout before bindHeadAndName, which may swap
        // them for the system account.
        helper.getView(R.id.home_msg_item_enter_nickname).setVisibility(View.GONE);
        helper.getView(R.id.home_msg_item_nickname).setVisibility(View.VISIBLE);

        bindItemBackground(helper.getView(R.id.home_msg_item_container), item);
        bindHeadAndName(helper.getView(R.id.home_msg_item_enter_nickname), helper.getView(R.id.home_msg_item_head), helper.getView(R.id.home_msg_item_nickname), item);
        bindContent(helper.getView(R.id.home_msg_item_content1), item);
        bindMsgStatus(helper.getView(R.id.home_msg_item_status), item);
        // Time text is set before bindLiveStatus, which only decides whether the time view is
        // visible.
        bindTime(helper.getView(R.id.home_msg_item_time), item);
        bindDndIcon(helper.getView(R.id.home_msg_item_dnd), item);
        bindUnreadCount(helper.getView(R.id.home_msg_item_unread_number_tip), item);

        //直播派对状态
        bindLiveStatus(helper.getView(R.id.home_msg_item_head), helper.getView(R.id.home_msg_item_online_status),
                helper.getView(R.id.home_msg_item_live_party_status_bg), helper.getView(R.id.home_msg_item_live_party_status),
                helper.getView(R.id.home_msg_item_live_party_btn), helper.getView(R.id.home_msg_item_time), helper.getView(R.id.msg_level_layout), item);

        //my level
        if (showCloseLevel){
            // Runs after bindLiveStatus: that call sets the level container's visibility, and this
            // one fills the text inside it.
            bindLevel(helper.getView(R.id.msg_level_layout), helper.getView(R.id.home_msg_item_close_level), item);
        }

        bindNobleBadge(helper.getView(R.id.home_msg_item_nameplate), helper.getView(R.id.home_msg_item_custom_auth), item.getContactId());
        bindVipBadge(helper.getView(R.id.home_msg_item_vip), item.getContactId());

        //显示VIP限制想见图标
        View img_head = helper.getView(R.id.home_msg_item_head_vip_lock);
        View img_content = helper.getView(R.id.home_msg_item_content1_vip_lock);

        //判断是否有想见限制
        if (VipManager.INSTANCE.canSendMessage(item.getContactId(), 2)) {
            if (AppRecentManager.Companion.isWantToKnowContact(item.getContactId())){
                img_head.setVisibility(View.VISIBLE);
                img_content.setVisibility(View.VISIBLE);
            }else {
                img_head.setVisibility(View.GONE);
                img_content.setVisibility(View.GONE);
            }
        } else {
            img_head.setVisibility(View.GONE);
            img_content.setVisibility(View.GONE);
        }
    }

    /**
     * Used both as the preview source and to choose the name layout for the system account, so an
     * override changes both.
     */
    protected String getSessionText(RecentContact nimRecent) {
        return SessionUtils.getContactSummary(nimRecent);
    }

    /**
     * Maps live type 1 to VIDEO, 2 to AUDIO and 4 to VIDEO_LIVE. A null or other type leaves the
     * live type unset. The context is wrapped in a WeakReference before being passed to
     * JumpHelper.
     */
    void openLiveRoom( LiveInfo liveInfo) {
        HallMasterData d = new HallMasterData();
        d.setRoomid(liveInfo.getRoomid());
        d.setEnterType(0);
        if (liveInfo.getLive_type() != null){
            if (liveInfo.getLive_type() == 1){
                d.setLive_type(LiveStyle.VIDEO.getType());
            }else if (liveInfo.getLive_type() == 2){
                d.setLive_type(LiveStyle.AUDIO.getType());
            }else if (liveInfo.getLive_type() == 4){
                d.setLive_type(LiveStyle.VIDEO_LIVE.getType());
            }
        }
        JumpHelper.enterLiveRoom(new WeakReference<>(mContext), d, false);
    }
}
