// Stand-in for im.zego.zegoexpress.constants.ZegoRoomState of the ZEGO Express SDK (not served): the connection states of a room.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(2);

    private final int value;

    ZegoRoomState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
