// Stand-in for im.zego.zegoexpress.constants.ZegoUpdateType of the ZEGO Express SDK (not served): streams or users added to or deleted from a room.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD(0),
    DELETE(1);

    private final int value;

    ZegoUpdateType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
