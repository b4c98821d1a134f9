/* Part of the stand-in for the app's HTTP API server: the seats of a live room. The server holds
 * each room's seats (Store.Seats: the host on seat 1, viewers on seats 2 to 10), the requests for a
 * seat in a room whose seats are by request, the host's invitations to a seat not yet taken up,
 * and the room's managers; the room's base info
 * (/chat/room_user_info, ChatRoomUserInfoResponse.ChatBaseRoomInfoV2) names them, and each change
 * is posted into the room's IM chat room as the app's LiveRoomMsgDispatcher reads it: the seats
 * (LIVE_BROADCASTER_REFRESH, its broadcast_users by seat: a muted user's mic closed, a locked
 * empty seat's islock), a request (LIVE_P2P_APPLY), an invitation (LIVE_P2P_INVITE, a message
 * for the invited member alone; her /party/mc/ask with status 1 takes it up) and the managers
 * (LIVE_MANAGER_LIST). The host or a manager mutes, locks and empties seats and kicks a user out
 * (the IM chat room takes her out, and the room refuses her entry after); the host names and
 * drops managers. */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher.LiveRoomMsgType;

final class SeatRoutes {
    /** The seats viewers sit on. */
    private static final int FIRST_SEAT = 2;
    private static final int LAST_SEAT = 10;
    /** The answer's code to a kick refused. */
    private static final int KICK_REFUSED = -5007;

    private SeatRoutes() {
    }

    static void install(ApiServer s) {
        s.route(Wire.path("CHAT_ROOM_USER_INFO_PATH"), c -> {
            Store.LiveRoom room = room(c);
            if (c.me() == null || room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("roomname", room.name);
            info.put("live_type", room.liveType);
            info.put("islive", 1);
            Store.Seats seats = c.store.seats(room.host);
            synchronized (c.store) {
                info.put("is_free_on_wheat", seats.free ? 1 : 0);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("roomid", String.valueOf(room.host));
            d.put("masterinfo", user(c.store.account(room.host), 1));
            d.put("roominfo", info);
            d.put("broadcast_users", users(c.store, room));
            return Reply.ok(d);
        });
        s.route("/party/guest/get_role", c -> {
            Store.Account me = c.me();
            Store.LiveRoom room = room(c);
            if (me == null || room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            Store.Seats seats = c.store.seats(room.host);
            Map<String, Object> d = new LinkedHashMap<>();
            synchronized (c.store) {
                d.put("isadmin", seats.managers.contains(me.uid) ? 1 : 0);
                d.put("ismaster", me.uid == room.host ? 1 : 0);
                d.put("ismc", seats.users.containsValue(me.uid) ? 1 : 0);
            }
            return Reply.ok(d);
        });
        s.route("/party/mc/ask", c -> answer(c, (room, me) -> {
            if (c.getInt("status", -1) == 1) {
                return accept(c.store, room, me, c.getInt("seat", 0));
            }
            synchronized (c.store) {
                if (!c.store.seats(room.host).free) {
                    return "Seats in this room are taken by request";
                }
            }
            return take(c.store, room, me, c.getInt("seat", 0)) == ApiServer.OK ? null : "This seat is taken";
        }));
        s.route("/party/mc/invite", c -> answer(c, (room, me) -> invite(c.store, room, me, c.getInt("tuid", 0))));
        s.route("/party/mc/apply", c -> answer(c, (room, me) -> apply(c.store, room, me)));
        s.route("/party/mc/apply_accept", c -> answer(c, (room, me) -> {
            Store.Account who = c.store.account(c.getInt("tuid", 0));
            Store.Seats seats = c.store.seats(room.host);
            synchronized (c.store) {
                if (me.uid != room.host && !seats.managers.contains(me.uid)) {
                    return "Only the host or a manager answers a request";
                }
                if (who == null || !seats.applies.remove(who.uid)) {
                    return "The request is no longer there";
                }
            }
            if (c.getInt("status", 0) == 1 && sit(c.store, room, who, 0) != ApiServer.OK) {
                return "No seat is free";
            }
            return null;
        }));
        s.route("/party/admin/shut_mic", c -> answer(c, (room, me) -> {
            Store.Seats seats = c.store.seats(room.host);
            int tuid = c.getInt("tuid", 0);
            synchronized (c.store) {
                if (me.uid != room.host && !seats.managers.contains(me.uid)) {
                    return "Only the host or a manager closes a mic";
                }
                if (c.getInt("status", 0) == 0) {
                    seats.muted.add(tuid);
                } else {
                    seats.muted.remove(tuid);
                }
            }
            refresh(c.store, room, me);
            return null;
        }));
        s.route("/party/admin/lock_mc_seat", c -> answer(c, (room, me) -> {
            Store.Seats seats = c.store.seats(room.host);
            int seat = c.getInt("seat", 0);
            synchronized (c.store) {
                if (me.uid != room.host && !seats.managers.contains(me.uid)) {
                    return "Only the host or a manager locks a seat";
                }
                if (seat < FIRST_SEAT || seat > LAST_SEAT || seats.users.containsKey(seat)) {
                    return "Only a free seat is locked";
                }
                if (c.getInt("status", 0) == -1) {
                    seats.locked.add(seat);
                } else {
                    seats.locked.remove(seat);
                }
            }
            refresh(c.store, room, me);
            return null;
        }));
        s.route(Wire.path("URL_REMOVE_USER"), c -> leave(c, c.getInt("tuid", 0)));
        s.route(Wire.path("URL_SET_MANAGER"), c -> answer(c, (room, me) -> manager(c.store, room, me, c.getInt("target_uid", 0), true)));
        s.route(Wire.path("REMOVE_MANAGER"), c -> answer(c, (room, me) -> manager(c.store, room, me, c.getInt("target_uid", 0), false)));
        s.route("/party/admin/kick_out_room", c -> {
            Store.Account me = c.me();
            Store.LiveRoom room = room(c);
            if (me == null || room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            String refused = kick(c.store, room, me, c.getInt("remove_uid", 0));
            // A kick refused is told with the code the app shows its own notice for.
            return refused == null ? Reply.ok(new LinkedHashMap<>()) : Reply.refuse(KICK_REFUSED, refused);
        });
        s.route("/party/mc/leave", c -> leave(c, c.getInt("tuid", 0)));
    }

    /** The host names (or drops) a manager; the room gets its managers. Null when done, else why not. */
    static String manager(Store store, Store.LiveRoom room, Store.Account me, int uid, boolean add) {
        Store.Seats seats = store.seats(room.host);
        List<String> admins = new ArrayList<>();
        synchronized (store) {
            if (me.uid != room.host || store.account(uid) == null) {
                return "Only the host names managers";
            }
            if (add) {
                seats.managers.add(uid);
            } else {
                seats.managers.remove(uid);
            }
            for (int m : seats.managers) {
                admins.add(String.valueOf(m));
            }
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("admins", admins);
        post(store, room, me, LiveRoomMsgType.LIVE_MANAGER_LIST, null, new com.google.gson.Gson().toJson(list), null);
        return null;
    }

    /**
     * The host (or a manager) kicks a user (not the host or a manager) out of the room: off her
     * seat, out of its IM chat room (her room closes), and kept out. Null when done, else why not.
     */
    static String kick(Store store, Store.LiveRoom room, Store.Account me, int uid) {
        Store.Seats seats = store.seats(room.host);
        boolean seated;
        synchronized (store) {
            if (me.uid != room.host && !seats.managers.contains(me.uid)) {
                return "Only the host or a manager kicks someone out";
            }
            if (uid == room.host || seats.managers.contains(uid) || store.account(uid) == null) {
                return "This user may not be kicked out";
            }
            seats.kicked.add(uid);
            seats.applies.remove(uid);
            seated = seats.users.values().remove(uid);
        }
        if (seated) {
            refresh(store, room, me);
        }
        ImStore.get().kickFromRoom(String.valueOf(room.host), String.valueOf(uid));
        return null;
    }

    /** A user leaves her seat, or the host (or a manager) takes her off it. */
    private static Reply leave(Call c, int tuid) {
        return answer(c, (room, me) -> {
            Store.Account who = c.store.account(tuid == 0 ? me.uid : tuid);
            Store.Seats seats = c.store.seats(room.host);
            synchronized (c.store) {
                if (who == null || (who != me && me.uid != room.host && !seats.managers.contains(me.uid))) {
                    return "Only the host or a manager takes someone off a seat";
                }
                if (!seats.users.values().remove(who.uid)) {
                    return "Not on a seat";
                }
            }
            refresh(c.store, room, who);
            return null;
        });
    }

    /** What a seat route does for the signed-in user in her room: null when done, else why not. */
    private interface Job {
        String run(Store.LiveRoom room, Store.Account me);
    }

    private static Reply answer(Call c, Job job) {
        Store.Account me = c.me();
        Store.LiveRoom room = room(c);
        if (me == null || room == null) {
            return Reply.refuse(ApiServer.REFUSED, "The live has ended");
        }
        String refused = job.run(room, me);
        return refused == null ? Reply.ok(new LinkedHashMap<>()) : Reply.refuse(ApiServer.REFUSED, refused);
    }

    private static Store.LiveRoom room(Call c) {
        return c.store.liveRoom(c.getInt("roomid", c.getInt(Wire.key("ROOM_ID", "room_id"), 0)));
    }

    /** A viewer's tap on a seat (0: the first free one): she sits in a free room, else asks the host. */
    static int take(Store store, Store.LiveRoom room, Store.Account who, int seat) {
        boolean free;
        synchronized (store) {
            free = store.seats(room.host).free;
        }
        if (free) {
            return sit(store, room, who, seat);
        }
        return apply(store, room, who) == null ? ApiServer.OK : ApiServer.REFUSED;
    }

    /** The user sits on the seat (0: the first free one) and the room sees its seats; REFUSED when taken. */
    private static int sit(Store store, Store.LiveRoom room, Store.Account who, int seat) {
        Store.Seats seats = store.seats(room.host);
        synchronized (store) {
            if (seats.users.containsValue(who.uid)) {
                return ApiServer.REFUSED;
            }
            for (int i = FIRST_SEAT; seat == 0 && i <= LAST_SEAT; i++) {
                seat = seats.users.containsKey(i) || seats.locked.contains(i) ? 0 : i;
            }
            if (seat < FIRST_SEAT || seat > LAST_SEAT || seats.users.containsKey(seat) || seats.locked.contains(seat)) {
                return ApiServer.REFUSED;
            }
            seats.users.put(seat, who.uid);
        }
        refresh(store, room, who);
        return ApiServer.OK;
    }

    /** A request for a seat goes to the host (the room's message); null when sent, else why not. */
    private static String apply(Store store, Store.LiveRoom room, Store.Account who) {
        Store.Seats seats = store.seats(room.host);
        synchronized (store) {
            if (seats.users.containsValue(who.uid)) {
                return "You are on a seat already";
            }
            if (!seats.applies.add(who.uid)) {
                return "You have asked for a seat already";
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("_card", user(who, 0));
        d.put("invited_type", 0);
        d.put("timeout", 30);
        d.put("roomid", String.valueOf(room.host));
        d.put("msg", who.nickname + " asks for a seat");
        post(store, room, who, LiveRoomMsgType.LIVE_P2P_APPLY, d, d, null);
        return null;
    }

    /**
     * The host (or a manager) invites a user who is not on a seat to one: her room (hers alone)
     * shows the invitation, with the inviter's card; null when sent, else why not.
     */
    static String invite(Store store, Store.LiveRoom room, Store.Account me, int uid) {
        Store.Account who = store.account(uid);
        Store.Seats seats = store.seats(room.host);
        synchronized (store) {
            if (me.uid != room.host && !seats.managers.contains(me.uid)) {
                return "Only the host or a manager invites someone to a seat";
            }
            if (who == null) {
                return "unknown user";
            }
            if (uid == room.host || seats.users.containsValue(uid)) {
                return who.nickname + " is on a seat already";
            }
            seats.invites.add(uid);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("_card", user(me, 0));
        d.put("roomid", String.valueOf(room.host));
        d.put("msg", me.nickname + " invites " + who.nickname + " to a seat");
        post(store, room, me, LiveRoomMsgType.LIVE_P2P_INVITE, d, d, String.valueOf(uid));
        return null;
    }

    /** The invited user takes up her invitation: she sits on the seat (0: the first free one). Null when seated, else why not. */
    static String accept(Store store, Store.LiveRoom room, Store.Account who, int seat) {
        synchronized (store) {
            if (!store.seats(room.host).invites.remove(who.uid)) {
                return "The invitation is no longer there";
            }
        }
        return sit(store, room, who, seat) == ApiServer.OK ? null : "No seat is free";
    }

    /** The room's members get its seats as they are now. */
    private static void refresh(Store store, Store.LiveRoom room, Store.Account from) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("roomid", String.valueOf(room.host));
        d.put("broadcast_users", users(store, room));
        post(store, room, from, LiveRoomMsgType.LIVE_BROADCASTER_REFRESH, d, d, null);
    }

    /** The room's users by seat: the host on 1, the viewers on theirs (mics as they are), locked seats. */
    private static Map<String, Object> users(Store store, Store.LiveRoom room) {
        Map<String, Object> byseat = new LinkedHashMap<>();
        byseat.put("1", user(store.account(room.host), 1));
        Store.Seats seats = store.seats(room.host);
        synchronized (store) {
            for (Map.Entry<Integer, Integer> e : seats.users.entrySet()) {
                Map<String, Object> u = user(store.account(e.getValue()), e.getKey());
                ((Map<String, Object>) u.get("ctrl")).put("audio", seats.muted.contains(e.getValue()) ? 0 : 1);
                byseat.put(String.valueOf(e.getKey()), u);
            }
            for (int seat : seats.locked) {
                Map<String, Object> lock = new LinkedHashMap<>();
                lock.put("uid", "");
                lock.put("sort", seat);
                lock.put("islock", 1);
                byseat.put(String.valueOf(seat), lock);
            }
        }
        return byseat;
    }

    /** A user as the room's seats show one (RoomUserInfo): her seat, her mic open. */
    private static Map<String, Object> user(Store.Account a, int seat) {
        Map<String, Object> d = LiveRoomRoutes.user(a);
        d.put("sort", seat);
        Map<String, Object> ctrl = new LinkedHashMap<>();
        ctrl.put("audio", 1);
        ctrl.put("video", 0);
        ctrl.put("realtime", 1);
        ctrl.put("leave", 0);
        d.put("ctrl", ctrl);
        return d;
    }

    /**
     * Posts `data` into the room's IM chat room from `from` (a MsgBody, as LiveRoomRoutes posts; to
     * the member `to` alone when named); its time is also the `stamped` data's, each newer than the
     * room's last, as the app drops a seat message not newer than the one before.
     */
    private static void post(Store store, Store.LiveRoom room, Store.Account from, LiveRoomMsgType type, Map<String, Object> stamped,
                             Object data, String to) {
        long stamp;
        synchronized (store) {
            Store.Seats seats = store.seats(room.host);
            seats.stamp = Math.max(seats.stamp + 1, System.currentTimeMillis());
            stamp = seats.stamp;
        }
        if (stamped != null) {
            stamped.put("_timestamp", stamp);
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", type.getId());
        ext.put("_timestamp", stamp);
        ext.put("_ignore_uid", 0);
        ext.put("data", data);
        ImStore.get().postToRoom(String.valueOf(room.host), String.valueOf(from.uid), from.nickname, MsgTypeEnum.custom, null, ext, to);
    }
}
