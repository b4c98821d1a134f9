/*
 * Shows a live room in a small floating window with its own RTC stream control and seat display.
 * Construction creates a private LiveRoomStreamControl, registers a FloatViewRoomListener proxy
 * with LiveRoomChatManager, and inflates either the audio layout (rotating anchor cover) or the
 * video layout (seat grid). The layout is chosen once, from the manager's live style. Seat updates
 * arrive through updateUserSeatInfo and are applied on the main thread, where the window is
 * resized by style, layout model and user count. The close button runs the leave flow, and deInit
 * detaches the proxy, hangs up and drops the stream control.
 */
package yx.glo.pala.component.vlive.ui.live.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dialogs.ConfirmDialog2;

import com.common.other.seatview.LiveSeatManagerLayout;

import java.util.HashMap;
import java.util.Map;

import app.room.RoomUserHolder;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.log.LogManager;
import app.log.Logger2;

import room.view.RequestCallback2;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveMicApi;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.LiveRoomStreamControl;
import yx.glo.pala.component.vlive.helper.LiveRoomChatManager;
import yx.glo.pala.component.vlive.room.constants.RoomConstants;
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.EndLiveTipsResponse;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.http.chatroom.LiveRoomOffMcResponse;
import yx.glo.pala.data.bean.http.chatroom.RtcConfig;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.CallStateListener;
import yx.glo.pala.thirds.rtc.avchat.helper.RoomEventTracker;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

public class LiveFloatView extends FrameLayout {


    private Context context;
    /**
     * Holds the audio close button or, in the video layout, the floating window close button; both
     * use closeClickListener.
     */
    private ImageView audioCloseButton;
    private View videoFloatLayout;
    private View audioFloatLayout;
    private ImageView audioCoverView;
    private RotateAnimation coverRotateAnimation;
    LiveRoomStreamControl mLiveRoomSteamControl;
    FloatViewRoomListener mLiveFloatViewProxy;
    /**
     * Found only in the video layout. It stays null in the audio layout, so seat calls check it
     * first.
     */
    private LiveSeatManagerLayout seatManagerLayout;
    /**
     * Taken from getLayoutParams on each updateUserSeatInfo and resized in place by applySeatInfo.
     */
    private FrameLayout.LayoutParams seatLayoutParams;

    public LiveFloatView(Context context) {
        super(context);
        initFloatView(context);
    }

    public LiveFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatView(context);
    }

    public LiveFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFloatView(context);
    }

    private void initFloatView(Context context) {
        // The stream control starts with the style the manager holds at construction. setLiveStyle
        // can change it later, but the inflated layout is not rebuilt.
        mLiveRoomSteamControl = new LiveRoomStreamControl();
        mLiveRoomSteamControl.setLiveStyle(LiveRoomManager.getInstance().getLiveStyle());
        mLiveFloatViewProxy = new FloatViewRoomListener(this);
        RtcCallManager.getInstance().notifyCallType(AgoraManager.CallType.PARTY);
        // Registers the proxy for room messages; deInit unregisters it by passing false.
        LiveRoomChatManager.getInstance().attachListener(mLiveFloatViewProxy, true);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_floating_window, this);
        initViews(getLiveStyle());

    }

    private void initAudioViews() {
        audioFloatLayout = findViewById(R.id.live_audio_float_layout);
        audioFloatLayout.setVisibility(View.VISIBLE);
        audioCloseButton = findViewById(R.id.audio_close);
        audioCloseButton.setOnClickListener(closeClickListener);
        audioCoverView = findViewById(R.id.audio_cover);
        // The cover uses appface2, which the room presenter's updateRoomUi writes into the
        // manager.
        ImageLoader.loadCircleWithAppContext(audioCoverView, LiveRoomManager.getInstance().getAppface2());
    }

    private void initVideoViews() {
        videoFloatLayout = findViewById(R.id.live_video_float_layout);
        videoFloatLayout.setVisibility(View.VISIBLE);
        seatManagerLayout = findViewById(R.id.live_seat_video_layout);
        seatManagerLayout.onChangeSeatLayout(getLiveStyle());
        // Seat clicks are ignored and no seat model is supplied in the floating window.
        seatManagerLayout.setSeatEventCallBack(new SeatEventCallBack() {
            @Override
            public void onSeatClick(View v, RoomUserHolder roomSeatInfoVo) {
            }

            @Override
            public SeatModel getSeatModel() {
                return null;
            }
        });
        audioCloseButton = findViewById(R.id.room_floating_window_close);
        audioCloseButton.setOnClickListener(closeClickListener);
    }

    private void initViews(LiveStyle liveStyle) {
        if (liveStyle == LiveStyle.AUDIO) {
            initAudioViews();

        } else {
            initVideoViews();
        }
    }

    private View.OnClickListener closeClickListener = new OnClickListener() {

        // Ends the live through the server, hangs up RTC, releases the manager's room and closes
        // the dialog; run by the confirm button.
        private void doLeave(ConfirmDialog2 dialog, View v) {
            stopLiveRequest();
            RtcCallManager.getInstance().hangUp();
            LiveRoomManager.getInstance().releaseLiveRoom();
            dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Only an admin of an audio room goes through the checks below; everyone else hangs up
            // and releases the room at once.
            if (getLiveStyle() == LiveStyle.AUDIO && LiveRoomManager.getInstance().isAdminUser(UserLoginInfo.getInstance().getUid() + "")) {
                ConfirmDialog2 dialog = new ConfirmDialog2(ActivityStack.getCurrentActivity());
                dialog.setCanceledOnTouchOutside(true);
                // With master_free_leave 1 and more than one non-empty user, the admin is taken
                // off the mic and leaves without a dialog. With one or no users, the exit
                // confirmation is shown instead.
                if (LiveRoomManager.getInstance().getRoomBaseInfo() != null && LiveRoomManager.getInstance().getRoomBaseInfo().getMaster_free_leave() == 1) {
                    boolean selfHost = LiveRoomManager.getInstance().isAdminUser(String.valueOf(UserLoginInfo.getInstance().getUid()));
                    if (LiveRoomManager.getInstance().getNonEmptyUsers().size() > 1) {
                        if (selfHost) {
                            downBroadCast();
                        }
                        RtcCallManager.getInstance().hangUp();
                        LiveRoomManager.getInstance().releaseLiveRoom();
                        return;
                    }
                    dialog.setMessage(AppUtils.getString(R.string.live_on_sure_exit));
                } else {
                    // Without free leave, the host sees the exit message and other admins see the
                    // float-close tip.
                    if (LiveRoomManager.getInstance().isSelfHost()) {
                        dialog.setMessage(AppUtils.getString(R.string.live_on_sure_exit));
                    } else {
                        dialog.setMessage(AppUtils.getString(R.string.live_audio_float_close_tips));
                    }
                }
                dialog.setNegativeButton(AppUtils.getString(R.string.cancel), (iv) -> {
                    dialog.dismiss();
                });
                dialog.setPositiveButton(AppUtils.getString(R.string.confirm), (iv) -> {
                    doLeave(dialog, iv);
                });
                dialog.show();
            } else {
                RtcCallManager.getInstance().hangUp();
                LiveRoomManager.getInstance().releaseLiveRoom();
            }
        }
    };

    /**
     * True only for the VIDEO style when its configured layout model is FIEXED.
     */
    private boolean isFixedVideoLayout() {
        return getLayoutModel() == RoomConstants.RoomLayoutModel.FIEXED.getId()
                && getLiveStyle() == LiveStyle.VIDEO;
    }

    /**
     * Runs on the main thread, posted by updateUserSeatInfo. Both width and height are converted
     * through ScreenAdapter.widthPx.
     */
    private void applySeatInfo(Map<Integer, RoomUserInfo> infos) {
        Logger2.log("floatview_updateUserSeatInfo", infos.size() + Thread.currentThread().getName());
        // A fixed video layout is a 180 by 180 square, whatever the number of users.
        if (isFixedVideoLayout()) {
            try {
                seatLayoutParams.width = ScreenAdapter.widthPx(180);
                seatLayoutParams.height = ScreenAdapter.widthPx(180);
                Logger2.log("mSeatManagerLayout.updateUserSeatInfo(infos);", "updateUserSeatInfo");
                setLayoutParams(seatLayoutParams);
                seatManagerLayout.updateUserSeatInfo(infos);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // The audio window re-syncs the RTC role and takes a 79 by 79 square. It passes no
            // seats on, since the audio layout has no seat layout.
            if (getLiveStyle() == LiveStyle.AUDIO) {
                try {
                    reCheckUserRole();
                    seatLayoutParams.width = ScreenAdapter.widthPx(79);
                    seatLayoutParams.height = ScreenAdapter.widthPx(79);
                    Logger2.log("mSeatManagerLayout.updateUserSeatInfo(infos);", "updateUserSeatInfo");
                    setLayoutParams(seatLayoutParams);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Size steps by user count: 0 or 1 gives 114 by 158, 2 gives 216 by 150, 3 or
                    // 4 gives 120 by 158, and more gives 180 by 158. For example, 3 users give 120
                    // by 158.
                    if (infos.size() <= 1) {
                        seatLayoutParams.width = ScreenAdapter.widthPx(114);
                        seatLayoutParams.height = ScreenAdapter.widthPx(158);
                    } else if (infos.size() <= 2) {
                        seatLayoutParams.width = ScreenAdapter.widthPx(216);
                        seatLayoutParams.height = ScreenAdapter.widthPx(150);
                    } else if (infos.size() <= 4) {
                        seatLayoutParams.width = ScreenAdapter.widthPx(120);
                        seatLayoutParams.height = ScreenAdapter.widthPx(158);
                    } else {
                        seatLayoutParams.width = ScreenAdapter.widthPx(180);
                        seatLayoutParams.height = ScreenAdapter.widthPx(158);
                    }
                    Logger2.log("mSeatManagerLayout.updateUserSeatInfo(infos);", "updateUserSeatInfo");
                    setLayoutParams(seatLayoutParams);
                    seatManagerLayout.updateUserSeatInfo(infos);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reads the layout model from the config for the current style; a missing config gives the
     * UNKNOWN id.
     */
    private int getLayoutModel() {
        PayProportionResponse.RoomLayoutInfo roomInfo = getLiveLayoutInfo(getLiveStyle());
        if (roomInfo == null) {
            return RoomConstants.RoomLayoutModel.UNKNOWN.getId();
        }
        return roomInfo.getLayout_model();
    }


    private void startCoverRotation(View coverView) {
        // A running rotation is cancelled first so that repeated attaches do not stack animations.
        if (coverRotateAnimation != null) {
            coverRotateAnimation.cancel();
            coverRotateAnimation = null;
        }
        // 顺时针旋转
        coverRotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // 线性插值器
        LinearInterpolator lin = new LinearInterpolator();
        coverRotateAnimation.setInterpolator(lin);
        coverRotateAnimation.setDuration(4000);// 设置动画持续周期
        // The cover turns 360 degrees every 4000 ms until stopped.
        coverRotateAnimation.setRepeatCount(Animation.INFINITE);// 设置重复次数
        // The pivot at 0.5, 0.5 of the view's own size turns the cover about its center.
        coverView.startAnimation(coverRotateAnimation);
    }

    /**
     * Does nothing unless a rotation was started.
     */
    private void stopCoverRotation(View coverView) {
        if (coverRotateAnimation != null) {
            coverView.clearAnimation();
            coverRotateAnimation.cancel();
            coverRotateAnimation = null;
        }
    }

    /**
     * Skipped when no proxy exists. Afterwards the guarded stream methods return early, but
     * getLiveCtr, getMyRtcRole and setLiveCtr use the stream control without a check and must not
     * be called.
     */
    public void deInit() {
        if (mLiveFloatViewProxy != null) {
            LiveRoomChatManager.getInstance().attachListener(mLiveFloatViewProxy, false);
            RtcCallManager.getInstance().hangUp();
            LiveMicApi.leaveRoom();
            mLiveRoomSteamControl = null;
            RoomEventTracker.Companion.getInstance().getListener().release();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every touch event, then dispatches it as usual.
        LogManager.getInstance().log("handtouchevent", "flaotview dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Asks the server to take the current user off the mic and ignores the answer. Local video
     * pushing stops at once, without waiting for that answer.
     */
    public void downBroadCast() {
        LiveMicApi.leaveMic(UserLoginInfo.getInstance().getUid() + "", new RequestCallback2<LiveRoomOffMcResponse>() {
            @Override
            public void onSuccess(LiveRoomOffMcResponse data) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
        AgoraManager.getInstance().stopPushVideoStream();
    }

    public void endLive() {
        if (seatManagerLayout != null) {
            seatManagerLayout.endLive();
        }
    }

    public LiveCtr getLiveCtr() {
        return mLiveRoomSteamControl.getLiveCtr();
    }

    /**
     * VIDEO_LIVE maps to the broadcast room config. A missing room config, or any other style,
     * gives null.
     */
    public PayProportionResponse.RoomLayoutInfo getLiveLayoutInfo(LiveStyle style) {
        PayProportionResponse.RoomCfg roomCfg = LiveRoomManager.getInstance().getRoomCfg();
        if (roomCfg == null) {
            return null;
        }
        if (style == LiveStyle.VIDEO) {
            return roomCfg.getVideo_room();
        } else if (style == LiveStyle.AUDIO) {
            return roomCfg.getAudio_room();
        } else if (style == LiveStyle.VIDEO_LIVE) {
            return roomCfg.getBroadcast_room();
        } else if (style == LiveStyle.UNKNOWN) {
            return roomCfg.getUnknown_room();
        }
        return null;
    }

    public LiveStyle getLiveStyle() {
        return LiveRoomManager.getInstance().getLiveStyle();
    }

    public int getMyRtcRole() {
        return mLiveRoomSteamControl.getRole();
    }

    /**
     * Exposes the same close listener so that other views run the same leave flow.
     */
    public View.OnClickListener getmOnClickListener() {
        return closeClickListener;
    }

    /**
     * This and the other stream setters below do nothing once deInit has set the stream control to
     * null.
     */
    public void initRtcEngine(RtcType rtcType, AgoraManager.CallMediaType callMediaType, RtcConfig rtcConfig) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.initRtc(rtcType, callMediaType, rtcConfig);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The cover rotates only while an audio window is attached.
        if (getLiveStyle() == LiveStyle.AUDIO) {
            if (audioCoverView != null) {
                startCoverRotation(audioCoverView);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null style, or an audio window with a cover, stops the rotation; stopCoverRotation
        // does nothing if none was started.
        if (getLiveStyle() == null || (getLiveStyle() == LiveStyle.AUDIO && audioCoverView != null)) {
            stopCoverRotation(audioCoverView);
        }

    }

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
    }


    public void onSoundLevelUpdate(HashMap<String, Float> hashMap) {
    }

    /**
     * Brings the RTC role in line with the current user's seat. With no room id nothing happens;
     * with no seat or a non-audio style, the role is switched to audience.
     */
    void reCheckUserRole() {
        if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
            return;
        }
        BaseRoomUserInfo user = LiveRoomManager.getInstance().findUserById(UserLoginInfo.getInstance().getUid() + "");
        if (user == null || getLiveStyle() != LiveStyle.AUDIO) {
            toggleAgoRole(false, false, false, 0);
            return;
        }
        // When the role is not yet 1, the seat's state is always applied, with the seat's
        // livestate passed as currentRole. At role 1 it is reapplied only when audio, video or
        // leave in the current LiveCtr differ from the seat. For example, ctr audio 1 against seat
        // audio 0 reapplies with audio off.
        if (getMyRtcRole() != 1) {
            toggleAgoRole(true, user.getVideo() > 0, user.getAudio() > 0, user.getLivestate());
        } else {
            if (getLiveCtr().getAudio() != user.getAudio() || getLiveCtr().getVideo() != user.getVideo()
                    || user.getLivestate() != getLiveCtr().getLeave()) {
                toggleAgoRole(true, user.getVideo() > 0, user.getAudio() > 0, user.getLivestate());
            }
        }
    }

    public void registerCallBack(CallStateListener agoraEventListener) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.addRtcListener(agoraEventListener);
    }

    public void sendLocalAudioStream(boolean enabled) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.sendLocalAudioStream(enabled);
    }

    public void sendLocalVideoStream(boolean enabled) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.sendLocalVideoStream(enabled);
    }

    public void setClientRole(int role) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.setRole(role);
    }

    public void setLiveCtr(LiveCtr ctr) {
        mLiveRoomSteamControl.setLiveCtr(ctr);
    }

    public void setLiveStyle(LiveStyle liveStyle) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.setLiveStyle(liveStyle);
    }

    /**
     * Requests the end-live tips from the server; the answer is not used.
     */
    public void stopLiveRequest() {
        LiveMicApi.fetchEndLiveTips(new RequestCallback2<EndLiveTipsResponse>() {

            @Override
            public void onSuccess(EndLiveTipsResponse data) {

            }

            @Override
            public void onFailed(String message) {

            }
        });
    }

    public void toggleAgoRole(boolean isAnchor, boolean isVideo, boolean isAudio, int currentRole) {
        if (mLiveRoomSteamControl == null) {
            return;
        }
        mLiveRoomSteamControl.applyLiveState(isAnchor, isVideo, isAudio, currentRole);
    }

    /**
     * Ignored while seatManagerLayout is null, as it is in the audio layout.
     */
    public void updateSeatInfoById(String uid, int index, int leaveFlag) {
        if (seatManagerLayout != null)
            seatManagerLayout.updateSeatInfoById(uid, index, leaveFlag);
    }

    /**
     * A null map is ignored and keeps the current window size.
     */
    public void updateUserSeatInfo(Map<Integer, RoomUserInfo> infos) {
        if (infos == null) {
            return;
        }

        // The layout params are read on the calling thread, and the cast needs
        // FrameLayout.LayoutParams. applySeatInfo is posted to the main looper because it sets
        // layout params and updates seat views.
        seatLayoutParams = (LayoutParams) getLayoutParams();
        new Handler(Looper.getMainLooper()).post(() -> applySeatInfo(infos));
    }

}
