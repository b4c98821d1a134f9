package on;

import java.util.HashMap;

/**
 * Room events of the ZEGO engine, handed on by ZegoEngineEventHandler. Every method has an empty
 * default, so a handler overrides only the events it handles.
 */
public interface RtcEventHandler {

    /**
     * The room was entered. Like a channel join, it carries the room, the local uid and the time
     * the join took; ZEGO reports neither, so both come as 0.
     */
    default void onRoomConnected(String roomId, int uid, int elapsed) {
    }

    /** The engine gave up reconnecting to the room. */
    default void onRoomReconnectFailed(String roomId, int errorCode) {
    }

    /** Sound levels by user id, of the local user or of the others in the room. */
    default void onSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }
}
