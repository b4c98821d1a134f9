/*
 * Lays out the seat views of a live room and binds each to the user holder on that seat. When the
 * layout is attached, its direct BaseSeatView children are collected into seatViews under seat ids
 * that start at 1, or at 2 when isMasterSeperate() is true. seatInfos holds the user holder for
 * each seat id. refreshSeatData pairs each view with the holder under the same id, shows or hides
 * the view, and rebuilds the uid-to-view map that getLiveSeatViewByUid reads. The empty callback
 * methods are hooks for subclasses.
 */
package com.common.other.seatview;

import app.thread.ThreadUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.room.RoomUserHolder;

import app.log.Logger2;

import com.mt.logan.LogUtils;

import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 *  座位形式
 */
public class BaseLiveSeatLayout extends FrameLayout{
    int mVerticalSpacing = 0;
    int mHorizontalSpacing = 0;

    protected int systemBarHeight;

    private SeatEventCallBack eventCallBack;

    // 座位上的用户信息
    protected ConcurrentHashMap<Integer, RoomUserHolder> seatInfos = new ConcurrentHashMap<> ();

    protected ArrayMap<Integer, BaseSeatView> seatViews = new ArrayMap<> ();

    /**
     * Rebuilt on every refreshSeatData, so it only holds uids found on seats at the last refresh.
     */
    protected ArrayMap<String, BaseSeatView> uidMapseatViews = new ArrayMap<> ();

    public BaseLiveSeatLayout(@NonNull Context context) {
        super (context);
        initView (context, null);
    }

    public BaseLiveSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
        initView (context, attrs);
    }

    public BaseLiveSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
        initView (context, attrs);
    }

    public BaseLiveSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
        initView (context, attrs);
    }

    /**
     * Clearing is posted to the main thread, so the views and the map are emptied later, not
     * within this call. Views keep their current visibility.
     */
    public void clearRoomInfo() {
        if (seatInfos == null) {
            return;
        }
        ThreadUtils.runOnMainThread (new Runnable () {
            @Override
            public void run() {
                clearSeatInfo ();
                seatInfos.clear ();
            }
        });
    }

    void clearSeatInfo() {
        for (BaseSeatView seatView : seatViews.values ()) {
            seatView.clearSeatView ();
        }
    }

    /**
     * The id is worked out from the child's position among all children, not just the seat views,
     * so non-seat children leave gaps. For example, with no separate master and children [seat,
     * other, seat], the ids are 1 and 3; with a separate master the first seat gets id 2. Non-seat
     * children are set to GONE.
     */
    protected void getChildViews(ViewGroup layout) {
        if (layout != null) {
            int temp;
            if (isMasterSeperate ()) {
                temp = 1;
            } else {
                temp = 0;
            }
            for (int index = 0; index < layout.getChildCount (); index++) {
                View childView = layout.getChildAt (index);
                if (childView instanceof BaseSeatView) {
                    seatViews.put (temp + index + 1, (BaseSeatView) childView);
                } else {
                    childView.setVisibility (View.GONE);
                }
            }
        }
    }

    /**
     * An empty or null uid returns the seat with id 1, if there is one. Any other uid is looked up
     * in uidMapseatViews, so it is found only after a refresh has recorded that uid on a seat.
     */
    public BaseSeatView getLiveSeatViewByUid(String uid) {
        if (TextUtils.isEmpty (uid)) {
            if (seatViews == null || seatViews.size () == 0) {
                return null;
            }
            return seatViews.get (1);
        }
        BaseSeatView temp = uidMapseatViews.get (uid);
        if (temp != null) {
            return temp;
        }
        return null;
    }

    /**
     * If the map is null, a new empty one is made, so callers always get a map.
     */
    public ConcurrentHashMap<Integer, RoomUserHolder> getSeatInfos() {
        if (seatInfos == null) {
            seatInfos = new ConcurrentHashMap<> ();
        }
        return seatInfos;
    }

    public ArrayMap<Integer, BaseSeatView> getSeatViews() {
        return seatViews;
    }

    void initChildViews() {
        getChildViews (this);
    }

    /**
     * The context is cast to Activity, so the layout must be created with an Activity context.
     */
    void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        systemBarHeight = SystemBarHelper.INSTANCE.getStatusBarHeight ((Activity) context);
    }

    /**
     * Subclasses return true to shift seat ids up by one, which keeps id 1 free.
     */
    protected boolean isMasterSeperate() {
        return false;
    }

    /**
     * Children are collected on each attach. A re-attach writes the same ids again and replaces
     * the earlier entries.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow ();
        initChildViews ();
    }

    /**
     * Views are hidden here but seatInfos is kept, so a later refresh can show them again.
     */
    public void onCloseRoom(@org.jetbrains.annotations.Nullable View view) {
        for (BaseSeatView seatView : seatViews.values ()) {
            seatView.clearSeatView ();
            seatView.setVisibility (View.GONE);
        }
    }

    /**
     * Numeric uids come from RTC events and are turned into strings to match the keys in
     * uidMapseatViews.
     */
    public void onFirstVideoFrameComming(int uid) {
        BaseSeatView seatView = getLiveSeatViewByUid ("" + uid);
        if (seatView != null) {
            seatView.onFirstVideoFrameComming ();
        }
    }

    public void onLocalAudioStateChanged(int localState, int errorState) {
    }

    public void onLocalVideoStateChanged(int localState, int errorState) {
    }

    public void onRemoteAudioStateChanged(int uid, int state, int errorState, int rtcTime) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int errorState, int rtcTime) {
    }

    public void onSoundLevelUpdate(HashMap<String, Float> uidSpeakMap) {
    }

    public void onUserJoined(String uid) {

    }

    /**
     * Returns early when no seat has info, so in that case views keep their current state instead
     * of being hidden. The view gets the holder and, as the seat count, the number of occupied
     * entries in seatInfos.
     */
    public void refreshSeatBySeatId(int seatId) {
        if (seatViews == null || seatViews.size () <= 0 || seatInfos.size () <= 0) {
            return;
        }
        BaseSeatView seatView = seatViews.get (seatId);
        RoomUserHolder holder = seatInfos.get (seatId);
        if (holder != null) {
            seatView.setVisibility (View.VISIBLE);
            if (holder.getUser () != null && !TextUtils.isEmpty (holder.getUser ().getUid ())) {
                uidMapseatViews.put (holder.getUser ().getUid (), seatView);
            }
            seatView.refreshSeatView (seatInfos.get (seatId), seatInfos.size ());
        } else {
            seatView.setVisibility (View.GONE);
            seatView.clearSeatView ();
        }
    }

    /**
     * The uid map is cleared first, so uids that have left a seat stop resolving. Any exception is
     * logged and stops the rest of the pass.
     */
    public void refreshSeatData() {
        if (seatViews == null || seatViews.size () <= 0) {
            return;
        }
        try {
            uidMapseatViews.clear ();
            for (Integer id : seatViews.keySet ()) {
                refreshSeatBySeatId (id);
            }
        } catch (Exception e) {
            LogUtils.error (e.fillInStackTrace ());
        }
    }

    public void setEventCallBack(SeatEventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    /**
     * Has no effect in video-live or audio style. Seats that are not visible always have the slide
     * flag cleared. On visible seats the flag is set before hideViews, so any showView call made
     * from there already sees it.
     */
    public void slideHide(boolean isSlide) {
        if (seatViews == null || seatViews.size () < 1) return;

        if (LiveRoomManager.getInstance ().isVideoLiveStyle () || LiveRoomManager.getInstance ().isAudioStyle ()) {
            return;
        }

        try {
            for (BaseSeatView seatView : seatViews.values ()) {
                if (seatView.getVisibility () != View.VISIBLE) {
                    seatView.hideViews (false);
                    seatView.setViewPagerSlidHideViews (false);
                } else {
                    seatView.setViewPagerSlidHideViews (isSlide);
                    seatView.hideViews (isSlide);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace ();
            Logger2.getInstance ().debug ("erroroottttt");
        }

    }

    /**
     * Only the first holder whose user uid matches is refreshed. The refresh runs later on the
     * main thread and checks the map again, because clearRoomInfo may have emptied it by then.
     */
    public void updateSeatInfoById(String uid, int type, int vaule) {
        for (RoomUserHolder tem : seatInfos.values ()) {
            if (tem.getUser () != null && tem.getUser ().getUid ().equals (uid)) {
                RoomUserHolder info = tem;
                ThreadUtils.runOnMainThread (new Runnable () {
                    @Override
                    public void run() {
                        if (seatInfos.size () != 0) {
                            refreshSeatBySeatId (info.getIndex ());
                        }
                    }
                });
                break;
            }
        }
    }

    public void updateUserSeatInfo(Map<Integer, ? extends RoomUserInfo> userSet) {
    }

    public void updateViewSizeModel(SeatEventCallBack.SeatModel model) {

    }

    /**
     * The outline fills the view's bounds, with the corner radius set by
     * ScreenAdapter.widthPx(8f).
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected class RoundOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect (0, 0, view.getWidth (), view.getHeight (), ScreenAdapter.widthPx (8f));
        }
    }
}
