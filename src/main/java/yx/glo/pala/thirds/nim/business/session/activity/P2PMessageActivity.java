package yx.glo.pala.thirds.nim.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.events.MessageTracker;
import app.jump.JumpHelper;
import app.model.ImageLoader;
import app.events2.LiveDataStore;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.Logger2;
import logging.Logger;
import avatar.AvatarUrlResolver;
import call.analytics.CallState;
import http.ApiClient;
import dialog.DialogFrequency;
import app.click.ClickGuard;
import sdk.SdkConfig;
import audio.AudioRouteHelper;
import ui.colors.AvatarLoader;
import app.listener.DialogListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.other.marquee.MarqueeSendGiftLayout;
import com.common.other.view.CountdownTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.Map;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.guide.avchat.AvRetentionGuideDialog;
import yx.glo.pala.component.guide.avchat.VipChatCouponDialog;
import yx.glo.pala.component.msg.SessionMsgState;
import yx.glo.pala.component.msg.activity.MsgChatSettingActivity;
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager;
import yx.glo.pala.component.msg.newmsg.manager.UnReadChangeListener;
import yx.glo.pala.component.msg.newmsg.manager.UnReadState;
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager;
import yx.glo.pala.component.vip.help.VipLockFlags;
import yx.glo.pala.component.vip.help.VipManager;
import yx.glo.pala.component.vlive.room.constants.SoundPlayer;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.TruthApplyResponse;
import yx.glo.pala.data.bean.im.RelationInfo;
import yx.glo.pala.data.bean.live.MarqueeMessage;
import yx.glo.pala.data.bean.retention.AvRetentionDialogResponse;
import yx.glo.pala.data.bean.vip.VipChatCouponBean;
import yx.glo.pala.data.bean.vip.VipChatCouponResponse;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.nim.business.session.fragment.MessageFragment;
import yx.glo.pala.thirds.nim.obvetra.BroadcastType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;
import yx.glo.pala.widget.view.GradientTextView;
import yx.glo.pala.widget.view.NicknameColorBinder;

public class P2PMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This name is the key used to check whether missions are blocked on this page.
     */
    final String ACT_NAME = "p2p_msg";

    private FragmentTransaction transaction;

    private FragmentManager fragmentManager;

    protected String account; // p2p对方Account
    private GradientTextView topTitle;

    private View earIcon;

    private String nickName;

    private ImageView pointView;

    private ImageView timeIcon;

    private CountdownTextView countdownView;

    private ImageView countryView;
    private ImageView customAuthView;
    private TextView unreadBackView;
    private ImageView moreView;
    public LinearLayout llChatLayout;

    private View guideLayout;
    private View guideClose;

    private androidx.lifecycle.Observer<MarqueeMessage> marqueeObserver = new androidx.lifecycle.Observer<MarqueeMessage>() {
        @Override
        public void onChanged(MarqueeMessage marqueeMessage) {
            // Null marquee values are ignored.
            if (marqueeMessage != null) {
                showMarqueeSendGift(marqueeMessage);
            }
        }
    };

    private MarqueeSendGiftLayout marqueeLayout;

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            // A notification is handled only when its session id equals the peer account or the
            // logged-in user's own uid as a string. Notifications for other sessions are ignored.
            if (customNotification.getSessionId().equals(account)
                    || customNotification.getSessionId().equals("" + UserLoginInfo.getInstance().getUid())) {
                showCommandMessage(customNotification);
            }
        }
    };

    private void observeCommands(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    private String onlineStateText;
    private int onlineState;
    private boolean resumed = false;

    private void refreshTitle() {
        UserShipManager.Companion companion = UserShipManager.Companion;
        String remarkName = companion.getInstance().getRemarkName(account);
        // A remark name overrides everything. Otherwise the display name replaces the intent
        // nickname only when it is non-empty and differs from the raw account.
        if (!TextUtils.isEmpty(remarkName)) {
            nickName = remarkName;
            topTitle.setText(nickName);
        } else {
            if (!TextUtils.isEmpty(nickName)) {
                topTitle.setText(nickName);
            }
            final String accountName = AvatarUrlResolver.getDisplayName(account, SessionTypeEnum.P2P);
            if (!TextUtils.isEmpty(accountName) && !accountName.equals(account)) {
                nickName = accountName;
                topTitle.setText(nickName);
            }
        }

        String honorColor = companion.getInstance().getHonorColor(account);
        String nicknameColors = companion.getInstance().getNicknameColors(account);
        // Multi-color nickname settings take priority, then the honor color, then the default
        // grey.
        if (!TextUtils.isEmpty(nicknameColors)) {
            NicknameColorBinder.applyNicknameColors(topTitle, nicknameColors);
        } else if (!TextUtils.isEmpty(honorColor)) {
            topTitle.setTextColor(Color.parseColor(honorColor));
        } else {
            //设置默认颜色
            NicknameColorBinder.applyNicknameColors(topTitle, "#333333");
        }
    }

    MessageFragment messageFragment;
    private RelativeLayout topBarLayout;

    private int pageType = 0;

    private void setTopBackground(int pageType) {
        // Only pageType 2 gets the cupid background; every other type is transparent.
        if (pageType == 2) {
            topBarLayout.setBackgroundResource(R.drawable.bg_mes_cupid_top_1);
        } else {
            topBarLayout.setBackgroundResource(R.drawable.transparent_img);
        }
    }

    private void initViews() {

        topTitle = findViewById(R.id.p2p_top_title);

        earIcon = findViewById(R.id.p2p_top_ear_icon);

        llChatLayout = findViewById(R.id.ll_chat_layout);

        pointView = findViewById(R.id.p2p_top_point);
        timeIcon = findViewById(R.id.p2p_top_time_icon);
        countdownView = findViewById(R.id.p2p_top_content);
        countryView = findViewById(R.id.p2p_top_country);
        customAuthView = findViewById(R.id.p2p_top_custom_auth);
        unreadBackView = findViewById(R.id.p2p_top_back_unread);
        moreView = findViewById(R.id.p2p_top_more);
        guideLayout = findViewById(R.id.msg_vip_chat_guide_layout);
        guideClose = findViewById(R.id.msg_vip_chat_guide_close);


        findViewById(R.id.p2p_top_back).setOnClickListener(this);
        moreView.setOnClickListener(this);
        findViewById(R.id.p2p_top_voice).setOnClickListener(this);
        setEarIcon();

        guideClose.setOnClickListener(this::onGuideCloseClicked);
        guideLayout.setOnClickListener(this::onGuideClicked);

        marqueeLayout = findViewById(R.id.room_marquee_send_gift_layout);
        marqueeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                marqueeLayout.toJump();
            }
        });

        topBarLayout = findViewById(R.id.mes_topbar_layout);

        // When the countdown fires its listener, the last stored state is redrawn. The remaining
        // time is recomputed, so an ended countdown falls back to the online or offline text.
        countdownView.setOnTimeListener(() -> refreshOnlineState());

        setTopBackground(pageType);
    }

    private void refreshOnlineState() {
        setOnlineState(onlineState, onlineStateText);
    }

    public static void start(Context context, String account, IMMessage anchor, String nickname, AgoraAVChatType avChatType, String type) {
        start(context, account, anchor, nickname, avChatType, type, 0);
    }

    public static void start(Context context, String account, IMMessage anchor, String nickname, AgoraAVChatType avChatType, String type, int pageType) {
        Intent intent = new Intent();
        // An empty type is left out, so onCreate reads null for it.
        if(!TextUtils.isEmpty(type)){
            intent.putExtra("type", type);
        }
        intent.putExtra("account", account);
        intent.putExtra("nickName", nickname);

        if (avChatType != null) {
            if (avChatType == AgoraAVChatType.AUDIO) {
                // toStartType is 1 for audio and 2 for video. It is left out when the type is null
                // or any other value.
                intent.putExtra("toStartType", 1);
            } else if (avChatType == AgoraAVChatType.VIDEO) {
                intent.putExtra("toStartType", 2);
            }
        }
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        // pageType is always sent. The shorter overload passes 0.
        intent.putExtra("pageType", pageType);
        intent.setClass(context, P2PMessageActivity.class);
        context.startActivity(intent);
        Logger.debug("测试秒开音视频", "调用start P2P页面");
    }

    private void showFragment(Fragment fragment,int layoutID) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(layoutID,fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nim_message_activity);

        ImmersionBar.with(this)
                .titleBar(findViewById(R.id.view_placeholder))
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // The fragment is created before the extras are read, and the big gift panel is handed to
        // it here.
        messageFragment = new MessageFragment();
        messageFragment.setBigGiftPanel(findViewById(R.id.big_gift_panel));

        // get extras
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromType = extras.getString("type", null);
            account = extras.getString("account");
            nickName = extras.getString("nickName");
            pageType = extras.getInt("pageType");
        }
        // A relation type of 1 in the friend extension switches the page to type 2, overriding the
        // intent's value. The new value is also written into extras so the fragment receives the
        // same pageType. When the friend cannot be read, the exception is swallowed and the
        // intent's value stays.
        try {
            Map<String, Object> extension = NIMClient.getService(FriendService.class).getFriendByAccount(account).getExtension();
            RelationInfo relationInfo = GsonUtil.fromJsonDefault(GsonUtil.toJsonDefault(extension), RelationInfo.class);
            if (relationInfo.getType() == 1) {
                pageType = 2;
                extras.putInt("pageType", pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments must be set before the fragment is shown so that it sees account, nickName and
        // pageType.
        messageFragment.setArguments(extras);
        showFragment(messageFragment,R.id.message_fragment_container);

        // add listeners
        observeCommands(true);
        // This runs after pageType is final, because it applies the top background for that type.
        initViews();

        // Opening the chat with type "truth_game", in any letter case, sends the truth apply
        // request right away.
        if(!TextUtils.isEmpty(fromType) && "truth_game".equalsIgnoreCase(fromType)){
            truthApply();
        }

        LiveDataStore.getInstance().getLiveData(BroadcastType.IM_PUSH_LIGHT_MEDAL.getEventKey(), MarqueeMessage.class).observe(this, marqueeObserver);
        LiveDataStore.getInstance().getLiveData(BroadcastType.IM_PUSH_WHEEL_GIFT.getEventKey(), MarqueeMessage.class).observe(this, marqueeObserver);

        if (unReadListener == null) {
            unReadListener = new UnReadChangeListener() {

                @Override
                public void onUnReadChange(@NonNull UnReadState unReadState) {
                    // The back badge shows the unread count only when it is above zero; otherwise
                    // the badge is hidden.
                    if (unReadState.getUnReadNum() > 0) {
                        unreadBackView.setVisibility(View.VISIBLE);
                        unreadBackView.setText("" + unReadState.getUnReadNum());
                    } else {
                        unreadBackView.setVisibility(View.GONE);
                    }
                }
            };
        }
        // The listener is registered before requesting a sync so that the synced unread count
        // reaches it. It is unregistered and nulled in onDestroy.
        NewMsgManager.Companion.getInstance().registerUnReadListener(unReadListener, true);
        NewMsgManager.Companion.getInstance().requestSync();

        // 打点
        MessageTracker.events.visitChatDetailPage(SdkConfig.Companion.getInstance().getColorMode(), account);

        // 重置信息
        CallState.Companion.getInstance().reset();

        // 重置VIP锁定标记
        VipLockFlags.INSTANCE.reset();
        Logger.debug("测试秒开音视频", "P2P页面-onCreate");
    }

    private UnReadChangeListener unReadListener;

    @Override
    protected void onDestroy() {
        getViewModelStore().clear();
        getSupportFragmentManager().getFragments().clear();
        // Removing a pending title reset stops it from running against this page after it is
        // destroyed.
        topTitle.removeCallbacks(resetTitleRunnable);
        super.onDestroy();
        SoundPlayer.getInstance().stop();
        observeCommands(false);
        // Shared session message state is cleared and marked inactive when this page goes away.
        SessionMsgState.messages.clear();
        SessionMsgState.setSessionActive(false);
        // Only the light-medal LiveData entry is removed here. Both marquee observers are bound to
        // this activity's lifecycle.
        LiveDataStore.getInstance().remove(BroadcastType.IM_PUSH_LIGHT_MEDAL.getEventKey());
        NewMsgManager.Companion.getInstance().registerUnReadListener(unReadListener, false);
        unReadListener = null;

        CallState.Companion.getInstance().reset();

        VipLockFlags.INSTANCE.reset();
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void onPageStayEvent() {
        super.onPageStayEvent();
    }

    @Override
    protected boolean isShowMissionView() {
        // Users with sex 2 always get the mission view. Everyone else gets it unless the config
        // blocks ACT_NAME.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            return true;
        }
        return !AppConfigManager.getInstance().isBlockedMission(ACT_NAME);
    }

    public String getSessionId() {
        return messageFragment.account;
    }

    private int vipChatNoEnoughState = 0;

    public int getShowVipChatDialogNoEnoughState() {
        return vipChatNoEnoughState;
    }

    public void setShowVipChatDialogNoEnoughState(int noEnoughState) {
        this.vipChatNoEnoughState = noEnoughState;
    }

    public void selectChat(AgoraAVChatType avChatTypeEnum) {
        if (messageFragment != null) {
            messageFragment.requestAvPermission(avChatTypeEnum);
        }
    }

    /**
     * Mode 0 restores the default layout and reloads the message list. Mode 2 and all other values
     * change nothing here.
     */
    public void changeUiStyle(int mode) {
        if (mode == 2) {

        } else if (mode == 0) {
            pageType = 0;
            setTopBackground(pageType);
            messageFragment.updateLayoutMode(mode);
            messageFragment.resetMessageList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        messageFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.p2p_top_back) {
            // The keyboard is hidden on a best-effort basis. getCurrentFocus can return null, and
            // any error is swallowed so the back action still runs.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            onBackPressed();
        } else if (v.getId() == R.id.p2p_top_more) {
            Intent intent = new Intent(this, MsgChatSettingActivity.class);
            intent.putExtra("account", account);
            // The settings page gets the nickname, falling back to the display name when the
            // nickname is empty.
            intent.putExtra("nickname", !TextUtils.isEmpty(nickName) ? nickName : AvatarUrlResolver.getDisplayName(account, SessionTypeEnum.P2P));
            startActivity(intent);
        } else if (v.getId() == R.id.p2p_top_voice) {
            selectChat(AgoraAVChatType.AUDIO);
        }
    }

    public void setEarIcon() {
        if (AudioRouteHelper.isEarpieceAvailable()) {
            earIcon.setVisibility(View.VISIBLE);
        } else {
            earIcon.setVisibility(View.GONE);
        }
    }

    public void askTruth() {
        messageFragment.hideInputPanel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        refreshTitle();
        VipLockFlags vipState = VipLockFlags.INSTANCE;
        // When both VIP lock flags are ready, the pay dialog opens once. The flags are then reset
        // so it does not reopen on the next resume.
        if (vipState.isBothReady()) {
            SdkConfig.Companion.getInstance().setScaleFactor(13);
            JumpHelper.openAppPayDialog("msg_chat");
            vipState.reset();
        }
    }

    public void showTopVipGuide(int showType) {
        if (showType == 1) {
            guideLayout.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
        }
    }

    private void onGuideCloseClicked(View view) {
        // A true result from the guard drops the click.
        if(ClickGuard.INSTANCE.check(500)){
            return;
        }
        guideLayout.setVisibility(View.GONE);
    }

    private void onGuideClicked(View view) {
        if(ClickGuard.INSTANCE.check(500)){
            return;
        }
        // The guide banner asks for type 3 without frequency recording. A missing coupon or a
        // failure leaves the page open.
        showVipChatRetentionDialog(false, 3, new DialogListener() {
            @Override
            public void onAction(@NonNull String action) {
            }

            @Override
            public void onDismiss() {
            }
        });
        MessageTracker.events.clickChatTopFloatingBar();
    }

    public void showVipGuideDialog(boolean isShowDialog, VipChatCouponBean data, int type, DialogListener listener) {
        new VipChatCouponDialog(P2PMessageActivity.this, data, type, listener).show();
        // Type 2 marks unlock as ready. onResume consumes this together with the other flag.
        if (type == 2) {
            VipLockFlags.INSTANCE.setUnlockReady(true);
        }
        // A show is counted toward the frequency limit only for the back-press path, which is type
        // 1 with isShowDialog set.
        if (isShowDialog) {
            if (type == 1) {
                DialogFrequency.record("show_vip_chat_retention_dialog", AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_vip_dialog_interval());
            }
        }
        // After any retention dialog has been shown, the next back press closes the page directly.
        vipDialogShown = true;
    }

    public void showVipChatRetentionDialog(boolean isShowDialog, int type, DialogListener listener) {
        try {
            Map map = AppUtils.getCommonParams();
            map.put("tuid", account);
            map.put("type", type + "");
            ApiClient.get2(DomainConfig.prefixApiUrl("/u/Vip/getVipChatCouponGuide"), new RequestParams(map), new JSONHttpResponseHandler(VipChatCouponResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse baseResponse) {
                    VipChatCouponResponse vipChatCouponResponse = (VipChatCouponResponse) baseResponse;
                    // Type 1 is the back-press request. If there is no coupon or the request
                    // fails, the page finishes so that back still closes it. Other types fail
                    // without closing.
                    if (vipChatCouponResponse.getResult() == 1 && vipChatCouponResponse.getData() != null) {
                        showVipGuideDialog(isShowDialog, vipChatCouponResponse.getData(), type, listener);
                        return;
                    } else if (type == 1) {
                        finish();
                        return;
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (type == 1) {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while building the request finishes the page, whatever the type.
            finish();
        }
    }

    // Lets the fragment consume the back press first, then runs the retention-dialog logic
    @Override
    public void OnBackPressedDispatcher() {
        // The fragment gets the back press first, for example to close its panels. Only an
        // unconsumed press reaches the retention logic.
        if (messageFragment != null && messageFragment.onBackPressed()) {
            return;
        }
        handleBackPressed();
    }

    String fromType = null;

    private void handleBackPressed() {
        if (vipDialogShown) {
            finish();
            Logger.debug("测试引导1v1", "显示过则不再显示");
            return;
        }
        try {
            // Retention dialogs are offered only to users with sex 1 while VIP is shown. Everyone
            // else leaves at once.
            if (!VipManager.INSTANCE.isShowVip() || UserLoginInfo.getInstance().getSex() != 1) {
                finish();
                return;
            }
            // When both states are 2, the VIP chat dialog wins and the AV dialog is not tried.
            if (vipChatDialogState == 2) {
                int dialog_count = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_vip_dialog_count();
                int dialog_interval = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_vip_dialog_interval();
                // A count of 0 or less disables the dialog. Otherwise the frequency store decides,
                // using the configured count and interval.
                if (dialog_count > 0 && DialogFrequency.shouldShow("show_vip_chat_retention_dialog", dialog_count, dialog_interval)) {
                    showVipChatRetentionDialog(true, 1, new DialogListener() {
                        @Override
                        public void onAction(@NonNull String action) {
                        }

                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else if (retentionDialogState == 2) {
                int dialog_count = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_count();
                int dialog_interval = AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_interval();
                if (dialog_count > 0 && DialogFrequency.shouldShow("show_av_retention_dialog", dialog_count, dialog_interval)) {
                    showAvRetentionDialog(true);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any error falls back to finishing, so back never leaves the user stuck on the page.
            Logger.error("P2PMessageActivity", "Error in handleCustomBackPressed", e);
            finish();
        }
    }

    private int retentionDialogState = 0;
    private int vipChatDialogState = 0;
    private boolean vipDialogShown = false;

    private void showAvRetentionDialog(boolean isShowDialog) {
        try {
            Map map = AppUtils.getCommonParams();
            map.put("tuid", account);
            map.put("type", "3");
            ApiClient.get2(DomainConfig.prefixApiUrl("/social/im/getRealtimeRetentionDialog"), new RequestParams(map), new JSONHttpResponseHandler(AvRetentionDialogResponse.class) {
                @Override
                public void onSuccess(HttpBaseResponse baseResponse) {
                    AvRetentionDialogResponse avRetentionDialogResponse = (AvRetentionDialogResponse) baseResponse;
                    if (avRetentionDialogResponse.getResult() == 1 && avRetentionDialogResponse.getData() != null) {
                        // The call source is set to 2 before the dialog shows, so a call started
                        // from its action carries that source.
                        CallState.Companion.getInstance().setFromSource(2);
                        new AvRetentionGuideDialog(P2PMessageActivity.this, avRetentionDialogResponse.getData(), new DialogListener() {
                            @Override
                            public void onAction(@NonNull String action) {
                                // The action jumps to the target given by the response's uri type
                                // and parameter. Dismissing the dialog finishes the page.
                                JumpHelper.jumpByKey(new WeakReference<>(P2PMessageActivity.this), avRetentionDialogResponse.getData().getUri_type(), avRetentionDialogResponse.getData().getUri_param());
                            }

                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        }).show();
                        if (isShowDialog) {
                            DialogFrequency.record("show_av_retention_dialog", AppConfigManager.getInstance().getInitSyncBean().getLimit_retention_dialog_interval());
                        }
                        // The same shown flag is shared with the VIP dialog, so either dialog
                        // blocks both on the next back press.
                        vipDialogShown = true;
                    } else {
                        // A failed or empty response finishes the page so that the back press
                        // still takes effect.
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    finish();
                }
            });
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * The AV retention dialog is offered on back when this state is 2.
     */
    public void setShowAvRetentionDialogState(int showAvRetentionDialogState) {
        this.retentionDialogState = showAvRetentionDialogState;
    }

    /**
     * The VIP chat retention dialog is offered on back when this state is 2.
     */
    public void setShowVipChatDialogState(int state) {
        this.vipChatDialogState = state;
    }

    public void setOnlineState(int state,String onLineStateTxt) {
        onlineState = state;
        onlineStateText = onLineStateTxt;
        // With pageType 1 the state and text are still stored, but nothing in the top bar is
        // redrawn.
        if(pageType == 1){
            return;
        }
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(account);
        // If the friend or its extension cannot be read, both values stay 0. The difference is
        // then 0, so the plain status branch is used.
        long fateEndTime = 0;
        long currentTime = 0;
        try {
            Map<String, Object> extension = friend.getExtension();
            RelationInfo relationInfo = GsonUtil.fromJsonDefault(GsonUtil.toJsonDefault(extension), RelationInfo.class);
            fateEndTime = relationInfo.getMiritra_end_time();
            currentTime = System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(state == 1){
            pointView.setVisibility(View.VISIBLE);
            pointView.setImageResource(R.drawable.shape_point_green);

            long time_diff = fateEndTime - currentTime;
            // The countdown shows only when the relation ends within the next hour. The values are
            // epoch seconds. For example, 1800 seconds left starts an 1800-second countdown in
            // orange, while 0, a negative value or 3600 and above shows the plain status instead.
            if(time_diff > 0 && time_diff < 3600){
                timeIcon.setVisibility(View.VISIBLE);
                countdownView.setTextColor(Color.parseColor("#FD7F1B"));
                countdownView.start(time_diff);
            } else {
                timeIcon.setVisibility(View.GONE);
                countdownView.cancel();
                countdownView.setTextColor(Color.parseColor("#1DD26E"));
                countdownView.setText(AppUtils.getString(R.string.on_line));
            }
        } else {
            pointView.setVisibility(View.GONE);

            long time_diff = fateEndTime - currentTime;
            if(time_diff > 0 && time_diff < 3600){
                timeIcon.setVisibility(View.VISIBLE);
                countdownView.setTextColor(Color.parseColor("#FD7F1B"));
                countdownView.start(time_diff);
            } else {
                countdownView.cancel();
                timeIcon.setVisibility(View.GONE);
                countdownView.setTextColor(Color.parseColor("#aaaaaa"));
                countdownView.setText(onLineStateTxt);
            }
        }
    }

    public void setTopAppFace(String appTaceUrl) {
        new ImageLoader().loadUrlWithPlaceholder(moreView, appTaceUrl, null, null, R.drawable.ic_placeholder_circle_bg);
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int isFree = 0;

    public void setTopData(EnergyQMDBean energyQMDBean) {
        // The online state is applied first. The app face then replaces the "more" icon only when
        // a URL is given.
        setOnlineState(energyQMDBean.getIs_online(), energyQMDBean.getOnline_state());
        if(!TextUtils.isEmpty(energyQMDBean.getAppface())){
            setTopAppFace(energyQMDBean.getAppface());
        }
        if(!TextUtils.isEmpty(energyQMDBean.getFlag())){
            countryView.setVisibility(View.VISIBLE);
            new ImageLoader().loadObject(countryView,energyQMDBean.getFlag());
        } else {
            countryView.setVisibility(View.GONE);
        }
        // The custom auth icon is shown only when noble info exists and has a non-empty icon.
        if(energyQMDBean.getNoble_info() != null && !TextUtils.isEmpty(energyQMDBean.getNoble_info().getNoble_custom_auth_icon())){
            customAuthView.setVisibility(View.VISIBLE);
            AvatarLoader.getInstance().loadUrl(customAuthView,energyQMDBean.getNoble_info().getNoble_custom_auth_icon());
        } else {
            customAuthView.setVisibility(View.GONE);
        }
    }

    protected void showCommandMessage(CustomNotification message) {

        // While the page is not resumed, typing notifications are dropped. The resumed flag turns
        // true in onResume and false in onStop.
        if (!resumed) return; // 后台不响应

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            // 正在输入状态
            if (id == 1) {
                topTitle.setText(AppUtils.getString(R.string.other_party_is_typing));
                // The typing text is replaced by the nickname after 3000 ms by default. The
                // server's reset_delay is in seconds, so a value of 5 gives 5000 ms.
                long delay = 3000;
                if (json.containsKey("reset_delay")) {
                    delay = 1000L * json.getIntValue(("reset_delay"));
                }
                topTitle.removeCallbacks(resetTitleRunnable);
                topTitle.postDelayed(resetTitleRunnable, delay);
            }
        } catch (Exception e) {
            // 解析出错，不再操作
            Logger2.getInstance().error(e);
        }
    }

    private Runnable resetTitleRunnable = new Runnable() {
        @Override
        public void run() {
            // The typing indicator is replaced by the current nickname, which may have been
            // refreshed since the indicator was set.
            topTitle.setText(nickName);
        }
    };

    public void showMarqueeSendGift(MarqueeMessage marqueeContent) {

        marqueeLayout.addItem(marqueeContent);
    }

    public void truthApply() {
        Map map = AppUtils.getCommonParams();
        map.put("tuid", account);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.truthApplyPath), new RequestParams(map), new JSONHttpResponseHandler(TruthApplyResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                TruthApplyResponse response = (TruthApplyResponse) baseResponse;
                if(response.getData()!=null)
                {
                    int toll = response.getData().get_mycoin();
                    // Only a balance of 0 or above is stored and shown. A negative value leaves
                    // the balance unchanged.
                    if(toll > -1) {
                        AppConfigManager.getInstance().setCoinBalance(toll);
                        messageFragment.updateCoin(toll);
                    }
                }
                // The balance update above runs whatever the result. Result 1 does nothing more,
                // -5 opens the pay dialog, and any other code shows the server message.
                if (response.getResult() == 1) {
                } else if (response.getResult() == -5) {
                    JumpHelper.openPayDialog();
                } else {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }
}
