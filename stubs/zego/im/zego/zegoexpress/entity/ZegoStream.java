// Stand-in for im.zego.zegoexpress.entity.ZegoStream of the ZEGO Express SDK (not served): a
// stream of a room and the user who publishes it.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";

    public ZegoStream() {
    }

    public ZegoStream(ZegoUser user, String streamID) {
        this.user = user;
        this.streamID = streamID;
    }
}
