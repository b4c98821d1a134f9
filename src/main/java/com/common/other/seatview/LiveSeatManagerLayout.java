/*
 * Hosts an audio seat layout, a video seat layout and a PK layout, all inflated from one layout
 * resource. It routes room events to whichever seat layout is active. onChangeSeatLayout picks the
 * active layout from the live style, clears and hides the other one, and registers the choice with
 * SeatViewRegistry. Most other calls do nothing until a layout has been picked. User updates go to
 * the active layout, followed by a seat-model push that is delayed by 30 ms and debounced. Touches
 * are hit-tested against the seat views by screen coordinates and reported to the shared
 * SeatEventCallBack.
 */
package com.common.other.seatview;

import com.common.other.gift.SeatViewRegistry;
import app.thread.ThreadUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.other.vlive.GaldeToLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

import app.room.RoomUserHolder;

import app.log.Logger2;

import com.mt.logan.LogUtils;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack;
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle;
import yx.glo.pala.data.bean.RoomUserInfo;

/**
 * 旨在给live界面生成座位，同时提供监听seat 事件的流程
 */
public class LiveSeatManagerLayout extends RelativeLayout {


    /**
     * Null until onChangeSeatLayout is first called with AUDIO, VIDEO or VIDEO_LIVE. While it is
     * null, most forwarding methods return at once.
     */
    BaseLiveSeatLayout mLiveSeatLayout;

    private LiveAudioSeatLayout audioSeatLayout;
    private LiveVideoSeatLayout videoSeatLayout;

    private GaldeToLayout pkLayout;
    private SeatEventCallBack eventCallBack;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    private Handler handler = new Handler (Looper.getMainLooper ());

    public LiveSeatManagerLayout(Context context) {
        this (context, null);
    }

    public LiveSeatManagerLayout(Context context, AttributeSet attrs) {
        this (context, attrs, 0);
    }

    public LiveSeatManagerLayout(Context context, AttributeSet attrs, int defStyle) {
        super (context, attrs, defStyle);
        initViews (context);

    }

    private void initViews(Context context) {
        LayoutInflater.from(getContext ()).inflate (R.layout.live_host_seat_manager_layout, this);
        audioSeatLayout = findViewById (R.id.live_audio_seat_layout);
        videoSeatLayout = findViewById (R.id.live_seat_layout);
        pkLayout = findViewById (R.id.room_pk_layout);
    }

    /**
     * Expects raw screen coordinates. The bounds are inclusive and use the measured size. For
     * example, a view at (100,200) that is 50x40 accepts x from 100 to 150 and y from 200 to 240.
     */
    private boolean isPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen (location);
        int rawLeft = location[0];
        int rawTop = location[1];

        int rawRight = rawLeft + view.getMeasuredWidth ();
        int rawBottom = rawTop + view.getMeasuredHeight ();

        return y >= rawTop && y <= rawBottom && x >= rawLeft && x <= rawRight;
    }

    /**
     * Runs later through ThreadUtils and checks again that a layout is active before pushing the
     * seat model.
     */
    Runnable refreshUiView = new Runnable () {
        @Override
        public void run() {
            if (mLiveSeatLayout != null) {
                refreshSeatModel (LiveSeatManagerLayout.this);
            }
        }
    };

    static void refreshSeatModel(LiveSeatManagerLayout layout) {
        layout.pushSeatModel ();
    }

    /**
     * Pushes null when no callback is set. Only called from refreshUiView after a layout has been
     * checked to be non-null.
     */
    private void pushSeatModel() {
        SeatEventCallBack.SeatModel seatModel= eventCallBack!=null? eventCallBack.getSeatModel ():null;
        mLiveSeatLayout.updateViewSizeModel(seatModel);
    }

    /**
     * While the PK layout is visible it takes every click, and no seat is tested. Otherwise the
     * first seat whose screen bounds contain the point is reported together with its holder, which
     * is null for an empty seat. Returns true when a click was handled.
     */
    public boolean clickAt(float x, float y) {
        if (mLiveSeatLayout == null) {
            return false;
        }
        if (pkLayout != null && pkLayout.getVisibility () == View.VISIBLE) {
            pkLayout.touchPointInView (x, y);
            return true;
        }
        ArrayMap<Integer, BaseSeatView> seatViews = mLiveSeatLayout.getSeatViews ();
        if (seatViews == null || seatViews.size () == 0) {
            return false;
        }
        try {
            for (BaseSeatView tem : seatViews.values ()) {
                View child = tem.getRootView ();
                if (isPointInView (tem, x, y)) {
                    RoomUserHolder info = tem.getSeatInfo ();
                    if (eventCallBack != null) {
                        eventCallBack.onSeatClick (child, info);
                    }
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace ();
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger2.getInstance ().debug ("handtouchevent", "seatmanager dispatchTouchEvent");
        // In FloatView mode the whole layout, children included, refuses touches, so the event is
        // left unhandled here.
        if (eventCallBack != null && eventCallBack.getSeatModel () == SeatEventCallBack.SeatModel.FloatView) {
            return false;
        }
        return super.dispatchTouchEvent (ev);
    }

    /**
     * Clears seat info on both layouts, whichever one is active.
     */
    public void endLive() {
        audioSeatLayout.clearRoomInfo ();
        videoSeatLayout.clearRoomInfo ();
    }

    public int getLiveSeatSize() {
        if (mLiveSeatLayout != null) {
            return mLiveSeatLayout.getSeatInfos ().size ();
        }
        return 0;
    }

    public View getLiveSeatView(String uid) {
        if (mLiveSeatLayout == null) {
            LogUtils.error ("LiveOnActivity", "getLiveSeatView: mLiveSeatLayout is null, uid=" + uid);
            return null;
        }
        return mLiveSeatLayout.getLiveSeatViewByUid (uid);
    }

    /**
     * With no active layout a fresh empty map is returned, so changes to it have no effect.
     */
    public ArrayMap<Integer, BaseSeatView> getLiveSeatViews() {
        if (mLiveSeatLayout == null) {
            return new ArrayMap<> ();
        }
        return mLiveSeatLayout.getSeatViews ();
    }

    public GaldeToLayout getGaldeToLayout() {
        return pkLayout;
    }

    public SeatEventCallBack getSeatEventCallBack() {
        return eventCallBack;
    }

    public ConcurrentHashMap<Integer, RoomUserHolder> getSeatInfos() {
        if (mLiveSeatLayout != null) {
            return mLiveSeatLayout.getSeatInfos ();
        }
        return new ConcurrentHashMap<> ();
    }

    /**
     * UNKNOWN leaves mLiveSeatLayout as it was, and it may now be hidden. That layout is still
     * registered and is not made visible again. In the UNKNOWN case the video layout is only
     * cleared if it was visible.
     */
    public void onChangeSeatLayout(LiveStyle style) {

        switch (style) {
            case AUDIO:
                mLiveSeatLayout = audioSeatLayout;
                videoSeatLayout.clearRoomInfo ();
                if (videoSeatLayout.getVisibility () == View.VISIBLE) {
                    videoSeatLayout.setVisibility (View.GONE);
                }
                break;
            case VIDEO_LIVE:
            case VIDEO:
                mLiveSeatLayout = videoSeatLayout;
                audioSeatLayout.clearRoomInfo ();
                if (audioSeatLayout.getVisibility () == View.VISIBLE) {
                    audioSeatLayout.setVisibility (View.GONE);
                }
                break;
            case UNKNOWN:
            default:
                audioSeatLayout.clearRoomInfo ();
                if (audioSeatLayout.getVisibility () == View.VISIBLE) {
                    audioSeatLayout.setVisibility (View.GONE);
                }
                if (videoSeatLayout.getVisibility () == View.VISIBLE) {
                    videoSeatLayout.clearRoomInfo ();
                    videoSeatLayout.setVisibility (View.GONE);
                }
                break;
        }
        SeatViewRegistry.getInstance ().setSeatLayout (mLiveSeatLayout);
        if (mLiveSeatLayout != null && mLiveSeatLayout.getVisibility () != View.VISIBLE && style != LiveStyle.UNKNOWN) {
            mLiveSeatLayout.setVisibility (View.VISIBLE);
        }
    }

    public void onCloseRoom(@Nullable View view) {
        if (mLiveSeatLayout == null) {
            return;
        }
        mLiveSeatLayout.onCloseRoom (view);
    }

    /**
     * Removes only work posted through handler, such as first-frame callbacks. refreshUiView is
     * posted through ThreadUtils and is not removed here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow ();
        handler.removeCallbacksAndMessages (null);
    }

    /**
     * Posted to the main thread because the callback may arrive on another thread.
     */
    public void onFirstVideoFrameComming(final int uid) {
        if (mLiveSeatLayout == null) {
            return;
        }
        handler.post (new Runnable () {
            @Override
            public void run() {
                mLiveSeatLayout.onFirstVideoFrameComming (uid);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger2.getInstance ().debug ("handtouchevent", "seatmanager onInterceptTouchEvent");
        return super.onInterceptTouchEvent (ev);
    }

    public void onLocalAudioStateChanged(int state, int error) {
    }

    public void onLocalVideoStateChanged(int state, int error) {
    }

    public void onRemoteAudioStateChanged(final int uid, int state, int reason, int elapsed) {
        if (mLiveSeatLayout == null) {
            return;
        }
        mLiveSeatLayout.onRemoteAudioStateChanged (uid, state, reason, elapsed);
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        if (mLiveSeatLayout == null) {
            return;
        }
        mLiveSeatLayout.onRemoteVideoStateChanged (uid, state, reason, elapsed);
    }
    /**
     * Empty maps are ignored, and so is every update while the room is in video-live style.
     */
    public void onSoundLevelUpdate(HashMap<String, Float> uidSpeakMap) {

        if (uidSpeakMap != null && uidSpeakMap.size () > 0 && !LiveRoomManager.getInstance ().isVideoLiveStyle ()) {
            if (mLiveSeatLayout != null) {
                mLiveSeatLayout.onSoundLevelUpdate (uidSpeakMap);
                LogUtils.debug ("测试声音", uidSpeakMap.toString ());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger2.getInstance ().debug ("handtouchevent", "seatmanager onTouchEvent");
        return super.onTouchEvent (event);
    }

    /**
     * When the video layout is not active, a join clears its seat info instead of forwarding.
     */
    public void onUserJoined( final String uid) {

        if (mLiveSeatLayout == videoSeatLayout) {
            mLiveSeatLayout.onUserJoined(uid);
        } else {
            videoSeatLayout.clearRoomInfo ();
        }
    }

    public void refreshPkVideos() {
        if (mLiveSeatLayout == videoSeatLayout) {
            videoSeatLayout.refreshPkVideos();
        } else {
            videoSeatLayout.clearRoomInfo ();
        }
    }

    /**
     * Set on both layouts, so the callback stays in place after a style switch.
     */
    public void setSeatEventCallBack(SeatEventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
        if (audioSeatLayout != null) {
            audioSeatLayout.setEventCallBack (eventCallBack);
        }
        if (videoSeatLayout != null) {
            videoSeatLayout.setEventCallBack (eventCallBack);
        }
    }

    public void slideHide( boolean slide) {
        if (mLiveSeatLayout == null) {
            return;
        }
        mLiveSeatLayout.slideHide (slide);
    }

    public void updateSeatInfoById(String uid, int index, int vaule) {
        if (mLiveSeatLayout == null) {
            return;
        }
        mLiveSeatLayout.updateSeatInfoById (uid, index, vaule);
    }

    /**
     * With no active layout, both layouts are cleared. In audio style, a non-audio active layout
     * causes the video layout to be cleared first. The seat-model push is then debounced: each
     * call cancels the pending one, so a burst of updates inside 30 ms gives a single push.
     */
    public void updateUserSeatInfo(Map<Integer, RoomUserInfo> userSet) {

        if (mLiveSeatLayout == null) {
            audioSeatLayout.clearRoomInfo ();
            videoSeatLayout.clearRoomInfo ();
            return;
        }

        if (LiveRoomManager.getInstance ().isAudioStyle ()) {
            if (mLiveSeatLayout != audioSeatLayout) {
                videoSeatLayout.clearRoomInfo();
            }
        }
        mLiveSeatLayout.updateUserSeatInfo (userSet);

        ThreadUtils.removeCallbacks (refreshUiView);
        ThreadUtils.postDelayed (refreshUiView, 30L);

    }

}
