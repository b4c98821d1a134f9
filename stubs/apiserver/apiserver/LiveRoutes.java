/* Part of the stand-in for the app's HTTP API server: live rooms. A host's prepare screen gets the
 * kinds of live it may start and the host's saved room, saves the room's name, and the host's
 * room goes live (listed by the host's uid). A viewer who opens a room from only its id (a
 * notice, a jump key) gets the room's data and its RTC settings (the channel of the room, on
 * Agora), and is counted among its viewers, who see her enter (LiveRoomRoutes.enter); one kicked out
 * of the room (Store.Seats.kicked) is refused. The live tab
 * and a country's page list the rooms that are live; the prepare screen's picker gets the room
 * backgrounds, the live picks the rooms with their channels. Answers in the fields of
 * LiveListBean, LivePickBean, RoomBgInfo, LiveTypeConfigResponse, LiveStatusResponse,
 * AnchorLiveResponse.AnchorLive, LiveRoomBaseInfo and RtcConfig. */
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
            synchronized (c.store) {
                if (c.store.seats(room.host).kicked.contains(me.uid)) {
                    return Reply.refuse(ApiServer.REFUSED, "You were kicked out of this room");
                }
            }
            if (room.host != me.uid) {
                LiveRoomRoutes.enter(c.store, room, me);
            }
            return Reply.ok(roomData(room));
        });
        s.route(Wire.path("LIVE_LIST"), LiveRoutes::liveList);
        s.route(Wire.path("LIVE_CFG_LIST"), LiveRoutes::liveList);
        s.route("/live/pick/list", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (Store.LiveRoom room : c.store.liveRooms.values()) {
                Store.Account host = c.store.account(room.host);
                if (host == null) {
                    continue;
                }
                Map<String, Object> p = roomData(room);
                p.put("uid", host.uid);
                p.put("nickname", host.nickname);
                p.put("appface", host.appface);
                p.put("sex", host.sex);
                p.put("age", host.age());
                p.put("chat_roomid", String.valueOf(room.host));
                list.add(p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("page_size", list.size());
            d.put("list", list);
            return Reply.ok(d);
        });
        s.route("/live/anchor/roombg_list", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> b : c.store.roomBackgrounds.entrySet()) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("id", b.getKey());
                k.put("name", b.getValue());
                k.put("webp", "roombg/" + b.getKey() + ".webp");
                k.put("select", 0);
                k.put("lock", 0);
                list.add(k);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
    }

    /**
     * A page of the rooms that are live (LiveListBean): each as a room item (type 0) with its
     * master data: those whose host's default location is the asked country (the phone's country
     * unless one is picked) or who have none; and the countries of the server's list, the asked
     * one selected. Rooms fit on the first page.
     */
    private static Reply liveList(Call c) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        String country = c.get("country");
        List<Object> list = new ArrayList<>();
        for (Store.LiveRoom room : c.store.liveRooms.values()) {
            Store.Account host = c.store.account(room.host);
            if (c.getInt("page", 1) > 1 || host == null
                    || !country.isEmpty() && !host.defaultLocation.isEmpty() && !country.equals(host.defaultLocation)) {
                continue;
            }
            Map<String, Object> master = roomData(room);
            master.put("nickname", host.nickname);
            master.put("appface", host.appface);
            master.put("online_num", room.viewers.size());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", 0);
            item.put("masterData", master);
            list.add(item);
        }
        List<Object> countries = new ArrayList<>();
        for (Map.Entry<String, String> e : c.store.liveCountries.entrySet()) {
            Map<String, Object> k = new LinkedHashMap<>();
            k.put("value", e.getKey());
            k.put("tag", e.getValue());
            k.put("selected", e.getKey().equals(country) ? 1 : 0);
            countries.add(k);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("countries", countries);
        d.put("extend_country", new ArrayList<>());
        return Reply.ok(d);
    }

    /**
     * The room's data and its RTC settings (its channel, on Agora). Its IM chat room has the room's
     * id, under the names of LiveRoomBaseInfo and AnchorLive (chatroomid) and of HallMasterData and
     * the list's master data (chatRoomid).
     */
    private static Map<String, Object> roomData(Store.LiveRoom room) {
        Map<String, Object> rtc = new LinkedHashMap<>();
        rtc.put("channel_name", room.channel());
        rtc.put("token", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("roomid", String.valueOf(room.host));
        d.put("roomname", room.name);
        d.put("chatroomid", String.valueOf(room.host));
        d.put("chatRoomid", String.valueOf(room.host));
        d.put("live_type", room.liveType);
        d.put("rtc_type", "agora");
        d.put("rtc_client", rtc);
        return d;
    }
}
