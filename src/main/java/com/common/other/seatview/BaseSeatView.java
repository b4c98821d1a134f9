/*
 * Base view for a single seat. It keeps the user holder shown on the seat and a flag set while the
 * pager slide hides seat content. It registers with LiveDataBus while attached to a window. Its
 * visibility helpers only call setVisibility when the state actually changes. showView keeps the
 * gift and area views invisible while sliding is active or the room is muted. Most update methods
 * are empty hooks for subclasses.
 */
package com.common.other.seatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bus.LiveDataBus;

import app.room.RoomUserHolder;

import app.log.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.UserLoginInfo;

public class BaseSeatView extends ConstraintLayout {

    View rootView;

    RoomUserHolder mSeatInfo;

    /**
     * Set by BaseLiveSeatLayout.slideHide. While true, showView keeps the gift and area views
     * invisible.
     */
    boolean isViewPagerSlidHideViews;

    String lastVideoID = "-1";

    String lastSeatID;

    public BaseSeatView(@NonNull Context context) {
        super (context);
    }

    public BaseSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super (context, attrs);
    }

    public BaseSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super (context, attrs, defStyleAttr);
    }

    public BaseSeatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super (context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resets the seat binding but leaves lastVideoID and the view's visibility as they are.
     */
    public void clearSeatView(){
        lastSeatID = null;
        mSeatInfo = null;
    }

    public View getHeadView(){
        return null;
    }

    public RoomUserHolder getSeatInfo() {
        return mSeatInfo;
    }

    void goneView(View view){
        if (view.getVisibility () != View.GONE) {
            view.setVisibility (View.GONE);
        }
    }

    void hideView(View view){
        if (view.getVisibility () != View.INVISIBLE) {
            view.setVisibility (View.INVISIBLE);
        }
    }

    /**
     * Hook for subclasses; the base view does nothing.
     */
    public void hideViews( boolean isHide){};

    /**
     * The logged-in uid is turned into a string and compared ignoring case. A null uid counts as
     * remote, because equalsIgnoreCase(null) is false.
     */
    protected boolean isRemoteUser(String uid) {
        return ! (("" + UserLoginInfo.getInstance ().getUid ()).equalsIgnoreCase (uid));
    }

    public boolean isViewPagerSlidHideViews() {
        return isViewPagerSlidHideViews;
    }

    /**
     * Registers on attach and unregisters on detach, so the bus only holds the view while it is on
     * screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow ();
        LiveDataBus.instance.register (this);
    }


    boolean audioMuted = false;
    /**
     * The new mute state is stored only when it differs from the one already stored.
     */
    public void onAudieStateChange(boolean mute){
        if (mute == audioMuted){
            return;
        }
        audioMuted = mute;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow ();
        LiveDataBus.instance.unregister (this);
    }

    public void onFirstVideoFrameComming() {

    }

    public void recreateVideoView(){

    }

    /**
     * Synchronized, so overrides run one refresh at a time per seat view.
     */
    public synchronized void refreshSeatView(RoomUserHolder seatInfo, int seatCount) {
    }

    void refreshVideoView() {

    }

    public void setViewPagerSlidHideViews(boolean viewPagerSlidHideViews) {
        isViewPagerSlidHideViews = viewPagerSlidHideViews;
    }

    public void showAudioMicAnimation() {

    }

    /**
     * Seat index n from 2 to 10 gets the badge party_seat_audio_(n-1); for example index 5 gets
     * party_seat_audio_4. Any other index, including 1, hides the badge view with GONE.
     */
    protected void showSeatNum(View seatNumber, RoomUserHolder seatInfo) {
        switch (seatInfo.getIndex ()) {
            case 2:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_1);
                break;
            case 3:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_2);
                break;
            case 4:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_3);
                break;
            case 5:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_4);
                break;
            case 6:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_5);
                break;
            case 7:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_6);
                break;
            case 8:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_7);
                break;
            case 9:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_8);
                break;
            case 10:
                seatNumber.setBackgroundResource (R.drawable.party_seat_audio_9);
                break;
            default:
                goneView (seatNumber);
                break;
        }
    }

    /**
     * While sliding is hidden or the room is muted, the gift and area views are made INVISIBLE
     * instead of shown. They keep their space in the layout. Any other view is made VISIBLE, and
     * that change is logged.
     */
    void showView(View view){
        if (isViewPagerSlidHideViews || LiveRoomManager.getInstance ().isMuted ()) {
            if (view.getId () == R.id.gift_layout || view.getId () == R.id.iv_area) {
                hideView (view);
                Logger2.getInstance ().debug ("测试麦位-显示", "showView-命中逻辑，隐藏");
                return;
            }
        }
        if (view.getVisibility () != View.VISIBLE) {
            view.setVisibility (View.VISIBLE);
            Logger2.getInstance ().debug ("测试麦位-显示", "showView()");
        }
    }
}
