/*
 * Sizes and places the seat tiles of a live video room, picking a grid shape from the PK style and
 * video flags that LiveRoomManager reports. Seat data sits in seatInfos, keyed by 1-based seat
 * index and rebuilt by updateUserSeatInfo. Seat views sit in seatViews. Join, status and PK
 * callbacks find a user's holder and post a UI-thread refresh for its index. onMeasure picks one
 * cell size per mode, while onLayout and updateViewSizeModel hand positioning to a
 * SeatLayoutFactory. Sound level updates reach the UI thread, where the uids of speakers turn on
 * mic animations.
 */
package com.common.other.seatview;

import app.thread.ThreadUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import attrs.AttrStyleables;

import org.jetbrains.annotations.NotNull;

import app.room.RoomUserHolder;
import yx.glo.pala.R;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.component.vlive.seat.SeatLayoutFactory;
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack;
import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.UserLoginInfo;

public class LiveVideoSeatLayout extends BaseLiveSeatLayout {

    /**
     * Vertical offset of the seat area: 100 screen-adapted width units plus the system bar height,
     * set in initView and passed to the factory's layouts.
     */
    private int seatAreaTop;
    private ViewOutlineProvider outlineProvider = new RoundOutlineProvider();

    // 默认列数
    private int span = 6;
    SeatEventCallBack.SeatModel currentModel;

    /**
     * Built with this layout, so it positions this view's children during onLayout and
     * updateViewSizeModel.
     */
    SeatLayoutFactory seatfacty = new SeatLayoutFactory(this);

    /**
     * True only when the PK style is exactly 4 and the room is in video style.
     */
    private boolean isFourSeatMode() {
        return LiveRoomManager.getInstance().getPkStyle() == 4 && LiveRoomManager.getInstance().isVideoStyle();
    }

    private boolean isNineSeatMode() {
        return LiveRoomManager.getInstance().getPkStyle() == 9 && LiveRoomManager.getInstance().isVideoStyle();
    }

    /**
     * Six-seat mode covers two cases: PK style 6 in video style, or no PK at all (style zero or
     * below) when the room is not video live style. Every caller tests this mode first, so it wins
     * over the four and nine checks.
     */
    private boolean isSixSeatMode() {
        if (LiveRoomManager.getInstance().getPkStyle() == 6 && LiveRoomManager.getInstance().isVideoStyle()) {
            // 0 不显示pk 6:六宫格
            return true;
        } else {

            // For example, pkStyle 0 with isVideoLiveStyle false gives true, so the
            // two-by-two-plus-singles grid is used outside PK too.
            return LiveRoomManager.getInstance().getPkStyle() <= 0 && !LiveRoomManager.getInstance().isVideoLiveStyle();

        }

    }

    private Context context;

    /**
     * Passes null attributes straight to the base class instead of chaining through the
     * three-argument constructor.
     */
    public LiveVideoSeatLayout(Context context) {
        super(context, null);
    }

    public LiveVideoSeatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVideoSeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scratch list of speaking uids, emptied and refilled on each updateMicAnimations call.
     */
    Vector<String> ids = new Vector<>();

    /**
     * Rebuilds ids from the speaker keys, then visits each occupied seat view. A seat whose user
     * has audio at zero or below gets its animation turned off. A seat whose uid is in ids gets it
     * turned on. Any other seat is left as it was, so silence alone does not stop an animation
     * here.
     */
    private void updateMicAnimations(@NonNull HashMap<String, Float> speakers) {
        ArrayMap<Integer, BaseSeatView> seatViews = getSeatViews();
        if (seatViews == null || seatViews.size() == 0) {
            return;
        }
        // 把有声音的uid更新到ids
        ids.clear();
        try {
            for (String uid : speakers.keySet()) {
                // An empty key stands for the local user. For example, speakers {"": 0.5} puts the
                // logged-in uid into ids.
                if (TextUtils.isEmpty(uid)) {
                    uid = String.valueOf(UserLoginInfo.getInstance().getUid());
                }
                ids.add(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 更新所有的座位动画

        for (BaseSeatView value : seatViews.values()) {
            // 空座位不处理
            if (value.getSeatInfo() == null) continue;
            if (value.getSeatInfo().getUser() == null) continue;
            if (TextUtils.isEmpty(value.getSeatInfo().getUser().getUid())) continue;
                LiveVideoSeatView seatView = null;
                // Only LiveVideoSeatView tiles get mic animation updates; other BaseSeatView types
                // are passed over.
                if (value instanceof LiveVideoSeatView) {
                    seatView = (LiveVideoSeatView) value;
                }
                if (seatView != null) {
                    if (seatView.getSeatInfo() == null) continue;
                    if (seatView.getSeatInfo().getUser() == null) continue;
                    if (TextUtils.isEmpty(seatView.getSeatInfo().getUser().getUid())) continue;

                    // 没有麦就不显示动画
                    if (seatView.getSeatInfo().getUser().getAudio() <= 0) {
                        // A closed mic forces the animation off, even when the uid is in the
                        // speaker set.
                        seatView.showMicAnimation(false);
                    } else if (ids.contains(seatView.getSeatInfo().getUser().getUid())) {
                        // id包含就显示动画
                        seatView.showMicAnimation(true);
                    }
                }
        }

    }

    @Override
    void initView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super.initView(context, attrs);
        this.context = context;
        if (attrs != null) {
            // Styleable indexes: 0 is horizontal spacing, 1 is span, 2 is vertical spacing. The
            // current field values act as defaults when an attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.LiveSeatLayout);
            span = typedArray.getInteger(1, span);
            mHorizontalSpacing = (int) typedArray.getDimension(0, mHorizontalSpacing);
            mVerticalSpacing = (int) typedArray.getDimension(2, mVerticalSpacing);
            typedArray.recycle();
        }
        // Inflates the seat layout with this view as its attached parent.
        LayoutInflater.from(context).inflate(R.layout.live_video_seat_layout, this, true);
        seatAreaTop = ScreenAdapter.widthPx(100.0F) + systemBarHeight;
    }

    @Override
    void initChildViews() {
        super.initChildViews();

    }


    @Override
    public void clearRoomInfo() {
        // The null check runs on the caller's thread. The clear itself is posted to the UI thread,
        // where measure and layout also read seatInfos.
        if (seatInfos == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Seat state is cleared while the entries are still in the map; only then is the
                // map emptied.
                clearSeatInfo();
                seatInfos.clear();
            }
        });
    }

    @Override
    public void onUserJoined(String uid) {
        super.onUserJoined(uid);
        // Stops at the first holder whose user uid matches and posts a video view rebuild for its
        // index. A uid that sits on no seat does nothing.
        for (RoomUserHolder dm : seatInfos.values()) {
            if (dm.getUser() == null) continue;
            if (dm.getUser().getUid().equals(uid)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-checked when the runnable runs, because clearRoomInfo may have
                        // emptied the map after it was posted.
                        if (seatInfos.size() != 0) {
                            updateVideoView(dm.getIndex());
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only six-seat mode uses layoutFlow; four, nine and the fallback all use layoutFlowStart.
        // The bounds passed in are not used, since the factory places the children.
        if (isSixSeatMode()) {
            seatfacty.layoutFlow(mHorizontalSpacing, mVerticalSpacing);
        } else if (isFourSeatMode()) {
            seatfacty.layoutFlowStart(mHorizontalSpacing, mVerticalSpacing);
        } else if (isNineSeatMode()) {
            seatfacty.layoutFlowStart(mHorizontalSpacing, mVerticalSpacing);
        } else {
            seatfacty.layoutFlowStart(mHorizontalSpacing, mVerticalSpacing);
        }
    }

    // 第一个子视图占两列两行,其余各占一格,共三行
    private void measureGridChildren(int span, int widthSize, int heightSize) {
        int childCount = getChildCount();
        int parentHeight = heightSize / 3;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int width;
            int height;
            if (i == 0) {
                // Divides by 3 before doubling, so a width of 1000 gives 333*2 = 666. Vertical
                // padding is not taken off in this grid.
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 3 * 2;
                height = parentHeight * 2;
            } else {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 3;
                height = parentHeight;
            }

            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        }
        // The height is rounded down to a multiple of 3, so heightSize 901 yields 900.
        setMeasuredDimension(widthSize, parentHeight * 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Superclass measurement runs first; its result is overwritten by the setMeasuredDimension
        // calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width;
        int height;
        // span is recomputed on every measure pass, so values from XML or setmSpan only last until
        // the next measure.
        if (LiveRoomManager.getInstance().isVideoStyle() && LiveRoomManager.getInstance().getPkStyle() > 0) {
            span = LiveRoomManager.getInstance().getPkStyle();
        } else {
            span = seatInfos.size();
        }
        // 六宫格
        if (isSixSeatMode()) {
            // Six-seat mode returns here and skips both the muted and unmuted tables.
            measureGridChildren(span, widthSize, heightSize);
            return;
        }
        // The muted table goes by ranges. For example, span 5 gives 3 columns by 2 rows, and span
        // 8 gives 3 by 3.
        if (LiveRoomManager.getInstance().isMuted()) {
            if (span <= 1) {
                width = widthSize;
                height = heightSize;
            } else if (span <= 2) {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / span;
                height = heightSize;
            } else if (span <= 4) {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 2;
                height = (heightSize - getPaddingTop() - getPaddingBottom()) / 2;
            } else if (span <= 6) {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 3;
                height = (heightSize  - getPaddingTop() - getPaddingBottom()) / 2;
            } else {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 3;
                height = (heightSize  - getPaddingTop() - getPaddingBottom()) / 3;
            }
        } else {
            // The unmuted table matches only the exact values 1, 2, 4 and 9. Any other span, such
            // as 3 or 6, gives every child the full size.
            if (span <= 1) {
                width = widthSize;
                height = heightSize;
            } else if (span == 2) {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / span;
                height = heightSize;
            } else if (span == 4) {
                // For example, span 4 in a 1080x800 view with no padding gives 540x400 cells.
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 2;
                //两行4宫格
                height = (heightSize  - getPaddingTop() - getPaddingBottom()) / 2;
            } else if (span == 9) {
                width = (widthSize - getPaddingStart() - getPaddingEnd()) / 3;
                height = (heightSize  - getPaddingTop() - getPaddingBottom()) / 3;
            } else {
                width = widthSize;
                height = heightSize;
            }
        }

        // Every visible child gets the same cell size here; onLayout decides where each one goes.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(widthSize, heightSize);
    }


    @Override
    public void updateSeatInfoById(String uid, int status, int id) {
        // Finds the first seat held by uid and posts a refresh of that seat index on the UI
        // thread; the later size check guards against a map cleared in between.
        for (RoomUserHolder dm : seatInfos.values()) {
            if (dm.getUser() == null) continue;
            if (dm.getUser().getUid().equals(uid)) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seatInfos.size() != 0) {
                            refreshSeatBySeatId(dm.getIndex());
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void updateViewSizeModel(SeatEventCallBack.SeatModel model) {
        // Only the Normal model re-applies a factory layout; seat data is refreshed for every
        // model.
        if (model == SeatEventCallBack.SeatModel.Normal) {
            if (isSixSeatMode()) {
                seatfacty.applySixLayout(seatAreaTop);
            } else if (isFourSeatMode()) {
                seatfacty.applyFourLayout(seatAreaTop);
            } else if (isNineSeatMode()) {
                seatfacty.applyNineLayout(seatAreaTop);
            } else {
                // Fallback: more than one seat uses the second layout below seatAreaTop; one seat
                // or none uses the single layout at offset 0.
                if (seatInfos.size() > 1) {
                    seatfacty.applySecondLayout(seatAreaTop);
                } else {
                    seatfacty.applySingleLayout(0);
                }

            }
        }
        refreshSeatData();
    }

    @Override
    public void onSoundLevelUpdate(HashMap<String, Float> speakers) {
        super.onSoundLevelUpdate(speakers);
        // The base handling runs first. The animation update is posted to the UI thread because it
        // touches the seat views.
        ThreadUtils.runOnUiThread(() -> updateMicAnimations(speakers));
    }

    /**
     * Returns the span from the last measure pass or from setmSpan, whichever came later.
     */
    public int getmSpan() {
        return span;
    }

    public void setmSpan(int span) {
        this.span = span;
    }


    @Override
    public void updateUserSeatInfo(Map<Integer, ? extends RoomUserInfo> users) {
        if (users != null) {
            // In video style with PK, the seat count is the PK style; otherwise it is the map
            // size. Keys 1..length are read. For example, users {1:A, 3:B} with pkStyle 4 gives
            // seats 1-4, with 2 and 4 empty.
            int length = LiveRoomManager.getInstance().isVideoStyle() && LiveRoomManager.getInstance().getPkStyle() > 0 ? LiveRoomManager.getInstance().getPkStyle() : users.size();
            // The map is cleared and refilled on the caller's thread, not posted to the UI thread.
            seatInfos.clear();
            for (int index = 1; index <= length; index++) {
                RoomUserInfo user = users.get(index);
                if (user == null) {
                    // An empty seat still gets a holder with its index, so every index from 1 to
                    // length is present.
                    RoomUserHolder holder = new RoomUserHolder();
                    holder.setIndex(index);
                    seatInfos.put(index, holder);
                } else {
                    RoomUserHolder holder = new RoomUserHolder();
                    holder.setIndex(index);
                    holder.setUser(user);
                    seatInfos.put(index, holder);
                }
            }

        }
    }

    /**
     * Acts only when both a view and a holder exist at index; it then shows the tile and rebuilds
     * its video view.
     */
    void updateVideoView(int index) {
        if (seatViews != null && seatViews.size() > 0 && seatInfos.size() > 0) {
            BaseSeatView seat = seatViews.get(index);
            RoomUserHolder dm = seatInfos.get(index);
            if (seat != null && dm != null) {
                seat.setVisibility(VISIBLE);
                seat.recreateVideoView();
            }
        }
    }
    /**
     * Posts one UI-thread video rebuild for each occupied seat; empty seats are skipped.
     */
    public void refreshPkVideos() {
        for (RoomUserHolder dm : seatInfos.values()) {
            if (dm.getUser() == null) continue;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (seatInfos.size() != 0) {
                        updateVideoView(dm.getIndex());
                    }
                }
            });
        }
    }

}
