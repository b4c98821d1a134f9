package app.chat.game;

/**
 * Start, stop and room-id-change hooks, plus room identity getters.
 */
public interface RoomCallbacks {

    void onStart();

    void onStop();

    void onRoomIdChanged(String roomId);

    String getRoomId();

    String getRoomName();
}
