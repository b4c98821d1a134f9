package com.common.other.gift;

import android.view.View;

import com.common.other.seatview.BaseLiveSeatLayout;

import java.lang.ref.WeakReference;

/**
 * Finds the seat view of a user in the live room on screen, so gift badges can fly to it. The seat
 * manager hands over its active seat layout each time it switches between audio and video seats;
 * the layout is held weakly, so a closed room leaves nothing to find.
 */
public class SeatViewRegistry {

    private static final SeatViewRegistry INSTANCE = new SeatViewRegistry();

    private WeakReference<BaseLiveSeatLayout> seatLayout;

    public static SeatViewRegistry getInstance() {
        return INSTANCE;
    }

    public void setSeatLayout(BaseLiveSeatLayout layout) {
        seatLayout = new WeakReference<>(layout);
    }

    /**
     * The seat view of this user, or null when no seat layout is active or the user has no seat.
     */
    public View findView(String uid) {
        BaseLiveSeatLayout layout = seatLayout == null ? null : seatLayout.get();
        if (layout == null) {
            return null;
        }
        return layout.getLiveSeatViewByUid(uid);
    }
}
