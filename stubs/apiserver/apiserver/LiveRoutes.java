/* Part of the stand-in for the app's HTTP API server: live rooms. A host's prepare screen gets the
 * kinds of live it may start and the host's saved room, saves the room's name, and the host's
 * room goes live (listed by the host's uid). A viewer who opens a room from
 * only its id (a notice, a jump key) gets the room's data and its RTC settings (the channel of the
 * room, on Agora), and is counted among its viewers. Answers in the fields of
 * LiveTypeConfigResponse, LiveStatusResponse, AnchorLiveResponse.AnchorLive, LiveRoomBaseInfo and
 * RtcConfig. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveRoutes {
    private LiveRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/live/roomcheck/live_room_cfg", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> t : c.store.liveTypes.entrySet()) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("live_type", t.getKey());
                k.put("Live_text", t.getValue());
                list.add(k);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
        s.route("/live/roomcheck/before_broadcast_info_v2", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> open = new LinkedHashMap<>();
            open.put("is_lock", 1);
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("room_name", c.store.liveNames.getOrDefault(me.uid, me.nickname));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("audio_info", saved);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("audio_status", open);
            d.put("room_info", info);
            return Reply.ok(d);
        });
        s.route("/live/anchor/change_roomcfg", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            if (!c.store.liveTypes.containsKey(c.getInt("live_type", 0))) {
                return Reply.refuse(ApiServer.REFUSED, "this kind of live is not open to you");
            }
            c.store.liveNames.put(me.uid, c.get("roomname"));
            return Reply.ok(new LinkedHashMap<>());
        });
        s.route("/party/master/start_live", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int type = c.getInt("live_type", 0);
            if (!c.store.liveTypes.containsKey(type)) {
                return Reply.refuse(ApiServer.REFUSED, "this kind of live is not open to you");
            }
            String name = c.get("roomname").isEmpty() ? c.store.liveNames.getOrDefault(me.uid, me.nickname) : c.get("roomname");
            Store.LiveRoom room = c.store.goLive(me, name, type);
            Map<String, Object> d = roomData(room);
            d.put("nickname", me.nickname);
            d.put("appface", me.appface);
            d.put("islive", 1);
            return Reply.ok(d);
        });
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
            return Reply.ok(roomData(room));
        });
    }

    /** The room's data and its RTC settings (its channel, on Agora). */
    private static Map<String, Object> roomData(Store.LiveRoom room) {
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
        return d;
    }
}
