/*
 * Callback receiving seat taps with their RoomUserHolder and reporting the seat display mode.
 */
package yx.glo.pala.component.vlive.seat.adapter;

import android.view.View;

import app.room.RoomUserHolder;

public interface SeatEventCallBack {

    void onSeatClick(View view, RoomUserHolder item);

    SeatEventCallBack.SeatModel getSeatModel();

    enum SeatModel {
        FloatView, Normal
    }
}
