/*
 * Runs the bottom input bar of a chat session. It handles text entry with a send button,
 * hold-to-record voice messages, a gift dialog, a games panel, a pager of extra actions, and a
 * separate customer-service input, plus topic, quick-reply, VIP and first-pay tips. The
 * constructor looks up and wires every view and registers a message-status observer; onDestroy
 * unregisters it and drops all references. Panels open through switchMode, and updateModeIcons
 * records the open one in inputMode; collapse posts one shared reset runnable that closes them
 * again. Messages are built with MessageBuilder for the current session and passed to
 * sessionContext.proxy, which decides whether they go out.
 */
package yx.glo.pala.thirds.nim.business.session.module.input;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.other.view.ClickImageView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.thread.ThreadUtils;
import app.dialogs.ConfirmDialog2;
import app.analytics.events.GameEvents;
import loading.DelayedLoadingDialog;
import loading.LoadingDialogs;
import go.DialogHelper;
import app.urlconfig.DomainConfig;
import app.nim.NimHelper;
import app.model.ImageLoader;
import http.ApiClient;
import textfilter.TextFilter;
import app.click.ClickGuard;
import app.textfilter.MaskedTextCodec;
import app.jump.JumpHelper;
import app.storage.QuickReplySettingKey;
import app.storage.SettingKeys;
import app.dialog2.SensitiveWordTipsDialog;
import app.dialog2.TopicDialog;
import app.dialog2.TruthTipsDialog;
import agora.GlobalHolder;
import app.listener.DialogListener;
import sessionmodule.SessionContext;
import preference.SpStore;
import app.util.AppUtils;
import app.util.ErrorMessages;
import app.density.DensityUtils;
import game.luck.GameHandlerProvider;

import yx.glo.pala.R;
import yx.glo.pala.common.gift.view.GiftDialogNew;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.home.dialog.FirstRechargeDialog;
import yx.glo.pala.component.msg.RecentContactHelper;
import yx.glo.pala.component.msg.session.action.TakePictureAction;
import yx.glo.pala.component.my.activity.MyGreetingSetActivity;
import yx.glo.pala.data.bean.Gift;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.game.GameStyle;
import yx.glo.pala.data.bean.game.GameViewStatus;
import yx.glo.pala.data.bean.http.TruthAskResponse;
import yx.glo.pala.data.bean.http.im.QuickReplyListResponse;
import yx.glo.pala.data.bean.pay.IsShowFirstPayResponse;
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity;
import yx.glo.pala.thirds.nim.api.model.session.SessionCustomization;
import yx.glo.pala.thirds.nim.bean.CustomerServiceHelper;
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean;
import yx.glo.pala.thirds.nim.bean.SystemMessageConfig;
import yx.glo.pala.thirds.nim.business.adapter.ChatGameItemAdapter;
import yx.glo.pala.thirds.nim.business.session.actions.BaseAction;
import yx.glo.pala.thirds.nim.business.session.actions.ImageAction;
import yx.glo.pala.thirds.nim.business.session.actions.PickImageAction;
import yx.glo.pala.thirds.nim.business.session.fragment.SessionInputState;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * Implements the NIM recorder callback, so the recorder created in initRecorder reports here, and
 * onRecordSuccess turns the finished file into an audio message. Touch listeners are set on views
 * without calling performClick, which is what the suppressed lint check is about.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class InputPanel implements IAudioRecordCallback {
    // Read only by interceptCallback.isDisabled and written by setCanSendPicture. It starts at 0,
    // so the actions count as disabled until a caller passes 1.
    private int panelState = 0;
    // 1 means the more button rests at 0 degrees and 2 means it rests at 45 degrees.
    // animateMoreRotation only animates on a change between the two, so repeated opens or closes
    // do not replay the turn.
    private int moreRotationState = 1;
    protected View rootView;
    private ImageView giftBtn;// 礼物按钮
    private ImageView gameBtn;// 游戏按钮
    private ImageView moreBtn;//更多
    private FrameLayout emoticonLayout;
    private LinearLayout voiceBottomLayout; // 录音layout
    private Button voiceButton;  // 录音按钮
    private View bottomInputBar;
    private LinearLayout truewordsBottomLayout; // 真心话事件layout
    private ClickImageView  truewordsBigBtn;// 真心话
    public RecyclerView gameRecycler;
    private ChatGameItemAdapter gameAdapter;
    // Chat energy data pushed in through setEnergyQm. It is null until then, and every reader
    // checks for that. Its private-message flag blocks the gift dialog, and its free 1v1 flag
    // drives the free-call animation and isFreeCall.
    private EnergyQMDBean energyQm;
    private LinearLayout moreBottomLayout; // 更多的layout
    private LinearLayout inputLayoutNew;
    private View actionsLayout; // actions
    // Created by initActions once the actions layout has been inflated. It stays null until the
    // more panel is opened for the first time, and setCanSendPicture allows for that.
    ActionsPanel actionsView;
    private View textMessageLayout;
    //发送
    private Button sendButton;
    private EditText inputEdit;
    //语音
    private AnimationDrawable recordAnimation;
    private ImageView recordAnimView;
    private View playAudioLayout;
    private TextView timerTip;
    private LinearLayout timerTipContainer;
    private View emoticonPickerView;
    protected SessionContext sessionContext;
    private Context context;
    // The list of actions this panel owns. Indices and the container are set at construction and
    // again on reload, and onDestroy detaches, clears and drops it.
    private List<BaseAction> actions;
    private SessionCustomization customization;
    // Created on the first press of the voice button, so it is null until then. onPause and
    // isRecording both allow for that.
    private AudioRecorder audioRecorder;
    // Created in the constructor, so it is bound to the constructing thread's looper. Every
    // delayed UI step of this panel is posted here, and onDestroy removes all pending work and
    // nulls it.
    protected Handler handler;
    // Flipped by keyboardVoiceToggle. Its listener keeps inputEdit and voiceButton mutually
    // exclusive.
    private boolean voiceMode = true; // true：显示输入框，false：显示录音按钮
    /* 客服业务相关 */
    private LinearLayout customerServiceInputLayout; // 客服输入区域
    private EditText customerServiceEdit; // 客服输入框
    private TextView customerServiceSendBtn; // 客服发送按钮
    
    // 大咖布局
    private ConstraintLayout customerServiceNobleFeatures; // 大咖布局
    private ImageView nobleCameraBtn, nobleImageBtn, nobleVideoBtn, nobleGiftBtn;

    private View firstPayTipView;
    private View firstPayTipClose;
    private ImageView firstPayTipImage;
    private RelativeLayout videoBtnLayout; //视频
    private LottieAnimationView freeLottie;

    private ImageView imageBtn;//图片按钮
    private ImageView cameraBtn;//拍照

    private ImageView videoBtn;// 视频

    private ImageView giftBtnCs; // 客服页面

    private GiftDialogNew giftDialog;
    private ImageView topicButton;
    private RelativeLayout topicLayout;
    private RelativeLayout topicTips;
    // Makes initActions build the ActionsPanel only once per inflated layout. ensureActionsLayout
    // clears it after inflating, so the panel is then built against the new views.
    private boolean actionsInitialized = false;

    int actionIndex = 0;
    private boolean touchInside = false; // 手指是否按在录音按钮上
    private boolean cancelTipShown = false; // 是否显示松开取消的提示
    // Cleared on every exit path of askTruth and of the request callbacks. A later ask therefore
    // works after a failure as well as after a success.
    private boolean sendingInProgress = false; // 是否正在发送请求

    private ImageView keyboardVoiceToggle; // 键盘/语音切换按钮
    private ConstraintLayout customerServiceFeatures; // 客服特殊按钮

    // Milliseconds between the down event and the up or cancel event of the last voice press. It
    // is taken from the events' own timestamps, not the wall clock.
    long lastTouchDuration = 0;

    private View vipTipView;
    private View vipTipCloseView;

    private RecyclerView quickReplyList;

    private int gameFlag = 0;// 1：游戏按钮直接跳真心话页面

    // Wall-clock time of the last typing notification sent. sendTypingNotification compares it
    // against 3000 ms.
    private long lastTypingTime = 0L;

    // Starts true. hideSoftKeyboard clears it and showSoftKeyboard sets it. Gift, game and more
    // openers wait 300 ms while it is true, and showBottomView skips its slide-in while it is
    // true.
    private boolean keyboardShown = true;
    // The last text message built by sendTextMessage. resetSendState clears it.
    private IMMessage pendingMessage;
    public boolean enabled = true;

    // Filled once in findViews from the game provider and handed to gameAdapter. Positions from
    // adapter clicks and from the big button index into this list.
    private ArrayList<GameViewStatus> gameStatusList = new ArrayList<>();

    // The count reported by the gift dialog's last selection. It starts at 1 and is passed on with
    // every send.
    private int selectedGiftNum = 1;

    // The closeness level of the two users, as the chat's energy info tells.
    private int sweetLevel;

    // Optional hook checked before picture and image actions run; a true answer stops the action.
    // onDestroy nulls it.
    InputInterceptor inputInterceptor;
    /**
     * 拦截器模式，0：所有动作都拦截
     */
    int interceptMode = 1;

    // Set by updateModeIcons. collapse treats anything but NONE as an open panel.
    InputMode inputMode = InputMode.NONE;

    // Built on the first collapse by scheduleShowKeyboard and reused for every collapse after
    // that.
    private Runnable resetRunnable;

    // A single listener serves the bottom bar and both customer-service button sets, telling them
    // apart by view identity. The normal and noble variants of camera, image, video and gift share
    // a branch each. A view that is not listed does nothing.
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == sendButton) {
                sendTextMessage();
            } else if (v == videoBtnLayout) {
                // The video layout in the bottom bar starts a video call. The video buttons in the
                // customer-service bars call pickVideo instead.
                sessionContext.proxy.startAvChat(AgoraAVChatType.VIDEO);
            } else if (v == videoBtn || v == nobleVideoBtn) {
                sessionContext.proxy.pickVideo();

            } else if (v == giftBtn || v == giftBtnCs || v == nobleGiftBtn) {
                // When the energy data's private-message flag is -4, a toast is shown instead of
                // the gift dialog. If no energy data has arrived yet, the dialog opens anyway.
                if (energyQm != null && energyQm.getPrivateMsg() == -4) {
                    AppUtils.showToast(R.string.not_accept_harass_news);
                    return;
                }
                onGiftClick();
            } else if (v == gameBtn) {
                //真心话
                if (gameFlag == 1) {
                    // With only the single game available, the button jumps by the key
                    // "trueordare" with this session's id, instead of opening the games panel.
                    JumpHelper.jumpByKey(new WeakReference<>(context), "trueordare", sessionContext.sessionId);
                } else {
                    onGameClick();
                }
            } else if (v == moreBtn) {
                onMoreClick();
            } else if (v == cameraBtn || v == nobleCameraBtn) {
                takePictureAction();
            } else if (v == imageBtn || v == nobleImageBtn) { // 图片
                pickImageAction();
            }
        }
    };

    // Posted by showActionsPanel and removed by hideActionsPanel. A hide that runs before the
    // posted reveal cancels the reveal.
    private Runnable showActionsRunnable = new Runnable() {
        @Override
        public void run() {
            showBottomView(actionsLayout);
        }
    };

    // Posted with a 300 ms delay by showInputText(true). hideSoftKeyboard removes it, so a pending
    // show cannot reopen the keyboard after a hide.
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showSoftKeyboard(inputEdit);
        }
    };

    Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // The observer reports status changes of messages. When one belongs to this session,
            // comes from the logged-in user, and the quick replies are on screen, a per-user,
            // per-session quick-reply key in version_sp is stored as false.
            if (isSelfMessage(message) && quickReplyList.getVisibility() == View.VISIBLE) {
                // 有一条消息，就不再显示自动回复
                SpStore.of(context, "version_sp").put(QuickReplySettingKey.buildQuickReplyKey("" + UserLoginInfo.getInstance().getUid(), message.getSessionId()), Boolean.FALSE);
            }
        }
    };

    // Handed to ActionsPanel.create. The pager asks it whether actions are disabled, whether
    // everything is intercepted and whether the call is free, and it routes action clicks through
    // onActionClick.
    ActionsPanel.ActionCallback interceptCallback =
            new ActionsPanel.ActionCallback() {
                @Override
                public boolean isDisabled() {
                    // Actions are enabled only while panelState is exactly 1. setCanSendPicture
                    // refreshes the pager so this is re-read.
                    return panelState != 1;
                }

                @Override
                public boolean isInterceptAll() {
                    return interceptMode == 0;
                }

                @Override
                public void onActionClick(BaseAction action) {
                    // Only PickImageAction is offered to the interceptor here; every other action
                    // runs directly.
                    if (action instanceof PickImageAction && inputInterceptor != null) {
                        if (inputInterceptor.shouldIntercept(InputEventType.IMAGE_ACTION)) {
                            return;
                        }
                    }
                    action.onClick();
                }

                @Override
                public boolean isFreeCall() {
                    // False while no energy data has arrived.
                    return energyQm!=null&&energyQm.getIs_free_1v1() == 1;
                }
            };

    public InputPanel(SessionContext sessionContext, View rootView, List<BaseAction> actions, Context context) {
        // The fields must be assigned before initViews runs: findViews reads
        // sessionContext.sessionId and rootView, and initViews walks actions.
        this.context = context;
        this.sessionContext = sessionContext;
        this.rootView = rootView;
        this.actions = actions;
        this.handler = new Handler();

        initViews();
        // Registers messageObserver; onDestroy passes false to unregister the same instance.
        observeMsgStatus(true);
    }

    private void initViews() {
        // Must run first, because the later steps use the views it assigns. It also calls
        // initSendClick and updateCustomerServiceUi along the way.
        findViews();
        initClickListeners();
        initInputEdit();
        initTouchListener();
        // Sets the send button's starting visibility from the empty input.
        refreshInputState(false);
        initGiftDialog();
        // Each action learns its position in the list and the session it serves; reload repeats
        // this for a new session.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(sessionContext);
        }
    }

    private void findViews() {
        keyboardVoiceToggle = (ImageView) rootView.findViewById(R.id.input_btn_keyboard_voice);
        keyboardVoiceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between text and voice entry. Going back to text shows the input and opens
                // the keyboard after the usual delay. Going to voice hides the keyboard and shows
                // the hold-to-record button.
                voiceMode = !voiceMode;
                if (voiceMode) {
                    keyboardVoiceToggle.setImageResource(R.drawable.icon_input_voice);
                    inputEdit.setVisibility(View.VISIBLE);
                    voiceButton.setVisibility(View.GONE);
                    showInputText(true);
                    return;
                }
                keyboardVoiceToggle.setImageResource(R.drawable.icon_input_keyboard);
                inputEdit.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
            }
        });
        videoBtnLayout = (RelativeLayout) rootView.findViewById(R.id.im_bottom_video_btn);
        freeLottie = (LottieAnimationView) rootView.findViewById(R.id.free_lot);
        giftBtn = (ImageView) rootView.findViewById(R.id.im_bottom_gift_btn);
        gameBtn = (ImageView) rootView.findViewById(R.id.im_bottom_game_btn);
        moreBtn = (ImageView) rootView.findViewById(R.id.im_bottom_more_btn);
        // The game list decides the button's behaviour. Exactly one game whose id is 1 gives the
        // direct-jump icon and gameFlag 1. Any other list, or any exception while reading it,
        // gives the normal icon and gameFlag 0, which opens the games panel.
        try {
            // 只有真心话一个游戏时，游戏按钮直接进入真心话
            List<GameViewStatus> games = GameHandlerProvider.Companion.getInstance().getProvider().listViewStatuses(GameStyle.IM.getType());
            gameStatusList.addAll(games);
            if (games != null && games.size() == 1 && games.get(0).getGame_id() == 1) {
                gameBtn.setImageResource(R.drawable.ic_msg_game);
                gameFlag = 1;
            } else {
                gameBtn.setImageResource(R.drawable.selector_input_game);
                gameFlag = 0;
            }
        } catch (Exception e) {
            gameBtn.setImageResource(R.drawable.selector_input_game);
            gameFlag = 0;
        }
        emoticonLayout = (FrameLayout) rootView.findViewById(R.id.emoticon_picker_layout);
        voiceBottomLayout = (LinearLayout) rootView.findViewById(R.id.im_voice_bottom_layout);
        voiceButton = (Button) rootView.findViewById(R.id.input_voice_btn);
        bottomInputBar = rootView.findViewById(R.id.bottom_input_bar_container);
        truewordsBottomLayout = (LinearLayout) rootView.findViewById(R.id.im_truewords_bottom_layout);
        truewordsBigBtn = (ClickImageView) rootView.findViewById(R.id.im_truewords_bottom_big_btn);
        // Acts on position 0 of the shared game list, the same path a grid item click takes.
        truewordsBigBtn.setClickListener(new ClickImageView.ClickListener() {
            @Override
            public void onClick() {
                // Reads position 0, so nothing happens while gameStatusList is empty.
                if (!gameStatusList.isEmpty()) {
                    onGameItemClick(0);
                }
            }
        });
        gameRecycler = (RecyclerView) rootView.findViewById(R.id.im_game_bottom_rec);
        // Lays the games out four per row.
        gameRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        gameAdapter = new ChatGameItemAdapter(R.layout.rec_message_game_item, gameStatusList);
        // Child clicks map straight to positions in gameStatusList.
        gameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onGameItemClick(position);
            }
        });
        gameRecycler.setAdapter(gameAdapter);
        moreBottomLayout = (LinearLayout) rootView.findViewById(R.id.im_more_bottom_layout);
        inputLayoutNew = (LinearLayout) rootView.findViewById(R.id.input_layout_new);
        textMessageLayout = rootView.findViewById(R.id.textMessageLayout);
        sendButton = (Button) rootView.findViewById(R.id.input_btn_send);
        inputEdit = (EditText) rootView.findViewById(R.id.input_edit_text);
        recordAnimView = (ImageView) rootView.findViewById(R.id.im_record_audio_anim_view);
        customerServiceEdit = (EditText) rootView.findViewById(R.id.customer_service_edit_text);
        customerServiceSendBtn = (TextView) rootView.findViewById(R.id.customer_service_send_btn);
        cameraBtn = (ImageView) rootView.findViewById(R.id.btn_camera);
        imageBtn = (ImageView) rootView.findViewById(R.id.btn_image);
        videoBtn = (ImageView) rootView.findViewById(R.id.btn_video);
        giftBtnCs = (ImageView) rootView.findViewById(R.id.btn_gift);
        customerServiceInputLayout = (LinearLayout) rootView.findViewById(R.id.customer_service_input_layout);
        customerServiceFeatures = (ConstraintLayout) rootView.findViewById(R.id.customer_service_features_layout);
        customerServiceNobleFeatures = (ConstraintLayout) rootView.findViewById(R.id.customer_service_features_noble_layout);
        nobleCameraBtn = (ImageView) rootView.findViewById(R.id.btn_noble_camera);
        nobleImageBtn = (ImageView) rootView.findViewById(R.id.btn_noble_image);
        nobleVideoBtn = (ImageView) rootView.findViewById(R.id.btn_noble_video);
        nobleGiftBtn = (ImageView) rootView.findViewById(R.id.btn_noble_gift);
        playAudioLayout = rootView.findViewById(R.id.layoutPlayAudio);
        timerTip = (TextView) rootView.findViewById(R.id.timer_tip);
        timerTipContainer = (LinearLayout) rootView.findViewById(R.id.timer_tip_container);
        emoticonPickerView = rootView.findViewById(R.id.emoticon_picker_view);
        // Wires the send button here, right after sendButton and inputEdit have been found above.
        initSendClick();
        firstPayTipView = rootView.findViewById(R.id.input_firstpay_tip_view);
        firstPayTipClose = rootView.findViewById(R.id.input_firstpay_tip_close);
        firstPayTipImage = (ImageView) rootView.findViewById(R.id.input_firstpay_tip_iv);
        // Close and image taps on the first-pay tip go to handlers that keep the close count that
        // checkFirstPay reads.
        firstPayTipClose.setOnClickListener(this::onFirstPayTipClose);
        firstPayTipImage.setOnClickListener(this::onFirstPayTipClick);
        topicButton = (ImageView) rootView.findViewById(R.id.input_topic_bt);
        topicLayout = (RelativeLayout) rootView.findViewById(R.id.input_topic_layout);
        topicTips = (RelativeLayout) rootView.findViewById(R.id.input_topic_tips);
        quickReplyList = (RecyclerView) rootView.findViewById(R.id.input_quick_reply_list_view);
        vipTipView = rootView.findViewById(R.id.input_vip_tip_view);
        vipTipCloseView = rootView.findViewById(R.id.input_vip_tip_view_close);
        vipTipCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVipTip();
                // Stores the close time under a key made of "im_vip_tip" and the user id in the
                // version_sp store.
                SpStore.of(GlobalHolder.getContext(), "version_sp")
                        .put("im_vip_tip" + UserLoginInfo.getInstance().getUid(), System.currentTimeMillis());
            }
        });
        vipTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 500 ms of the previous one is dropped.
                if (ClickGuard.INSTANCE.isFastClick(500L)) {
                    return;
                }
                JumpHelper.openVipSubscription();
            }
        });
        // Opens the topic dialog; a chosen topic is sent as a message.
        topicButton.setOnClickListener(this::onTopicClick);
        // Runs last, after the topic views and quickReplyList are found, because the
        // customer-service branch hides them.
        updateCustomerServiceUi();
    }

    private void initClickListeners() {
        // Only the four bottom-bar buttons are wired here. updateCustomerServiceUi gives the
        // customer-service buttons the same listener, and the send button gets its own listener in
        // initSendClick.
        videoBtnLayout.setOnClickListener(clickListener);
        giftBtn.setOnClickListener(clickListener);
        gameBtn.setOnClickListener(clickListener);
        moreBtn.setOnClickListener(clickListener);
    }

    private void initInputEdit() {
        // The hint is wrapped in a 14 dp absolute size span, so its size does not follow the edit
        // text's own text size.
        String s = context.getString(R.string.im_msg_input_hint);
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEdit.setHint(new SpannedString(ss));
        // Multi-line plain text with suggestions turned off.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // A press on the field switches to text mode, and the keyboard follows after 300 ms.
        inputEdit.setOnTouchListener(this::onInputTouch);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the send button. It may also notify the peer of typing,
                // at most once every 3 seconds.
                updateSendButton(inputEdit);
                sendTypingNotification();
            }
        });
    }

    private void hideSoftKeyboard() {
        // The flag is cleared and any pending delayed show is cancelled first, so later openers
        // skip their 300 ms wait even when no activity is left.
        keyboardShown = false;
        handler.removeCallbacks(showKeyboardRunnable);
        if (sessionContext != null && sessionContext.activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) sessionContext.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The IME call is skipped when the field has no window token, that is, when it is not
            // attached to a window. An exception from it is only logged.
            if (inputMethodManager != null && this.inputEdit != null && inputEdit.getWindowToken() != null) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputEdit != null) {
                inputEdit.clearFocus();
            }
        }
    }

    // The cursor moves to the end only on the first show after a hide; while keyboardShown is
    // still true, the user's caret stays where it is. This needs a live sessionContext.activity,
    // and onDestroy clears the handler that would call it.
    private void showSoftKeyboard(EditText editText) {
        editText.requestFocus();
        if (!keyboardShown) {
            editText.setSelection(editText.getText().length());
            keyboardShown = true;
        }
        InputMethodManager imm = (InputMethodManager) sessionContext.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        sessionContext.proxy.scrollToBottomOnEnter();

    }

    // Shows the topic entry, and its tip while the stored tip count allows.
    private void showRandomTopic() {
        topicLayout.setVisibility(View.VISIBLE);
        showTopicTips();
    }

    private void hideVipTip() {
        vipTipView.setVisibility(View.GONE);
    }

    // 话题提示最多展示3次，每次3秒后自动隐藏
    private void showTopicTips() {
        // The count lives in UserLoginInfo's preference store. At 2, for example, the tip shows
        // once more and the count becomes 3, after which it stays hidden. Choosing a topic sets
        // the count to 3 directly.
        long tipCount = (Long) UserLoginInfo.getInstance().getSpUtils().get("msg_topic_tips", 0L);
        if (tipCount < 3) {
            topicTips.setVisibility(View.VISIBLE);
            UserLoginInfo.getInstance().getSpUtils().put("msg_topic_tips", tipCount + 1L);
            // Hidden again after 3 seconds on the main thread.
            ThreadUtils.runOnMainDelayed(this::hideTopicTips, 3000L);
        } else {
            topicTips.setVisibility(View.GONE);
        }
    }

    private void hideTopicTips() {
        topicTips.setVisibility(View.GONE);
    }

    // Hides the recording overlay but leaves the cancel drawable as the view's background. The
    // frame animation is stopped only if it is running.
    private void resetRecordingUi() {
        playAudioLayout.setVisibility(View.GONE);
        recordAnimView.setBackgroundResource(R.drawable.im_record_cancel);
        if (recordAnimation != null && recordAnimation.isRunning()) {
            recordAnimation.stop();
        }
    }

    // Creates the dialog once and reuses it afterwards, so every selection keeps reaching
    // onGiftSelected.
    private void initGiftDialog() {
        if (giftDialog == null) {
            giftDialog = new GiftDialogNew(context, 3, null, 0,false);
            giftDialog.setGiftSendListener(this::onGiftSelected);
        }
    }

    // Bag gifts flagged isim and not locked do not send anything; they request camera and audio
    // permission and then start a flow based on sex. Other bag gifts send using getId. Non-bag
    // gifts send using getGiftId.
    private void onGiftSelected(Gift gift, int max_num) {
        selectedGiftNum = max_num;
        if (gift.getIs_bag() == 1) {
            if (gift.getIsim() == 1 && gift.getLock() != 1) {
                new PermissionUtils().requestPermission(context,
                        PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(),
                        new PermissionResult() {
                            @Override
                            public void onGranted(@Nullable List<String> permissions) {
                                // Sex 1 opens the match activity with match type and source 4. Sex
                                // 2 requests live permission. Any other value opens neither, but
                                // the panel still collapses.
                                if (UserLoginInfo.getInstance().getSex() == 1) {
                                    Intent intent = new Intent(ActivityStack.getCurrentActivity(), MissionMatchActivity.class);
                                    intent.putExtra(SettingKeys.MATCH_TYPE, 4);
                                    intent.putExtra("from", 4);
                                    ActivityStack.getCurrentActivity().startActivity(intent);
                                } else if (UserLoginInfo.getInstance().getSex() == 2){
                                    JumpHelper.requestLivePermission();
                                }
                                collapse(true);
                            }

                            @Override
                            public void onDenied(@Nullable List<String> deniedPermissions) {
                            }
                        });
            } else {
                // Bag gifts pass the coin value as returned and the id from getId.
                sessionContext.proxy.onSendGift(String.valueOf(gift.getId()), selectedGiftNum, gift.getCoin(),
                        gift.getName(), gift.getIs_bag() == 1);
            }
        } else {
            // Math.toIntExact throws ArithmeticException if the coin does not fit in an int.
            sessionContext.proxy.onSendGift(gift.getGiftId() + "",
                    selectedGiftNum, Math.toIntExact(gift.getCoin()), gift.getName(), gift.getIs_bag() == 1);
        }
    }

    // 显示键盘
    public void showInputText(boolean isRunnableDelay) {
        // Closes the other panels, shows the input and marks the text mode. scrollToAnchor passes
        // false, which shows the field with the keyboard hidden.
        switchMode(InputMode.NONE);
        inputEdit.setVisibility(View.VISIBLE);

        // The bar slides in only when the keyboard was hidden. showBottomView also skips the slide
        // when another panel is open.
        if (!keyboardShown) {
            showBottomView(textMessageLayout);
        }
        // Runs after switchMode(NONE), so inputMode ends up as INPUTTEXT and collapse reports an
        // open panel.
        updateModeIcons(InputMode.INPUTTEXT);


        if (isRunnableDelay) {
            // The 300 ms wait is cancelled by any hideSoftKeyboard call that comes first.
            handler.postDelayed(showKeyboardRunnable, 300);

        } else {
            hideSoftKeyboard();
        }
    }

    // Implemented by the host to veto image-related actions; returning true stops the action.
    public interface InputInterceptor {
        public boolean shouldIntercept(InputEventType event);
    }

    // Only GIFT and MORE select a button icon. Any value other than NONE makes collapse report an
    // open panel.
    enum InputMode {
        NONE,
        EMOJ,
        VOICE,
        GIFT,
        GAME,
        MORE,
        INPUTTEXT
    }

    // The shown code only ever passes IMAGE_ACTION to the interceptor.
    public enum InputEventType {
        IMAGE_ACTION,
        ACTION_VOICE
    }

    // Called only for customer-service sessions, from updateCustomerServiceUi.
    private void initCustomerServiceEdit() {
        if (customerServiceEdit != null && customerServiceSendBtn != null) {
            customerServiceEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            customerServiceEdit.setOnTouchListener(this::onCustomerServiceEditTouch);

            customerServiceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // Any character, including spaces, shows the button, although sending trims
                    // the text first.
                    if (s.length() > 0) {
                        customerServiceSendBtn.setVisibility(View.VISIBLE);
                    } else {
                        customerServiceSendBtn.setVisibility(View.GONE);
                    }
                }
            });

            customerServiceSendBtn.setOnClickListener(this::onCustomerServiceSendClick);
        }
    }

    /**
     * 更新客服UI
     */
    private void updateCustomerServiceUi() {

        // Little-helper sessions are checked first and get no input area at all. Customer-service
        // sessions get their own input with either the noble or the normal button set. Every other
        // session shows the regular input.
        boolean isLittleHelper = SystemMessageConfig.isLittleHelper(sessionContext.sessionId);
        boolean isCustomerService = SystemMessageConfig.isNewCustomerService(sessionContext.sessionId);
        
        if (isLittleHelper) {
            if (inputLayoutNew != null) {
                inputLayoutNew.setVisibility(View.GONE);
            }
            if (customerServiceInputLayout != null) {
                customerServiceInputLayout.setVisibility(View.GONE);
            }
        } else if (isCustomerService) {
            // 客服UI
            if (inputLayoutNew != null) {
                inputLayoutNew.setVisibility(View.GONE);
            }
            if (customerServiceInputLayout != null) {
                customerServiceInputLayout.setVisibility(View.VISIBLE);
            }
            topicButton.setVisibility(View.GONE);
            topicLayout.setVisibility(View.GONE);
            topicTips.setVisibility(View.GONE);
            // Customer-service chats show no quick replies and no topic entry.
            hideQuickReplyList();
            
            // 检查是否是大咖客服
            if (CustomerServiceHelper.isNobleCustomerService(sessionContext.sessionId)) {
                // 显示大咖布局，隐藏普通布局
                if (customerServiceNobleFeatures != null) {
                    customerServiceNobleFeatures.setVisibility(View.VISIBLE);
                }
                if (customerServiceFeatures != null) {
                    customerServiceFeatures.setVisibility(View.GONE);
                }
                
                // 绑定大咖按钮事件
                bindNobleClicks();
            } else {
                // 显示普通布局，隐藏大咖布局
                if (customerServiceFeatures != null) {
                    customerServiceFeatures.setVisibility(View.VISIBLE);
                }
                if (customerServiceNobleFeatures != null) {
                    customerServiceNobleFeatures.setVisibility(View.GONE);
                }
                
                // 绑定普通客服按钮事件
                bindCustomerClicks();
            }
            
            // 初始化客服输入布局
            initCustomerServiceEdit();
        } else {
            if (inputLayoutNew != null) {
                inputLayoutNew.setVisibility(View.VISIBLE);
            }
            if (customerServiceInputLayout != null) {
                customerServiceInputLayout.setVisibility(View.GONE);
            }
        }

    }

    // The noble buttons share clickListener, where each one shares a branch with its normal
    // customer-service counterpart. Each button is null-checked on its own.
    private void bindNobleClicks() {
        if (nobleCameraBtn != null) {
            nobleCameraBtn.setOnClickListener(clickListener);
        }
        if (nobleImageBtn != null) {
            nobleImageBtn.setOnClickListener(clickListener);
        }
        if (nobleVideoBtn != null) {
            nobleVideoBtn.setOnClickListener(clickListener);
        }
        if (nobleGiftBtn != null) {
            nobleGiftBtn.setOnClickListener(clickListener);
        }
    }

    private void bindCustomerClicks() {
        if (cameraBtn != null) {
            cameraBtn.setOnClickListener(clickListener);
        }
        if (imageBtn != null) {
            imageBtn.setOnClickListener(clickListener);
        }
        if (videoBtn != null) {
            videoBtn.setOnClickListener(clickListener);
        }
        if (giftBtnCs != null) {
            giftBtnCs.setOnClickListener(clickListener);
        }
    }

    // Does nothing on later calls until ensureActionsLayout clears the flag after inflating a
    // fresh layout.
    private void initActions() {
        if (actionsInitialized) {
            return;
        }
        actionsView = ActionsPanel.create(rootView, actions, interceptCallback);
        actionsInitialized = true;
    }

    private void initRecorder() {
        if (audioRecorder == null) {
            // Records AAC with 120 as the maximum-duration argument and this panel as the
            // callback; onRecordReachedMaxTime handles reaching that limit.
            audioRecorder = new AudioRecorder(sessionContext.activity, RecordType.AAC, 120, this);
        }
    }

    /**
     * 手指是否移出了按钮区域（上方留40px）
     */
    private static boolean isOutsideTouchArea(View view, MotionEvent event) {
        // Compares raw screen coordinates with the button's position on screen. Only the left,
        // right and top edges count, and the top gets 40 px of slack. With the button's top at y
        // 1000, a finger at raw y 961 is inside and one at 959 is outside. A finger below the
        // button counts as inside.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    private void updateRecordingTip(boolean cancelTip) {
        // true swaps in the cancel text, the cancel icon and the red background. false clears both
        // backgrounds and restarts the recording animation.
        if (cancelTip) {
            timerTip.setText(R.string.recording_cancel_tip);
            recordAnimView.setBackgroundResource(R.drawable.im_record_cancel);
            timerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            timerTipContainer.setBackgroundResource(0);
            timerTip.setText(R.string.recording_cancel);
            recordAnimView.setBackgroundResource(0);
            startRecordAnim();
        }
    }

    private void setCancelTipShown(boolean cancel) {
        // Acts only on a change, so every ACTION_MOVE can call it without restarting the animation
        // each time.
        if (cancelTipShown == cancel) {
            return;
        }
        cancelTipShown = cancel;
        updateRecordingTip(cancel);
    }

    private void updateModeIcons(InputMode mode) {
        // This is the only place inputMode is assigned, so switchMode, showInputText and the reset
        // runnable all keep it current through this method.
        this.inputMode = mode;
        // 重置所有模式的图标
        giftBtn.setSelected(false);
        gameBtn.setSelected(false);
        moreBtn.setSelected(false);

        // 设置当前模式的图标为选中状态
        switch (mode) {
            case GIFT:
                giftBtn.setSelected(true);
                break;
            case MORE:
                moreBtn.setSelected(true);
                break;
            default:
                break;
        }
    }

    /* ############# actions ############## */
    private void onGiftClick() {
        // The keyboard flag is read before hideSoftKeyboard clears it. The gift dialog opens at
        // once through switchMode; only the scroll and the missing-energy toast wait the 300 ms.
        int delay = keyboardShown ? 300 : 0;
        hideSoftKeyboard();

        switchMode(InputMode.GIFT);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                sessionContext.proxy.scrollToBottomOnEnter();
                if (sessionContext.proxy.getEnergyData() == null) {
                    AppUtils.showToast(ErrorMessages.getErrorMessage(2));
                }
            }
        }, delay);
    }

    private void initTouchListener() {
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every branch returns false, so the button still gets its own touch handling.
                // Down creates the recorder if needed and starts recording. Up or cancel completes
                // the recording, cancelling it if the finger ended outside the area. Move only
                // updates the cancel tip.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Set before startRecord, which shows the recording visuals only while this is
                    // true.
                    touchInside = true;
                    initRecorder();
                    startRecord();
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Taken from the event's own down time and event time, in milliseconds.
                    lastTouchDuration = event.getEventTime() - event.getDownTime();
                    touchInside = false;
                    // A system cancel also goes through the outside check, so it sends the
                    // recording when the last position was inside the area.
                    completeRecord(isOutsideTouchArea(v, event));
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Cleared on the first move. The visuals are already up by then, because
                    // startRecord ran on the down event.
                    touchInside = false;
                    setCancelTipShown(isOutsideTouchArea(v, event));
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    // 点击更多按钮事件
    private void onMoreClick() {
        // actionsLayout is null before the first open, so the first tap opens the panel. Later
        // taps toggle on the layout's visibility.
        if (actionsLayout == null || actionsLayout.getVisibility() == View.GONE) {
            showActionsPanel();
        } else {
            collapse(true);

        }
    }

    public void onGameClick() {
        // Unlike onGiftClick, the mode switch itself waits out the keyboard delay here.
        int delay = keyboardShown ? 300 : 0;
        hideSoftKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switchMode(InputMode.GAME);
                sessionContext.proxy.scrollToBottomOnEnter();
            }
        }, delay);

    }

    // An item whose uri type is "trueordare" goes to askTruth. Other items jump only if the game
    // provider allows a start in this session. The entry click is reported in every case,
    // including a refused start.
    private void onGameItemClick(int position) {
        if (gameStatusList != null) {
            if (gameStatusList.get(position).getUri_type() != null && "trueordare".equals(gameStatusList.get(position).getUri_type())) {
                askTruth();
            } else if (GameHandlerProvider.Companion.getInstance().getProvider().canStart(gameStatusList.get(position).getGame_id(), sessionContext.sessionId, GameStyle.IM.getType())) {
                JumpHelper.jumpByKey(new WeakReference<>(context), gameStatusList.get(position).getUri_type(), gameStatusList.get(position).getUri_param());
            }
            GameEvents.Companion.reportGameEntryClick(gameStatusList.get(position).getGame_id());
        }
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        // Returns false so the EditText still takes focus and places the cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showInputText(true);
        }
        return false;
    }

    // 首充提示：第一次关闭后隔天再显示，第二次关闭后不再显示
    private void onFirstPayTipClose(View v) {
        firstPayTipView.setVisibility(View.GONE);
        // The first close stores the time and a count of 1, the second sets the count to 2, and
        // later closes change nothing. checkFirstPay reads both values: at count 1 the tip returns
        // after more than 86,400,000 ms (24 h), and at count 2 it stays hidden.
        int closeTimes = (Integer) UserLoginInfo.getInstance().getSpUtils().get("p2p_message_first_pay_close_count", 0);
        if (closeTimes == 0) {
            UserLoginInfo.getInstance().getSpUtils().put("p2p_message_first_pay_close", Calendar.getInstance().getTimeInMillis());
            UserLoginInfo.getInstance().getSpUtils().put("p2p_message_first_pay_close_count", 1);
        } else if (closeTimes == 1) {
            UserLoginInfo.getInstance().getSpUtils().put("p2p_message_first_pay_close_count", 2);
        }
    }

    private void onFirstPayTipClick(View v) {
        // The dialog opens on the current top activity, and its success listener does nothing.
        final FirstRechargeDialog firstRechargeDialog = new FirstRechargeDialog(ActivityStack.getCurrentActivity(), "");
        firstRechargeDialog.setSuccessListener(new FirstRechargeDialog.PaySuccessListener() {
            @Override
            public void onSuccess() {
            }
        });
        firstRechargeDialog.show();
    }

    private void onTopicClick(View view) {
        // A chosen topic is sent as a text message, and the tip count is set to 3, the limit that
        // showTopicTips checks.
        new TopicDialog(context, new DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(@NotNull String topic) {
                // 把选中的话题发送出去
                IMMessage message = createTextMessage(topic);
                sessionContext.proxy.sendMessage(message, null);
                // 不再展示话题提示
                UserLoginInfo.getInstance().getSpUtils().put("msg_topic_tips", 3L);

            }
        }).showDialog();
    }

    private void expandInputPanel() {
        // Only scrolls the message list to the bottom.
        sessionContext.proxy.scrollToBottomOnEnter();
    }

    private boolean onCustomerServiceEditTouch(View v, MotionEvent event) {
        // Scrolls 300 ms after the press. Returning false leaves the field's own touch handling in
        // place.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            handler.postDelayed(this::expandInputPanel, 300);
        }
        return false;
    }

    private void onCustomerServiceSendClick(View view) {
        // The trimmed text is sent. Input that is only whitespace sends nothing and stays in the
        // field.
        String text = customerServiceEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            IMMessage msg = createTextMessage(text);
            sessionContext.proxy.sendMessage(msg, null);
            customerServiceEdit.setText("");
        }
    }

    // Runs the first TakePictureAction in the list after asking the interceptor. If the list has
    // none, nothing happens.
    private void takePictureAction() {
        if (actions != null) {
            for (BaseAction action : actions) {
                if (action instanceof TakePictureAction) {
                    if (inputInterceptor != null && inputInterceptor.shouldIntercept(InputEventType.IMAGE_ACTION)) {
                        return;
                    }
                    action.onClick();
                    return;
                }
            }
        }
    }

    // Same pattern as takePictureAction, but for the first ImageAction.
    private void pickImageAction() {
        if (actions != null) {
            for (BaseAction action : actions) {
                if (action instanceof ImageAction) {
                    if (inputInterceptor != null && inputInterceptor.shouldIntercept(InputEventType.IMAGE_ACTION)) {
                        return;
                    }
                    action.onClick();
                    return;
                }
            }
        }
    }

    private void sendTextMessage() {
        final String text = inputEdit.getText().toString();
        // The mask check runs on the decoded form, while the message carries the text as typed.
        // The input is reset only when the proxy accepts the message.
        if (MaskedTextCodec.shouldMask(MaskedTextCodec.decodeMarked(text))) {
            SensitiveWordTipsDialog sensitiveWordTipsDialog = new SensitiveWordTipsDialog(context);
            sensitiveWordTipsDialog.setConfirmAction(new Runnable() {
                @Override
                public void run() {
                    // The text was captured when the button was pressed, so edits made while the
                    // dialog is open are not sent.
                    pendingMessage = createTextMessage(text);
                    if (sessionContext.proxy.sendMessage(pendingMessage, null)) {
                        refreshInputState(false);
                    }
                }
            });
            sensitiveWordTipsDialog.show();
            return;
        }
        pendingMessage = createTextMessage(text);
        if (sessionContext.proxy.sendMessage(pendingMessage, null)) {
            refreshInputState(false);
        }
    }

    /* ############# animator ############## */
    private void initSendClick() {
        // A tap within 500 ms of the last is dropped. Every branch sends the encodeMarked form of
        // the text. The sensitive-word dialog can only appear when AppConfigManager reports a
        // daily check due; otherwise the text goes out at once.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.INSTANCE.isFastClick(500L)) {
                    return;
                }

                String text = inputEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    final String a = MaskedTextCodec.encodeMarked(text);
                    if (AppConfigManager.isDailyCheckDue()) {
                        // The check runs on the raw text, while the message carries the encoded
                        // form.
                        if (MaskedTextCodec.shouldMask(text)) {
                            SensitiveWordTipsDialog sensitiveWordTipsDialog = new SensitiveWordTipsDialog(context);
                            sensitiveWordTipsDialog.setConfirmAction(new Runnable() {
                                @Override
                                public void run() {
                                    IMMessage textMessage = MessageBuilder
                                            .createTextMessage(sessionContext.sessionId, sessionContext.sessionType, a);
                                    // refreshInputState only re-evaluates the button; the text
                                    // stays in the field until resetSendState clears it.
                                    if (sessionContext.proxy.sendMessage(textMessage, null)) {
                                        refreshInputState(false);
                                    }
                                }
                            });
                            sensitiveWordTipsDialog.show();
                        } else {
                            IMMessage textMessage = MessageBuilder.createTextMessage(sessionContext.sessionId, sessionContext.sessionType, a);
                            if (sessionContext.proxy.sendMessage(textMessage, null)) {
                                refreshInputState(false);
                            }
                        }
                    } else {
                        IMMessage textMessage = MessageBuilder.createTextMessage(sessionContext.sessionId, sessionContext.sessionType, a);
                        if (sessionContext.proxy.sendMessage(textMessage, null)) {
                            refreshInputState(false);
                        }
                    }

                }
            }
        });
    }

    private void refreshInputState(boolean show) {
        // Recomputes the send button's visibility from the current text and focus.
        updateSendButton(inputEdit);
    }

    private void updateSendButton(EditText editText) {
        // The button shows only when the filtered text is non-empty and the field has focus. After
        // hideSoftKeyboard clears focus, for example, the next refresh hides it even with text
        // present. Text that TextFilter reduces to nothing also keeps it hidden.
        String newText = TextFilter.filter(editText.getText().toString());
        if (!TextUtils.isEmpty(newText) && editText.hasFocus()) {
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.GONE);
        }
    }

    // 通知对方正在输入，3秒内最多一次
    private void sendTypingNotification() {
        // Skipped when the session id is the user's own account, and for team and chat-room
        // sessions. The throttle uses wall-clock time: after a send at time t, the next goes out
        // only after t + 3000 ms.
        if (sessionContext != null && sessionContext.sessionId != null
                && !sessionContext.sessionId.equals(NimHelper.getAccount())) {
            SessionTypeEnum sessionType = sessionContext.sessionType;
            if (sessionType != SessionTypeEnum.Team && sessionType != SessionTypeEnum.ChatRoom
                    && System.currentTimeMillis() - lastTypingTime > 3000L) {
                lastTypingTime = System.currentTimeMillis();
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(sessionContext.sessionId);
                notification.setSessionType(sessionContext.sessionType);
                CustomNotificationConfig config = new CustomNotificationConfig();
                // The notification raises no push and no unread count, and its content is the JSON
                // object with id "1".
                config.enablePush = false;
                config.enableUnreadCount = false;
                notification.setConfig(config);
                JSONObject content = new JSONObject();
                content.put("id", "1");
                notification.setContent(content.toString());
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
        }
    }

    private void ensureActionsLayout() {
        // Inflates the actions layout into moreBottomLayout only once. Clearing actionsInitialized
        // makes initActions build the pager against the freshly inflated views.
        if (actionsLayout == null) {
            View.inflate(sessionContext.activity, R.layout.nim_message_activity_actions_layout, moreBottomLayout);
            actionsLayout = rootView.findViewById(R.id.actionsLayout);
            actionsInitialized = false;
        }

        initActions();
    }

    private void showActionsPanel() {
        int delay = keyboardShown ? 300 : 0;
        // The free-call animation is hidden while the panel opens if the free 1v1 flag is set;
        // hideActionsPanel brings it back.
        if (energyQm != null && freeLottie.getVisibility() == View.VISIBLE && energyQm.getIs_free_1v1() == 1) {
            freeLottie.setVisibility(View.GONE);
        }
        hideSoftKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the keyboard delay, the layout is inflated if needed and the mode switches
                // to MORE. The reveal is then posted as a separate message, which hideActionsPanel
                // can still cancel.
                ensureActionsLayout();
                switchMode(InputMode.MORE);

                if (actionsInitialized) {
                    handler.postDelayed(showActionsRunnable, 0);
                } else {
                    handler.postDelayed(showActionsRunnable, 0);
                }

                sessionContext.proxy.scrollToBottomOnEnter();
            }
        }, delay);

    }

    private void hideActionsPanel() {
        // Called from switchMode for NONE, GIFT and GAME, and from the reset runnable. The
        // free-call animation comes back under the same flag test used to hide it.
        if (energyQm != null && freeLottie.getVisibility() == View.GONE && energyQm.getIs_free_1v1() == 1) {
            freeLottie.setVisibility(View.VISIBLE);
        }

        handler.removeCallbacks(showActionsRunnable);
        // Before the layout exists, only the animation and the pending reveal are handled. The
        // more button turns back only if it was turned.
        if (actionsLayout != null) {
            hideView(actionsLayout);
            hideView(moreBottomLayout);
            animateMoreRotation(2);
        }
    }

    private void animateMoreRotation(int state) {
        // 1 turns the button from 0 to 45 degrees over 500 ms, and any other value turns it back.
        // Each direction runs only from the opposite stored state, so two opens in a row rotate
        // only once.
        if (state == 1) {
            if (moreRotationState == 1) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(moreBtn, "rotation", 0.0F, 45.0F);
                animator.setDuration(500L);
                animator.start();
                moreRotationState = 2;
            }
        } else if (moreRotationState == 2) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(moreBtn, "rotation", 45.0F, 0.0F);
            animator.setDuration(500L);
            animator.start();
            moreRotationState = 1;
        }
    }

    private void scheduleShowKeyboard(boolean isRunnableDelay) {
        // Posts the shared reset, which hides the keyboard, the voice layout and the actions panel
        // and sets the mode to NONE.
        if (resetRunnable == null) {
            resetRunnable = new Runnable() {
                @Override
                public void run() {
                    hideSoftKeyboard();
                    hideVoiceBottom();
                    hideActionsPanel();
                    updateModeIcons(InputMode.NONE);
                }
            };
        }
        // true posts with no delay; false waits the platform's double-tap timeout.
        long delayMillis = isRunnableDelay ? 0 : ViewConfiguration.getDoubleTapTimeout();
        handler.postDelayed(resetRunnable, delayMillis);
    }

    private void showGiftDialog() {
        // Makes sure the dialog exists before showing it.
        initGiftDialog();
        giftDialog.show();
    }

    void hideView(View view) {
        // Views that are already GONE are left untouched.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        view.setVisibility(View.GONE);
    }

    // GAME jumps when SessionInputState has both a uri type and a uri param, else shows the chat's
    // games. NONE and INPUTTEXT only reset panels or icons. Icons are updated for every mode.
    void switchMode(InputMode mode) {
        switch (mode) {
            case NONE:
                hideActionsPanel();
                hideVoiceBottom();
                break;
            case GIFT:
                // GIFT opens the dialog first and then hides the voice layout and the actions
                // panel.
                showGiftDialog();
                hideVoiceBottom();
                hideActionsPanel();
                break;
            case GAME: {
                SessionInputState.Companion inputState = SessionInputState.Companion;
                if (!TextUtils.isEmpty(inputState.getInstance().getLuckUriType()) && !TextUtils.isEmpty(inputState.getInstance().getLuckUriParams())) {
                    JumpHelper.jumpByKey(new WeakReference<>(context), inputState.getInstance().getLuckUriType(), inputState.getInstance().getLuckUriParams());
                } else {
                    showBottomView(truewordsBottomLayout);
                }
                hideVoiceBottom();
                hideActionsPanel();
                break;
            }
            case MORE:
                // MORE does not reveal the actions itself; showActionsPanel posts that reveal
                // after this call.
                showBottomView(moreBottomLayout);
                hideVoiceBottom();
                animateMoreRotation(1);
                break;
            default:
                break;
        }
        updateModeIcons(mode);
    }

    public void hideQuickReplyList() {
        // Hides the list only when it is visible.
        if (quickReplyList.getVisibility() == View.VISIBLE) {
            quickReplyList.setVisibility(View.GONE);
        }
    }

    /* ############# nobility ############## */
    void showBottomView(View bottomView) {
        // The passed view is made visible before the check. A call with moreBottomLayout therefore
        // never animates, because the check then sees it as visible.
        bottomView.setVisibility(View.VISIBLE);
        if (voiceBottomLayout.getVisibility() == View.VISIBLE || emoticonLayout.getVisibility() == View.VISIBLE
                || keyboardShown || moreBottomLayout.getVisibility() == View.VISIBLE) return;

        // The bar starts 240 dp below textMessageLayout's y and slides up to it over 300 ms. At y
        // 1600 with density 3, for example, it starts at 2320.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, textMessageLayout.getY() + DensityUtils.dip2px(rootView.getContext(), 240), Animation.ABSOLUTE, textMessageLayout.getY());
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Makes sure the bar is visible once the slide ends.
                bottomInputBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bottomInputBar.startAnimation(animation);
    }

    public void askTruth() {
        // Only one request runs at a time. The flag is set before the checks and cleared on every
        // exit, including the early return when energy data is missing.
        if (sendingInProgress) {
            return;
        }
        sendingInProgress = true;
        if (sessionContext.proxy.getEnergyData() == null) {
            AppUtils.showToast(ErrorMessages.getErrorMessage(4));
            sendingInProgress = false;
            return;
        }
        requestTruthAsk();
    }

    private void requestTruthAsk() {
        // A non-cancellable loading dialog with a fixed text, dismissed in both callbacks.
        final DelayedLoadingDialog loadingDialog = LoadingDialogs.create(context, "\u6b63\u5728\u53d1\u9001\u4e2d", false);
        Map<String, String> params = AppUtils.getBaseParams();
        // tuid carries this session's id.
        params.put("tuid", sessionContext.sessionId);
        loadingDialog.show();
        ApiClient.post(DomainConfig.getUrl(DomainConfig.TRUTH_ASK), new RequestParams(params), new JSONHttpResponseHandler(TruthAskResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                LoadingDialogs.dismiss(loadingDialog);
                if (context != null) {
                    AppUtils.showToast(context.getString(R.string.fail_to_net));
                }
                sendingInProgress = false;
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                LoadingDialogs.dismiss(loadingDialog);
                // The panel may have been destroyed while the request ran, since onDestroy nulls
                // these fields.
                if (context == null || sessionContext == null) {
                    sendingInProgress = false;
                    return;
                }
                TruthAskResponse truthResponse = (TruthAskResponse) response;
                if (truthResponse.getData() != null) {
                    int myCoin = truthResponse.getData().get_mycoin();
                    // Any returned coin value of 0 or more replaces the balance on the energy
                    // data, whatever the result code.
                    if (myCoin > -1) {
                        sessionContext.proxy.getEnergyData().setCoin(myCoin);
                    }
                }
                // Result -10001 with show_apply_tips 1 opens a tips dialog that cannot be
                // dismissed by back or by tapping outside. -10001 without it falls through to a
                // toast. -5 opens the pay dialog. -10013 shows the message in a confirm dialog.
                // Any other code except 1 shows a toast, and 1 shows nothing.
                if (response.getResult() == -10001 && truthResponse.getData() != null
                        && truthResponse.getData().getShow_apply_tips() == 1) {
                    TruthTipsDialog truthTipsDialog = new TruthTipsDialog(context, sessionContext.sessionId,
                            truthResponse.getData().getTips_content());
                    truthTipsDialog.setCancelable(false);
                    truthTipsDialog.setCanceledOnTouchOutside(false);
                    truthTipsDialog.show();
                } else if (response.getResult() == -5) {
                    JumpHelper.openPayDialog();
                } else if (response.getResult() != 1) {
                    if (response.getResult() == -10013) {
                        final ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                        confirmDialog.setMessage(response.getMsg());
                        confirmDialog.setPositiveButton(AppUtils.getString(R.string.iknow), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        AppUtils.showToast(response.getMsg());
                    }
                }
                sendingInProgress = false;
            }
        });
    }

    public void setInterceptMode(int interceptMode) {
        // Only 0 changes behaviour; isInterceptAll compares against it.
        this.interceptMode = interceptMode;
    }

    public void refreshGiftDialog(int first, int second) {
        Dialog dialog = giftDialog;
        // Bag counts are forwarded only while the dialog is showing; a closed dialog is left as it
        // is.
        if (dialog != null && dialog.isShowing()) {
            giftDialog.updateBagGiftNum(first, second);
        }
    }

    public void setActionIndex(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    public boolean isSelfMessage(IMMessage message) {
        // True only for a message in this exact session, matched by type and id, that the
        // logged-in user sent.
        return message.getSessionType() == sessionContext.sessionType && message.getSessionId() != null
                && message.getSessionId().equals(sessionContext.sessionId)
                && UserLoginInfo.getInstance().isSelf(message.getFromAccount());
    }

    public boolean isRecording() {
        // False before the first voice press, because the recorder is created lazily.
        return audioRecorder != null && audioRecorder.isRecording();
    }

    public void onDestroy() {
        // Runs while sessionContext is still set, because hideSoftKeyboard needs its activity. Any
        // exception from it is only logged.
        try {
            hideSoftKeyboard();
            if (inputEdit != null) {
                inputEdit.clearFocus();
            }
            if (customerServiceEdit != null) {
                customerServiceEdit.clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = null;
        sessionContext = null;
        playAudioLayout = null;
        rootView = null;
        // Each action is detached from the session before the list is emptied and dropped.
        if (actions != null && actions.size() > 0) {
            for (BaseAction action : actions) {
                action.setContainer(null);
            }
            actions.clear();
            actions = null;
        }
        inputInterceptor = null;
        if (handler != null) {
            // Removes every pending runnable, so no delayed step touches the fields nulled above.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        observeMsgStatus(false);
    }

    public void onPause() {
        // Completes any existing recorder with cancel set to true, whether or not a recording is
        // running.
        if (audioRecorder != null) {
            completeRecord(true);
        }
        try {
            hideSoftKeyboard();
            if (inputEdit != null) {
                inputEdit.clearFocus();
            }
            if (customerServiceEdit != null) {
                customerServiceEdit.clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reload(SessionContext container, SessionCustomization customization) {
        // Rebinds the panel and every action to the new container. The layout chosen in findViews,
        // normal or customer service, is not rebuilt.
        sessionContext = container;
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        setCustomization(customization);
    }

    public void setCanSendPicture(int panelState) {
        // Stores the state that isDisabled reads and asks the actions pager to rebind, if the
        // pager exists yet.
        this.panelState = panelState;
        PagerAdapter adapter = this.actionsView;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecordCancel() {}

    @Override
    public void onRecordFail() {}

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // Resets the recording UI and asks for confirmation. Only on confirm is handleEndRecord
        // called, with true and the reported maximum time.
        resetRecordingUi();
        DialogHelper.showConfirm(sessionContext.activity, "", AppUtils.getString(R.string.recording_max_time), false, new DialogHelper.Callback() {
            @Override
            public void onConfirm() {
                audioRecorder.handleEndRecord(true, maxTime);
            }

            @Override
            public void onCancel() {}
        }).show();
    }

    @Override
    public void onRecordReady() {}

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {}

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Builds an audio message for this session and hands the file to the proxy along with it.
        IMMessage audioMessage = MessageBuilder.createAudioMessage(sessionContext.sessionId, sessionContext.sessionType, audioFile, audioLength);
        sessionContext.proxy.sendMessage(audioMessage, audioFile);
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void setEnergyQm(EnergyQMDBean energyQm) {
        this.energyQm = energyQm;
        // Shows the free-call animation when the new data has the free 1v1 flag and the animation
        // is hidden. This method never hides it.
        if (energyQm != null && freeLottie.getVisibility() == View.GONE && this.energyQm.getIs_free_1v1() == 1) {
            freeLottie.setVisibility(View.VISIBLE);
        }
    }

    public void clearText() {
        inputEdit.setText("");
    }

    public void setFreeCall(boolean visible) {
        // Overrides the flag-driven visibility directly, whatever the energy data says.
        if (visible) {
            freeLottie.setVisibility(View.VISIBLE);
        } else {
            freeLottie.setVisibility(View.GONE);
        }
    }

    /**
     * 收起底部面板，返回收起前是否有面板展开
     */
    public boolean collapse(boolean immediately) {
        // Both values are read before the reset runs, because the reset is only posted. With the
        // gift mode set, for example, it returns true even though the reset happens later.
        boolean emoticonShown = emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE;
        boolean modeActive = inputMode != InputMode.NONE;
        scheduleShowKeyboard(immediately);
        return emoticonShown || modeActive;
    }

    public void setGiftBalance(long balance) {
        // The dialog is created in initViews, so it exists from construction on.
        giftDialog.setCoinNum(balance);
    }

    /* ############# voice ############## */
    protected IMMessage createTextMessage(String text) {
        // Builds the message for the session held at call time; reload changes which session that
        // is.
        return MessageBuilder
                .createTextMessage(sessionContext.sessionId, sessionContext.sessionType, text);
    }

    public void setInputInterceptor(InputInterceptor inputInterceptor) {
        // A null argument removes the hook.
        this.inputInterceptor = inputInterceptor;
    }

    public void updateGreetingState(boolean showTopic) {
        if (sessionContext != null && !TextUtils.isEmpty(sessionContext.sessionId)) {
            // A chat with no messages and showTopic false gets quick replies instead of the VIP
            // tip and the topic entry. Otherwise the topic entry shows, and the first-pay check
            // runs only for sex 1.
            if (!showTopic && !RecentContactHelper.INSTANCE.hasMessages(sessionContext.sessionId)) {
                vipTipView.setVisibility(View.GONE);
                loadQuickReplies();
                return;
            }
            showRandomTopic();
            if (UserLoginInfo.getInstance().getSex() == 1) {
                checkFirstPay();
            }
        }
    }

    private void checkFirstPay() {
        HashMap<String, String> params = AppUtils.getBaseParams();
        // A failure or any result other than 1 hides the tip, as does result 1 with can_buy other
        // than 1.
        ApiClient.post(DomainConfig.getUrl("/pay/checkFirstPayV2"), new RequestParams(params),
                new JSONHttpResponseHandler(IsShowFirstPayResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                if (firstPayTipView != null) {
                    firstPayTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (firstPayTipView != null && firstPayTipImage != null) {
                    if (response.getResult() == 1) {
                        IsShowFirstPayResponse firstPayResponse = (IsShowFirstPayResponse) response;
                        if (firstPayResponse.getData().getCan_buy().intValue() != 1) {
                            firstPayTipView.setVisibility(View.GONE);
                            return;
                        }
                        new ImageLoader().loadUrl(firstPayTipImage, firstPayResponse.getData().getMessage_img());
                        // Visibility follows the close history: count 0 shows the tip, count 1
                        // shows it only when more than 86,400,000 ms have passed since the first
                        // close, and count 2 hides it. Any other count leaves it as it was.
                        int closeTimes = (Integer) UserLoginInfo.getInstance().getSpUtils()
                                .get("p2p_message_first_pay_close_count", 0);
                        long closeTime = (Long) UserLoginInfo.getInstance().getSpUtils()
                                .get("p2p_message_first_pay_close", 0L);
                        long elapsed = Calendar.getInstance().getTimeInMillis() - closeTime;
                        if (closeTimes == 0) {
                            firstPayTipView.setVisibility(View.VISIBLE);
                        } else if (closeTimes == 1) {
                            if (elapsed > 86400000L) {
                                firstPayTipView.setVisibility(View.VISIBLE);
                            } else {
                                firstPayTipView.setVisibility(View.GONE);
                            }
                        } else if (closeTimes == 2) {
                            firstPayTipView.setVisibility(View.GONE);
                        }
                    } else {
                        firstPayTipView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void loadQuickReplies() {
        HashMap<String, String> params = AppUtils.getBaseParams();
        // The list shows only for result 1 with a non-empty msg_arr; any other reply, or a
        // failure, hides it. The checks on context and sessionContext skip everything once the
        // panel is destroyed.
        ApiClient.post(DomainConfig.getUrl("/social/autoreply/getRecommendReplyV2"), new RequestParams(params),
                new JSONHttpResponseHandler(QuickReplyListResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                if (quickReplyList != null) {
                    quickReplyList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (context != null && sessionContext != null && quickReplyList != null) {
                    QuickReplyListResponse replyResponse = (QuickReplyListResponse) response;
                    if (replyResponse.getResult() == 1 && replyResponse.getData() != null
                            && replyResponse.getData().getMsg_arr() != null
                            && replyResponse.getData().getMsg_arr().size() > 0) {
                        QuickReplyListResponse.QuickReplyData data = replyResponse.getData();
                        // With greet_set 1, an extra entry of type 2 is put first; tapping it
                        // opens the greeting settings instead of sending.
                        if (data.getGreet_set() == 1) {
                            // 第一项放打招呼设置入口
                            QuickReplyListResponse.GreetData greetSetting = new QuickReplyListResponse.GreetData();
                            greetSetting.setMsg(AppUtils.getString(R.string.greeting_setting));
                            greetSetting.setType(2);
                            data.getMsg_arr().add(0, greetSetting);
                        }
                        // A later successful load only replaces the adapter's data and returns,
                        // leaving visibility as it was.
                        if (quickReplyList.getAdapter() != null) {
                            ((InputQuickReplyAdapter) quickReplyList.getAdapter()).setNewData(data.getMsg_arr());
                            return;
                        }
                        BaseQuickAdapter<QuickReplyListResponse.GreetData, BaseViewHolder> adapter = new InputQuickReplyAdapter(data.getMsg_arr());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                        quickReplyList.setVisibility(View.VISIBLE);
                        quickReplyList.setLayoutManager(layoutManager);
                        quickReplyList.setAdapter(adapter);
                        // The decoration is added only together with the first adapter, so it does
                        // not stack on later loads. The first item gets a 15 dp left inset and
                        // every item a 6 dp right inset.
                        quickReplyList.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                    @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                super.getItemOffsets(outRect, view, parent, state);
                                if (parent.getChildAdapterPosition(view) == 0) {
                                    outRect.left = DensityUtils.dp2px(15.0F);
                                }
                                outRect.right = DensityUtils.dp2px(6.0F);
                            }
                        });
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            private void afterQuickReplySent() {
                                hideQuickReplyList();
                                showRandomTopic();
                            }

                            @Override
                            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                                // A type 2 item opens the greeting settings screen with "from" set
                                // to 1 and sends nothing.
                                QuickReplyListResponse.GreetData item = (QuickReplyListResponse.GreetData) quickAdapter.getItem(position);
                                if (item.getType() == 2) {
                                    Intent intent = new Intent(ActivityStack.getCurrentActivity(), MyGreetingSetActivity.class);
                                    intent.putExtra("from", 1);
                                    ActivityStack.getCurrentActivity().startActivity(intent);
                                    return;
                                }
                                if (sessionContext != null && sessionContext.proxy != null) {
                                    IMMessage message = createTextMessage(item.getMsg());
                                    sessionContext.proxy.sendMessage(message, null);
                                    // Hiding the list and showing the topic are posted to the main
                                    // thread after the send call.
                                    ThreadUtils.runOnMain(this::afterQuickReplySent);
                                }
                            }
                        });
                        quickReplyList.setVisibility(View.VISIBLE);
                        return;
                    }
                    quickReplyList.setVisibility(View.GONE);
                }
            }
        });
    }

    /* ############# truetword/game ############## */
    private void startRecord() {
        // Keeps the screen on during recording; completeRecord clears the flag through its mask.
        sessionContext.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cancelTipShown = false;
        audioRecorder.startRecord();
        // Recording starts whether or not touchInside is set; only the visual feedback depends on
        // it.
        if (!touchInside) {
            return;
        }
        voiceButton.setSelected(true);
        updateRecordingTip(false);
        startRecordAnim();
    }

    // Installs the animation drawable as the background and starts it. The cast requires
    // anim_record_audio to be an animation-list drawable.
    private void startRecordAnim() {
        playAudioLayout.setVisibility(View.VISIBLE);
        recordAnimView.setBackgroundResource(R.drawable.anim_record_audio);
        recordAnimation = (AnimationDrawable) recordAnimView.getBackground();
        recordAnimation.start();
    }

    private void completeRecord(boolean cancel) {
        // Clears the keep-screen-on flag set in startRecord, then ends the recording. cancel
        // decides whether the recording ends as a cancel.
        sessionContext.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        audioRecorder.completeRecord(cancel);
        voiceButton.setSelected(false);
        resetRecordingUi();
    }

    private void observeMsgStatus(boolean register) {
        // true registers messageObserver and false unregisters it; the constructor and onDestroy
        // pair these calls.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, register);
    }

    private void hideVoiceBottom() {
        // Hides the hold-to-record layout.
        hideView(voiceBottomLayout);
    }

    // 1 shows the video call button, any other value hides it.
    public void setAvChatVisibility(int visibility) {
        videoBtnLayout.setVisibility(visibility == 1 ? View.VISIBLE : View.GONE);
    }

    // The message in hand is done with (handed on, or the check got no answer): it is forgotten and
    // the input emptied, as the stranger card's input is, so the send button hides again. A text
    // the server refuses never comes here and stays in the input.
    public void resetSendState() {
        pendingMessage = null;
        clearText();
        refreshInputState(false);
    }

    // Once a message went out, the quick replies are no longer offered.
    public void onMessageSent() {
        hideQuickReplyList();
    }

    // Brings the text input back into view, without the keyboard.
    public void scrollToAnchor() {
        showInputText(false);
    }

    // A stranger's card offers text, voice, gifts and pictures only: no games, more actions or
    // video call.
    public void setCardMode(boolean cardMode) {
        int visibility = cardMode ? View.GONE : View.VISIBLE;
        gameBtn.setVisibility(visibility);
        moreBtn.setVisibility(visibility);
        videoBtnLayout.setVisibility(visibility);
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    // Results of the screens the actions started (camera, picker) go back to the actions.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns at once after onDestroy has dropped the list. Otherwise every action receives
        // every result, whatever the request code.
        if (actions == null) {
            return;
        }
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
