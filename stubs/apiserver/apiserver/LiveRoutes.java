/* Part of the stand-in for the app's HTTP API server: live rooms. A viewer who opens a room from
 * only its id (a notice, a jump key) gets the room's data and its RTC settings (the channel of the
 * room, on Agora), and is counted among its viewers. Answers in the fields of LiveRoomBaseInfo and
 * RtcConfig. */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/party/guest/get_live_token", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.LiveRoom room = c.store.liveRooms.get(c.getInt("roomid", 0));
            if (room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            if (room.host != me.uid) {
                room.viewers.add(me.uid);
            }
            Map<String, Object> rtc = new LinkedHashMap<>();
            rtc.put("channel_name", room.channel());
            rtc.put("token", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("roomid", String.valueOf(room.host));
            d.put("roomname", room.name);
            d.put("chatroomid", room.channel());
            d.put("live_type", room.liveType);
            d.put("rtc_type", "agora");
            d.put("rtc_client", rtc);
            return Reply.ok(d);
        });
    }
}
