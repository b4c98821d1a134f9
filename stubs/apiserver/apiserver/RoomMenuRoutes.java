/* Part of the stand-in for the app's HTTP API server: the live room's menu. The room's extended
 * info (the user in it and the room's share info, LiveRoomExtendInfoData), its name and
 * announcement (Store.Announcement), the mic and camera a user sets (Store.mcControls), free seats
 * and the room's managers (Store.Seats) and clearing the room's messages. The host does these; what
 * others see is posted into the room's IM chat room as the app's LiveRoomMsgDispatcher reads it:
 * the room's info (LIVE_ROOM_INFO_CHANGE, its name), the announcement (LIVE_ANONCEMENT_CHANGE), the
 * managers (LIVE_MANAGER_LIST) and the messages cleared (LIVE_ROOM_MSG_CLEAR, for all but the one
 * who cleared them). */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher.LiveRoomMsgType;

final class RoomMenuRoutes {
    /** How many managers a room may have. */
    private static final int MAX_MANAGERS = 5;

    private RoomMenuRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/party/guest/room_extent", c -> answer(c, false, (room, me) -> {
            Map<String, Object> share = new LinkedHashMap<>();
            String link = ApiServer.get().url() + "/live/room/" + room.host;
            share.put("title", room.name);
            share.put("share_title", room.name);
            share.put("share_url", link);
            share.put("share_content", room.name + " is live: " + link);
            share.put("share_copy_text", link);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", String.valueOf(me.uid));
            user.put("nickname", me.nickname);
            user.put("appface", me.appface);
            user.put("sex", me.sex);
            user.put("level", me.charmLevel);
            user.put("follow", me.follows.contains(room.host) ? 1 : 0);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userinfo", user);
            d.put("shareInfo", share);
            return d;
        }));
        s.route("/live/anchor/change_roomname", c -> answer(c, true, (room, me) -> {
            String name = c.get("roomname").trim();
            if (name.isEmpty()) {
                return "The room name is empty";
            }
            synchronized (c.store) {
                room.name = name;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("roomid", String.valueOf(room.host));
            info.put("roomname", name);
            info.put("live_type", room.liveType);
            info.put("islive", 1);
            post(room, me, LiveRoomMsgType.LIVE_ROOM_INFO_CHANGE, info, 0);
            return null;
        }));
        s.route("/party/guest/announcement_list", c -> answer(c, false, (room, me) -> announcement(c.store, room)));
        s.route("/party/admin/edit_announcement", c -> answer(c, true, (room, me) -> {
            String title = c.get("title").trim();
            String content = c.get("content").trim();
            if (title.isEmpty() || content.isEmpty()) {
                return "The announcement needs a title and a text";
            }
            Store.Announcement a = c.store.announcement(room.host);
            synchronized (c.store) {
                a.title = title;
                a.content = content;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("opuid", String.valueOf(me.uid));
            d.put("is_update", 1);
            d.put("have_announcement", 1);
            d.put("switch", a.open);
            post(room, me, LiveRoomMsgType.LIVE_ANONCEMENT_CHANGE, d, 0);
            return null;
        }));
        s.route("/party/admin/announcement_switch", c -> answer(c, true, (room, me) -> {
            synchronized (c.store) {
                c.store.announcement(room.host).open = c.getInt("open", 0) == 1 ? 1 : 0;
            }
            return announcement(c.store, room);
        }));
        s.route("/party/mc/mc_control", c -> answer(c, false, (room, me) -> {
            int uid = c.getInt("tuid", 0);
            String type = c.get("type");
            if (uid != me.uid && me.uid != room.host) {
                return "Only the host sets another's mic";
            }
            if (!type.equals("audio") && !type.equals("video") && !type.equals("realtime")) {
                return "No such control";
            }
            synchronized (c.store) {
                c.store.mcControls.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(type, c.getInt("status", 0) > 0 ? 1 : 0);
            }
            return new LinkedHashMap<>();
        }));
        s.route("/party/admin/free_on_wheat", c -> answer(c, true, (room, me) -> {
            synchronized (c.store) {
                c.store.seats(room.host).free = c.getInt("operate", 0) == 1;
            }
            return null;
        }));
        s.route(Wire.path("MANAGER_LIST"), c -> answer(c, true, (room, me) -> {
            List<Object> list = new ArrayList<>();
            List<Integer> uids;
            synchronized (c.store) {
                uids = new ArrayList<>(c.store.seats(room.host).managers);
            }
            for (int uid : uids) {
                Store.Account a = c.store.account(uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", a.uid);
                m.put("nickname", a.nickname);
                m.put("appface", a.appface);
                m.put("age", a.age());
                m.put("sex", a.sex);
                m.put("charmLevel", a.charmLevel);
                m.put("location", a.defaultLocation);
                m.put("roomid", room.host);
                list.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("used", list.size());
            d.put("max", MAX_MANAGERS);
            return d;
        }));
        s.route(Wire.path("REMOVE_MANAGER"), c -> answer(c, true, (room, me) -> {
            List<String> admins = new ArrayList<>();
            synchronized (c.store) {
                Store.Seats seats = c.store.seats(room.host);
                if (!seats.managers.remove(c.getInt("target_uid", 0))) {
                    return "Not a manager of this room";
                }
                seats.managers.forEach(uid -> admins.add(String.valueOf(uid)));
            }
            post(room, me, LiveRoomMsgType.LIVE_MANAGER_LIST, new Gson().toJson(Map.of("admins", admins)), 0);
            return null;
        }));
        s.route("/party/admin/empty_publicscreen_news", c -> answer(c, true, (room, me) -> {
            empty(room, me);
            return null;
        }));
    }

    /** The room's messages are cleared by `by`: the others' rooms are told. */
    static void empty(Store.LiveRoom room, Store.Account by) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("roomid", String.valueOf(room.host));
        post(room, by, LiveRoomMsgType.LIVE_ROOM_MSG_CLEAR, d, by.uid);
    }

    /**
     * What a route does for the signed-in user in her room: a String is why not, anything else
     * the answer's data (null: none).
     */
    private interface Job {
        Object run(Store.LiveRoom room, Store.Account me);
    }

    /** Runs the job for the signed-in user in the room named (by roomid); hostOnly: the host's alone. */
    private static Reply answer(Call c, boolean hostOnly, Job job) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        Store.LiveRoom room = c.store.liveRoom(c.getInt("roomid", c.getInt("room_id", 0)));
        if (room == null) {
            return Reply.refuse(ApiServer.REFUSED, "The live has ended");
        }
        if (hostOnly && me.uid != room.host) {
            return Reply.refuse(ApiServer.REFUSED, "Only the host does this");
        }
        Object d = job.run(room, me);
        if (d instanceof String) {
            return Reply.refuse(ApiServer.REFUSED, (String) d);
        }
        return Reply.ok(d == null ? new LinkedHashMap<>() : d);
    }

    /** The room's announcement, as LiveRoomAnnounceContent names it. */
    private static Map<String, Object> announcement(Store store, Store.LiveRoom room) {
        Map<String, Object> d = new LinkedHashMap<>();
        synchronized (store) {
            Store.Announcement a = store.announcement(room.host);
            d.put("title", a.title);
            d.put("content", a.content);
            d.put("switch", a.open);
        }
        d.put("opuid", String.valueOf(room.host));
        return d;
    }

    /**
     * Posts into the room's IM chat room from `from` (a MsgBody, as LiveRoomRoutes posts); for all
     * but `ignoreUid` (0: for all).
     */
    private static void post(Store.LiveRoom room, Store.Account from, LiveRoomMsgType type, Object data, int ignoreUid) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", type.getId());
        ext.put("_timestamp", System.currentTimeMillis());
        ext.put("_ignore_uid", ignoreUid);
        ext.put("data", data);
        ImStore.get().postToRoom(String.valueOf(room.host), String.valueOf(from.uid), from.nickname, MsgTypeEnum.custom, null, ext, null);
    }
}
