/*
 * Keeps the state of one one-to-one audio or video call in a shared singleton and takes it from
 * the outgoing check or incoming accept, through the RTC channel join, to the hangup. An outgoing
 * call starts in startCall, whose successful check opens the call page; an incoming one starts in
 * receiveCall, whose success stores the channel data and calls joinChannel. RTC engine events
 * arrive through engineEventHandler: a join by the local uid leads to onJoinSuccess, and the
 * expected peer's join leads to onUserConnected, which moves the state to VIDEO and starts
 * AgoraAVChatControl. hangup informs the server, notifies the call listener and ends with reset,
 * which clears the per-call fields, stops the ring and connect timers, leaves the channel and
 * unregisters the engine and IM handlers. The peer's call messages go to ChatMessageListener
 * instances, or are cached in messages while none is registered.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.logan.LoganEngine;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.avchat.ui.AvChatToast;
import app.avchat.ui.NotEnoughAppDialog;
import app.call.AVChatHelper;
import app.dialogs.CommonAlertDialog;
import app.dialogs.ConfirmDialog2;
import app.events.EventAdapter;
import app.jump.JumpHelper;
import app.rtc.RtcSessionManager;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.AvLog;
import yx.glo.pala.utils.crash.CrashReporter;
import app.log.Logger2;
import call.analytics.CallDialogTracker;
import call.analytics.CallState;
import call.analytics.CallTimestamps;
import loading.DelayedLoadingDialog;
import loading.LoadingDialogs;
import http.ApiClient;
import sdk.SdkConfig;
import anr.report.NetworkErrorReporter;
import avchat.dialog.AvChatCallDialog;
import avchat.dialog.P2pInviteDialog;
import telemetry.AvSessionReporter;
import app.thread.ThreadUtils;
import event.EventDispatcher;
import app.time.TimeUtils;
import app.listener.DialogListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ActivityStack2;
import yx.glo.pala.component.avchat.AgoraAVChatActivity;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.component.guide.avchat.AvRetentionHelper;
import yx.glo.pala.component.msg.constant.ClubMsgSubTypeEnum;
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum;
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment;
import yx.glo.pala.component.noble.NobleKickoutDialog;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.QueryLiveStatusResponse;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.event.home.FindBoyTopDataEvent;
import yx.glo.pala.data.bean.event.match.MessFragmentRefreshEvent;
import yx.glo.pala.data.bean.http.ImCheckResponse;
import yx.glo.pala.data.bean.http.ImHuangupResponse;
import yx.glo.pala.data.bean.http.VideoCallToParams;
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType;

/**
 * All calls read and write the fields of the shared instance, so one call at a time is tracked;
 * reset returns the per-call fields to their start values between calls.
 */
public class AgoraAVChatManager {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AgoraAVChatManager instance;

    /**
     * Cleared in reset and read in onUserConnected, where it lets the remote-joined callback fire
     * even when the RTC session reports no subscription.
     */
    private boolean receiveFirstVideoFrame;

    /**
     * Set from outside through setInviteAccepted and read through isAccepted; reset clears it
     * along with rejected.
     */
    private boolean inviteAccepted = false;
    private boolean rejected = false;
    private String channelName;//声网 token 获取的 rtcChannel
    private String channelUid;//声网 token 获取的 uid，即自己的客户端业务id
    private String channelTuid;//声网 token 获取的 tuid，即对方的客户端业务id
    private String callVideo;
    private int illegal;// 是否是违规视频
    private int illegalCover;// 违规视频打码位置
    private boolean ready;
    private boolean soundEnabled = true;
    /**
     * INVALID means no call is set up: isCallActive tests against it, hangup and reset return to
     * it, and moving to VIDEO through setCallState starts the call control.
     */
    private AgoraAVChatState callState = AgoraAVChatState.INVALID;
    private String peerUid; //远端用户id
    private String matchId; //match match_id
    private int callType; //通话类型
    private String fromType;//通话来源
    private int price; // 通话费用
    private String priceText; // 通话费用文案
    private int income;
    private long myCoin;
    private String hangupMsg;
    private String rtId;
    private boolean coinEnough;//金币余额是否充足
    private int callRole;//用户角色
    private int coins;//用户金币数量
    private int pageType;//页面来源
    private int isFree;//免费时长
    private int isFree1v1;//免费时长
    private String callId;//通话唯一标识id
    private int matchCoupons;// 匹配中消费的金币
    /**
     * Holds the last positive duration from updateConnectTime; reset puts it back to 0.
     */
    private long connectTime;
    private boolean followed;//通话中已关注对方
    /**
     * Becomes true when the local uid joins the channel, or when the join fails in onReset; while
     * true, joinChannel does nothing and hangup sends the session-cost request instead of the
     * refuse request.
     */
    private boolean joined = false;
    private AvChatStateListener callListener;
    /**
     * Created on the main thread the first time the state becomes VIDEO; reset releases it but
     * keeps the object, so later calls reuse the same instance.
     */
    private AgoraAVChatControl rtcSession;
    private boolean released = false;
    //subsidy
    private String secondPrice;
    /**
     * Set by applyCheck from the check data and read through the getters; reset clears secondPrice
     * and msgList but leaves priceChangeTime.
     */
    private int priceChangeTime;
    private List<ImCheckResponse.MsgTimeData> msgList;
    /**
     * Kept across outgoing calls by startCall, which replaces its callback each time.
     */
    private AVChatHelper callApi;
    /**
     * Both dialogs are handed in from outside; releaseDialogs, which hangup calls first, dismisses
     * and drops them.
     */
    private P2pInviteDialog dialog;
    private AvChatCallDialog secondDialog;

    public String getCallVideo() {
        return callVideo;
    }

    /**
     * Call messages received while no ChatMessageListener is registered; reset clears and nulls
     * the list, and messageObserver builds a new one when the next batch arrives.
     */
    private List<IMMessage> messages = new ArrayList<>();
    /**
     * Receivers of call messages and tips; addMessageListener skips duplicates and reset clears
     * the whole list.
     */
    private final List<ChatMessageListener> messageListeners = new ArrayList<>();

    /**
     * One-shot receiver for the next bitmap given to onAvatarReady; while null, bitmaps go to the
     * call control instead.
     */
    private SnapshotListener pendingAvatarCallback;

    /**
     * Set by the initForMatch methods to 1 for video calls and 2 otherwise. receiveCall passes it
     * to startSession without setting it, so it holds the value from the last initForMatch call,
     * or 0 before any; reset does not clear it.
     */
    int engineMode;

    /**
     * Default size passed to onFirstRemoteVideoDecoded from onUserConnected, which has no decoded
     * size of its own; onRectChanged passes the size the engine reports instead.
     */
    int videoWidth = 1280;
    int videoHeight = 720;

    /**
     * Last local preview view handed to the listener by onUserConnected; reset does not clear it.
     */
    View localView;

    /**
     * Engine callbacks for the current call, registered by receiveCall, initForMatch and
     * initForMatchWithFrame and unregistered at the end of reset. Most handlers filter with
     * isExpectedUidInCall, so events from other uids in the channel are only logged.
     */
    EventAdapter engineEventHandler = new EventAdapter() {
        @Override
        public void onRectChanged(int uid, int width, int height, int elapsed) {
            super.onRectChanged(uid, width, height, elapsed);
            // Every expected uid is reported, but the listener hears of it only for video calls,
            // on the main thread, with the width and height from the engine.
            if (isExpectedUidInCall(uid)) {
                AvSessionReporter.reportFirstRemoteFrame(uid, width, height, elapsed);
                // 视频模式，使用 onFirstRemoteVideoDecoded 上报
                if (isVideoCall()) {
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callListener != null) {
                                Logger2.log("onFirstRemoteVideoDecoded");
                                callListener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onReset() {
            super.onReset();
            LoganEngine.getInstance().insertLog("agora_video_tag", "LiveRtcEngineManager onJoinChannelFail:");
            // joined is set instead of the VIDEO state, so the hangup below still sends the hangup
            // request, but not as a connected call, and the call control is not started again.
            joined = true;
            // The user is told the other side hung up, and the hangup counts as active with the
            // join-failed type, which also resets the analytics CallState.
            AppUtils.showToast(R.string.other_party_hang_up);
            AvLog.log("agoMatch", "hangup-->joinChannelFail");
            hangup(true, AvHangupType.HANGUP_JOIN_CHANNEL_FAIL);
        }

        @Override
        public void onTextChanged(String channel, int uid, int elapsed) {
            super.onTextChanged(channel, uid, elapsed);
            AvSessionReporter.reportJoinCallback(channel, uid, elapsed);
            String s = "LiveRtcEngineManager onJoinChannelSuccess:" + channel + " " + uid + " " + elapsed;
            LoganEngine.getInstance().insertLog("agora_video_tag", s);
            AvLog.log("agoMatch", "onJoinChannelSuccess " + channel + " " + uid + " " + elapsed);
            // Join reports are logged for any uid, but only the local user's own uid goes on to
            // onJoinSuccess.
            if (UserLoginInfo.getInstance().isSelf(uid)) {
                onJoinSuccess();
            }
        }

        @Override
        public void onRangeChanged(int uid, int txQuality, int rxQuality) {
            super.onRangeChanged(uid, txQuality, rxQuality);
            // Quality is forwarded for every uid, the local one included, with no
            // isExpectedUidInCall filter.
            if (callListener != null) {
                callListener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onIndexSelected(int uid) {
            super.onIndexSelected(uid);
            String s = "LiveRtcEngineManager onRemoteFrameFirstCome:" + uid;
            LoganEngine.getInstance().insertLog("agora_video_tag", s);
            AvLog.log("agoMatch","LiveRtcEngineManager onRemoteFrameFirstCome-->uid:"+uid);

            // Only the expected peer, or any uid while channelTuid is still empty, triggers
            // onRemoteJoined.
            if (isExpectedUidInCall(uid)) {
                if (callListener != null) {
                    callListener.onRemoteJoined();
                }
            }
        }

        @Override
        public void onOffsetChanged(int uid, int elapsed) {
            super.onOffsetChanged(uid, elapsed);
            AvLog.log("agoMatch", "LiveRtcEngineManager onUserJoined-->uid:" + uid + " elapsed:" + elapsed + " receiverId:" + peerUid);
            String s = "LiveRtcEngineManager onUserJoined:" + uid + " elapsed " + elapsed + " channel_tuid " + getChannelTuid();
            LoganEngine.getInstance().insertLog("agora_video_tag", s);
            if (isExpectedUidInCall(uid)) {
                AvSessionReporter.reportPeerJoined(uid, elapsed);
            }
            // The report is filtered, but onUserConnected runs for every uid because it checks
            // against channelTuid itself.
            onUserConnected(uid, elapsed);
        }

        @Override
        public void onFlagChanged(int uid, boolean muted) {
            super.onFlagChanged(uid, muted);
            String s = "LiveRtcEngineManager onUserMuteVideo:" + uid + " muted " + muted;
            LoganEngine.getInstance().insertLog("agora_video_tag", s);
            // Mute changes from other uids are logged only and never reach the listener.
            if (isExpectedUidInCall(uid)) {
                if (callListener != null) {
                    callListener.onUserMuteVideo(uid, muted);
                }
            }
        }

        @Override
        public void onProgressChanged(int uid, int reason) {
            super.onProgressChanged(uid, reason);
            AvLog.log("agoMatch", "LiveRtcEngineManager onUserOffline:" + uid + " reason " + reason);
            String s = "LiveRtcEngineManager onUserOffline:" + uid + " reason " + reason;
            LoganEngine.getInstance().insertLog("agora_video_tag", s);
            // A leave ends the call only once it is connected (VIDEO), is not the local uid and
            // matches channelTuid; before connection, leaves are only logged.
            if (isVideoConnected()) {
                if (UserLoginInfo.getInstance().getUid() != uid) {
                    if (String.valueOf(uid).equals(getChannelTuid())) {
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                AvLog.log("agoMatch", "hangup-->userOffline:" + uid + " " + reason);
                                // false marks the hangup as passive, so the session-cost request
                                // goes out with 0 as its request flag.
                                hangup(false, AvHangupType.HANGUP_USER_OFFLINE);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * With no channelTuid yet, every uid counts as the peer; otherwise the uid must equal it as
     * text. Example: channelTuid "1001" accepts uid 1001 and rejects 1002.
     */
    private boolean isExpectedUidInCall(int actualUid) {
        if (TextUtils.isEmpty(channelTuid)) {
            return true;
        } else {
            return String.valueOf(actualUid).equals(channelTuid);
        }
    }

    public AgoraAVChatManager() {
    }

    /**
     * The outer test skips the lock once the instance exists; the inner test under the lock stops
     * two racing threads from both creating one.
     */
    public static AgoraAVChatManager getInstance() {
        if (instance == null) {
            synchronized (AgoraAVChatManager.class) {
                if (instance == null) {
                    instance = new AgoraAVChatManager();
                }
            }
        }
        return instance;
    }

    public void removeMessageListener(ChatMessageListener listener) {
        // Removing an absent listener does nothing; the IM observer stays registered until reset.
        this.messageListeners.remove(listener);
    }

    public void addMessageListener(ChatMessageListener listener) {
        // Duplicates are skipped, but the IM observer is registered again on every call; in this
        // class only reset unregisters it.
        if (!this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.messageObserver, true);
    }

    /**
     * Set on the main thread when onUserConnected handles a video call, and cleared by reset.
     */
    boolean firstVideoDecoded = false;

    /**
     * Sorts each incoming IM batch: messages that are neither the peer's call text nor a gift go
     * to handleSystemTips and are otherwise dropped, while call messages go as one list to every
     * listener, or into the messages cache when none is registered.
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages != null && !messages.isEmpty()) {
                // messages is null after reset, so it is rebuilt here before caching.
                if (AgoraAVChatManager.this.messages == null) {
                    AgoraAVChatManager.this.messages = new ArrayList<>();
                }
                List<IMMessage> cacheMessages = new ArrayList<>();
                for (IMMessage message : messages) {
                    if (!isCustomVideoMessage(message) && !isGiftMessage(message)) {
                        handleSystemTips(message);
                        continue;
                    }
                    if (messageListeners.size() > 0) {
                        cacheMessages.add(message);
                    } else {
                        AgoraAVChatManager.this.messages.add(message);
                    }
                }
                // Listeners get only this batch's call messages; anything cached earlier stays
                // readable through getMessages.
                if (cacheMessages.size() != 0 && messageListeners.size() > 0) {
                    for (ChatMessageListener listener : messageListeners) {
                        listener.onMessages(cacheMessages);
                    }
                }
            }
        }
    };

    /**
     * A gift counts only in a P2P session whose id equals peerUid, so gifts from anyone else, or
     * any gift once reset has nulled peerUid, are not call messages.
     */
    private boolean isGiftMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && !TextUtils.isEmpty(message.getSessionId()) && message.getSessionId().equals(this.peerUid) && (ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_gift || ClubMsgTypeEnum.getClubMsgTypeEnum(message) == ClubMsgTypeEnum.custom_dynamic_gift);
    }

    /**
     * The pending requestSnapshot callback gets the bitmap once and is cleared; with none pending
     * the bitmap goes to the call control, and is dropped if that is null.
     */
    public void onAvatarReady(Bitmap bitmap) {
        if (pendingAvatarCallback != null) {
            pendingAvatarCallback.onSnapshot(bitmap);
            pendingAvatarCallback = null;
        } else {
            AgoraAVChatControl session = rtcSession;
            if (session != null) {
                session.onSnapshotTaken(bitmap);
            }
        }
    }

    /**
     * The callback is stored before the listener is asked, so the bitmap may arrive through
     * onAvatarReady at any later time; with no listener the callback stays pending and catches the
     * next bitmap.
     */
    public void requestSnapshot(SnapshotListener callback) {
        this.pendingAvatarCallback = callback;
        if (callListener != null) {
            callListener.onSnapshotRequested();
        }
    }

    public void requestBeautyPanel() {
        AvChatStateListener listener = this.callListener;
        if (listener != null) {
            listener.onBeautyPanelRequested();
        }
    }

    /**
     * Only opens the pay dialog with the call tip through showPayTip(false); it ends nothing
     * itself, so callers run hangup first.
     */
    void hangupSilently() {
        showPayTip(false);
    }

    /**
     * With no current activity nothing is shown. Without needRecharge, or when the call token is
     * empty, the pay dialog opens at once; otherwise a not-enough dialog comes first and its
     * confirm opens the pay dialog.
     */
    void showPayTip(boolean needRecharge) {
        Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            if (!needRecharge || TextUtils.isEmpty(AvChatState.Companion.getInstance().getToken())) {
                JumpHelper.openPayDialogWithAvChatTip(getInstance().isSpecialScene());
            } else {
                new NotEnoughAppDialog(activity, new DialogListener() {
                    @Override
                    public void onConfirm(@NotNull String arg) {
                        JumpHelper.showPayDialog(getInstance().isSpecialScene(), true);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        }
    }

    public void requestGiftDialog() {
        AvChatStateListener listener = this.callListener;
        if (listener != null) {
            listener.onGiftDialogRequested();
        }
    }

    /**
     * Like notifyMyCoinUpdated, only stores the balance and notifies no one.
     */
    public void updateMyCoin(long coin) {
        this.myCoin = coin;
    }

    public void notifyMyCoinUpdated(long coin) {
        this.myCoin = coin;
    }

    public void setCallListener(AvChatStateListener listener) {
        this.callListener = listener;
    }

    /**
     * Accepts an incoming call: the RTC session is restarted with the current engineMode first,
     * and the accept request goes out only while a call is active and coinEnough is true. Result 1
     * stores the channel data and joins; -5, -10008, any other result, a null response or a low
     * balance each end with an active hangup.
     */
    public void receiveCall() {
        Logger2.debug("测试1v1重构", "接听-initRtcEngine");
        CallTimestamps.Companion.getInstance().setGirlAcceptRequestTs(System.currentTimeMillis());
        LiveRoomManager.finishLiveActivities();
        // Same register, release, startSession, releaseEngine order as initForMatch.
        RtcSessionManager.getInstance().registerListener(engineEventHandler, true);
        RtcSessionManager.getInstance().release();
        RtcSessionManager.getInstance().startSession(engineMode, 1);
        RtcSessionManager.getInstance().releaseEngine();
        Logger2.debug("测试1v1重构", "接听-接口调用-开始");
        // With no active call, nothing is sent and no hangup runs.
        if (isCallActive()) {
            if (this.coinEnough) {
                AVChatHelper helper = new AVChatHelper();
                helper.setCallback(new AVChatHelper.ResponseCallback() {
                    @Override
                    public void onResult(HttpBaseResponse response) {
                        Logger2.debug("测试1v1重构", "接听-接口调用-结束");
                        if (response == null) {
                            AvLog.log("agoMatch", "hangup-->receiveCall response null");
                            hangup(true, AvHangupType.HANGUP_RECEIVE_ERROR);
                            AppUtils.showToast(R.string.fail_to_net);
                            try {
                                NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.PATH_RECEIVE_CALL), "response == null");
                            } catch (Throwable th) {
                            }
                            return;
                        } else if (response.getResult() == 1) {
                            CallTimestamps.Companion.getInstance().setGirlAcceptSuccessTs(System.currentTimeMillis());
                            ImCheckResponse im = (ImCheckResponse) response;
                            // Unlike applyCheck, these fields are replaced even when the response
                            // leaves them empty, and the illegal flags and callVideo are
                            // overwritten too.
                            illegal = im.getData().getIllegal();
                            illegalCover = im.getData().getIllegal_cover();
                            channelName = im.getData().getChannel_name();
                            channelUid = im.getData().getChannel_uid();
                            channelTuid = im.getData().getChannel_tuid();
                            callVideo = im.getData().getCall_video();
                            Logger2.debug("测试1v1重构", "接听-接口调用-结束-调用joinChannel");
                            joinChannel();
                            return;
                        } else if (response.getResult() == -5) {
                            AvLog.log("agoMatch", "hangup-->receiveCall -5");
                            hangup(true, AvHangupType.HANGUP_RECEIVE_COIN_LESS);
                            hangupSilently();
                            return;
                        } else if (response.getResult() == -10008) {
                            AvLog.log("agoMatch", "hangup-->receiveCall -10008");
                            // SdkConfig's scale factor is set to 11 for this result before the
                            // hangup.
                            SdkConfig.Companion.getInstance().setScaleFactor(11);
                            hangup(true, AvHangupType.HANGUP_RECEIVE_COIN_1008);
                            hangupSilently();
                            return;
                        } else {
                            AvLog.log("agoMatch", "hangup-->receiveCall other:" + response.getMsg());
                            hangup(true, AvHangupType.HANGUP_RECEIVE_ERROR);
                            AppUtils.showToast(response.getMsg());
                            return;
                        }
                    }
                });
                // The call type is mapped back from callType with typeOfValue; peerUid, fromType
                // and rtId come from initCall and applyCheck.
                helper.receiveAVChat(this.peerUid, AgoraAVChatType.typeOfValue(this.callType), this.fromType, this.rtId);
                return;
            }
            // Reached only when coinEnough is false: the call ends as active with the low-coin
            // type and the pay dialog is offered.
            AvLog.log("agoMatch", "hangup-->receiveCall coinEnough false");
            hangup(true, AvHangupType.HANGUP_RECEIVE_COIN_LESS);
            hangupSilently();
            LoganEngine.getInstance().insertLog("agora_video_tag", "AgoraAVChatManager--->receiveCall---error-notCoinEnough");
        }
    }

    public AvChatStateListener getCallListener() {
        return callListener;
    }

    /**
     * Zero or negative values are ignored, so the last positive duration stays; each accepted
     * value goes to both the listener and the call control.
     */
    void updateConnectTime(long connectTime) {
        if (connectTime > 0) {
            this.connectTime = connectTime;
            if (callListener != null) {
                callListener.onDurationUpdate(connectTime);
            }
            if (rtcSession != null) {
                rtcSession.onTimeUpdate(this.connectTime);
            }
        }
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    public boolean isVideoConnected() {
        return callState == AgoraAVChatState.VIDEO;
    }

    public AgoraAVChatState getState() {
        return this.callState;
    }

    /**
     * Every change is reported; entering VIDEO posts creation of the call control if needed and
     * its start to the main thread, passing whether the video is flagged illegal. Each VIDEO call
     * posts startCall again, so callers check isVideoConnected first, as onUserConnected does.
     */
    public void setCallState(AgoraAVChatState state) {
        this.callState = state;
        AvSessionReporter.setCallState(state == null ? "" : state.name());
        if (state == AgoraAVChatState.VIDEO) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (rtcSession == null) {
                        rtcSession = new AgoraAVChatControl();
                    }
                    rtcSession.startCall(getInstance(), isIllegalVideo());
                }
            });
        }
    }

    public boolean isReady() {
        return ready;
    }

    public long getConnectTime() {
        return connectTime;
    }

    /**
     * Any state other than INVALID, the calling states before connection included, counts as
     * active.
     */
    public boolean isCallActive() {
        return this.callState != AgoraAVChatState.INVALID;
    }

    public boolean isSpecialScene() {
        return AVChatScene.isSupei(getFromType()) || AVChatScene.isYaoyue(getFromType());
    }

    /**
     * The call view reports a change of the call state; the call screen's listener hears the
     * current state.
     */
    public void onAVChatStateChanged() {
        if (callListener != null) {
            callListener.onStateChanged(callState);
        }
    }

    /**
     * A tap on the floating call window brings the call page back to the front while a call is
     * on.
     */
    public void onFloatingWindowClick() {
        if (!isCallActive()) {
            return;
        }
        Activity activity = ActivityStack.getCurrentActivity();
        // Nothing happens with no activity on top or when the call page itself is on top;
        // REORDER_TO_FRONT brings an existing call page in the task forward instead of stacking
        // another.
        if (activity == null || activity instanceof AgoraAVChatActivity) {
            return;
        }
        Intent intent = new Intent(activity, AgoraAVChatActivity.class);
        intent.putExtra("pageType", pageType);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isAccepted() {
        return inviteAccepted;
    }

    public void setRejected(boolean result) {
        rejected = result;
    }

    public boolean isRejected() {
        return rejected;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isAudioCall() {
        return callType == AgoraAVChatType.AUDIO.getValue();
    }

    public boolean isVideoCall() {
        return callType == AgoraAVChatType.VIDEO.getValue();
    }

    public String getFromType() {
        return fromType;
    }

    public List<IMMessage> getMessages() {
        return this.messages;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getPriceChangeTime() {
        return priceChangeTime;
    }

    public String getSecondPrice() {
        return secondPrice;
    }

    public int getIllegalCover() {
        return illegalCover;
    }

    public String getHangupMsg() {
        return hangupMsg;
    }

    public String getPeerUid() {
        return peerUid;
    }

    public String getRtId() {
        return rtId;
    }

    /**
     * False while no rtId is set, whatever the argument.
     */
    public boolean isRtId(String rtId) {
        return this.rtId != null && this.rtId.equals(rtId);
    }

    /**
     * Sets up a new call before its page runs. callId is the local uid, then the formatted date
     * and time, then a random number from 1 to 100; for uid 42 and random 7 it is "42", the
     * date-time text, then "7". Roles 1 and 3 are reported as caller, all others as callee.
     */
    public void initCall(String peerUid, int callType, int callRole, ImCheckResponse.ImCheck check, String fromType, boolean coinEnough) {
        this.peerUid = peerUid;
        this.callType = callType;
        this.callRole = callRole;
        this.fromType = fromType;
        this.coinEnough = coinEnough;
        applyCheck(check);
        int random = new Random().nextInt(100) + 1;
        long ts = System.currentTimeMillis();
        String time = TimeUtils.formatDate(ts) + TimeUtils.formatTime(ts);
        this.callId = UserLoginInfo.getInstance().getUid() + time + random;
        String userClassify = callRole == 1 || callRole == 3 ? "caller" : "callee";
        // applyCheck runs first so the report gets the rtId from the check; callState is taken as
        // it stands at this moment.
        AvSessionReporter.startSession(this.peerUid, userClassify, AgoraAVChatType.isAudio(callType) ? "audio" : "video", rtId, callState.name());
        Logger2.debug("测试音视频送礼来源", ("from_type：" + fromType));
    }

    /**
     * A null check changes nothing. Channel name, both channel uids and callVideo are only
     * replaced by non-empty values, so data set by receiveCall survives a check without them;
     * every other field is overwritten, even with null or 0.
     */
    public void applyCheck(ImCheckResponse.ImCheck check) {
        if (check != null) {
            this.price = check.getPrice();
            this.priceText = check.getPrice_txt();
            this.income = check.getIncome();
            this.myCoin = check.get_mycoin();
            this.hangupMsg = check.get_hangup_msg();
            this.matchCoupons = check.getIs_match_coupons();
            this.rtId = check.getRt_id();
            if (!TextUtils.isEmpty(check.getChannel_name())) {
                this.channelName = check.getChannel_name();
            }
            if (!TextUtils.isEmpty(check.getChannel_uid())) {
                this.channelUid = check.getChannel_uid();
            }
            if (!TextUtils.isEmpty(check.getChannel_tuid())) {
                this.channelTuid = check.getChannel_tuid();
            }
            if (!TextUtils.isEmpty(check.getCall_video())) {
                this.callVideo = check.getCall_video();
            }
            this.pageType = check.getPageType();
            this.matchId = check.getMatch_id();
            this.illegal = check.getIllegal();
            this.illegalCover = check.getIllegal_cover();
            this.isFree = check.getIs_free();
            this.isFree1v1 = check.getIs_free_1v1();
            this.secondPrice = check.getSecond_price();
            this.priceChangeTime = check.getPriceChangeTime();
            this.msgList = check.getMsg_list();
            this.secondMask = check.getSecond_mask();
        }
    }

    /**
     * From the check's second mask; 0 after reset.
     */
    private int secondMask;

    public int getSecondMask() {
        return secondMask;
    }

    public int getCallRole() {
        return callRole;
    }

    public void setCallRole(int callRole) {
        this.callRole = callRole;
    }

    /**
     * Both free flags count only when the user's sex value is 1 and the matching flag is exactly
     * 1.
     */
    public boolean isFreeCall() {
        return (UserLoginInfo.getInstance().getSex() == 1 && this.isFree == 1);
    }

    public boolean isFree1v1Call() {
        return (UserLoginInfo.getInstance().getSex() == 1 && this.isFree1v1 == 1);
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getCallId() {
        return callId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setInviteAccepted(boolean inviteAccepted) {
        this.inviteAccepted = inviteAccepted;
    }

    /**
     * Only video calls can be flagged; an audio call with illegal 1 still gives false.
     */
    public boolean isIllegalVideo() {
        return isVideoCall() && illegal == 1;
    }

    /**
     * The join is requested by renewing the RTC token with channelUid and channelName, and its
     * outcome comes back through engineEventHandler. After a join, or a failed one, further calls
     * do nothing until reset clears joined.
     */
    public void joinChannel() {
        if (joined) {
            return;
        }
        RtcSessionManager.getInstance().renewToken("" + channelUid, channelName, null);
    }

    /**
     * Setting joined here makes joinChannel a no-op from now on. It also switches hangup to the
     * hangup-request path. onChannelJoined and stopping video for non-video calls happen only when
     * a listener is set.
     */
    void onJoinSuccess() {
        RtcCallManager.getInstance().setCallType(AgoraManager.CallType.P2P);
        joined = true;
        if (callListener != null) {
            callListener.onChannelJoined(true);
            if (!isVideoCall()) {
                AgoraManager.getInstance().stopPushVideoStream();
            }
        }
        // Only an incoming call still in its calling state gets the 5-second watchdog;
        // onUserConnected cancels it when the peer joins, and otherwise onConnectTimeout hangs up.
        if (callState == AgoraAVChatState.INCOMING_VIDEO_CALLING) {
            ThreadUtils.postDelayed(connectTimeoutTask, 5000L);
        }
    }

    public void setDialog(P2pInviteDialog dialog) {
        this.dialog = dialog;
    }

    public void setSecondDialog(AvChatCallDialog secondDialog) {
        this.secondDialog = secondDialog;
    }

    /**
     * Dismisses only dialogs that are showing, then drops both references; an exception while
     * dismissing is swallowed, so hangup goes on.
     */
    public void releaseDialogs() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismissIfShowing();
                }
                dialog = null;
            }
            if (secondDialog != null) {
                if (secondDialog.isShowing()) {
                    secondDialog.dismissIfShowing();
                }
                secondDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks engineMode from callType, so callType must already be set; then restarts the RTC
     * session in the same order as receiveCall and installs the listener.
     */
    public void initForMatch(AvChatStateListener listener) {
        engineMode = 2;
        if (isVideoCall()) {
            engineMode = 1;
        }
        RtcSessionManager.getInstance().registerListener(engineEventHandler, true);
        RtcSessionManager.getInstance().release();
        RtcSessionManager.getInstance().startSession(engineMode, 1);
        RtcSessionManager.getInstance().releaseEngine();
        this.callListener = listener;
    }

    /**
     * Keeps the running session: it registers the handler, resumes remote streams in video mode
     * and calls releaseEngine, with no release or startSession.
     */
    public void initForMatchWithFrame(AvChatStateListener listener) {
        engineMode = 2;
        if (isVideoCall()) {
            engineMode = 1;
        }
        RtcSessionManager.getInstance().registerListener(engineEventHandler, true);
        if (engineMode == 1) {
            RtcSessionManager.getInstance().resumeRemoteStreams();
        }
        RtcSessionManager.getInstance().releaseEngine();
        this.callListener = listener;
        AvLog.log("agoMatch", "initializeAgoraEngineByMatch receiveFirstVideoFrame:" + receiveFirstVideoFrame);
    }

    /**
     * Sets only engineMode and the listener and registers no engine handler. In a party the
     * speaker is turned off; hangup turns it back on.
     */
    public void initForMatchReady(AvChatStateListener listener) {
        engineMode = 2;
        if (isVideoCall()) {
            engineMode = 1;
        }
        this.callListener = listener;

        if (RtcCallManager.getInstance().isParty()) {
            RtcSessionManager.getInstance().setSpeakerOn(false);
        }
    }

    /**
     * callApi is reused and its callback replaced on every call, so only the latest callback
     * handles a response. The live check runs before the loading dialog is created.
     */
    public void startCall(final Activity activity, final String objectUid, final AgoraAVChatType type, String from_type, String source, String media, String chatSource) {
        if (callApi == null) {
            callApi = new AVChatHelper();
        }
        callApi.setCallback(new AVChatHelper.ResponseCallback() {
            @Override
            public void onResult(HttpBaseResponse response) {
                if (response == null) {
                    AppUtils.showToast(R.string.fail_to_net);
                    try {
                        NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.PATH_CALL_CHECK), "response == null");
                    } catch (Throwable th) {
                    }
                    return;
                }

                // On success with data, the state moves to OUTGOING_VIDEO_CALLING whatever the
                // type, and the call page opens with role 1 and the check data.
                if (response.getResult() == 1) {
                    ImCheckResponse imCheckResponse = (ImCheckResponse) response;
                    if (imCheckResponse.getData() != null) {
                        AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.OUTGOING_VIDEO_CALLING);
                        AVChatLauncher.startAVChatPage(objectUid, type.getValue(), 1, imCheckResponse.getData(), from_type);
                    }
                } else {
                    // -5 opens the pay dialog at once, -10008 asks first with the server's
                    // message, 23 is ignored, -5009 shows the noble kickout dialog, and any other
                    // code is toasted.
                    if (response.getResult() == -5) {
                        JumpHelper.openPayDialogWithAvChatTip(isSpecialScene());
                    } else if (response.getResult() == -10008) {
                        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activity);
                        confirmDialog2.setCanceledOnTouchOutside(true);
                        confirmDialog2.setMessage(response.getMsg());
                        confirmDialog2.setSureButton(AppUtils.getString(R.string.pay), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog2.dismiss();
                                JumpHelper.openPayDialogWithAvChatTip(isSpecialScene());
                            }
                        });
                        confirmDialog2.setCancelButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog2.dismiss();
                            }
                        });
                        confirmDialog2.show();
                    } else if (response.getResult() == 23) {
                        // 不做处理
                    } else if (response.getResult() == -5009) {
                        NobleKickoutDialog dialog = new NobleKickoutDialog(activity);
                        dialog.show();
                    } else {
                        AppUtils.showToast(response.getMsg());
                    }
                }

            }
        });
        if (!JumpHelper.checkLiveAvailable(1)) {
            return;
        }

        // The loading dialog is handed to checkVideoCall with the callee uid and chat source.
        DelayedLoadingDialog mDialog = LoadingDialogs.show(activity, AppUtils.getString(R.string.loading), false);

        VideoCallToParams params = new VideoCallToParams();
        params.setTuid(objectUid);
        params.setChat_source(chatSource);

        callApi.checkVideoCall(mDialog, params);
        LoganEngine.getInstance().insertLog("agora_video_tag", "AgoraAVChatManager-p2pcall--->tuid:" + objectUid);
    }

    /**
     * A call started from a list that shows the callee's price: the price text stands until the
     * call check brings the server's, and the call goes on as the full startCall with no from
     * type and no media.
     */
    public void startCall(final Activity activity, final String objectUid, final AgoraAVChatType type, String price, String source, String chatSource) {
        this.priceText = price;
        startCall(activity, objectUid, type, null, source, null, chatSource);
    }

    /**
     * Compares against channelTuid once the server has sent it, otherwise against peerUid; a null
     * argument is never the peer. Example: with channelTuid empty and peerUid "55", "55" is the
     * peer.
     */
    public boolean isPeer(String channelTUid) {

        if (TextUtils.isEmpty(this.channelTuid)) {
            return channelTUid != null && channelTUid.equals(peerUid);
        } else {
            return channelTUid != null && channelTUid.equals(channelTuid);
        }
    }

    /**
     * A single Runnable kept in a field, so the cancel calls in onUserConnected and reset remove
     * the same task onJoinSuccess posted.
     */
    private final Runnable connectTimeoutTask = () -> onConnectTimeout();

    /**
     * The state is checked when the timer fires: if the peer joined in time it is VIDEO and
     * nothing happens.
     */
    private void onConnectTimeout() {
        if (!isVideoConnected()) {
            AppUtils.showToast(R.string.other_party_hang_up);
            AvLog.log("agoMatch", "hangup-->call runnable connect fail");
            hangup(true, AvHangupType.HANGUP_JOIN_5S_USER_NOT_JOIN);
        }
    }

    /**
     * Asks the server about the user's live party. As host (role 1) of the room whose id is their
     * own uid, a dialog appears 1.5 seconds later on the top activity; for any other answer with a
     * room id, the app jumps into that room. Failures and results other than 1 do nothing.
     */
    public void queryLiveStatus() {
        HashMap<String, String> map = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl("/live/party/queryLiveStatus"), new RequestParams(map), new JSONHttpResponseHandler(QueryLiveStatusResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    QueryLiveStatusResponse queryLiveStatusResponse = (QueryLiveStatusResponse) response;
                    final QueryLiveStatusResponse.LiveStatusData liveStatusData = queryLiveStatusResponse.getData();
                    if (liveStatusData == null) {
                        return;
                    }

                    if (liveStatusData.getRole() == 1 && ("" + UserLoginInfo.getInstance().getUid()).equals(liveStatusData.getRoomid())) {
                        final String liveBackTips = AppUtils.getString(R.string.live_back_live_tips);
                        final String againStartTips = AppUtils.getString(R.string.again_start_party);
                        final String liveCancel = AppUtils.getString(R.string.live_cancel);
                        final String liveOK = AppUtils.getString(R.string.live_ok);

                        final boolean hasRoomId = !TextUtils.isEmpty(liveStatusData.getRoomid());
                        final String content = hasRoomId ? liveBackTips : againStartTips;
                        final String cancelText = !hasRoomId ? AppUtils.getString(R.string.cancel) : liveCancel;
                        final String startText = !hasRoomId ? AppUtils.getString(R.string.common_sure) : liveOK;
                        // The dialog is built when the delay ends and skipped if the top activity
                        // is gone, finishing or destroyed by then.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity ac = ActivityStack2.INSTANCE.getCurrentActivity();
                                if (ac == null || ac.isFinishing() || ac.isDestroyed()) {
                                    return;
                                }

                                CommonAlertDialog alertDialog = new CommonAlertDialog(ac, content, cancelText, startText, new DialogListener() {
                                    @Override
                                    public void onConfirm(@NonNull String text) {
                                        if (hasRoomId) {
                                            JumpHelper.jumpByKey(new WeakReference<>(ActivityStack.getCurrentActivity()), "live", liveStatusData.getRoomid());
                                        } else {
                                            JumpHelper.startLivePrepare(new WeakReference<>(ActivityStack.getCurrentActivity()));
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Cancel with a room fetches the end-live tips; dismiss
                                        // does nothing.
                                        if (hasRoomId) {
                                            LiveMicApi.fetchEndLiveTips(null);
                                        }
                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                                alertDialog.show();
                            }
                        }, 1500L);

                    } else {
                        if (!TextUtils.isEmpty(liveStatusData.getRoomid())) {
                            JumpHelper.jumpByKey(new WeakReference<>(ActivityStack.getCurrentActivity()), "live", liveStatusData.getRoomid());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * onMessages gets lists of the peer's call text and gift messages; onTipsMessage gets single
     * system tips of the types handleSystemTips accepts.
     */
    public interface ChatMessageListener {
        void onMessages(List<IMMessage> messages);

        void onTipsMessage(IMMessage message);
    }

    /**
     * Only the uid equal to channelTuid connects the call, so with no channelTuid nobody does. The
     * first such join cancels the connect timer, moves to VIDEO, stops the ring and notifies the
     * listener; a repeat while VIDEO skips all that. The remote-joined callback at the end fires
     * for any uid once the session is subscribed or receiveFirstVideoFrame is set.
     */
    public void onUserConnected(int uid, int elapsed) {
        Logger2.debug("测试1v1重构", "userConnectSuccess：uid：" + (uid) + "，channel_tuid：" + channelTuid);
        if (String.valueOf(uid).equals(channelTuid)) {
            Logger2.debug("测试1v1重构", "userConnectSuccess：isConnectSuccess：" + isVideoConnected() + "，uid：" + (uid));
            if (!isVideoConnected()) {
                ThreadUtils.cancel(connectTimeoutTask);
                setCallState(AgoraAVChatState.VIDEO);
                if (isVideoCall()) {
                    // For video calls this first-frame callback uses the default 1280x720 size and
                    // fires only if the state is still VIDEO when the main thread runs it; the
                    // local view is handed over either way.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            firstVideoDecoded = true;
                            if (isVideoConnected()) {
                                if (callListener != null) {
                                    Logger2.debug("测试1v1重构", "agoraAVChatStateListener.onFirstRemoteVideoDecoded：uid：" + (uid));
                                    callListener.onFirstRemoteVideoDecoded(uid, videoWidth, videoHeight, elapsed);
                                }
                            }
                            if (callListener != null) {
                                Logger2.debug("测试1v1重构", "agoraAVChatStateListener.onSetupLocalVideo");
                                localView = AgoraManager.getLocalView();
                                callListener.onLocalVideoReady(localView);
                            }
                        }
                    });
                }

                playRing(AgoraAVChatRing.STOP);
                if (callListener != null) {
                    callListener.onStateChanged(callState);
                }
            }
        }
        if (RtcSessionManager.getInstance().isSubscribed() || receiveFirstVideoFrame) {
            if (callListener != null) {
                callListener.onRemoteJoined();
            }
        }
    }

    /**
     * 30 * 1000 = 30000 ms of ringing before an outgoing call counts as unanswered.
     */
    private static final long RING_TIMEOUT = 30 * 1000;

    /**
     * Kept in a field so STOP cancels the exact task OUT_TO posted.
     */
    private Runnable ringTimeoutTask = new Runnable() {
        @Override
        public void run() {
            playRing(AgoraAVChatRing.NO_RESPONSE);
        }
    };

    /**
     * OUT_TO rings and starts the 30-second no-answer timer, RING only rings, NO_RESPONSE ends the
     * call as unanswered, and STOP releases the player and cancels the timer; other values do
     * nothing.
     */
    public void playRing(AgoraAVChatRing item) {
        if (item == AgoraAVChatRing.OUT_TO) {
            AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
            ThreadUtils.postDelayed(ringTimeoutTask, RING_TIMEOUT);
        } else if (item == AgoraAVChatRing.RING) {
            AVChatSoundPlayer.getInstance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
        } else if (item == AgoraAVChatRing.NO_RESPONSE) {
            AppUtils.showToast(R.string.avchat_call_no_response);
            AvLog.log("agoMatch", "hangup-->ring no response");
            // Outside the special scenes, retention data for the peer is fetched before hangup
            // clears peerUid; an exception here is logged and does not stop the hangup.
            try {
                if (!isSpecialScene()) {
                    String uid = peerUid;
                    CallState.Companion.getInstance().setFromSource(3);
                    AvRetentionHelper.Companion.getInstance().getAvRetentionData(uid, "1");
                }
            } catch (Exception e) {
                Logger2.error(e);
            }

            hangup(true, AvHangupType.HANGUP_RING_USER_NOT_RESPONSE);
            LoganEngine.getInstance().insertLog("agora_video_tag", "hangup-->ring no response");
        } else if (item == AgoraAVChatRing.STOP) {
            AVChatSoundPlayer.getInstance().release();
            ThreadUtils.cancel(ringTimeoutTask);
        }
    }

    /**
     * A call message is a P2P text with the video-chat subtype whose session id equals peerUid;
     * after reset peerUid is null and nothing matches.
     */
    public boolean isCustomVideoMessage(IMMessage message) {
        return message.getSessionType() == SessionTypeEnum.P2P && message.getMsgType() == MsgTypeEnum.text && message.getSubtype() == ClubMsgSubTypeEnum.IM_CHART_VIDEO.getValue() && !TextUtils.isEmpty(message.getSessionId()) && message.getSessionId().equals(this.peerUid);
    }

    /**
     * Accepts only system tips of the four listed types and forwards them to every listener. The
     * result says whether the message was such a tip; with no listeners it is still true but the
     * tip goes nowhere.
     */
    public boolean handleSystemTips(IMMessage iMMessage) {
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(iMMessage) == ClubMsgTypeEnum.custom_system_tips) {
            SystemTipsAttachment tips = (SystemTipsAttachment) iMMessage.getAttachment();
            if (tips.getTipsType() == 247 || tips.getTipsType() == 248 || tips.getTipsType() == 266 || tips.getTipsType() == 420) {
                if (this.messageListeners.size() > 0) {
                    for (ChatMessageListener listener : this.messageListeners) {
                        listener.onTipsMessage(iMMessage);
                    }
                }
                return true;
            }
        }
        return false;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getChannelTuid() {
        return this.channelTuid;
    }

    public List<ImCheckResponse.MsgTimeData> getMsgTimeList() {
        return this.msgList;
    }

    /**
     * Ends the call and always finishes with reset. The server is told only when an rtId exists:
     * after a join or connection it gets the session-cost request, before that, while a call is
     * active, a refuse request. Both go out before reset, so they still see peerUid, fromType and
     * rtId.
     */
    public void hangup(boolean isActive, AvHangupType type) {
        releaseDialogs();
        if (type != null) {
            LoganEngine.getInstance().insertLog("agora_video_tag", type.getHangupType());
        }
        AvSessionReporter.endSession(type == null ? "" : type.getHangupType(), isActive);
        if (!TextUtils.isEmpty(rtId)) {
            if (isVideoConnected() || joined) {
                // The second argument is the connected state, so only a connected call's response
                // is examined. Example: a join failure sets joined but not VIDEO, so the request
                // goes out with false and only a null response is handled.
                sendHangupRequest(isActive, this.isVideoConnected());
            } else {
                if (isCallActive()) {
                    // Sent with the VIDEO type and 0 whatever callType is.
                    new AVChatHelper().refuseFastIM(this.peerUid, AgoraAVChatType.VIDEO, this.fromType, 0, this.rtId);
                }
            }
            // Outside a party the state is INVALID before onRemoteLeft, so the listener sees the
            // call ended; in a party it stays until reset sets INVALID anyway.
            if (!RtcCallManager.getInstance().isParty()) {
                setCallState(AgoraAVChatState.INVALID);
            }
            if (callListener != null) {
                callListener.onRemoteLeft();
            }
        }
        if (RtcCallManager.getInstance().isParty()) {
            RtcSessionManager.getInstance().setSpeakerOn(true);
        }
        if (type != null) {
            if (!TextUtils.isEmpty(type.getHangupType())) {
                // For the listed types the analytics CallState is reset and its action analysis
                // set to 1; other types leave it as it is.
                if (type == AvHangupType.HANGUP_RECEIVE_ERROR
                        || type == AvHangupType.HANGUP_RECEIVE_COIN_1008
                        || type == AvHangupType.HANGUP_RECEIVE_COIN_LESS
                        || type == AvHangupType.HANGUP_JOIN_CHANNEL_FAIL
                        || type == AvHangupType.HANGUP_JOIN_5S_USER_NOT_JOIN
                        || type == AvHangupType.HANGUP_RING_USER_NOT_RESPONSE
                        || type == AvHangupType.HANGUP_CLICK_RECEIVE_REJECT || type == AvHangupType.HANGUP_SUPEI_TIME_OUT) {
                    CallState.Companion.getInstance().reset();
                    CallState.Companion.getInstance().setActionAnalysis(1);
                }
            }
        }
        // reset clears callListener, so the next call needs its listener set again.
        reset();
    }

    /**
     * Sends the session-cost request with 3 for audio and 4 otherwise, and 1 or 0 for isRequest.
     * The response is read only after a connected call: result 1 gives users with sex value 2 a
     * long toast and, for sex value 1, stores the "only6s_5times" flag when hangup_limit is 1;
     * other results are toasted. Two refresh events follow 2.5 seconds later.
     */
    private void sendHangupRequest(boolean isRequest, boolean isConnectSuccess) {
        AVChatHelper helper = new AVChatHelper();
        helper.setCallback(new AVChatHelper.ResponseCallback() {
            @Override
            public void onResult(HttpBaseResponse response) {
                if (response == null) {
                    AppUtils.showToast(R.string.fail_to_net);
                    try {
                        NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.PATH_HANGUP), "response == null");
                    } catch (Throwable th) {

                    }
                    return;
                }

                if (isConnectSuccess) {
                    ImHuangupResponse huangupResponse = (ImHuangupResponse) response;
                    if (response.getResult() == 1 && UserLoginInfo.getInstance().getSex() == 2) {
                        showToast(response.getMsg());
                    } else if (response.getResult() == 1 && UserLoginInfo.getInstance().getSex() == 1) {
                        int test = huangupResponse.getData().getHangup_limit();
                        if (test == 1) {
                            UserLoginInfo.getInstance().getSpUtils().put("only6s_5times", 1);
                        }
                    } else {
                        AppUtils.showToast(response.getMsg());
                    }
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventDispatcher.getInstance().post(new FindBoyTopDataEvent());
                            EventDispatcher.getInstance().post(new MessFragmentRefreshEvent());
                        }
                    }, 2500L);
                }
            }
        });
        // peerUid, callType, fromType and rtId are read now, before hangup's reset clears them.
        helper.getSessionCost(this.peerUid, isAudioCall() ? 3 : 4, isRequest ? 1 : 0, this.fromType, this.rtId);
    }

    /**
     * Shows a long toast through AvChatToast and reports any exception to CrashReporter instead of
     * throwing.
     */
    private void showToast(String string) {
        try {
            AvChatToast.INSTANCE.showToast(string, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * Returns the manager to its no-call state: timers, the call control, listeners and the IM
     * observer are stopped first, then the state goes to INVALID, the per-call fields are cleared,
     * and the channel is left. isFree, matchCoupons, priceChangeTime and soundEnabled keep their
     * values until set again.
     */
    public void reset() {
        ThreadUtils.cancel(connectTimeoutTask);
        if (rtcSession != null) {
            rtcSession.release();
        }
        this.messageListeners.clear();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);//消息监听
        this.firstVideoDecoded = false;
        // Stopping the ring also cancels the 30-second no-answer timer.
        playRing(AgoraAVChatRing.STOP);
        this.setCallState(AgoraAVChatState.INVALID);
        if (this.messages != null) {
            this.messages.clear();
            this.messages = null;
        }

        peerUid = null;
        callType = 0;
        fromType = null;
        price = 0;
        priceText = "";
        income = 0;
        connectTime = 0;
        followed = false;
        myCoin = 0;
        hangupMsg = null;
        rtId = null;
        channelName = null;
        channelTuid = null;
        channelUid = null;
        callVideo = null;
        matchId = null;
        illegal = 0;
        illegalCover = 0;
        coinEnough = false;
        callRole = 0;
        coins = 0;
        // pageType goes back to the NORMAL page type rather than 0.
        pageType = AppConstants.P2PChatPageType.NORMAL.getValue();
        callId = null;
        joined = false;
        callListener = null;
        released = false;
        inviteAccepted = false;
        receiveFirstVideoFrame = false;
        isFree1v1 = 0;
        ready = false;
        secondPrice = "";
        secondMask = 0;
        msgList = null;
        setRejected(false);
        // The engine handler is unregistered only after the channel is left.
        RtcSessionManager.getInstance().leaveChannel(true);
        RtcSessionManager.getInstance().registerListener(engineEventHandler, false);
    }

}
