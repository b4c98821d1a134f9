/*
 * Runs a one-to-one chat screen. It reads the peer account and page mode from the fragment
 * arguments, then builds a SessionContext that a MessageListPanel and an InputPanel share. Each
 * time it resumes it refreshes per-chat data from two chained HTTP endpoints, and that data gates
 * sending, calls and gifts. Outgoing messages pass through sendMessage, which either hands them to
 * sendToNim directly or first waits for avChatHelper's server check to return result 1. Incoming
 * messages drive gift animations and system-tip dialogs before the list panel receives them. The
 * lifecycle methods register and unregister observers, save chatRoomConfig on stop and release the
 * panels on destroy.
 */
package yx.glo.pala.thirds.nim.business.session.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.ReportManager;

import anim.AnimationListenerAdapter;

import app.urlconfig.DomainConfig;

import app.evronor.GuideBannerAdapter;

import app.events2.LiveDataStore;

import app.listener.DialogListener;

import chat.ChatFacade;

import com.common.other.gift.GiftWinFrameLayout;
import com.common.other.gift.ImBigGiftPanel;
import com.common.other.gift.NewGiftFrameLayout;
import com.common.other.gift.SendFlowerTipsDialog;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.logan.LoganEngine;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.MimeType;
import com.bramerel.picker.PhotoPicker;
import com.zhpan.bannerview.BannerViewPager;

import app.dialogs.ConfirmDialog2;
import app.dialogs.IntimacyLevelUpDialog;
import dialogs.SweetFriendDialog;

import org.greenrobot.eventbus.EventBus;

import miritra.MiriTraStore;

import giftanim.GiftAnimManager;
import giftanim.GiftMessageFactory;

import gift.GiftWinQueue;

import rules.BigGiftRule;
import app.thread.ThreadUtils;

import http.ApiClient;

import app.call.AVChatHelper;
import app.call.MessageSender;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import agora.LanguageManager;

import loading.LoadingDialog;
import loading.LoadingDialogs;

import app.log.Logger2;

import login.LoginManager;

import app.media.picker.MediaPickerCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.storage.SettingKeys;

import anr.report.NetworkErrorReporter;

import app.jump.ChatBackgroundHelper;
import app.jump.JumpHelper;

import pay.PaySourceHelper;

import sessionmodule.LivePrepareContract;
import sessionmodule.SessionContext;

import stats.CallStatistics;
import stats.GiftStatistics;

import app.density.DensityUtils;
import app.time.TimeUtils;

import track.WindowEventsHandler;

import app.dialog2.UserUpgradeTipsDialog;

import app.login.LoginHelper;

import app.util.AppUtils;
import app.util.ErrorMessages;
import app.util.GsonUtil;
import app.util.ImageLoader;
import app.util.NetworkUtils;

import facedetection.FaceDetectionLauncher;


import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.home.dialog.FirstRechargeDialog;
import yx.glo.pala.component.msg.RecentContactHelper;
import yx.glo.pala.component.msg.config.chatroom.ChatRoomConfig;
import yx.glo.pala.component.msg.config.chatroom.ChatRoomConfigControl;
import yx.glo.pala.component.msg.config.chatroom.ChatTruthTipsBean;
import yx.glo.pala.component.msg.config.chatroom.ChatVideoPopControlBean;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.cupid.CupidLevelUpDialog;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.component.msg.session.extension.GiftAttachment;
import yx.glo.pala.component.msg.session.extension.GuideAvChatAttachment;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.my.sweet.SecretSpaceActivity;
import yx.glo.pala.component.noble.NobleKickoutDialog;
import yx.glo.pala.component.vip.help.VipManager;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.GiftInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.event.match.MessFragmentRefreshEvent;
import yx.glo.pala.data.bean.game.GameStyle;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.data.bean.http.IntimacyResponse;
import yx.glo.pala.data.bean.http.RechargeSuccessResponse;
import yx.glo.pala.data.bean.http.VideoCallToParams;
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse;
import yx.glo.pala.data.bean.im.RelationInfo;
import yx.glo.pala.data.bean.vip.VipChatCouponResponse;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.bean.ActivityGuide;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.nim.bean.EnergyQMDResponse;
import yx.glo.pala.thirds.nim.bean.IMGiftBeanResponse;
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.nim.business.session.activity.P2PChatNewCustomerServiceActivity;
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity;
import yx.glo.pala.thirds.nim.business.session.module.input.InputPanel;
import yx.glo.pala.thirds.nim.business.session.module.list.MessageListPanel;
import yx.glo.pala.thirds.nim.impl.cache.GiftCache;
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatLauncher;
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatScene;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * Implements LivePrepareContract and passes itself into SessionContext in initData, so the
 * overridden methods below are the contract's entry points into this fragment. Many fields stay
 * null until onActivityCreated (panels, avChatHelper) or until the first chat_room_v2 reply
 * (energyBean). Several methods use these fields without a null check, so they depend on that
 * order.
 */
public class MessageFragment extends Fragment implements LivePrepareContract {
    //传递参数
    public String account;

    //页面模式 0:正常模式 1:简洁模式 2.丘比特
    private int pageType = 0;

    //1v1聊天是否免费 0是不免费 1免费
    public int isFree1v1 = 0;

    /**
     * Data from the chat_room_v2 reply, replaced on each successful requestChatRoomInfo. It stays
     * null until the first success, and until then sendMessage, startAvChat, onSendGift and
     * sendGift stop with a toast. Its coin, bean, gold and sweet level are also patched locally by
     * later replies and system tips.
     */
    private EnergyQMDBean energyBean;
    /**
     * Data from the chat_room_extend reply. It feeds the input panel, the host activity's top
     * area, the free-call state and the first-recharge check in sendToNim, which needs it to be
     * non-null.
     */
    private EnergyQMDBean freeEnergyBean;

    /**
     * From the "toStartType" argument. A value of 1 starts an audio call and 2 a video call once
     * the first energy data arrives. applyEnergyData then sets it to 0, so later refreshes on
     * resume do not dial again.
     */
    protected int startType;

    //对方聊天背景
    private String userBgUrl;
    /**
     * Becomes true when the pulled history holds a message from the current uid, or when a report
     * reply after sending carries data. While it is false, the greeting guide may show and the
     * input panel gets false for its greeting state.
     */
    private boolean hasSentMessage = false;

    /**
     * Read from the "type" argument in both initParams and initData.
     */
    String type;

    /**
     * The inflated nim_message_fragment layout. initData passes it to both panels so they can find
     * their own views inside it.
     */
    private View rootView;
    private ImageView chatBgImage;

    //重连计数
    private int retryCount = 0;

    /**
     * Copied from energyBean's user_level in applyEnergyData.
     */
    private int userLevel;

    /**
     * Copied from energyBean in applyEnergyData. When it is 1, sendToNim attaches bubble data from
     * energyBean to each message before sending it.
     */
    private int isBubble = 0;

    // cupid
    private FrameLayout heartLayout;
    private ImageView heartImg;
    private LinearLayout heartTipsLayout;
    /**
     * Guide banner. showBanner sets it up on first use, and updateLayoutMode hides it in page
     * types 1, 2 and 3.
     */
    private BannerViewPager bannerPager;

    /**
     * Set in onAttach and cleared in onDetach. Read it through getHostActivity, which falls back
     * to getActivity() when this field is null.
     */
    Activity hostActivity;

    /**
     * Forwards the request to the input panel, and does nothing before initData has created that
     * panel.
     */
    public void scrollToAnchorRequest() {
        if (inputPanel != null) {
            inputPanel.scrollToAnchor();
        }
    }

    /**
     * Set to P2P in initData and passed to SessionContext and to setChattingAccount in onResume.
     */
    protected SessionTypeEnum sessionType;

    // modules
    protected InputPanel inputPanel;
    /**
     * Created once in initData. A repeated initData on the same instance keeps the panel and calls
     * resetWithContainer with the new session and anchor.
     */
    protected MessageListPanel messageListPanel;

    /**
     * initViews hides it. applyTopData shows it when the reply has tips, and the out-animation in
     * showTopTipsAnimation hides it again when it ends.
     */
    private ViewGroup topTipsLayout;
    private ImageView topTipsIcon;
    private TextView topTipsContent;

    /**
     * Sets which parts of the screen are visible for a page type. Type 1 hides the bottom bar,
     * heart, secret space entry and banner. Type 2 keeps the bottom bar and shows the cupid
     * background and heart. Type 3 keeps only the bottom bar. Any other value shows the secret
     * space entry and banner. The views must already be bound, since every branch uses them. Types
     * 1 and the default branch leave secretFriendTips as it is, while types 2 and 3 hide it.
     */
    public void updateLayoutMode(int type) {
        if (type == 1) {
            bottomLayout.setVisibility(View.GONE);
            chatBgImage.setImageResource(R.color.transparent);

            heartLayout.setVisibility(View.GONE);
            sweetFriendGroup.setVisibility(View.GONE);
            bannerPager.setVisibility(View.GONE);
        } else if (type == 2) {
            bottomLayout.setVisibility(View.VISIBLE);
            chatBgImage.setImageResource(R.drawable.bg_chat_cupid);

            heartLayout.setVisibility(View.VISIBLE);
            sweetFriendGroup.setVisibility(View.GONE);
            secretFriendTips.setVisibility(View.GONE);
            bannerPager.setVisibility(View.GONE);

        } else if (type == 3) {
            bottomLayout.setVisibility(View.VISIBLE);
            chatBgImage.setImageResource(R.color.transparent);

            heartLayout.setVisibility(View.GONE);
            sweetFriendGroup.setVisibility(View.GONE);
            secretFriendTips.setVisibility(View.GONE);
            bannerPager.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            chatBgImage.setImageResource(R.color.transparent);

            heartLayout.setVisibility(View.GONE);
            sweetFriendGroup.setVisibility(View.VISIBLE);
            bannerPager.setVisibility(View.VISIBLE);
        }
    }

    //底部布局
    private FrameLayout bottomLayout;

    /**
     * Icon that AppUtils.setSweetLevelIcon sets in updateSweetLevel for the current sweet level.
     */
    private ImageView sweetLevelIcon;
    // 密友空间
    private TextView secretFriendTips;
    /**
     * Entry to the secret space. Its click runs onSecretSpaceClick, which opens the space only
     * while a user is logged in.
     */
    private RelativeLayout sweetFriendGroup;

    private TextView sweetLevelText;
    /**
     * Sweet level used by openSecretSpace to pick a target. updateSweetLevel copies it from
     * energyBean, so it stays 0 in page types 1 and 3.
     */
    int sweetLevelValue = 0;

    //是否展示banner刷新
    public boolean showActivityGuide = true;

    /**
     * Panel for the large gift animations. Without it, incoming gifts play only the small
     * GiftAnimManager animation. onDestroy also calls onDestroy on the panel set here.
     */
    public void setBigGiftPanel(ImBigGiftPanel imBigGiftPanel) {
        this.bigGiftPanel = imBigGiftPanel;
    }

    /**
     * Replaces the message's config with a new CustomMessageConfig whose enablePush is false, so
     * any config set earlier on that message is dropped. In this file, every call to sendToNim
     * comes right after a call to this method.
     */
    public void disableNotifyPush(IMMessage imMessage) {
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false;
        imMessage.setConfig(config);
    }

    @Override
    public EnergyQMDBean getEnergyData() {
        return energyBean;
    }

    private ImBigGiftPanel bigGiftPanel;
    /**
     * Bound in initViews and not read again in this class.
     */
    private View msgContentLayout;

    /**
     * Clears, resets and reloads in that order, so the reload starts from an empty list with fresh
     * state. It does nothing before initData has created the panel.
     */
    public void resetMessageList() {
        if (messageListPanel != null) {
            messageListPanel.clearMessages();
            messageListPanel.resetState();
            messageListPanel.reloadMessages();
        }

    }

    /**
     * Needs both panels to exist, since neither is null-checked. The input panel gets the first
     * chance to consume the back press, then the list panel. A false result tells the host that
     * neither one consumed it.
     */
    public boolean onBackPressed() {
        // 尝试让inputPanel响应back事件（如果inputPanel展开了，优先收起inputPanel）
        if (inputPanel.collapse(true)) {
            return true;
        }
        // 让messageListPanel响应back事件
        if (messageListPanel.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before the views are bound because initViews ends with
        // updateLayoutMode(pageType). The panels and the session are built later, in
        // onActivityCreated through initData, once this root view is available.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        initParams();
        initViews(rootView);
        return rootView;
    }

    /**
     * Fetches chat_room_v2 for the peer. It is skipped when the account field is empty or the peer
     * is the current uid. On success it starts requestChatRoomExtend, then applies the energy
     * data. On failure it retries 2 seconds later. retryCount is shared with
     * requestChatRoomExtend, and any success sets it back to 0, so failures of both requests add
     * up toward one limit of 5 retries. For example, three failures here and two in the extend
     * request use the whole budget.
     */
    private void requestChatRoomInfo(String userId) {
        Logger2.log("测试秒开音视频", "MessFrag页面-getChatRoomInfo开始调用");
        if (TextUtils.isEmpty(account)
                || userId.equals("" + UserLoginInfo.getInstance().getUid())) {
            return;
        }
        Map<String, String> mParams = AppUtils.getCommonParams();
        mParams.put(SettingKeys.CHAT_TARGET, userId);
        RequestParams params = new RequestParams(mParams);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/im/chat_room_v2"), params,
                new JSONHttpResponseHandler(EnergyQMDResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        retryCount = 0;
                        // onDestroy sets retryHandler to null, so a reply arriving after destroy
                        // is dropped here without touching views.
                        if (retryHandler == null) {
                            return;
                        }
                        Logger2.log("测试秒开音视频", "MessFrag页面-getChatRoomInfo返回");
                        if (baseResponse.getResult() == 1) {
                            EnergyQMDResponse response = (EnergyQMDResponse) baseResponse;
                            // The extend request starts here, so it runs only after chat_room_v2
                            // succeeds. It starts before applyEnergyData, so either reply may be
                            // applied first.
                            requestChatRoomExtend(account);
                            applyEnergyData(response);

                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Each failure while the counter is at 0 through 4 schedules one more try.
                        // The counter is raised inside the delayed runnable, so five retries run
                        // before further failures stop.
                        if (retryCount < 5) {
                            if (retryHandler != null) {
                                MessageFragment.this.retryHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        retryCount++;

                                        // The retry uses the current account field rather than the
                                        // userId passed to the failed call.
                                        requestChatRoomInfo(MessageFragment.this.account);
                                    }
                                }, 2000);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches chat_room_extend with v=1 and applies it through applyTopData. The guard checks the
     * field for emptiness and compares the argument with the current uid. Every caller in this
     * file passes the field, so both refer to the same value. On failure it uses the shared
     * retryCount and the 2-second delay, as requestChatRoomInfo does.
     */
    private void requestChatRoomExtend(String account) {
        if (TextUtils.isEmpty(this.account)
                || account.equals("" + UserLoginInfo.getInstance().getUid())) {
            return;
        }
        Map<String, String> mParams = AppUtils.getCommonParams();
        mParams.put(SettingKeys.CHAT_TARGET, account);
        mParams.put("v", "1");
        RequestParams params = new RequestParams(mParams);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/im/chat_room_extend"), params,
                new JSONHttpResponseHandler(EnergyQMDResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        retryCount = 0;
                        if (retryHandler == null) {
                            return;
                        }

                        if (baseResponse.getResult() == 1) {
                            EnergyQMDResponse response = (EnergyQMDResponse) baseResponse;
                            applyTopData(response);

                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Uses the same 5-retry limit as requestChatRoomInfo, counted with the
                        // shared retryCount.
                        if (retryCount < 5) {
                            if (retryHandler != null) {
                                MessageFragment.this.retryHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        retryCount++;

                                        requestChatRoomExtend(MessageFragment.this.account);
                                    }
                                }, 2000);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the gift list. onActivityCreated calls it when GiftCache is empty. giftRequestCount
     * counts attempts including the first, and a failure retries at once while the count is under
     * 3. So the first failure leaves 1 and retries, the second leaves 2 and retries, and the third
     * leaves 3 and stops, for three attempts in total. The counter is only ever raised.
     */
    private void requestGiftList() {
        giftRequestCount++;
        HashMap<String, String> mParams = AppUtils.getCommonParams();
        RequestParams params = new RequestParams(mParams);
        ApiClient.get2(DomainConfig.prefixApiUrl("/social/gift/gift_list_v2"), params,
                new JSONHttpResponseHandler(IMGiftBeanResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // A null reply or any result other than 1 ends here without a retry,
                        // because only onFailure retries.
                        if (baseResponse == null || baseResponse.getResult() != 1)
                            return;
                        IMGiftBeanResponse response = (IMGiftBeanResponse) baseResponse;
                        // The cache is written only when list and kiss are both present. Flower is
                        // passed through whether or not it is null.
                        if (response.getData() != null && response.getData().getList() != null && response.getData().getKiss() != null) {
                            GiftCache.getInstance().setGiftData(response.getData().getList(), response.getData().getFlower(), response.getData().getKiss());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // 最多重试3次
                        if (giftRequestCount < 3) {
                            requestGiftList();
                        }
                    }
                });
    }

    private void initViews(View rootView) {

        // Binds views and click handlers. The top tips start hidden, and the heart starts on the
        // level 0 image. updateLayoutMode runs last because it toggles views bound in this method.
        chatBgImage = rootView.findViewById(R.id.message_chat_bg);
        topTipsLayout = rootView.findViewById(R.id.message_top_tips);
        topTipsIcon = rootView.findViewById(R.id.message_top_tips_icon);
        topTipsContent = rootView.findViewById(R.id.message_top_tips_content);
        topTipsLayout.setVisibility(View.GONE);

        msgContentLayout = rootView.findViewById(R.id.rl_msg_content);

        secretFriendTips = rootView.findViewById(R.id.secret_friend_first_tips);
        // 密友空间
        sweetFriendGroup = rootView.findViewById(R.id.message_sweet_friend_group);
        sweetLevelText = rootView.findViewById(R.id.message_sweet_friend_level_tv);
        sweetLevelIcon = rootView.findViewById(R.id.message_sweet_friend_level_iv);
        sweetFriendGroup.setOnClickListener(this::onSecretSpaceClick);

        heartLayout = rootView.findViewById(R.id.chat_heart_layout);
        heartImg = rootView.findViewById(R.id.chat_heart_img);
        heartTipsLayout = rootView.findViewById(R.id.chat_heart_tips_layout);
        heartLayout.setOnClickListener(this::onHeartLayoutClick);
        // Level 0 image until loadRelationInfo or a friend change selects the image for the stored
        // level.
        new app.model.ImageLoader().loadWebp(heartImg, R.drawable.webp_cupid_love0);

        bannerPager = rootView.findViewById(R.id.chat_guide_banner);

        bottomLayout = rootView.findViewById(R.id.messageActivityBottomLayout);

        // Gift layouts are bound before updateLayoutMode, though that method does not touch them.
        initGiftViews(rootView);
        updateLayoutMode(pageType);
    }

    /**
     * Applies the chat_room_v2 data: balances to AppConfigManager, call button visibility, the
     * pending auto-call, sweet level, reflex coin flag, the permission to send pictures and the
     * chat background. Nothing changes when data is null, so energyBean keeps its previous value.
     */
    private void applyEnergyData(EnergyQMDResponse response) {
        if (response.getData() != null) {
            energyBean = response.getData();
            AppConfigManager.getInstance().setCoinBalance(response.getData().getCoin());
            AppConfigManager.getInstance().setBeanBalance(response.getData().getBean());
            AppConfigManager.getInstance().setGoldBalance(response.getData().getGold());
            if (inputPanel != null) {
                // Female users (sex 2) with realtime flag 0 get 0 for call visibility. Every other
                // case passes 1. energyBean was just set from non-null data, so only the flag
                // decides.
                if (UserLoginInfo.getInstance().getSex() == 2) {
                    if (energyBean != null && energyBean.getRealtimeFlg() == 0) {
                        inputPanel.setAvChatVisibility(0);
                    } else {
                        inputPanel.setAvChatVisibility(1);
                    }
                } else {
                    inputPanel.setAvChatVisibility(1);
                }
            }
            isBubble = energyBean.getIsBubble();
            Logger2.log("测试秒开音视频", "MessageFragment-startAudioVideo");
            // A pending call from the arguments starts only here, because startAvChat stops while
            // energyBean is null. Setting startType to 0 afterwards makes the auto-call happen
            // once even though this runs on every resume.
            if (startType == 1) {
                requestAvPermission(AgoraAVChatType.AUDIO);
            } else if (startType == 2) {
                requestAvPermission(AgoraAVChatType.VIDEO);
            }
            startType = 0;
            updateSweetLevel(energyBean.getSweetLevel());
            userLevel = energyBean.getUser_level();
            reflexCoinFlag = energyBean.getReflext_coin_flg();
            // avChatHelper is created in initData, so this needs onActivityCreated to have run
            // before the first reply.
            avChatHelper.setReflexCoinFlag(reflexCoinFlag);
            // When the peer is verified and nothing has been sent yet, a KV flag keyed by the peer
            // account itself is set to true the first time. This branch only writes the flag.
            if (!hasSentMessage && energyBean.getIsVerfy() == 1) {
                boolean bHasShow = AppConfigManager.getInstance().getKvStore().getBoolean(account, false);
                if (!bHasShow) {
                    AppConfigManager.getInstance().getKvStore().putBoolean(account, true);
                }
            }
            // Uses the list panel without a null check, so it needs initData to have run.
            messageListPanel.refreshMessageListSafely();
            if (inputPanel != null) {
                inputPanel.setCanSendPicture(energyBean.getIs_can_send_pic());
            }

            //判断是否切换聊天背景
            String userBg = response.getData().getUser_bg();
            // The background reloads only when the URL changed. Old null with new null is skipped,
            // and an identical string is skipped. For example, "a" to "b", null to "b" and "a" to
            // null all reload. The first call passes true. Its callback calls setBgImage again
            // with false whatever isSuccess is, and both results overwrite userBgUrl.
            if ((userBgUrl == null || !userBgUrl.equals(userBg)) && !(userBgUrl == null && userBg == null)) {
                userBgUrl = ChatBackgroundHelper.setBgImage(chatBgImage, account, userBg, true, pageType, new ChatBackgroundHelper.ChatBgCallback() {
                    @Override
                    public void onDone(boolean isSuccess) {
                        userBgUrl = ChatBackgroundHelper.setBgImage(chatBgImage, account, userBg, false, pageType, null);
                    }
                });
            }
        }
    }

    /**
     * Applies the chat_room_extend data: luck game state, the input panel's energy data, banner
     * guides, the host activity's top data and dialog states, the VIP guide, top tips and the
     * free-call state. Only P2PMessageActivity gets the dialog states, VIP guide and free-call
     * updates. P2PChatNewCustomerServiceActivity gets only setTopData.
     */
    private void applyTopData(EnergyQMDResponse response) {
        if (response.getData() != null) {
            freeEnergyBean = response.getData();
            isFree1v1 = freeEnergyBean.getIs_free_1v1();

            // Luck game values go into SessionInputState only when both type and params are
            // non-empty, so a reply without them keeps the earlier values. onDestroy clears that
            // state.
            if (response.getData().getLuck_game() != null && !TextUtils.isEmpty(response.getData().getLuck_game().getLuck_uri_type()) && !TextUtils.isEmpty(response.getData().getLuck_game().getLuck_uri_params())) {
                SessionInputState.Companion.getInstance().setLuckUriType(response.getData().getLuck_game().getLuck_uri_type());
                SessionInputState.Companion.getInstance().setLuckUriParams(response.getData().getLuck_game().getLuck_uri_params());
                SessionInputState.Companion.getInstance().setShowWinNotifications(response.getData().getLuck_game().getShow_win_notifications());
            }

            if (inputPanel != null) {
                inputPanel.setEnergyQm(freeEnergyBean);
            }

            // A missing or empty activity list leaves the banner as it was, including its earlier
            // data.
            if (freeEnergyBean.getActivity() != null && freeEnergyBean.getActivity().size() > 0) {
                showActivityGuides(freeEnergyBean.getActivity());
            }

            if (getActivity() != null) {
                if (getActivity() instanceof P2PMessageActivity) {
                    ((P2PMessageActivity) getHostActivity()).setTopData(freeEnergyBean);
                    ((P2PMessageActivity) getHostActivity()).setShowAvRetentionDialogState(freeEnergyBean.getCheck_retention_dialog());
                    ((P2PMessageActivity) getHostActivity()).setShowVipChatDialogState(freeEnergyBean.getCheck_retention_vip_dialog());
                    ((P2PMessageActivity) getHostActivity()).setShowVipChatDialogNoEnoughState(freeEnergyBean.getCheck_retention_vip_dialog_noenough());
                } else if (getActivity() instanceof P2PChatNewCustomerServiceActivity) {
                    ((P2PChatNewCustomerServiceActivity) getHostActivity()).setTopData(freeEnergyBean);
                }
            }
            if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                VipManager vipHelper = VipManager.INSTANCE;
                // The top VIP guide needs VIP shown, a user not VIP yet, a male user and
                // top_vip_chat_guide 1. Otherwise 0 is passed so a guide from an earlier response
                // is hidden.
                if (vipHelper.isShowVip() && vipHelper.isFreeVipType() && UserLoginInfo.getInstance().getSex() == 1 && response.getData().getTop_vip_chat_guide() == 1) {
                    ((P2PMessageActivity) getHostActivity()).showTopVipGuide(1);
                } else {
                    ((P2PMessageActivity) getHostActivity()).showTopVipGuide(0);
                }
            }

            // Present tips show the layout and start the animation that hides it again after 5
            // seconds. The text color is set only when content is non-empty, and text_color must
            // then be a string that Color.parseColor accepts.
            if (response.getData().getTips() != null) {
                topTipsLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(response.getData().getTips().getContent())) {
                    topTipsContent.setText(response.getData().getTips().getContent());
                    topTipsContent.setTextColor(Color.parseColor(response.getData().getTips().getText_color()));
                }
                if (!TextUtils.isEmpty(response.getData().getTips().getIcon())) {
                    ImageLoader.load(topTipsIcon, response.getData().getTips().getIcon(),
                            R.color.transparent);
                }
                // With a uri type, a click jumps using the captured reply's type and value.
                // Without one, the previous listener is removed, so an earlier tip's target is not
                // kept.
                if (!TextUtils.isEmpty(response.getData().getTips().getUri_type())) {
                    topTipsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpHelper.jumpByKey(new WeakReference<>(getHostActivity()),
                                    response.getData().getTips().getUri_type(), response.getData().getTips().getUri_value());
                        }
                    });
                } else {
                    topTipsLayout.setOnClickListener(null);
                }
                showTopTipsAnimation();
            } else {
                topTipsLayout.setVisibility(View.GONE);
            }


            // In P2PMessageActivity this passes the free state to the host, refreshes the list and
            // sets the input panel's free call from is_free_1v1 == 1. Both panels are used without
            // null checks, so initData must have run.
            if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                ((P2PMessageActivity) getHostActivity()).setIsFree(freeEnergyBean.getIs_free_1v1());
                messageListPanel.refreshMessageListSafely();
                if (freeEnergyBean.getIs_free_1v1() == 1) {
                    inputPanel.setFreeCall(true);
                } else {
                    inputPanel.setFreeCall(false);
                }
            }

        }
    }

    /**
     * Counts attempts across every requestGiftList call on this instance. See requestGiftList for
     * how it caps retries.
     */
    private int giftRequestCount = 0;

    private void initGiftViews(View rootView) {
        // gift views and data
        giftLayout1 = rootView.findViewById(R.id.im_gift_layout1);
        giftLayout2 = rootView.findViewById(R.id.im_gift_layout2);
        giftLayout3 = rootView.findViewById(R.id.im_gift_layout3);
        giftAnimManager = new GiftAnimManager();
        giftAnimManager.bindLayouts(giftLayout1, giftLayout2, giftLayout3);

        giftWinLayout = rootView.findViewById(R.id.im_gift_win_layout);
        giftWinManager = new GiftWinQueue(getHostActivity());
        giftWinManager.bindLayout(giftWinLayout);
    }

    /**
     * Opens the secret space only while LoginManager reports a logged-in user.
     */
    private void onSecretSpaceClick(View view) {
        if (LoginManager.getLoginUser() != null) {
            openSecretSpace();
        }
    }

    /**
     * Toggles the heart tips between visible and gone on each click.
     */
    private void onHeartLayoutClick(View view) {
        if (heartTipsLayout.getVisibility() == View.VISIBLE) {
            heartTipsLayout.setVisibility(View.GONE);
        } else {
            heartTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click handler that showRelationDialog installs for the sweet friend dialog's audio button.
     */
    private void onAudioCallClick(View view) {
        startAvChat(AgoraAVChatType.AUDIO);
    }

    /**
     * Click handler that showRelationDialog installs for the sweet friend dialog's video button.
     */
    private void onVideoCallClick(View view) {
        startAvChat(AgoraAVChatType.VIDEO);
    }

    /**
     * Runs from the friend observer, which is registered only in page type 2. Only entries for the
     * current peer are parsed. A failure while parsing the extension as RelationInfo is caught and
     * printed, and the heart keeps its current image.
     */
    private void onFriendChanged(FriendChangedNotify change) {
        List<Friend> friends = change.getAddedOrUpdatedFriends();
        for (Friend item : friends) {
            if (item.getAccount().equals(this.account)) {
                try {
                    RelationInfo bean = GsonUtil.fromJsonDefault(item.getExtension().toString(), RelationInfo.class);
                    updateCupidHeart(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 初始化消息列表
    private void initData() {

        // Reads the arguments again, this time with the optional anchor message for the list
        // panel. It then builds a new SessionContext and creates or resets the list and input
        // panels around it. It also loads the stored chat room config, registers the message
        // observers, applies the background without a server URL and pulls recent history.
        // Existing panels are reused on a repeated call, and only their session is replaced.
        Bundle bundle = getArguments();
        IMMessage anchor = null;
        if (bundle != null) {
            type = bundle.getString("type");
            account = bundle.getString("account");
            startType = bundle.getInt("toStartType");
            anchor = (IMMessage) bundle.getSerializable("anchor");
        }

        // A new helper on each call. applyEnergyData, startAvChat, sendMessage and sendToNim all
        // use it, so none of them can run before this line.
        avChatHelper = new AVChatHelper();
        sessionType = SessionTypeEnum.P2P;
        customization = SessionUtils.getSessionCustomization();

        messageSession = new SessionContext(getHostActivity(), account, sessionType, this);
        // 加载消息列表
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanel(messageSession, rootView, anchor, false, false, pageType);
        } else {
            messageListPanel.resetWithContainer(messageSession, anchor);
        }

        // 加载聊天室配置
        loadChatRoomConfig(account);
        // 初始化消息输入框
        if (inputPanel == null) {
            inputPanel = new InputPanel((messageSession), rootView, getAvailableActions(), getHostActivity());
            inputPanel.setInputInterceptor(interceptCallback);
        } else {
            inputPanel.reload(messageSession, customization);
        }

        // Usually null on first entry, because requestChatRoomInfo starts only in onResume. This
        // applies a sweet level kept from an earlier reply when the method runs again.
        if (energyBean != null) {
            inputPanel.setSweetLevel(energyBean.getSweetLevel());
        }
        // Registers the receive and receipt observers. onDestroy unregisters them with the same
        // field objects.
        observeMessages(true);

        // 设置自定义聊天背景
        if (customization != null) {
            messageListPanel.setBackground(customization.backgroundUri,
                    customization.backgroundColor);
        }

        // No server URL is known yet, so this passes null. userBgUrl then holds the helper's
        // result, which applyEnergyData compares with the URL from the server.
        userBgUrl = ChatBackgroundHelper.setBgImage(chatBgImage, account, null, false, pageType, null);
        pullHistoryMessages();
    }

    /**
     * Tells the input panel whether to block an action: true blocks it. An image action is allowed
     * at once when the energy data allows pictures. Otherwise images and voice go through
     * isSendBlocked, which returns false, so this interceptor returns false for every type.
     */
    InputPanel.InputInterceptor interceptCallback = new InputPanel.InputInterceptor() {
        @Override
        public boolean shouldIntercept(InputPanel.InputEventType type) {
            switch (type) {
                case IMAGE_ACTION:
                    if (energyBean != null && energyBean.getIs_can_send_pic() == 1) {
                        //发送图片
                        return false;
                    }
                    if (isSendBlocked(MsgTypeEnum.image)) {
                        return true;
                    }
                    break;
                case ACTION_VOICE:
                    if (isSendBlocked(MsgTypeEnum.audio)) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    private void pullHistoryMessages() {
        // Pulls up to 5 recent messages from the server, anchored on an empty message stamped with
        // the current time, to learn whether the current user has written to the peer. If so,
        // hasSentMessage becomes true. The greeting guide shows for a peer who is not a recent
        // contact and, in the non-empty case, only when nothing was sent. Greeting state is
        // updated except in page types 1 and 3.
        IMMessage message = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).pullMessageHistory(message, 5, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

            // Runs on the UI thread. The empty-history branch in onResult does the same work
            // inline, without switching thread or checking hasSentMessage, since nothing was found
            // in that case.
            private void onHistoryLoaded() {
                if (!hasSentMessage && !RecentContactHelper.INSTANCE.isRecentContact(account)) {
                    messageListPanel.showGreetingGuide();
                }
                if (inputPanel != null) {
                    if (pageType == 1 || pageType == 3) {
                    } else {
                        inputPanel.updateGreetingState(hasSentMessage);
                    }
                }
            }

            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (result != null && result.size() != 0) {
                    for (IMMessage message : result) {
                        // Any message from the current uid in the pulled batch marks the chat as
                        // started.
                        if (message.getFromAccount().equals("" + UserLoginInfo.getInstance().getUid())) {
                            hasSentMessage = true;
                        }
                    }
                    ThreadUtils.runOnUi(() -> onHistoryLoaded());
                } else {
                    if (!RecentContactHelper.INSTANCE.isRecentContact(account)) {
                        messageListPanel.showGreetingGuide();
                    }
                    if (inputPanel != null) {
                        if (pageType == 1 || pageType == 3) {
                        } else {
                            inputPanel.updateGreetingState(hasSentMessage);
                        }
                    }
                }
            }
        });
    }

    /**
     * Holds one response callback at a time. startAvChat, sendMessage and sendToNim each install
     * their own before making their request.
     */
    private AVChatHelper avChatHelper;

    @Override
    public void scrollToBottomOnEnter() {
        // The list panel must exist, so this can only run after initData.
        messageListPanel.scrollToBottom(true);
    }

    protected List<BaseAction> getAvailableActions() {
        // Returns a new list copied from the customization's actions, or an empty list when there
        // is no customization or no actions.
        List<BaseAction> baseActions = new ArrayList<>();
        if (customization != null && customization.actions != null) {
            baseActions.addAll(customization.actions);
        }

        return baseActions;
    }

    @Override
    public void onEarIconChanged() {
        // Only P2PMessageActivity updates its ear icon. Other hosts ignore the change.
        FragmentActivity activity = getActivity();
        if (activity != null && getActivity() instanceof P2PMessageActivity) {
            ((P2PMessageActivity) activity).setEarIcon();
        }
    }

    // 返回 true 时拦截该类型消息的发送
    boolean isSendBlocked(MsgTypeEnum msgType) {
        // Returns false for every type, so the checks in interceptCallback and sendMessage do not
        // stop a send here.
        return false;
    }

    // 收到消息回执后刷新列表
    public void refreshMessages() {
        // The only action of the receipt observer. The list panel must exist.
        messageListPanel.refreshMessageListSafely();
    }

    /**
     * 消息接收观察者
     * 接收到消息做的处理
     */
    Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        // Handles every received batch. Messages that isMyMessage accepts either update the
        // free-call state from a guide attachment or go into gift animation, and then skip the
        // system-tips check. Custom system tips from session "911" trigger dialogs and balance
        // updates by tips type. After the loop, the whole batch goes to the list panel.
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            for (IMMessage message : messages) {
                // Non-gift messages of this chat only read a guide attachment and then continue.
                // Both custom_gift and custom_dynamic_gift types fall through to the gift code
                // below.
                if (messageListPanel.isMyMessage(message)) {
                    if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) != ClubMsgTypeEnum.custom_gift
                            && ClubMsgTypeEnum.getClubMsgTypeEnum(message) != ClubMsgTypeEnum.custom_dynamic_gift) {
                        if (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.im_guide_avchat) {
                            // A guide attachment of another class, or any other error here, is
                            // caught and ignored, so the loop moves on to the next message.
                            try {
                                GuideAvChatAttachment guideAvChatAttachment = (GuideAvChatAttachment) message.getAttachment();
                                if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                                    ((P2PMessageActivity) getActivity()).isFree = guideAvChatAttachment.is_free();
                                    if (guideAvChatAttachment.is_free() == 1) {
                                        inputPanel.setFreeCall(true);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                        continue;
                    }

                    // Both gift types are read as GiftAttachment.
                    GiftAttachment giftAttachment = (GiftAttachment) message.getAttachment();
                    UserInfo user = ChatFacade.getUserInfoProvider().getUserInfo(message.getFromAccount());
                    // accountUser is the other side of the gift. For a gift the current user sent,
                    // it is the peer (the session id). For a received gift, it is the current
                    // user. The gift is skipped if the sender has no avatar or either user is
                    // unknown.
                    UserInfo accountUser;
                    if (message.getFromAccount().equals("" + UserLoginInfo.getInstance().getUid())) {
                        accountUser = ChatFacade.getUserInfoProvider().getUserInfo(message.getSessionId());
                    } else {
                        accountUser = ChatFacade.getUserInfoProvider().getUserInfo("" + UserLoginInfo.getInstance().getUid());
                    }
                    if (user == null || TextUtils.isEmpty(user.getAvatar()) || accountUser == null) {
                        continue;
                    }
                    if (giftAttachment.getGiftID() != null) {
                        String giftName = "";
                        // Received gifts use the t_ name and sent gifts use the plain name for the
                        // small animation.
                        if (message.getDirect() == MsgDirectionEnum.In) {
                            giftName = giftAttachment.getT_giftName();
                        } else {
                            giftName = giftAttachment.getGiftName();
                        }
                        // magic_award_gift 1 skips the small animation and, in the plain branch
                        // below, the big one too. Such a gift still plays the big animation when a
                        // magic ball list is attached.
                        if (giftAttachment.getMagic_award_gift() != 1) {
                            giftAnimManager.addGiftMessage(GiftMessageFactory.create(giftAttachment.getGiftID(), giftAttachment.getGiftNum()
                                    , giftAttachment.getPic(), giftName, user.getName(), user.getAvatar(), accountUser.getName()));
                        }

                        // Big animations run only while isVisible is set (from onResume to onStop)
                        // and a panel was given through setBigGiftPanel.
                        if (isVisible) {
                            if (bigGiftPanel != null) {
                                ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg chatBaseRoomSendGiftMsg = new ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg();
                                // A magic ball queues the ball message first, then one entry per
                                // unit of every gift it contains. For contained gifts with counts
                                // 2 and 1, that is 1 + 3 entries, after which showGiftAnim starts
                                // the queue.
                                if (giftAttachment.getMagic_ball_list() != null && giftAttachment.getMagic_ball_list().size() > 0) {
                                    List<Gift> gift_list = giftAttachment.getMagic_ball_list();
                                    ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg magicBallMsg = new ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg();
                                    // The gift id must be numeric for Integer.parseInt. It is
                                    // non-null here because of the check above.
                                    magicBallMsg.setGiftId(Integer.parseInt(giftAttachment.getGiftID()));
                                    magicBallMsg.setSupergift(giftAttachment.getSupergift());
                                    magicBallMsg.setGiftNum(giftAttachment.getGiftNum());
                                    // The sender's account goes into appface, while the other
                                    // side's avatar goes into toAppface. The contained entries
                                    // copy both values from this message.
                                    magicBallMsg.setAppface(user.getAccount());
                                    magicBallMsg.setToAppface(accountUser.getAvatar());
                                    magicBallMsg.setSvgaurl(giftAttachment.getSvgaurl());
                                    magicBallMsg.setEffect(giftAttachment.getEffect());
                                    magicBallMsg.setShan(0);
                                    magicBallMsg.setIs_mp4(giftAttachment.getIs_mp4());
                                    magicBallMsg.setEffect_width(giftAttachment.getEffect_width());
                                    magicBallMsg.setEffect_height(giftAttachment.getEffect_height());
                                    bigGiftPanel.addGiftToQueue(magicBallMsg);
                                    for (Gift gift_1 : gift_list) {
                                        for (int i = 0; i < gift_1.getGiftNum(); i++) {
                                            GiftInfo giftInfo = new GiftInfo();
                                            giftInfo.setGiftId(gift_1.getGiftId());
                                            giftInfo.setFromAppface(magicBallMsg.getAppface());
                                            giftInfo.setToAppface(magicBallMsg.getToAppface());
                                            giftInfo.setEffect(gift_1.getEffect());
                                            giftInfo.setShan(gift_1.getShan());
                                            giftInfo.setIs_mp4(gift_1.getIs_mp4());
                                            giftInfo.setRepeatNumBeans(magicBallMsg.getRepeatNum());
                                            giftInfo.setGiftNum(gift_1.getGiftNum());
                                            giftInfo.setReduceCoin_person(magicBallMsg.getReduceCoin_person());
                                            // The big-gift flag for each contained gift comes from
                                            // BigGiftRule, with the ball's shan fixed at 0 above.
                                            boolean bigGift = BigGiftRule.isBigGift(gift_1.getGiftId(), gift_1.getSupergift(), 0, magicBallMsg.getShan());
                                            if (bigGift) {
                                                giftInfo.setBigGift(true);
                                            }
                                            bigGiftPanel.addGiftToQueue(giftInfo);
                                        }
                                    }

                                    bigGiftPanel.showGiftAnim();

                                } else {
                                    // Without a magic ball list, the large animation shows
                                    // directly, unless magic_award_gift is 1.
                                    if (giftAttachment.getMagic_award_gift() != 1) {
                                        chatBaseRoomSendGiftMsg.setGiftId(Integer.parseInt(giftAttachment.getGiftID()));
                                        chatBaseRoomSendGiftMsg.setSupergift(giftAttachment.getSupergift());
                                        chatBaseRoomSendGiftMsg.setGiftNum(giftAttachment.getGiftNum());
                                        chatBaseRoomSendGiftMsg.setAppface(user.getAccount());
                                        chatBaseRoomSendGiftMsg.setToAppface(accountUser.getAvatar());
                                        chatBaseRoomSendGiftMsg.setSvgaurl(giftAttachment.getSvgaurl());
                                        chatBaseRoomSendGiftMsg.setEffect(giftAttachment.getEffect());
                                        chatBaseRoomSendGiftMsg.setShan(0);
                                        chatBaseRoomSendGiftMsg.setIs_mp4(giftAttachment.getIs_mp4());
                                        chatBaseRoomSendGiftMsg.setEffect_width(giftAttachment.getEffect_width());
                                        chatBaseRoomSendGiftMsg.setEffect_height(giftAttachment.getEffect_height());
                                        bigGiftPanel.showImBigGiftAnim(chatBaseRoomSendGiftMsg);
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }

                // Only session "911" with a custom_system_tips attachment gets here. The tips type
                // then picks the action, and unmatched types (including 232) do nothing.
                if (message.getSessionId() != null && message.getSessionId().equals("911")
                        && ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_system_tips) {
                    SystemTipsAttachment systemTipsAttachment = (SystemTipsAttachment) message.getAttachment();
                    // Type 202 counts only when its tuid is this chat's peer. level_msg_type 1
                    // shows the cupid level-up dialog and marks the peer with MiriTraStore. Any
                    // other level message type refetches intimacy, which may then show the
                    // relation dialog.
                    if (systemTipsAttachment.getTipsType() == 202
                            && ("" + systemTipsAttachment.getTuid()).equals(account)) {
                        if (systemTipsAttachment.getLevel_msg_type() == 1) {
                            new CupidLevelUpDialog(getContext(), "" + systemTipsAttachment.getLevel(), systemTipsAttachment.getAppface_f(), systemTipsAttachment.getAppface_t(), new DialogListener() {
                                @Override
                                public void onCancel() {
                                    // Cancel and confirm both set the host's UI style back to 0 in
                                    // P2PMessageActivity.
                                    if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                                        ((P2PMessageActivity) getHostActivity()).changeUiStyle(0);
                                    }
                                }

                                @Override
                                public void onConfirm(String content) {
                                    if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                                        ((P2PMessageActivity) getHostActivity()).changeUiStyle(0);
                                    }
                                }
                            }).showDialog();
                            // messageSession is null after onDestroy, so this needs the session to
                            // still exist.
                            if (!TextUtils.isEmpty(messageSession.account)) {
                                MiriTraStore.markUpgrade(messageSession.account);
                            }
                        } else {
                            //请求亲密度接口
                            requestIntimacy();
                        }
                    } else if (systemTipsAttachment.getTipsType() == 201) {
                        // 同步用户性别
                        if (UserLoginInfo.getInstance().getSex() != systemTipsAttachment.get_mysex()) {
                            // The login sex is updated only when it differs from the tip's value.
                            LoginHelper.getInstance().updateSex(systemTipsAttachment.get_mysex());
                        }

                        // Balances from the tip are applied only once energy data exists. Before
                        // that, updateEnergyCoins would do nothing anyway.
                        if (energyBean != null) {
                            updateEnergyCoins(systemTipsAttachment.get_mycoin(),
                                    systemTipsAttachment.get_mybean(), systemTipsAttachment.get_mygold());
                        }
                    } else if (systemTipsAttachment.getTipsType() == 198) {
                        // Type 198 ignores a zero coin value and also waits for energy data before
                        // updating the global coins.
                        if (energyBean != null && systemTipsAttachment.getCoin() != 0) {
                            AppConfigManager.getInstance().updateCoins(systemTipsAttachment.getCoin(), systemTipsAttachment.getLuck_coin());
                        }
                    } else if (systemTipsAttachment.getTipsType() == 216) {
                        // Type 216 sends the tip's msg as a warning message to the tip's tuid.
                        MessageSender.sendWarn("" + systemTipsAttachment.getTuid(), 3, true, systemTipsAttachment.getMsg());
                    } else if (systemTipsAttachment.getTipsType() == 232) {

                    } else if (systemTipsAttachment.getTipsType() == 209) {
                        showFateDialog(systemTipsAttachment);
                    }
                }
            }

            // The whole batch, gift and system-tips messages included, is passed on after the
            // loop. The list panel must exist.
            messageListPanel.addIncomingMessages(messages);
        }
    };

    /**
     * 消息回执观察者
     */
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            // Any receipt batch refreshes the whole list. The receipts themselves are not read.
            refreshMessages();
        }
    };

    /**
     * Kept so onDestroy can unregister the same observer instance. It stays null outside page type
     * 2.
     */
    private Observer<FriendChangedNotify> friendObserver;

    private void observeFriendChanges() {
        // Registered only from onActivityCreated in page type 2. Each change is routed to
        // onFriendChanged.
        friendObserver = (Observer<FriendChangedNotify>) this::onFriendChanged;
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, true);
    }

    private void observeMessages(boolean register) {
        // The register flag is passed to both calls, so one method both adds and removes the
        // observers. The observer fields must stay the same objects between the two calls.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeMessageReceipt(receiptObserver, register);
    }

    /**
     * Sends a gift to the peer. number is sent as giftNum, while num and name are not part of the
     * request, and a bag gift adds from=bag. Result 1 updates balances. For a bag gift it either
     * starts a video call when isim is 1, returning before the balance update, or refreshes the
     * bag count. Result -5 opens the pay dialog, and other results show the server message.
     */
    private void sendGift(String gift_id, int number, int num, String name, boolean isBag) {
        //发送礼物
        Map<String, String> mParams = AppUtils.getCommonParams();
        mParams.put(SettingKeys.GIFT_TARGET, account);
        mParams.put("giftId", gift_id);
        mParams.put("giftNum", "" + number);
        if (isBag) {
            mParams.put("from", "bag");
        }
        mParams.put("source", "im");

        RequestParams params = new RequestParams(mParams);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SEND_GIFT), params, new JSONHttpResponseHandler(IMSendGiftNewResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse baseResponse) {
                if (baseResponse.getResult() == 1) {
                    IMSendGiftNewResponse response = (IMSendGiftNewResponse) baseResponse;
                    // Energy data may have been cleared or never loaded. The gift request was
                    // still made before this check runs.
                    if (energyBean == null) {
                        AppUtils.showToast(ErrorMessages.getErrorMessage(2));
                        return;
                    }

                    //判断是否需要呼叫
                    if (isBag) {
                        if (response.getData().getIsim() == 1) {
                            //呼叫
                            startAvChat(AgoraAVChatType.VIDEO);
                            return;
                        } else {
                            if (inputPanel != null) {
                                inputPanel.refreshGiftDialog(response.getData().getId(), response.getData().get_num());
                            }
                        }
                    }
                    // The returned coin becomes the gift panel's balance and energyBean's coin.
                    // The input panel must exist here.
                    inputPanel.setGiftBalance(response.getData().get_mycoin());
                    updateCoin(response.getData().get_mycoin());
                } else if (baseResponse.getResult() == -5) {
                    JumpHelper.openPayDialog();
                } else {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure only shows a toast. Balances stay as they were.
                AppUtils.showToastRes(R.string.fail_to_net);
            }
        });
    }

    @Override
    public void hideInputPanel() {
        // Passes false, whereas onBackPressed passes true for the same collapse.
        inputPanel.collapse(false);
    }

    @Override
    public void startAvChat(final AgoraAVChatType callType) {
        // Female users whose realtime flag is 0 get a toast and no call. Without energy data,
        // every user is stopped by the next check.
        if (UserLoginInfo.getInstance().getSex() == 2) {
            if (energyBean != null && energyBean.getRealtimeFlg() == 0) {
                AppUtils.showToastRes(R.string.no_chat_tips);
                return;
            }
        }

        if (energyBean == null) {
            AppUtils.showToast(ErrorMessages.getErrorMessage(2));
            return;
        }

        // The callback is installed before the live-state check, so it stays as avChatHelper's
        // callback even when that check returns early. The next helper reply, whatever started it,
        // lands here until another method replaces it.
        avChatHelper.setCallback(new AVChatHelper.ResponseCallback() {
            @Override
            public void onResult(HttpBaseResponse baseResponse) {
                // A null reply shows a network toast and reports the ASK_REALTIME URL. Reporting
                // errors are ignored.
                if (baseResponse == null) {
                    AppUtils.showToastRes(R.string.fail_to_net);
                    try {
                        NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.ASK_REALTIME), "response == null");
                    } catch (Throwable ignore) {

                    }
                    return;
                }
                if (baseResponse.getResult() == 1) {
                    ImCheckResponse imCheckResponse = (ImCheckResponse) baseResponse;
                    if (imCheckResponse.getData() != null) {
                        // A negative coin in the reply is ignored. Otherwise it replaces the local
                        // balance before the call page opens with the check data.
                        if (imCheckResponse.getData().get_mycoin() >= 0) {
                            energyBean.setCoin(imCheckResponse.getData().get_mycoin());
                        }
                        Logger2.log("测试秒开音视频", "MessageFragment-askforrealtime接口返回，去调用打电话");
                        //检测成功，唤起拨号页面
                        AVChatLauncher.startAVChatPage(account, callType.getValue(), 1, imCheckResponse.getData(), AVChatScene.AVCHAT.getValue());
                    }
                } else if (baseResponse.getResult() == -5) {
                    // For -5 the pay source is set to 10, then the pay dialog opens for the
                    // shortfall, price minus coin. For example, price 300 and coin 120 asks for
                    // 180. Without data it passes 0.
                    PaySourceHelper.Companion.getInstance().setPaySource(10);
                    //余额不足，跳转充值页面
                    ImCheckResponse imCheckResponse = (ImCheckResponse) baseResponse;
                    JumpHelper.openAppPayDialogWithCoin("ps_av_chat_pay_guide", imCheckResponse.getData() != null
                            ? imCheckResponse.getData().getPrice() - imCheckResponse.getData().get_mycoin() : 0);
                } else if (baseResponse.getResult() == -10008) {
                    // For -10008 the dialog field is reused across calls and its text and buttons
                    // are rebound each time. showPayNav and hidePayNav dismiss this same field.
                    if (dialog == null) {
                        dialog = new ConfirmDialog2(getContext());
                        dialog.setCanceledOnTouchOutside(true);
                    }
                    dialog.setContent(baseResponse.getMsg());
                    dialog.setPositiveButton(AppUtils.getString(R.string.pay), view -> showPayNav(view));
                    dialog.setNegativeButton(AppUtils.getString(R.string.cancel), view -> hidePayNav(view));
                    dialog.show();
                } else if (baseResponse.getResult() == -10013) {
                    // For -10013 a new local dialog shadows the field, so its own button dismisses
                    // it and showPayNav and hidePayNav never touch it.
                    ConfirmDialog2 dialog = new ConfirmDialog2(getContext());
                    dialog.setContent(baseResponse.getMsg());
                    dialog.setPositiveButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (baseResponse.getResult() == 23) {
                    //不处理，否则用户在这里会看到一条 http error：code:23的提示
                } else if (baseResponse.getResult() == -5009) {
                    // For -5009 the kickout dialog opens on this fragment's activity.
                    NobleKickoutDialog kickoutDialog = new NobleKickoutDialog(getActivity());
                    kickoutDialog.show();
                } else {
                    AppUtils.showToast(baseResponse.getMsg());
                }
            }
        });
        // The loading dialog is shown only after this state check passes, and is then passed to
        // callVideo.
        if (!JumpHelper.checkLiveAvailable(1)) {
            return;
        }
        LoadingDialog loadingDialog = LoadingDialogs.show(getHostActivity(), AppUtils.getString(R.string.loading1), false);
        VideoCallToParams videoCallToParams = new VideoCallToParams();
        videoCallToParams.setTuid(account);
        // The loading dialog and the peer's tuid go to the check request. Its reply arrives in the
        // callback set above.
        avChatHelper.checkVideoCall(loadingDialog, videoCallToParams);
        String testAgoraMessage = "startVideoCallByMessageFragment--->tuid:" + account;
        // The log and CallStatistics record the attempt as soon as the request is issued, whatever
        // the reply will be.
        LoganEngine.getInstance().insertLog("agora_video_tag", testAgoraMessage);
        CallStatistics.INSTANCE.onCallStart(2, account);
    }

    @Override
    public void updateCoin(long coin) {
        // Ignored before energy data exists. Only the local coin changes, while updateEnergyCoins
        // also writes AppConfigManager.
        if (energyBean == null) {
            return;
        }
        energyBean.setCoin(coin);
    }

    private void showTruthTips() {
        String text;
        // The "en" language tag picks a text by sex: 1 gets the boy text and any other value the
        // girl text. Other languages get the generic text.
        if (LanguageManager.getInstance().getLanguageTag().equals("en")) {
            if (UserLoginInfo.getInstance().getSex() == 1) {
                text = AppUtils.getString(R.string.chat_truth_tips_en_boy);
            } else {
                text = AppUtils.getString(R.string.chat_truth_tips_en_girl);
            }
        } else {
            text = AppUtils.getString(R.string.chat_truth_tips);
        }
        // The text is sent to the peer 1 second later on retryHandler. After onDestroy the handler
        // is null, so nothing is sent.
        if (!TextUtils.isEmpty(text) && retryHandler != null) {
            final String finalText = text;
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageSender.sendTruthTips("" + account, finalText);
                }
            }, 1000);
        }
    }

    private void showPayNav(View view) {
        // Uses the dialog field, which the -10008 branch of startAvChat sets before binding this
        // handler.
        dialog.dismiss();
        PaySourceHelper.Companion.getInstance().setPaySource(10);
        JumpHelper.openPayDialog();
    }

    private void hidePayNav(View view) {
        dialog.dismiss();
    }

    // 礼物窗体
    private NewGiftFrameLayout giftLayout1;
    /**
     * Second of the three gift layouts bound in initGiftViews and handed to giftAnimManager.
     */
    private NewGiftFrameLayout giftLayout2;
    private NewGiftFrameLayout giftLayout3;
    /**
     * Queue for the small gift animations. It is created in initGiftViews, fed by messageObserver
     * and released in onDestroy.
     */
    private GiftAnimManager giftAnimManager;

    // 赢取礼物窗体
    private GiftWinFrameLayout giftWinLayout;
    /**
     * Win queue bound to giftWinLayout. onDestroy clears it.
     */
    private GiftWinQueue giftWinManager;

    // session data
    private SessionContext messageSession;

    // custom customization
    private SessionCustomization customization;

    /**
     * Set in onResume and cleared in onStop. It gates the large gift animations and the fate
     * dialog.
     */
    private boolean isVisible = false;

    /**
     * Dialog reused by the -10008 branch of startAvChat and dismissed by showPayNav and
     * hidePayNav.
     */
    private ConfirmDialog2 dialog;
    /**
     * At most one of this and sweetPopDialog is shown by showRelationDialog, which dismisses and
     * nulls both before opening a new one.
     */
    private SweetFriendDialog avChatDialog;
    IntimacyLevelUpDialog sweetPopDialog;

    /**
     * Set by requestIntimacy's condition whenever the result is 1. showRelationDialog reads its
     * data without a null check.
     */
    IntimacyResponse intimacyResponse;

    /**
     * Created on the looper of the thread that builds the fragment. It carries the retries and the
     * delayed truth tip. onDestroy empties it and sets it to null, which the network callbacks
     * check.
     */
    private Handler retryHandler = new Handler();

    /**
     * 上传视频
     */
    @Override
    public void pickVideo() {
        // Only the first picked item is used, and only when it is a video whose file still exists.
        // The result is dropped once messageSession has been cleared in onDestroy.
        PhotoPicker.getInstance().pick(requireActivity(), MediaType.VIDEO, new MediaPickerCallback() {
            @Override
            public void onMediaResult(@NonNull List<MediaData> list) {
                if (messageSession == null || list.isEmpty())
                    return;
                MediaData mediaData = list.get(0);
                if (mediaData.getMimeType() == MimeType.VIDEO) {
                    String filePath = mediaData.getFilePath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        sendVideoFile(file);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void sendVideoFile(File file) {
        // Reads duration and size through a temporary MediaPlayer and releases it at once.
        // MediaPlayer.create returns null when it cannot open the file, so the message then
        // carries zeros. The file path goes into the local extension, the direction is set to
        // outgoing, and the message passes through sendMessage with all its checks.
        String sessionId = messageSession.account;
        SessionTypeEnum sessionType = messageSession.sessionType;
        MediaPlayer mediaPlayer;
        try {
            mediaPlayer = MediaPlayer.create(requireContext(), Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer = null;
        }


        long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        int height = (mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight());
        int width = (mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth());
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        IMMessage videoMessage = MessageBuilder.createVideoMessage(sessionId, sessionType, file, duration, width,
                height, null);
        Map<String, Object> map = new HashMap<>();
        map.put("filePath", file.getPath());
        videoMessage.setLocalExtension(map);
        videoMessage.setDirect(MsgDirectionEnum.Out);

        sendMessage(videoMessage, null);
    }

    void showRelationDialog() {
        // Saving the shown flag first means later updateSweetLevel calls hide the first-time tip.
        // openSecretSpace then opens the space activity directly whenever the level is above 0. An
        // open dialog of either kind is closed before the new one opens. sweetPopFlg above 0 picks
        // the level-up dialog, and otherwise the sweet friend dialog with call buttons opens.
        AppConfigManager.saveShownFlag(account);
        if (avChatDialog != null && avChatDialog.isShowing()) {
            avChatDialog.dismiss();
            avChatDialog = null;
        }
        if (sweetPopDialog != null && sweetPopDialog.isShowing()) {
            sweetPopDialog.dismiss();
            sweetPopDialog = null;
        }
        if (intimacyResponse.getData().getSweetPopFlg() > 0) {
            sweetPopDialog = new IntimacyLevelUpDialog(getHostActivity(), intimacyResponse.getData());
            sweetPopDialog.show();
        } else {
            avChatDialog = new SweetFriendDialog(getHostActivity(), intimacyResponse.getData());
            avChatDialog.setOnAudioClickListener(this::onAudioCallClick);
            avChatDialog.setOnVideoClickListener(this::onVideoCallClick);
            avChatDialog.show();
        }
    }

    private void requestIntimacy() {
        // Fetches intimacy for the peer. The assignment inside the condition runs only after
        // result 1 passes, so intimacyResponse is set even when its data is null or energy data is
        // missing. Level, icon and dialog update only when all three checks pass.
        HashMap<String, String> mParams = AppUtils.getCommonParams();
        mParams.put("tuid", account);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.INTIMACY), new RequestParams(mParams),
                new JSONHttpResponseHandler(IntimacyResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1
                                && (intimacyResponse = (IntimacyResponse) baseResponse).getData() != null
                                && energyBean != null) {
                            energyBean.setSweetLevel(intimacyResponse.getData().getLevel());
                            updateSweetLevel(intimacyResponse.getData().getLevel());
                            showRelationDialog();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure shows a toast. The level and dialogs stay as they
                        // were.
                        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
                    }
                });
    }

    /**
     * Copied from energyBean in applyEnergyData and pushed into avChatHelper on each refresh.
     */
    private int reflexCoinFlag;

    public void requestAvPermission(AgoraAVChatType type) {

        // AUDIO asks for the record permission. Any other type asks for camera plus record and
        // then starts a video call. A grant starts the call through startAvChat, with all its
        // checks, and a denial does nothing.
        if (type == AgoraAVChatType.AUDIO) {
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(getHostActivity(), PermissionStrategyConstants.Companion.getPER_RECORDAUDIO(), new PermissionResult() {
                @Override
                public void onGranted(@Nullable List<String> grantedPermissions) {
                    //已授权
                    startAvChat(AgoraAVChatType.AUDIO);
                }

                @Override
                public void onDenied(@Nullable List<String> deniedPermissions) {
                    //已拒绝
                }
            });

        } else {
            PermissionUtils permissionUtils = new PermissionUtils();
            permissionUtils.requestPermission(getHostActivity(), PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
                @Override
                public void onGranted(@Nullable List<String> grantedPermissions) {
                    //已授权
                    startAvChat(AgoraAVChatType.VIDEO);
                }

                @Override
                public void onDenied(@Nullable List<String> deniedPermissions) {
                    //已拒绝
                }
            });
        }
    }

    private void requestRecordPermission() {
        // Used by the -10014 verify dialog in sendMessage. With camera and record granted and the
        // live-state check with argument 6 passing, face detection launches.
        PermissionUtils permissionUtils = new PermissionUtils();
        permissionUtils.requestPermission(getContext(), PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(), new PermissionResult() {
            @Override
            public void onGranted(@Nullable List<String> grantedPermissions) {
                //已授权

                if (!JumpHelper.checkLiveAvailable(6)) {
                    return;
                }
                FaceDetectionLauncher.INSTANCE.launch(getContext());
            }

            @Override
            public void onDenied(@Nullable List<String> deniedPermissions) {
                //已拒绝
            }
        });
    }

    private void updateEnergyCoins(long coin, long bean, long gold) {
        // Does nothing before energy data exists, so the AppConfigManager balances are also left
        // as they were.
        if (energyBean != null) {
            energyBean.setCoin(coin);
            energyBean.setBean(bean);
            energyBean.setGold(gold);
            AppConfigManager.getInstance().setCoinBalance(coin);
            AppConfigManager.getInstance().setBeanBalance(bean);
            AppConfigManager.getInstance().setGoldBalance(gold);
        }
    }

    /**
     * Gate for all outgoing messages. Checks run in this order: network, energy data, privateMsg
     * -4, -3, -2 and -1, and isSendBlocked for non-image types. Each failing check returns false
     * with its own feedback. True means the send was started or handed to the server check, not
     * that it finished.
     */
    @Override
    public boolean sendMessage(IMMessage message, File file) {
        if (NetworkUtils.getNetworkType(getHostActivity()) == -1) {
            AppUtils.showToastRes(R.string.fail_to_net);
            try {
                NetworkErrorReporter.Companion.reportNetworkError("sendMessage网络检测", "网络异常");
            } catch (Throwable ignore) {
            }
            return false;
        }
        if (energyBean == null) {
            AppUtils.showToast(ErrorMessages.getErrorMessage(2));
            return false;
        }
        if (energyBean.getPrivateMsg() == -4) {
            AppUtils.showToastRes(R.string.not_accept_harass_news);
            return false;
        }
        if (energyBean.getPrivateMsg() == -3) {
            AppUtils.showToastRes(R.string.im_banned);
            return false;
        }
        if (energyBean.getPrivateMsg() == -2) {
            Activity activity = ActivityStack2.INSTANCE.getCurrentActivity();
            if (ActivityStack2.isAlive(activity)) {
                new NobleKickoutDialog(activity).show();
            }
            return false;
        }
        if (energyBean.getPrivateMsg() == -1) {
            AppUtils.showToastRes(R.string.black_to_you);
            return false;
        }
        if (message.getMsgType() != MsgTypeEnum.image && isSendBlocked(message.getMsgType())) {
            return false;
        }
        // user_level 1 with female sex skips both the coin rule and the server check.
        if (energyBean.getUser_level() == 1 && UserLoginInfo.getInstance().getSex() == 2) {
            disableNotifyPush(message);
            sendToNim(message);
            return true;
        }
        // Sending directly needs at least 1000 coins, privateMsg 1, and either free messages or
        // charging disabled. For example, coin 1500 with privateMsg 1 and charging disabled goes
        // straight to NIM, while coin 999 goes through the server check below.
        if (energyBean.getCoin() >= 1000L && energyBean.getPrivateMsg() == 1
                && (AppConfigManager.getInstance().isMessageFree() || !AppConfigManager.getInstance().isMessageChargeEnabled())) {
            disableNotifyPush(message);
            sendToNim(message);
        } else {
            // The cancelable loading dialog is handed to reportIMMessage together with the
            // message.
            LoadingDialog loadingDialog = LoadingDialogs.show(getHostActivity(), AppUtils.getString(R.string.sending), true);
            // avChatHelper holds a single response callback, and startAvChat and sendToNim also
            // install their own. Whichever was set last receives the next response, so set it
            // right before the matching helper call.
            avChatHelper.setCallback(new AVChatHelper.ResponseCallback() {
                @Override
                public void onResult(HttpBaseResponse baseResponse) {
                    // A null reply resets the input panel's send state and reports the IM_CHECK
                    // URL. Reporting errors are ignored.
                    if (baseResponse == null) {
                        inputPanel.resetSendState();
                        AppUtils.showToastRes(R.string.fail_to_net);
                        try {
                            NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.IM_CHECK), "response == null");
                        } catch (Throwable ignore) {
                        }
                        return;
                    }
                    if (baseResponse.getResult() == 1) {
                        ImCheckResponse imCheckResponse = (ImCheckResponse) baseResponse;
                        // A negative coin in the reply leaves the local balance unchanged before
                        // the message goes to NIM.
                        if (imCheckResponse.getData() != null && imCheckResponse.getData().get_mycoin() >= 0) {
                            energyBean.setCoin(imCheckResponse.getData().get_mycoin());
                        }
                        disableNotifyPush(message);
                        sendToNim(message);
                        return;
                    }
                    if (baseResponse.getResult() == -5) {
                        // For -5, a male user in P2PMessageActivity whose VIP no-enough state is
                        // above 0 gets the VIP coupon guide with type 2, and its cancel opens the
                        // pay dialog. Everyone else goes straight to the pay dialog with source
                        // 13.
                        if (VipManager.INSTANCE.isShowVip() && UserLoginInfo.getInstance().getSex() == 1
                                && getActivity() != null && getActivity() instanceof P2PMessageActivity
                                && ((P2PMessageActivity) getActivity()).getShowVipChatDialogNoEnoughState() > 0) {
                            showVipChatCouponGuide(false, 2, new DialogListener() {
                                @Override
                                public void onCancel() {
                                    PaySourceHelper.Companion.getInstance().setPaySource(13);
                                    JumpHelper.openAppPayDialog("msg_chat");
                                }

                                @Override
                                public void onConfirm(@NotNull String content) {
                                }
                            });
                            return;
                        }
                        PaySourceHelper.Companion.getInstance().setPaySource(13);
                        JumpHelper.openAppPayDialog("msg_chat");
                        return;
                    }
                    if (baseResponse.getResult() == -10013) {
                        ConfirmDialog2 tipsDialog = new ConfirmDialog2(getContext());
                        tipsDialog.setContent(baseResponse.getMsg());
                        tipsDialog.setPositiveButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipsDialog.dismiss();
                            }
                        });
                        tipsDialog.show();
                        return;
                    }
                    // For -10014 the user is offered verification. Confirming requests camera and
                    // record and may launch face detection.
                    if (baseResponse.getResult() == -10014) {
                        ConfirmDialog2 verifyDialog = new ConfirmDialog2(getContext());
                        verifyDialog.setContent(AppUtils.getString(R.string.verify_limit_tip));
                        verifyDialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                            }
                        });
                        verifyDialog.setPositiveButton(AppUtils.getString(R.string.to_verify), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifyDialog.dismiss();
                                requestRecordPermission();
                            }
                        });
                        verifyDialog.show();
                        return;
                    }
                    // Any result not handled above, other than -5009, shows the server message.
                    // -5009 shows the kickout dialog on the current activity if it is still alive.
                    if (baseResponse.getResult() != -5009) {
                        AppUtils.showToast(baseResponse.getMsg());
                        return;
                    }
                    Activity currentActivity = ActivityStack2.INSTANCE.getCurrentActivity();
                    if (ActivityStack2.isAlive(currentActivity)) {
                        new NobleKickoutDialog(currentActivity).show();
                    }
                }
            });
            // The send continues only from the callback above. On result 1 the message is sent
            // through sendToNim, and every other result stops it.
            avChatHelper.reportIMMessage(loadingDialog, account, message, null);
        }
        return true;
    }

    /**
     * Asks for the VIP chat coupon guide for the peer, then lets P2PMessageActivity show it with
     * flag, type and listener. A result other than 1, missing data or a network failure falls back
     * to the pay dialog with source 13. With data but another host activity, nothing shows.
     * Exceptions while building the request are caught and ignored.
     */
    public void showVipChatCouponGuide(boolean flag, int type, DialogListener listener) {
        try {
            Map<String, String> mParams = AppUtils.getCommonParams();
            mParams.put("tuid", account);
            mParams.put("type", "" + type);
            ApiClient.get2(DomainConfig.prefixApiUrl("/u/Vip/getVipChatCouponGuide"), new RequestParams(mParams),
                    new JSONHttpResponseHandler(VipChatCouponResponse.class) {
                        @Override
                        public void onSuccess(HttpBaseResponse baseResponse) {
                            VipChatCouponResponse response = (VipChatCouponResponse) baseResponse;
                            if (baseResponse.getResult() == 1 && response.getData() != null) {
                                if (getActivity() != null && getActivity() instanceof P2PMessageActivity) {
                                    ((P2PMessageActivity) getActivity())
                                            .showVipGuideDialog(flag, response.getData(), type, listener);
                                }
                                return;
                            }
                            PaySourceHelper.Companion.getInstance().setPaySource(13);
                            JumpHelper.openAppPayDialog("msg_chat");
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            PaySourceHelper.Companion.getInstance().setPaySource(13);
                            JumpHelper.openAppPayDialog("msg_chat");
                        }
                    });
        } catch (Exception ignore) {
        }
    }

    private void sendToNim(IMMessage msg) {
        // Resets the send state, attaches bubble data when isBubble is 1, then sends through NIM.
        // The message joins the list right away, before NIM answers. After a NIM success,
        // avChatHelper reports the send, and its reply updates the truth-tips count, the
        // first-recharge count, balances and hasSentMessage. A NIM failure only shows toasts and
        // reports the error.
        inputPanel.resetSendState();
        if (isBubble == 1) {
            MessageSender.attachBubble(energyBean, msg);
        }
        WindowEventsHandler.INSTANCE.onSend(msg.getSessionId());

        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The reply callback is installed just before avChatHelper.sendMessage, so this
                // report's reply arrives here rather than in a callback left by an earlier call.
                avChatHelper.setCallback(new AVChatHelper.ResponseCallback() {
                    @Override
                    public void onResult(HttpBaseResponse baseResponse) {
                        if (baseResponse == null) {
                            // isAdded guards the toasts because the reply may come after the
                            // fragment has left its activity.
                            if (isAdded()) {
                                AppUtils.showToastRes(R.string.fail_to_net);
                                try {
                                    NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.SEND_MSG_REPORT), "response == null");
                                } catch (Throwable ignore) {

                                }
                            }

                            return;
                        }
                        if (energyBean == null) {
                            if (isAdded()) {
                                AppUtils.showToast(ErrorMessages.getErrorMessage(2));
                            }
                            return;
                        }

                        // The reply is cast to RechargeSuccessResponse whatever its result. With
                        // data present, counters and balances update even for a result other than
                        // 1, which then also shows its message.
                        RechargeSuccessResponse rechargeResponse = (RechargeSuccessResponse) baseResponse;
                        if (rechargeResponse.getData() != null) {
                            // Outside the new customer service chat, each reported message adds 1
                            // to the per-chat truth-tips count. The tip is sent when the count
                            // equals the configured times, for example on the 5th message with
                            // times 5. loadChatRoomConfig resets the count once its last time is
                            // more than a day old.
                            if (!SystemMessageConfig.isNewCustomerService(account) && chatRoomConfig != null) {

                                int msgNums = chatRoomConfig.getChatTruthTipsBean().getMsgNum();
                                chatRoomConfig.getChatTruthTipsBean().setMsgNum(msgNums + 1);
                                if (chatRoomConfig.getChatTruthTipsBean().getMsgNum() == AppConfigManager.getInstance()
                                        .getSyncInitMatchConfig().getChat_truth_tips_times()) {
                                    showTruthTips();
                                    chatRoomConfig.getChatTruthTipsBean().setLastTime(System.currentTimeMillis());
                                }

                            }
                            if (inputPanel != null) {
                                inputPanel.onMessageSent();
                            }
                            // Applies only to male users whose extend data has firstpay 1. Each
                            // message adds 1 to chatMsgNums. When it equals the configured trigger
                            // and ShowRechargeTimes is below the max, the count and time are saved
                            // and the dialog opens on the top activity. For example, trigger 3 and
                            // max 2 open it on the 3rd message if it has been shown fewer than 2
                            // times.
                            if (freeEnergyBean != null && UserLoginInfo.getInstance().getSex() == 1) {
                                if (freeEnergyBean.getFirstpay() == 1 && chatRoomConfig != null) {
                                    int msgNums = chatRoomConfig.getChatMsgNums();
                                    chatRoomConfig.setChatMsgNums(msgNums + 1);

                                    int e = AppConfigManager.getInstance().getKvStore().getInt("ShowRechargeTimes", 0);
                                    if (e < AppConfigManager.getInstance().getSyncInitMatchConfig().getChat_first_recharge_dialog_max_show()) {
                                        if (chatRoomConfig.getChatMsgNums() == AppConfigManager.getInstance().getSyncInitMatchConfig().getChat_first_recharge_dialog_times()) {
                                            AppConfigManager.getInstance().getKvStore().putInt("ShowRechargeTimes", e + 1);
                                            AppConfigManager.getInstance().getKvStore().putLong("lastShowRechargeTime", System.currentTimeMillis());
                                            FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(ActivityStack.getTopActivity(), "");
                                            firstRechargeDialog.show();
                                        }
                                    }
                                }
                            }
                            // Balances come from the report reply, both in energyBean and in
                            // AppConfigManager.
                            updateEnergyCoins(rechargeResponse.getData().get_mycoin(),
                                    rechargeResponse.getData().get_mybean(), rechargeResponse.getData().get_mygold());
                            updateCoin(rechargeResponse.getData().get_mycoin());
                            if (baseResponse.getResult() != 1) {
                                if (isAdded()) {
                                    AppUtils.showToast(baseResponse.getMsg());
                                }
                            }
                            // Marked only when the reply carries data, whatever its result code.
                            hasSentMessage = true;
                        }
                    }
                });
                // Reports the send with the message type mapped from the club type value, together
                // with the NIM uuid and the message.
                avChatHelper.sendMessage(account, avChatHelper.mapMsgType
                        (ClubMsgTypeEnum.getClubMsgTypeEnum(msg).getValue()), msg.getUuid(), msg, null);
                pala.component.msg.db.SessionTagManager.getInstance().markTag(account, false);
            }

            @Override
            public void onFailed(int code) {
                Logger2.log("测试消息", "onFailed:" + code);
                // Code 7101 shows the you_be_blacked_not_chat text. Any other code shows a network
                // toast and is reported, even if the fragment is detached.
                if (code == 7101) {
                    if (isAdded()) {
                        AppUtils.showToastRes(R.string.you_be_blacked_not_chat);
                    }
                } else {
                    if (isAdded()) {
                        AppUtils.showToastRes(R.string.fail_to_net);
                    }
                    try {
                        NetworkErrorReporter.Companion.reportNetworkError("NIMClient.getService(MsgService::class.java).sendMessage", "error：" + code);
                    } catch (Throwable ignore) {

                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Both the toast and the exception report happen only while the fragment is added.
                if (isAdded()) {
                    AppUtils.showToastRes(R.string.fail_to_net);
                    try {
                        NetworkErrorReporter.Companion.reportNetworkException("NIMClient.getService(MsgService::class.java).sendMessage", exception);
                    } catch (Throwable ignore) {

                    }
                }
            }
        });

        // 更新内存中消息
        messageListPanel.addOutgoingMessage(msg);
    }

    /**
     * Shows only while visible, for tips type 209, to female users, when the tip has a function
     * value and a context exists. A dialog that is already showing is left alone, so repeated tips
     * do not stack.
     */
    private void showFateDialog(SystemTipsAttachment systemTipsAttachment) {
        if (!isVisible) {
            return;
        }
        if (systemTipsAttachment.getTipsType() == 209) {
            if (UserLoginInfo.getInstance().getSex() != 2) {
                return;
            }
            if (systemTipsAttachment.get_function() == null || getContext() == null)
                return;
            if (relationDialog == null || !relationDialog.isShowing()) {
                relationDialog = new UserUpgradeTipsDialog(getContext());
                relationDialog.setCancelable(true);
                relationDialog.setCanceledOnTouchOutside(true);
                relationDialog.showGirlUpgrade(systemTipsAttachment.getLevel(), systemTipsAttachment.get_function(), systemTipsAttachment.getUrl());
                relationDialog.show();
            }
        }

    }

    /**
     * Dialog reused by showFateDialog. A new one is built only when none exists or the last one is
     * no longer showing.
     */
    private UserUpgradeTipsDialog relationDialog;

    @Override
    public void onAttach(@NonNull @NotNull Activity activity) {
        super.onAttach(activity);
        // Cached so getHostActivity returns this activity before getActivity is consulted.
        hostActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so getHostActivity falls back to getActivity from then on.
        hostActivity = null;
    }

    Activity getHostActivity() {
        // Returns the cached activity, or else getActivity() while also caching it. Both are null
        // once the fragment is detached.
        if (hostActivity == null) {
            hostActivity = getActivity();
        }
        return hostActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the root view exists when initData builds the panels. It
        // registers for EventBus refreshes, fetches gifts when the cache is empty, and in page
        // type 2 loads the heart level and watches friend changes. A value of 1 on greeting_set
        // updates the greeting state except in page types 1 and 3. The observer follows the view
        // lifecycle.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();

        if (GiftCache.getInstance().getGiftList() == null || GiftCache.getInstance().getGiftList().size() <= 0) {
            requestGiftList();
        }
        if (pageType == 2) {
            loadRelationInfo();
            observeFriendChanges();
        }
        LiveDataStore.getInstance()
                .getLiveData("greeting_set", Integer.class)
                .observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Integer>() {
                    @Override
                    public void onChanged(Integer data) {
                        if (data == 1) {
                            if (inputPanel != null) {
                                if (pageType == 1 || pageType == 3) {
                                } else {
                                    inputPanel.updateGreetingState(hasSentMessage);
                                }

                            }
                        }
                    }
                });
        Logger2.log("测试秒开音视频", "MessageFragment-onActivityCreated");
    }

    private void initParams() {
        // Runs before the views are bound. pageType is read only here, while initData reads the
        // other arguments again along with the anchor.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            account = bundle.getString("account");
            startType = bundle.getInt("toStartType");
            pageType = bundle.getInt("pageType");
        }
    }

    private void updateSweetLevel(int level) {
        // Skipped in page types 1 and 3. sweetLevelValue comes from energyBean rather than the
        // argument, so requestIntimacy writes the level into energyBean first to keep both equal,
        // and energyBean must be non-null. A level above 0 shows the first-time tip until the
        // peer's shown flag is saved. A level of 0 or less hides it.
        if (pageType == 1 || pageType == 3) {
            return;
        }
        sweetLevelValue = energyBean.getSweetLevel();
        sweetLevelText.setText("Lv." + level);
        AppUtils.setSweetLevelIcon(sweetLevelIcon, level);
        if (level > 0) {
            if (!AppConfigManager.isShownFlag(account)) {
                //显示提示
                secretFriendTips.setVisibility(View.VISIBLE);
            } else {
                secretFriendTips.setVisibility(View.GONE);

            }
        } else {
            secretFriendTips.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isInputAvailable() {
        // Input is unavailable while the input panel is recording.
        return !inputPanel.isRecording();
    }

    void openSecretSpace() {
        // Hides the tip first. A level of 0 or less opens the SECRET_SPACE web page. A level above
        // 0 without the shown flag opens that page once and saves the flag. After that, the secret
        // space activity opens for the peer.
        secretFriendTips.setVisibility(View.GONE);
        if (sweetLevelValue <= 0) {
            JumpHelper.openWebViewWithFlags(getContext(), AppUtils.getString(R.string.secret_space),
                    DomainConfig.prefixApiUrl(DomainConfig.SECRET_SPACE), true, true);
        } else if (!AppConfigManager.isShownFlag(account)) {
            JumpHelper.openWebViewWithFlags(getContext(), AppUtils.getString(R.string.secret_space),
                    DomainConfig.prefixApiUrl(DomainConfig.SECRET_SPACE), true, true);
            //更新标记
            AppConfigManager.saveShownFlag(account);
        } else {
            SecretSpaceActivity.startMyAcitivity(getContext(), account);
        }
    }

    private void loadRelationInfo() {
        // Reads the peer's NIM friend record. A missing friend or extension ends in the caught
        // exception, and the heart keeps its current image.
        try {
            Friend personalInfo = NIMClient.getService(FriendService.class).getFriendByAccount(account);
            RelationInfo info = GsonUtil.fromJsonDefault(personalInfo.getExtension().toString(), RelationInfo.class);
            updateCupidHeart(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCupidHeart(RelationInfo info) {
        // Null info falls back to a new RelationInfo's level. Levels 0 to 3 each pick their image,
        // and any other level leaves the current image.
        int fateLevel = 0;
        if (info != null) {
            fateLevel = info.getMiritra_level();
        } else {
            info = new RelationInfo();
            fateLevel = info.getMiritra_level();
        }

        switch (fateLevel) {
            case 0:
                new app.model.ImageLoader().loadWebp(heartImg, R.drawable.webp_cupid_love0);
                break;
            case 1:
                new app.model.ImageLoader().loadWebp(heartImg, R.drawable.webp_cupid_love1);
                break;
            case 2:
                new app.model.ImageLoader().loadWebp(heartImg, R.drawable.webp_cupid_love2);
                break;
            case 3:
                new app.model.ImageLoader().loadWebp(heartImg, R.drawable.webp_cupid_love3);
                break;
        }
    }

    private void loadChatRoomConfig(String account) {
        // Loads the per-peer config saved in onStop, or starts a new one. A stored config gets
        // daily resets. For male users, the video pop control resets 86400000 ms (one day) after
        // its last show. The truth-tips count resets a day after its last time. If the global last
        // recharge show is over a day old, the message count, ShowRechargeTimes and the time are
        // reset. A missing lastShowRechargeTime defaults to now, so no reset happens on first use.
        chatRoomConfig = ChatRoomConfigControl.getInstance().getObject(account, ChatRoomConfig.class);
        if (chatRoomConfig == null) {
            chatRoomConfig = new ChatRoomConfig();
        } else {
            // 超过一天则重置计数
            if (UserLoginInfo.getInstance().getSex() == 1) {
                if (TimeUtils.isOverInterval(chatRoomConfig.getChatVideoPopControlBean().getLastShowTime(), 86400000L)) {
                    chatRoomConfig.setChatVideoPopControlBean(new ChatVideoPopControlBean(0, false, System.currentTimeMillis(), false));
                }
            }

            if (TimeUtils.isOverInterval(chatRoomConfig.getChatTruthTipsBean().getLastTime(), 86400000L)) {
                chatRoomConfig.setChatTruthTipsBean(new ChatTruthTipsBean(0, System.currentTimeMillis()));
            }

            long now = System.currentTimeMillis();
            long lastShowTime = AppConfigManager.getInstance().getKvStore().getLong("lastShowRechargeTime", now);
            if (TimeUtils.isOverInterval(lastShowTime, 86400000L)) {
                chatRoomConfig.setChatMsgNums(0);
                AppConfigManager.getInstance().getKvStore().putInt("ShowRechargeTimes", 0);
                AppConfigManager.getInstance().getKvStore().putLong("lastShowRechargeTime", System.currentTimeMillis());
            }
        }
    }

    private ChatRoomConfig chatRoomConfig;

    @Override
    public void onResume() {
        // Refreshes the list, marks this peer as NIM's chatting account, sends volume keys to the
        // music stream and requests fresh chat data. These steps repeat on every resume. isVisible
        // is set last.
        super.onResume();

        messageListPanel.refreshOnResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType);
        getHostActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        requestChatRoomInfo(account);
        isVisible = true;
        Logger2.log("测试秒开音视频", "MessFrag页面-onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing it stops the large gift animations and fate dialogs until the next onResume.
        isVisible = false;
        if (chatRoomConfig != null) {
            // Persists the counters changed by sendToNim so they survive until the next
            // loadChatRoomConfig.
            ChatRoomConfigControl.getInstance().putObject(account, chatRoomConfig);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the chatting account set in onResume, then pauses input and stops any playing
        // audio. Both panels must exist.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.stopAudioPlayback();
    }

    @Override
    public void onDestroy() {
        // Removes pending retries and delayed truth tips, and sets retryHandler to null so network
        // callbacks still in flight return early. After that it tears down the panels, observers,
        // gift queues, the greeting_set live data, the EventBus registration and
        // SessionInputState. messageSession is cleared before the list panel is released.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
            retryHandler = null;
        }
        if (bigGiftPanel != null) {
            bigGiftPanel.onDestroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
        //释放session内存
        messageSession = null;
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.release();
            messageListPanel.unregisterObservers();

        }
        observeMessages(false);
        if (friendObserver != null) {
            NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, false);
            friendObserver = null;
        }
        if (giftAnimManager != null) {
            giftAnimManager.release();
        }

        if (giftWinManager != null) {
            giftWinManager.clearAll();
        }
        LiveDataStore.getInstance().remove("greeting_set");
        EventBus.getDefault().unregister(this);
        SessionInputState.Companion.getInstance().clear();
    }

    @Override
    public void onSendGift(String giftId, int number, int num, String name, boolean isBag) {
        // For gift "293", a tips dialog shows first while isShowSendFlowerTips is true, and
        // confirming clears the flag and sends. That gift returns without statistics. Other gifts
        // send and then record num. Without energy data nothing is sent.
        FragmentActivity activity = getActivity();
        if (energyBean == null) {
            AppUtils.showToast(ErrorMessages.getErrorMessage(2));
            return;
        }
        if ("293".equals(giftId)) {
            if (AppConfigManager.getInstance().getKvStore().getBoolean("isShowSendFlowerTips", true)) {
                new SendFlowerTipsDialog(activity, name, number, 0, 0, new SendFlowerTipsDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        AppConfigManager.getInstance().getKvStore().putBoolean("isShowSendFlowerTips", false);
                        sendGift(giftId, number, num, name, isBag);
                    }
                }).show();
                return;
            }
            sendGift(giftId, number, num, name, isBag);
            return;
        }
        sendGift(giftId, number, num, name, isBag);
        try {
            GiftStatistics.INSTANCE.onGiftSend(1, account, "" + num);
        } catch (Exception ignore) {
        }
    }

    /**
     * On the main thread, this refetches only chat_room_extend, so top data refreshes without
     * changing energyBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessFragmentRefreshEvent refreshEvent) {
        requestChatRoomExtend(account);
    }

    /**
     * 给顶部提示添加进入和退出动画
     */
    private void showTopTipsAnimation() {
        //进入动画
        Animation inAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_in2);
        // The in-animation starts now and the out-animation 5 seconds later, and the end of the
        // out-animation hides the layout. The delayed step is skipped when the activity is gone or
        // finishing, so the tips then stay visible. Each call starts its own 5-second timer.
        Animation outAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_top_out2);
        //为退出动画设置监听
        outAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                topTipsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                super.onAnimationStart(animation);

            }
        });

        //开始顶部动画
        ThreadUtils.runOnUi(new Runnable() {
            @Override
            public void run() {
                topTipsLayout.startAnimation(inAnimation);
            }
        });

        ThreadUtils.runOnUiDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    topTipsLayout.startAnimation(outAnimation);
                }

            }
        }, 5000);
    }

    private void showActivityGuides(List<ActivityGuide> data) {
        // When showActivityGuide is false, the guides in the reply are ignored and the banner
        // keeps its current content.
        if (showActivityGuide) {
            showBanner(data);
        }
    }

    public void showBanner(List<ActivityGuide> list) {
        // The first call sets up the pager and its adapter. Later calls, which find an adapter
        // already set, only refresh the data. In the adapter, all three guide clicks send report 5
        // with the peer account and the IM game style.
        if (bannerPager.getAdapter() == null) {
            bannerPager
                    .setInterval(5000)
                    .setAutoPlay(true)
                    .setScrollDuration(800)
                    .setAdapter(new GuideBannerAdapter(new GuideBannerAdapter.GuideListener() {
                        // Each guide kind is a click on the banner, reported alike.
                        @Override
                        public void onUriAction(String uriType) {
                            // Reports a guide click for a uri-type guide. uriType itself is not
                            // part of the report.
                            ReportManager.Companion.getInstance().getEventReporter().report(5, account, GameStyle.IM.getType());

                        }

                        @Override
                        public void onWheelClick() {
                            ReportManager.Companion.getInstance().getEventReporter().report(5, account, GameStyle.IM.getType());

                        }

                        @Override
                        public void onLuckGameClick() {
                            ReportManager.Companion.getInstance().getEventReporter().report(5, account, GameStyle.IM.getType());

                        }
                    }, 1))
                    .setIndicatorGravity(0)
                    .setIndicatorSliderColor(AppUtils.getColor(getHostActivity(), R.color.white_alpha_50), AppUtils.getColor(getActivity(), R.color.white))
                    .setIndicatorSliderGap(DensityUtils.dp2px(3.0F))
                    .setIndicatorSliderRadius(DensityUtils.dp2px(2.0F))
                    .create(list);
            // Binding to the fragment lifecycle lets the pager follow this fragment's lifecycle.
            bannerPager.setLifecycleRegistry(getLifecycle());
        } else {
            // Replaces the pager's data and keeps the adapter, timing and indicator set on the
            // first call.
            bannerPager.refreshData(list);
        }
    }

}
