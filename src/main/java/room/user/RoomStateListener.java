/*
 * Callback for room events, each given as a RoomAction, and for resets.
 */
package room.user;

import room.actions.RoomAction;

/**
 * @Description:
 * 房间事件回调
 */
public interface RoomStateListener {

    void onRoomEvent(RoomAction event);

    void onReset();

}
