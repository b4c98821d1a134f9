package app.chat.game;

/**
 * Start, stop and room-id-change hooks, plus the room id and source type getters.
 */
public interface RoomCallbacks {

    void onStart();

    void onStop();

    void onRoomIdChanged(String roomId);

    String getRoomId();

    String fromType();
}
