/*
 * Callbacks for when room data is initialised and when the room style switches.
 */
package room3;

public interface RoomCallback {
    void onRoomDataInited();
    void onSwitchRoomStyle(int currentRoomStyle);
}
