/*
 * Hosts the room's seat grid and background inside a FrameLayout, and routes RTC engine callbacks
 * and room chat messages into them. The constructor inflates the layout and wires a seat click
 * callback. That callback uses the room style and the local user's host and admin flags to decide
 * whether a tap shows a popup menu, mutes, reports status or queues a local seat-apply message.
 * Audio, video, join and sound-level events are written to the Logan log or forwarded to
 * LiveSeatManagerLayout, and some also drive the RoomMenuView set through setOnProxyListener. A
 * background-change message stores the new theme in LiveRoomManager, then redraws the background
 * later through switchUI.
 */
package com.common.other.vlive;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.other.seatview.LiveSeatManagerLayout;
import com.cts.imageloader.CacheType;
import com.cts.imageloader.ScaleType;
import com.mt.logan.LoganEngine;

import sdk.SdkConfig;

import io.agora.rtc2.ClientRoleOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ui.colors.AvatarLoader;

import com.mt.logan.LogUtils;

import rtc.RtcEventListener;

import room.view.RoomMenuView;
import room.RoomObserver;

import org.jetbrains.annotations.Nullable;

import app.room.RoomUserHolder;
import app.util.ImageLoader;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.common.handler.DelayedTaskRunner;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.helper.RoomMsgHandler;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher;
import yx.glo.pala.component.vlive.ui.live.LiveStateHolder;
import yx.glo.pala.data.bean.PartyTheme;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.chatroom.LocalApplySeatMsg;
import yx.glo.pala.data.bean.http.chatroom.MsgBody;
import yx.glo.pala.data.bean.http.room.BaseRoomInfo;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;

/**
 * 播放布局
 */
public class RoomPlayerLayout extends FrameLayout implements RtcEventListener, RoomObserver, RoomMsgHandler {
    /**
     * Tag under which the RTC state callbacks below write their lines to the Logan log.
     */
    public static final String LOG_TAG = "Agora_Live";
    /**
     * 回调接口，主要回调关于视图上面的操作
     */
    private RoomMenuView proxyListener;
    /**
     * 麦位管理控制器
     */
    private LiveSeatManagerLayout seatManagerLayout;
    private Context context;
    private View rootView;
    private ImageView roomBgView;
    /**
     * Drawable chosen by switchUI for the current room state; it is used as the placeholder under
     * a theme image, or on its own when there is no theme.
     */
    private int backgroundResId;
    private FrameLayout bgLayout;

    /**
     * 房间加载背景图
     */
    private ImageView loadBgView;

    /**
     * Set after a first tap on the user's own seat while its leave layout is visible, so the next
     * tap on that seat skips the status report and reaches the toast; any click on an occupied
     * seat that gets past that check clears it again.
     */
    boolean clikcMyLeave = false;

    public RoomPlayerLayout(Context context) {
        this(context, null);
    }

    public RoomPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs once from the constructor, and most methods below use seatManagerLayout and the image
     * views directly, so the inflated room_player_layout must contain these ids.
     */
    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.room_player_layout, this);
        loadBgView = rootView.findViewById(R.id.live_bg);
        seatManagerLayout = rootView.findViewById(R.id.live_seat_video_layout);
        seatManagerLayout.setSeatEventCallBack(new SeatEventCallBack() {
            @Override
            public SeatModel getSeatModel() {
                // Every seat in this layout runs in the Normal seat model.
                return SeatModel.Normal;
            }

            @Override
            public void onSeatClick(View currentView, RoomUserHolder holder) {
                if (holder == null) {
                    return;
                }

                boolean selfHost = LiveRoomManager.getInstance().isSelfHost();
                boolean selfAdmin = LiveRoomManager.getInstance().isSelfAdmin();
                // anyAdmin holds isAdminUser for the local user's own uid, which is checked
                // separately from isSelfAdmin; the empty-seat branches below combine the two
                // flags.
                boolean anyAdmin = LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "");

                // A seat counts as occupied only when it has a user with a non-empty uid; anything
                // else takes the empty-seat branch.
                if (holder.getUser() != null && !TextUtils.isEmpty(holder.getUser().getUid())) {
                    BaseRoomUserInfo user = holder.getUser();
                    boolean clickSelfUser = (UserLoginInfo.getInstance().getUid() + "").equalsIgnoreCase(user.getUid());
                    // On the local user's own seat, a first tap while the leave layout shows only
                    // reports status 0 and returns, without a toast.
                    if (!clikcMyLeave && clickSelfUser) {
                        View leaveView = currentView.findViewById(R.id.layout_leave);
                        if (leaveView != null && leaveView.getVisibility() == View.VISIBLE) {
                            LiveStateHolder.UserStatusHelper.reportStatus(0);
                            clikcMyLeave = true;
                            return;
                        }
                    }
                    clikcMyLeave = false;

                    if (proxyListener != null) {
                        try {
                            int fileCount = 0;
                            // The file count given to SdkConfig is 1 in video style and 0
                            // otherwise; a failure while setting it is swallowed so the toast
                            // still shows.
                            if (LiveRoomManager.getInstance().isVideoStyle()) {
                                fileCount = 1;
                            }
                            SdkConfig.Companion.getInstance().setFileCount(fileCount);
                        } catch (Exception ex) {
                        }
                        proxyListener.showToastText(holder.getUser().getUid());
                    }
                } else {
                    // Audio-style empty seat: the host, or isSelfAdmin without anyAdmin, gets the
                    // popup menu; otherwise a false anyAdmin or a false isSelfAdmin queues a FREE
                    // apply for this seat index; only with both true does it reach the popup at
                    // the end. Example: a non-host with selfAdmin=false and anyAdmin=true fails
                    // the first two checks and applies at the third.
                    if (LiveRoomManager.getInstance().isAudioStyle()) {
                        if (selfHost || (selfAdmin && !anyAdmin)) {
                            if (proxyListener != null) {
                                proxyListener.showPopupMenu(holder);
                            }
                            return;
                        }
                        if (!anyAdmin) {
                            // The apply is not sent from here; it is handed to
                            // LiveRoomChatManager.handleRoomMsg as a LOCAL_APPLY_MSG carrying the
                            // seat index, the apply type and the local user.
                            MsgBody<LocalApplySeatMsg> msg = new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(),
                                    new LocalApplySeatMsg(holder.getIndex(), RoomConstants.ApplyType.FREE, LiveRoomManager.getInstance().getSelfUser()));
                            LiveRoomChatManager.getInstance().handleRoomMsg(msg, LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                            return;
                        }

                        if (!selfAdmin) {
                            MsgBody<LocalApplySeatMsg> msg = new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(),
                                    new LocalApplySeatMsg(holder.getIndex(), RoomConstants.ApplyType.FREE, LiveRoomManager.getInstance().getSelfUser()));
                            LiveRoomChatManager.getInstance().handleRoomMsg(msg, LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                            return;
                        }

                        if (proxyListener != null) {
                            proxyListener.showPopupMenu(holder);
                            return;
                        }
                    } else if (!LiveRoomManager.getInstance().isVideoLiveStyle()) {
                        if (selfHost) {
                            if (proxyListener != null) {
                                proxyListener.setLiveMuted(true);
                            }
                            return;
                        }
                        if (anyAdmin) {
                            if (selfAdmin) {
                                if (proxyListener != null) {
                                    proxyListener.setLiveMuted(true);
                                }
                            }
                            return;
                        }

                        if (!selfAdmin) {
                            MsgBody<LocalApplySeatMsg> msg = new MsgBody<>(LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG.getId(),
                                    new LocalApplySeatMsg(holder.getIndex(), RoomConstants.ApplyType.LIMITED, LiveRoomManager.getInstance().getSelfUser()));
                            LiveRoomChatManager.getInstance().handleRoomMsg(msg, LiveRoomMsgDispatcher.LiveRoomMsgType.LOCAL_APPLY_MSG);
                            return;
                        }

                        if (proxyListener != null) {
                            proxyListener.showPopupMenu(holder);
                        }
                    }
                }

            }
        });

        bgLayout = rootView.findViewById(R.id.bg_layout);

        roomBgView = rootView.findViewById(R.id.room_layout_bg);
    }

    /**
     * The anchor is identified by a uid equal to the room id, e.g. uid 1234 matches room id
     * "1234".
     */
    private boolean isAnchorUid(int uid) {
        return TextUtils.equals(String.valueOf(uid), LiveRoomManager.getInstance().getRoomId());
    }

    public void beforeChange() {
    }

    /**
     * Lays out the seats for the current live style first, then fills them from getUsersById, so
     * users land in the new layout's seats.
     */
    public void afterChange() {
        if (seatManagerLayout != null) {
            seatManagerLayout.onChangeSeatLayout(LiveRoomManager.getInstance().getLiveStyle());
        }
        updateUserSeatInfo(LiveRoomManager.getInstance().getUsersById());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passes this view, as its RoomMsgHandler, to LiveRoomChatManager.tryHandle when attached,
        // and to dispatchMsg when detached.
        LiveRoomChatManager.getInstance().tryHandle(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveRoomChatManager.getInstance().dispatchMsg(this);
    }


    /**
     * The map is keyed by integer id and goes straight to the seat layout.
     */
    public void updateUserSeatInfo(Map<Integer, RoomUserInfo> holders) {
        seatManagerLayout.updateUserSeatInfo(holders);
    }


    public void setOnProxyListener(RoomMenuView listener) {
        proxyListener = listener;
    }

    public LiveSeatManagerLayout getSeatManagerLayout() {
        return seatManagerLayout;
    }

    public int getLiveSeatSize() {
        return seatManagerLayout.getLiveSeatSize();
    }

    /**
     * Unlike most members here, this checks for a missing seat layout and returns null in that
     * case.
     */
    public View getLiveSeatView(String uid) {
        if (seatManagerLayout == null) {
            return null;
        }
        return seatManagerLayout.getLiveSeatView(uid);
    }

    public void endLive() {
        seatManagerLayout.endLive();
    }

    public void finish() {
    }

    /***********************右滑舞台***************************/

    /**
     * 滑动隐藏
     */
    public void slideHide(boolean forbiddenTouch) {
        if (seatManagerLayout == null) {
            return;
        }
        seatManagerLayout.slideHide(forbiddenTouch);
    }

    /**
     * Forwards a click position to the seat layout and returns its result, or false when there is
     * no seat layout.
     */
    public boolean onClickAt(float x, float y) {
        if (seatManagerLayout != null) {
            return seatManagerLayout.clickAt(x, y);
        }
        return false;
    }

    /**
     * 房间加载背景图
     *
     * @param url 图片地址
     */
    public void setRoomLoadBg(String url) {
        // An empty or null url hides the loading image and clears its resource; otherwise the
        // default drawable serves as both placeholder and error image while the url loads with
        // center crop.
        int defaultImg = R.drawable.ic_default_gaosi;
        if (TextUtils.isEmpty(url)) {
            loadBgView.setVisibility(GONE);
            loadBgView.setImageResource(0);
        } else {
            loadBgView.setVisibility(VISIBLE);
            AvatarLoader.getInstance().load(loadBgView, url, null, defaultImg, defaultImg, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 5);
        }
    }

    public void exitPlayer() {
        beforeChange();
        // Only when the local uid counts as an admin user does it leave the mic and remove itself
        // from the room's user list.
        if (LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
            LiveMicApi.leaveMic(UserLoginInfo.getInstance().getUid() + "", null);
            LiveRoomManager.getInstance().removeUserById(UserLoginInfo.getInstance().getUid() + "");
        }
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        String status = "---onAudioPublishStateChanged---channel->"+channel + "/oldState->"+oldState + "/newState->"+newState + "/elapseSinceLastState->"+elapseSinceLastState;
        LoganEngine.getInstance().insertLog(LOG_TAG, status);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newOptions) {
        // Any client role change resets the Agora engine asynchronously, whatever the old and new
        // roles are.
        AgoraManager.getInstance().resetEngineAsync();
    }

    @Override
    public void onLocalAudioStateChanged(int state, int reason) {
        String status = "---onLocalAudioStateChanged---state->"+state + "/error->"+reason;
        LoganEngine.getInstance().insertLog(LOG_TAG, status);
    }

    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
        try {
            // A beauty session starts only for the primary camera, when capturing starts (state 1)
            // with error 0, and only while needSetBeauty is true.
            if (source == Constants.VideoSourceType.VIDEO_SOURCE_CAMERA_PRIMARY && state == 1 && error == 0) {
                if (needSetBeauty.get()) {
                    AgoraManager.getInstance().startSessionAsync();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String status = "---onLocalVideoStateChanged---source->"+source + "/state->"+state + "/error->"+error;
        LoganEngine.getInstance().insertLog(LOG_TAG, status);
    }

    /**
     * Starts true and gates the beauty session that onLocalVideoStateChanged starts when the
     * primary camera begins capturing.
     */
    AtomicBoolean needSetBeauty = new AtomicBoolean(true);



    @Override
    public void onVideoPublishStateChanged(Constants.VideoSourceType source, String channel, int oldState, int newState, int elapseSinceLastState) {
        String status = "---onVideoPublishStateChanged---source->"+source + "/channel->"+channel + "/oldState->"+oldState + "/newState->"+newState + "/elapseSinceLastState->"+elapseSinceLastState;
        LoganEngine.getInstance().insertLog(LOG_TAG, status);
    }

    @Override
    public void onRtcChannelMediaRelayStateChanged(int state, int code) {

    }

    @Override
    public void onRtcChannelMediaRelayEvent(int code) {

    }

    @Override
    public void onRtcAudioRouteChanged(int routing) {

    }

    public void onFacePositionChanged(int imageWidth, int imageHeight, IRtcEngineEventHandler.AgoraFacePositionInfo[] vecFace) {
        // vecFace is read for its length, so this callback needs a non-null array.
        Logger2.getInstance().debug("测试人脸", "数量:" + vecFace.length);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        seatManagerLayout.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        Logger2.getInstance().debug("RoomPlayerLayout  : onRemoteAudioStateChanged", uid);

    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {

    }

    @Override
    public void onRtcRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        Logger2.getInstance().debug("RoomPlayerLayout  : onRtcRemoteVideoStateChanged", uid + ":" + state + ":" + reason);
    }

    public void onUserJoinFailed(String channel, int reason) {
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        seatManagerLayout.onRemoteAudioStateChanged(uid, state, reason, elapsed);
    }


    @Override
    public void onRtcJoinChannelSuccess(String channel, int uid, int elapsed) {
        // After joining the channel, seats are filled from getBroadcastUsers rather than from
        // getUsersById as in afterChange.
        updateUserSeatInfo(LiveRoomManager.getInstance().getBroadcastUsers());
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onSoundLevelUpdate(HashMap<String, Float> stringFloatHashMap) {
        // Every sound-level map goes to the seats first; the menu refresh follows only for the
        // anchor, whose key is the room id. Example: with room id "88", the map {"88": 0.4}
        // triggers refreshMenu, while {"88": 0.0} or a map without "88" does not.
        seatManagerLayout.onSoundLevelUpdate(stringFloatHashMap);

        if (proxyListener != null) {
            try {
                if (!TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
                    if (stringFloatHashMap.containsKey(LiveRoomManager.getInstance().getRoomId())) {
                        Float anchorVolume = stringFloatHashMap.get(LiveRoomManager.getInstance().getRoomId());
                        if (anchorVolume > 0) {
                            proxyListener.refreshMenu();
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the lookup or from unboxing the volume are logged here and not
                // rethrown.
                LogUtils.error("Error", e.getMessage());
            }
        }

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Only in PK room state, and only when a listener is set, is the departed uid shown as
        // status text.
        if (LiveRoomManager.getInstance().getRoomState() == RoomConstants.RoomState.PK) {
            if (proxyListener != null) {
                proxyListener.setStatusText("" + uid);
                Logger2.getInstance().debug("onUserOffline——pk", "用户离开频道" + uid + " / " + reason);
            }
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (seatManagerLayout != null) {
            // Join events reach the seat layout with the uid converted to a string key.
            seatManagerLayout.onUserJoined(uid + "");
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        // The seat update and any anchor dismissal happen before the log entry is written.
        onFirstVideoFrameComming(uid);

        String status = "---onFirstRemoteVideoFrame---uid->" + uid + "/width->" + width + "/height->" + height + "/elapsed->" + elapsed;
        LoganEngine.getInstance().insertLog(LOG_TAG, status);
    }

    /**
     * The seat layout hears of the first frame for every uid, but dismissAll on the menu runs only
     * when that uid is the anchor's.
     */
    void onFirstVideoFrameComming(int uid) {
        seatManagerLayout.onFirstVideoFrameComming(uid);
        if (proxyListener != null) {
            if (isAnchorUid(uid)) {
                proxyListener.dismissAll();
            }
        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Decoding the anchor's first frame also dismisses the menu, without touching the seats.
        Logger2.getInstance().debug("测试AV", "onFirstRemoteVideoDecoded");
        if (proxyListener != null) {
            if (isAnchorUid(uid)) {
                proxyListener.dismissAll();
            }
        }
    }

    public void onCloseRoom(@Nullable View view) {
        seatManagerLayout.onCloseRoom(view);
    }

    @Override
    public boolean onHandleMsg(MsgBody msg, LiveRoomMsgDispatcher.LiveRoomMsgType liveRoomMsgType) {
        // Only LIVE_BG_CHANGE is handled. With message data present, it stores the PartyTheme on
        // the room's base info, posts switchUI through DelayedTaskRunner bound to the menu's
        // activity, and returns false. With a null message or null data it returns true, and all
        // other types return false.
        switch (liveRoomMsgType) {
            case LIVE_BG_CHANGE:
                if (msg != null && msg.getData() != null) {
                    PartyTheme data = (PartyTheme) msg.getData();
                    LiveRoomManager.getInstance().getRoomBaseInfo().setParty_theme_background(data);
                    // proxyListener is read here with no null check, so it must be set before this
                    // message arrives; a null activity skips the redraw but keeps the stored
                    // theme.
                    BaseActivity activity = (BaseActivity) proxyListener.getActivity();
                    if (activity != null) {
                        DelayedTaskRunner.Companion.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                switchUI(LiveRoomManager.getInstance().getRoomBaseInfo());
                            }
                        }, activity);
                    }
                    break;
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public int getObserSeqId() {
        // Returns the fixed value 2 as this observer's sequence id.
        return 2;
    }

    public void switchUI(BaseRoomInfo roomInfo){
        // Returns early while detached, so a redraw posted after the view left the window changes
        // nothing.
        if (!isAttachedToWindow()) {
            return;
        }

        if (roomInfo == null) {
            roomInfo = LiveRoomManager.getInstance().getRoomBaseInfo();
        }
        // Video live outside PK shows no room background: the image request is cleared, the
        // drawable removed and the view hidden.
        if ((LiveRoomManager.getInstance().isVideoLiveStyle() && !LiveRoomManager.getInstance().isPkState())) {
            ImageLoader.clearImage(roomBgView);
            roomBgView.setImageDrawable(null);
            roomBgView.setVisibility(GONE);
        } else {
            roomBgView.setVisibility(VISIBLE);

            // The fallback resource is chosen in order: PK first, then audio style, then the party
            // default.
            if (LiveRoomManager.getInstance().isPkState()) {
                backgroundResId = R.drawable.pk_backroud_image;
            } else if (LiveRoomManager.getInstance().isAudioStyle()) {
                backgroundResId = R.drawable.part_audio_bg;
            } else {
                backgroundResId = R.drawable.party_backroud_image;
            }

            // A theme background loads its webp with the fallback as placeholder; without a theme,
            // the fallback resource itself is loaded as RGB565.
            if (roomInfo != null && roomInfo.getParty_theme_background() != null) {
                ImageLoader.loadWithPlaceholder(roomBgView, roomInfo.getParty_theme_background().getWebp(), backgroundResId);
            } else {
                ImageLoader.loadResourceRgb565(roomBgView, backgroundResId);
            }
        }
    }
}
