// Stand-in for im.zego.zegoexpress.entity.ZegoRoomConfig of the ZEGO Express SDK (not served): how
// a room is logged in to.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public int maxMemberCount = 0;
    public boolean isUserStatusNotify = false;
    public String token = "";
}
