/*
 * Renders one seat of a multi-seat live or party room. refreshSeatView takes a RoomUserHolder and
 * sets the name, flag, gift, mic and leave overlays from the room mode (muted, audio style, video
 * live style) and from the user's video and livestate flags. It then decides whether
 * refreshVideoView must rebuild the video surface. That surface is either a remote view bound to a
 * channel uid or a local preview started through AgoraManager. The fields lastSeatID, lastVideoID,
 * lastCreateTime, mLocalView and mRemoteView carry state between calls, so a repeated refresh for
 * the same user can skip recreating views; setEmptySeat, clearSeatView and showLeave reset that
 * state.
 */
package com.common.other.seatview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.other.view.HeaderView;

import app.icache.ICacheHolder;
import live.BetDialog;
import app.room.RoomUserHolder;
import app.util.GsonUtil;
import app.util.ImageLoader;

import app.log.Logger2;

import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.video.VideoCanvas;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.pay.InspectBean;
import yx.glo.pala.data.bean.http.pay.InspectResponse;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.thirds.rtc.RtcType;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager;
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager;

/**
 * mSeatInfo, audioMuted, rootView, lastSeatID and lastVideoID are used here but not declared, so
 * they are inherited from BaseSeatView.
 */
public class LiveVideoSeatView extends BaseSeatView {
    private Context mContext;

    private ConstraintLayout seatContainer;
    View mRemoteView = null;
    View mLocalView = null;
    /**
     * Millisecond time of the last remote view or local preview creation, reset to 0 when either
     * view is destroyed; refreshSeatView compares it against a 2000 ms window before rebuilding a
     * detached local preview.
     */
    volatile long lastCreateTime = 0L;
    ImageView blurLeave;
    private ImageView appFace;
    private View topLayout;
    private ImageView seatNum;
    private TextView tvName;
    private ImageView ivFlag;
    private ImageView ivVideoMic;
    private View tvLeaveSmall;
    private View giftLayout;
    private TextView tvGift;
    private ImageView ivMc;
    private ConstraintLayout liveVideoLayout;
    private FrameLayout videoLayout;
    private View emptyLayout;
    private View userLayout;
    private ImageView userBlur;
    /**
     * Last audio, video and live flags applied to the RTC engine; -1 marks "nothing applied yet",
     * so the first checkAudioState call acts unless the user's value is also -1, and every reset
     * path restores these three values together.
     */
    private int videoState = -1;
    private int audioState = -1;
    private int liveState = 0;
    /**
     * Bound to the looper of the thread that builds the view and used only to post and cancel
     * hideMicRunnable.
     */
    private Handler mHandler = new Handler(Looper.myLooper());
    /**
     * Default seat count, overwritten by each refreshSeatView call; a value of 1 or less hides the
     * name, flag and gift overlays.
     */
    int seatSize = 9;
    HeaderView mHeaderView;

    public LiveVideoSeatView(@NonNull Context context) {
        this(context, null);
    }

    public LiveVideoSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the inflated children directly to this view, which
        // lets bindViews find them with findViewById.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.live_room_in_seat_layout, this);
        init();
    }

    ConstraintLayout leaveLayout;
    ConstraintLayout layoutLeaveSmall;


    private void init() {
        bindViews();
    }

    private void bindViews() {
        // seatContainer and liveVideoLayout both alias this view, so background and visibility
        // calls on either act on the whole seat.
        seatContainer = this;

        blurLeave = (ImageView) findViewById(R.id.iv_leave_bg);
        layoutLeaveSmall = (ConstraintLayout) findViewById(R.id.layout_leave_small);
        leaveLayout = (ConstraintLayout) findViewById(R.id.layout_leave);

        liveVideoLayout = this;

        videoLayout = (FrameLayout) findViewById(R.id.video_surfaceView);
        userLayout = findViewById(R.id.fl_user_image);
        appFace = (ImageView) findViewById(R.id.iv_app_face);
        userBlur = (ImageView) findViewById(R.id.iv_user_blur);

        mHeaderView = (HeaderView) findViewById(R.id.header_view);

        emptyLayout = findViewById(R.id.fl_empty_layout);

        topLayout = findViewById(R.id.frameLayout2);
        seatNum = (ImageView) findViewById(R.id.tv_seat_num);
        tvName = (TextView) findViewById(R.id.tv_nickname);
        ivFlag = (ImageView) findViewById(R.id.iv_area);
        tvLeaveSmall = findViewById(R.id.tv_leave_small);

        giftLayout = findViewById(R.id.gift_layout);
        tvGift = (TextView) findViewById(R.id.gift_num);
        ivMc = (ImageView) findViewById(R.id.iv_mic);
        ivVideoMic = (ImageView) findViewById(R.id.iv_video_mic);
    }

    /**
     * 检测 音频 视频 开启和关闭
     */
    private void checkAudioState(RoomUserInfo userInfo) {
        // Only the local user's seat drives the speakerphone and the outgoing video stream; remote
        // seats leave the engine untouched.
        if(isRemoteUser(userInfo.getUid())){
            return;
        }
        // The speakerphone is recomputed when the audio flag or livestate changes: audio 1 with
        // livestate 0 turns it on, audio 1 with livestate 1 turns it off, and audio 0 always turns
        // it off.
        if (audioState != userInfo.getAudio() || liveState != userInfo.getLivestate()) {
            audioState = userInfo.getAudio();
            if (userInfo.getAudio() > 0) {
                RtcCallManager.getInstance().setSpeakerphone(RtcType.Agora, userInfo.getLivestate() == 0 ? true : false);
            } else {
                RtcCallManager.getInstance().setSpeakerphone(RtcType.Agora, false);
            }
        }
        // Push is toggled only once a local preview exists, and videoState is stored only inside
        // this branch, so a change seen while mLocalView is null is applied on a later call; video
        // 1 with livestate 0 starts the stream, and any other combination stops it.
        if (mLocalView != null && (videoState != userInfo.getVideo() || liveState != userInfo.getLivestate())) {
            videoState = userInfo.getVideo();
            if (userInfo.getVideo() > 0 && userInfo.getLivestate() <= 0) {
                AgoraManager.getInstance().startVideoStream();
            } else {
                AgoraManager.getInstance().stopPushVideoStream();
            }
        }
        // liveState is stored last because both comparisons above must see the previous livestate.
        liveState = userInfo.getLivestate();
    }

    /**
     * When the seat uid matches the PK config's remote_uid (compared as strings), the view is
     * bound with setupRemoteVideoEx on a separate RtcConnection for the PK channel under the PK
     * local uid; otherwise it is bound as a TextureView in the main channel. tempChannelName is
     * parsed as an int uid, so a non-numeric value throws NumberFormatException, which both
     * callers catch.
     */
    private void setMultiChannelRemoteView(View mRemoteView, RoomUserInfo userInfo, String tempChannelName) {
        Logger2.debug("测试新版pk", "setMultiChannelRemoteView uid=" + userInfo.getUid() + " tempChannel=" + tempChannelName
                + " pkRemoteUid=" + (LiveRoomManager.getInstance().getPkConfigNew() == null ? "null" : LiveRoomManager.getInstance().getPkConfigNew().remote_uid) + " pkChannel=" + (LiveRoomManager.getInstance().getPkConfigNew() == null ? "null" : LiveRoomManager.getInstance().getPkConfigNew().getChannel_name())
                + " roomid=" + LiveRoomManager.getInstance().getRoomId()
                + " -> " + (LiveRoomManager.getInstance().getPkConfigNew() != null && (LiveRoomManager.getInstance().getPkConfigNew().remote_uid + "").equals(userInfo.getUid()) ? "EX对方频道" : "本频道"));
        if (LiveRoomManager.getInstance().getPkConfigNew() != null && (LiveRoomManager.getInstance().getPkConfigNew().remote_uid + "").equals(userInfo.getUid())) {
            RtcConnection connection = new RtcConnection();
            connection.channelId = LiveRoomManager.getInstance().getPkConfigNew().getChannel_name();
            connection.localUid = LiveRoomManager.getInstance().getPkUid();
            AgoraManager.getInstance().getRtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(tempChannelName)), connection);
        } else {
            AgoraManager.setupRemoteView(Integer.parseInt(tempChannelName), (TextureView) mRemoteView);
        }
    }


    @Override
    public void clearSeatView() {
        super.clearSeatView();
        // setEmptySeat shows emptyLayout, and the two goneView calls below hide it again, so a
        // cleared seat shows neither the placeholder nor the video area.
        setEmptySeat();
        videoState = -1;
        audioState = -1;
        liveState = 0;
        onUserVideoMuted();
        mHeaderView.release();
        goneView(emptyLayout);
        goneView(liveVideoLayout);
    }

    /**
     * Only drops the reference and the timestamp; removing the preview from videoLayout and
     * stopping the push stream are left to onUserVideoMuted or removeAllViews in the callers.
     */
    void destoryLocalView() {
        try {
            if (mLocalView != null) {
                mLocalView.destroyDrawingCache();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        lastCreateTime = 0;
        mLocalView = null;
    }

    /**
     * Hands the remote view to BetDialog.Companion.releaseView, ignoring any throwable, then
     * clears the reference so the next refreshVideoView fetches a fresh view from LiveRoomManager.
     */
    void destoryRemoteView() {
        try {
            if (mRemoteView != null) {
                BetDialog.Companion.releaseView(mRemoteView);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        lastCreateTime = 0;
        mRemoteView = null;
    }

    public ImageView getAppFace() {
        return appFace;
    }

    public View getEmptyLayout() {
        return emptyLayout;
    }

    public View getGiftLayout() {
        return giftLayout;
    }

    @Override
    public View getHeadView() {
        // Returns whichever avatar is currently shown, the header view when visible or the plain
        // circle image otherwise, so callers anchor to the visible one.
        if (mHeaderView.getVisibility() == View.VISIBLE) {
            return mHeaderView;
        } else {
            return appFace;
        }
    }

    public ImageView getIvFlag() {
        return ivFlag;
    }

    public ImageView getIvMc() {
        return ivMc;
    }

    public ConstraintLayout getLiveVideoLayout() {
        return liveVideoLayout;
    }

    public View getTopLayout() {
        return topLayout;
    }

    public TextView getTvGift() {
        return tvGift;
    }

    public TextView getTvName() {
        return tvName;
    }

    public View getUserLayout() {
        return userLayout;
    }

    public FrameLayout getVideoLayout() {
        return videoLayout;
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void hideViews(boolean hide) {

        // Empty seats are ignored so an absent user never gets gift or flag overlays revealed.
        if (mSeatInfo == null || mSeatInfo.getUser() == null || TextUtils.isEmpty(mSeatInfo.getUser().getUid())) {
            return;
        }
        if (hide) {
            goneView(giftLayout);
            goneView(ivFlag);
        } else {
            showView(giftLayout);
            showView(ivFlag);
        }
    }

    @Override
    public void onAudieStateChange(boolean state) {
        // Repeated notifications with the same state are dropped; the mute icon is shown while
        // audio is muted and gone otherwise.
        if (state == this.audioMuted) {
            return;
        }
        this.audioMuted = state;
        ivMc.setVisibility(audioMuted ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFirstVideoFrameComming() {
    }

    /**
     * Clearing lastSeatID makes the next refreshSeatView treat the occupant as new and rebuild the
     * video view.
     */
    void onUserChange() {
        mHeaderView.release();
        destoryRemoteView();
        destoryLocalView();
        lastSeatID = null;
        showMicAnimation(false);
    }

    /**
     * The preview is detached from videoLayout only if it has a parent, and the outgoing stream is
     * stopped; the reference is cleared even when there was no view.
     */
    void onUserVideoMuted() {
        if (mLocalView != null) {
            try {
                if (mLocalView.getParent() != null) {
                    videoLayout.removeView(mLocalView);
                }
                AgoraManager.getInstance().stopPushVideoStream();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        mLocalView = null;
    }

    @Override
    public void recreateVideoView() {
        // Same empty-seat guard as refreshVideoView, kept here so an empty seat is reset before
        // delegating.
        if (mSeatInfo == null) {
            setEmptySeat();
            return;
        }
        BaseRoomUserInfo userInfo = mSeatInfo.getUser();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            setEmptySeat();
            return;
        }
        refreshVideoView();
    }

    @Override
    public void refreshSeatView(RoomUserHolder userHolder, int seatSize) {
        // The holder is stored before the audio-style return, so hideViews and recreateVideoView
        // see the current seat even in audio rooms.
        this.mSeatInfo = userHolder;
        /**音频房间*/
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            return;
        }

        this.seatSize = seatSize;
        if (userHolder == null) {
            clearSeatView();
            setEmptySeat();
            return;
        }
        showSeatNum(seatNum, userHolder);
        // A muted room uses the plain seat background; otherwise the video-room background image
        // is applied.
        if (LiveRoomManager.getInstance().isMuted()) {
            seatContainer.setBackgroundResource(R.drawable.part_seat_bg); // 静音
        } else if (LiveRoomManager.getInstance().isAudioStyle()) {
            seatContainer.setBackgroundResource(0);
        } else {
            seatContainer.setBackgroundResource(R.drawable.part_seat_bg_img); //视频房间
        }

        RoomUserInfo userInfo = userHolder.getUser();
        // An empty seat in a video room keeps the seat visible and switches it to the empty
        // placeholder.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) { //空
            if (LiveRoomManager.getInstance().isAudioStyle()) {
                clearSeatView();
                return;
            } else {
                showView(liveVideoLayout);
                setEmptySeat();
                return;
            }
        }

        // Engine state is synchronised first so speaker and push changes apply even when this
        // refresh returns early.
        checkAudioState(userInfo);
        showView(liveVideoLayout);

        if (!TextUtils.isEmpty(userInfo.getFlag())) {
            ImageLoader.loadDefaultPlaceholder(ivFlag, userInfo.getFlag());
        }

        showView(giftLayout);
        if (!TextUtils.isEmpty(userInfo.getHeartbeat())) {
            tvGift.setText(userInfo.getHeartbeat() + "");
        }
        tvName.setText(userInfo.getNickname() + "");
        if (!TextUtils.isEmpty(userInfo.getNick_color())) {
            tvName.setTextColor(Color.parseColor(userInfo.getNick_color()));
        }

        boolean invoiceMute = LiveRoomManager.getInstance().isMuted();
        // In a muted room or a single-seat layout the name is hidden and the flag and gift are
        // removed from the layout.
        if (invoiceMute || (seatSize <= 1)) {
            goneView(giftLayout);
            hideView(tvName);
            goneView(ivFlag);
        } else {
            showView(tvName);
            showView(ivFlag);
            showView(giftLayout);
        }
        if (invoiceMute) {
            hideView(tvLeaveSmall);
        } else {
            showView(tvLeaveSmall);
        }
        // A positive livestate means the user is away: showLeave replaces the video, and the
        // method returns before the video setup and avatar loading.
        if (userInfo.getLivestate() > 0) {
            showLeave(false, userInfo);
            return;
        } else {
            hideView(leaveLayout);
        }
        boolean isRemote = isRemoteUser(userInfo.getUid());
        // With video on, the surface replaces the avatar layout; with video off, the avatar layout
        // is shown and the surface is hidden.
        if (userInfo.getVideo() > 0) {
            goneView(userLayout);
            showView(videoLayout);
        } else {
            hideView(videoLayout);
            showView(userLayout);
        }


        // Three overlay modes follow: muted rooms show only the avatar with a ring coloured by
        // sex, multi-seat rooms that are not video-live show the top bar and mic state, and all
        // other cases strip every overlay.
        if (invoiceMute) {
            goneView(ivMc);
            goneView(topLayout);
            goneView(giftLayout);
            if(userInfo.getSex() == 1) {
                appFace.setBackgroundResource(R.drawable.shape_oval_33c5f4_1);
            } else {
                appFace.setBackgroundResource(R.drawable.shape_oval_c742ff_1);
            }
        } else if (seatSize > 1 && !LiveRoomManager.getInstance().isVideoLiveStyle()) {
            showView(topLayout);
            goneView(emptyLayout);
            goneView(ivMc);
            // A positive ctrl audio flag removes the mute icon, otherwise it is shown; the
            // speaking animation is stopped in both cases.
            if (userInfo.getCtrl().getAudio() > 0) {
                goneView(ivMc);
                showMicAnimation(false);
            } else {
                showView(ivMc);
                showMicAnimation(false);
            }
            if(userInfo.getSex() == 1) {
                appFace.setBackgroundResource(R.drawable.shape_oval_33c5f4_1);

            } else {
                appFace.setBackgroundResource(R.drawable.shape_oval_c742ff_1);
            }

        } else {
            hideView(tvName);
            goneView(ivFlag);
            goneView(ivMc);
            goneView(topLayout);
            goneView(giftLayout);
            goneView(emptyLayout);
        }

        // 用户相同时直接不渲染
        if (userInfo.getVideo() > 0 && (LiveRoomManager.getInstance().isVideoStyle() || LiveRoomManager.getInstance().isVideoLiveStyle())) { //视频类型
            // A different uid than last time drops the old views through onUserChange and falls
            // through to a rebuild; for the same uid the checks below may skip the rebuild.
            if (TextUtils.isEmpty(lastSeatID) || !lastSeatID.equalsIgnoreCase(userInfo.getUid())) {
                onUserChange();
            } else {
                if (userInfo.getLivestate() == 1) {
                    destoryRemoteView();
                    destoryLocalView();
                    videoLayout.removeAllViews();
                    return;
                }
                // For the same user, a remote seat keeps any existing view, and a local seat keeps
                // its preview if it is attached or was created under 2000 ms ago. For example, an
                // unattached preview made 1500 ms ago is kept, while one made 2500 ms ago is
                // rebuilt.
                long interval = System.currentTimeMillis() - lastCreateTime;
                if (isRemote) {
                    if (mRemoteView != null) {
                        return;
                    }
                } else {
                    if (mLocalView != null && (mLocalView.isAttachedToWindow() || interval < 2000)) {
                        return;
                    }
                }
            }
            // Before rebuilding, a detached local preview is discarded; otherwise the remote view
            // is released.
            if (mLocalView != null && !mLocalView.isAttachedToWindow()) {
                destoryLocalView();
            } else {
                destoryRemoteView();
            }
            // Recording the uid lets the next refresh for the same user take the early-exit checks
            // above.
            lastSeatID = userInfo.getUid();
            refreshVideoView();
        }

        // Avatar, header honor and blurred background are reloaded on every refresh of an
        // occupied, present seat.
        ImageLoader.loadCircle(appFace, userInfo.getAppface());
        mHeaderView.showHeadHonor(userInfo.getAppface(), userInfo.getHead_honor_id() + "");
        ImageLoader.loadBlurredDefault(userBlur, userInfo.getAppface(), R.drawable.part_seat_bg_alpha);
        showView(liveVideoLayout);
    }

    @Override
    public void refreshVideoView() {
        Logger2.debug("测试新版pk", "mSeatInfo：" + GsonUtil.toJsonDefault(mSeatInfo));
        if (mSeatInfo == null) {
            setEmptySeat();
            return;
        }
        RoomUserInfo userInfo = mSeatInfo.getUser();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUid())) {
            setEmptySeat();
            return;
        }
        // Remote seats bind a remote view to a channel uid; the local seat starts a camera
        // preview.
        if (isRemoteUser(userInfo.getUid())) { //远端
            Logger2.debug("测试新版pk", "渲染远端view");
            Logger2.debug("测试新版pk", "渲染远端view" + "-isLive:" + LiveRoomManager.getInstance().isVideoLiveStyle() + " ,userInfo.getUid():" + userInfo.getUid() + " ,userInfo.getChannel_name_uid():" + userInfo.getChannel_name_uid());
            // channel_name_uid is preferred as the channel uid, and in video-live style the user
            // uid is the fallback. For example, a channel_name_uid of "456" gives "456", while an
            // empty channel_name_uid with uid "123" in video-live style gives "123".
            if (LiveRoomManager.getInstance().isVideoLiveStyle() && !TextUtils.isEmpty(userInfo.getUid()) || !TextUtils.isEmpty(userInfo.getChannel_name_uid())) {
                String tempChannelName = "";
                if (!TextUtils.isEmpty(userInfo.getChannel_name_uid())) {
                    tempChannelName = userInfo.getChannel_name_uid();
                } else if (LiveRoomManager.getInstance().isVideoLiveStyle() && !TextUtils.isEmpty(userInfo.getUid())) {
                    tempChannelName = userInfo.getUid();
                }
                Logger2.debug("测试新版pk", "tempChannelName：" + tempChannelName);
                if (!TextUtils.isEmpty(tempChannelName)) {
                    // An already rendered TextureView is rebound to the new uid in place instead
                    // of being recreated.
                    if (mRemoteView != null && mRemoteView instanceof TextureView) {  //如果已经渲染了一个TextureView那么就切换频道
                        try {
                            setMultiChannelRemoteView(mRemoteView, userInfo, tempChannelName);
                        } catch (NumberFormatException e) {
                            Logger2.error("直播间", "id异常，id：" + tempChannelName);
                        }
                    } else { //拉远端渲染流
                        videoLayout.removeAllViews();
                        // The per-index view from LiveRoomManager may still sit in another parent;
                        // it is detached first because a view can have only one parent, and
                        // addView would otherwise throw IllegalStateException.
                        mRemoteView = LiveRoomManager.getInstance().getSeatView(mSeatInfo.getIndex());
                        if (mRemoteView != null && mRemoteView.getParent() != null) {
                            ViewGroup viewGroup = ((ViewGroup) mRemoteView.getParent());
                            viewGroup.removeView(mRemoteView);
                        }
                        try {
                            setMultiChannelRemoteView(mRemoteView, userInfo,tempChannelName);
                        } catch (NumberFormatException e) {
                            Logger2.error("直播间", "id异常，id：" + tempChannelName);
                        }
                        lastCreateTime = System.currentTimeMillis();
                        if (mRemoteView != null) {
                            mRemoteView.setKeepScreenOn(true);
                            // The remote view fills videoLayout and keeps the screen awake while
                            // it is attached.
                            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            videoLayout.addView(mRemoteView, params);
                        }
                    }
                }

            }
        } else {
            // The local preview restarts when no channel uid has been recorded, when the recorded
            // one differs from the user's channel_name_uid, or when videoLayout is empty.
            if (lastVideoID == null || (lastVideoID != null && !lastVideoID.equals(userInfo.getChannel_name_uid())) || videoLayout.getChildCount() == 0) {//拉本地预览流
                destoryRemoteView();
                videoLayout.removeAllViews();
                mLocalView = AgoraManager.getInstance().restartLocalPreview(videoLayout);
                // Content inspection settings come from the cached "agora_inspect" response,
                // taking the live section in video-live style and the party section otherwise;
                // inspection is enabled only with a positive interval and is disabled in every
                // other case, including when nothing is cached.
                InspectResponse prorespun = (InspectResponse) ICacheHolder.Companion.getCache().getAsSerializable("agora_inspect");
                InspectBean propeak = null;
                if (prorespun != null) {
                    if (LiveRoomManager.getInstance().isVideoLiveStyle())
                        propeak = prorespun.getLive();
                    else
                        propeak = prorespun.getParty();
                }
                Integer interval = propeak == null ? null : propeak.getInterval();
                if (interval != null && interval > 0) {
                    AgoraManager.getInstance().setContentInspectAsync(true, interval, propeak.getPayload());
                } else {
                    AgoraManager.getInstance().setContentInspectAsync(false, 0, null);
                }

                lastCreateTime = System.currentTimeMillis();
                // Recording the channel uid lets later calls with the same uid and a non-empty
                // layout skip restarting the preview.
                lastVideoID = userInfo.getChannel_name_uid();
            }
        }
    }

    public void setEmptySeat() {
        // Views are cleared before onUserVideoMuted stops the push stream and onUserChange
        // releases the remaining views and clears lastSeatID; the cached flags return to -1 so the
        // next occupant re-applies speaker and video state.
        videoLayout.removeAllViews();
        onUserVideoMuted();
        onUserChange();
        hideView(tvName);
        goneView(ivFlag);
        showView(emptyLayout);
        goneView(giftLayout);
        hideView(videoLayout);
        goneView(userLayout);
        goneView(ivMc);
        videoState = -1;
        audioState = -1;
        liveState = 0;
        showMicAnimation(false);
    }

    @Override
    public void showAudioMicAnimation() {

    }

    /**
     * Away overlay: it hides the video and avatar areas and the indicators, releases the remote
     * view, stops the local push, then shows the leave layouts over a blurred avatar, or over the
     * plain seat background when there is no avatar URL.
     */
    void showLeave(boolean fromMute, RoomUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String faceUrl = userInfo.getAppface();
        hideView(videoLayout);
        goneView(userLayout);
        showView(liveVideoLayout);

        goneView(ivMc);
        goneView(ivVideoMic);
        goneView(emptyLayout);

        destoryRemoteView();
        onUserVideoMuted();
        videoLayout.removeAllViews();
        showView(leaveLayout);
        showView(layoutLeaveSmall);
        if (!TextUtils.isEmpty(faceUrl)) {
            ImageLoader.loadBlurredDefault(blurLeave, faceUrl, R.drawable.part_seat_bg_alpha);
        } else {
            blurLeave.setBackgroundResource(R.drawable.part_seat_bg_alpha);
        }
    }

    /**
     * Showing is ignored while the icon is already visible, so repeated calls do not extend the
     * 1500 ms auto-hide; hiding also cancels any pending auto-hide.
     */
    public void showMicAnimation(boolean show) {
        if (show) {
            if (ivVideoMic.getVisibility() == View.VISIBLE) {
                return;
            }
            ivVideoMic.setVisibility(View.VISIBLE);
            mHandler.postDelayed(hideMicRunnable, 1500);
        } else {
            ivVideoMic.setVisibility(View.GONE);
            mHandler.removeCallbacks(hideMicRunnable);
        }
    }

    private Runnable hideMicRunnable = new Runnable() {
        @Override
        public void run() {
            ivVideoMic.setVisibility(View.GONE);
        }
    };

    @Override
    protected void showSeatNum(View nameTv, RoomUserHolder mSeatInfo) {
        nameTv.setVisibility(View.VISIBLE);
        // Indexes 2 through 9 get their numbered badge, and any other index, including 0 and 1,
        // falls to the host badge.
        switch (mSeatInfo.getIndex()) {
            case 2:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_2);
                break;
            case 3:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_3);
                break;
            case 4:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_4);
                break;
            case 5:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_5);
                break;
            case 6:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_6);
                break;
            case 7:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_7);
                break;
            case 8:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_8);
                break;
            case 9:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_9);
                break;
            default:
                nameTv.setBackgroundResource(R.drawable.icon_party_room_host);
        }

    }

}
