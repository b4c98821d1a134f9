/* Part of the stand-in for the app's HTTP API server: inside a live room. The room's messages go
 * from the server through the room's IM chat room (the IM stand-in's postToRoom), in the forms the
 * app's LiveRoomMsgDispatcher reads: a remote extension that is a MsgBody ({"type", "_timestamp",
 * "_ignore_uid", "data"}) with the type ids of LiveRoomMsgDispatcher.LiveRoomMsgType. A viewer
 * entering, a text from the room's input (a text message, its data in the fields of
 * RoomHistoryTextMsg), a gift (the room's gift list from the Store's catalog; the price leaves the
 * sender's coins, or the gift her bag, the receivers get the beans, too few coins answers -5) and the end of the live
 * (the host's /end/live_tips ends it and answers her summary, EndLiveTipsResponse.EndLiveTips);
 * the viewer's end screen gets the host (/live/room/user_tips, UserTipsResponse). */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType;
import yx.glo.pala.component.vlive.ui.live.presenter.LiveRoomMsgDispatcher.LiveRoomMsgType;

final class LiveRoomRoutes {
    private LiveRoomRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/party/guest/send_msg", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.LiveRoom room = c.store.liveRoom(c.getInt("roomid", 0));
            if (room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            String text = c.get("msg");
            if (text.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "empty message");
            }
            text(room, me, text);
            return Reply.ok(new LinkedHashMap<>());
        });
        s.route("/live/gift/gift_list_v2", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            return Reply.ok(ChatRoutes.giftTags(c.store));
        });
        s.route(Wire.path("sendGiftPath"), LiveRoomRoutes::sendGift);
        s.route(Wire.path("URL_END_LIVE_TIPS"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.LiveRoom room = end(c.store, me);
            if (room == null) {
                synchronized (c.store) {
                    room = c.store.endedRooms.get(me.uid);
                }
            }
            return room == null ? Reply.refuse(ApiServer.REFUSED, "No live") : Reply.ok(summary(c.store, room));
        });
        s.route("/live/room/user_tips", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.Account host = c.store.account(c.getInt("roomid", 0));
            host = host != null ? host : c.store.account(c.getInt("uid", 0));
            if (host == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> info = user(host);
            info.put("age", host.age());
            info.put("location", host.defaultLocation);
            info.put("flag", "");
            info.put("follow", me.follows.contains(host.uid) ? 1 : 0);
            info.put("fansCount", c.store.fans(host.uid));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_admin", 0);
            d.put("userinfo", info);
            return Reply.ok(d);
        });
    }

    /** A gift in a room (GiftManager.sendGift): the gift to each uid named (see gift). */
    private static Reply sendGift(Call c) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        Store.LiveRoom room = c.store.liveRoom(c.getInt("roomid", 0));
        if (room == null) {
            return Reply.refuse(ApiServer.REFUSED, "The live has ended");
        }
        List<Store.Account> to = new ArrayList<>();
        for (String uid : c.get(Wire.key("GIFT_TARGET", "gift_target")).split(",")) {
            Store.Account a = c.store.account(parse(uid));
            if (a == null || a == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            to.add(a);
        }
        Store.Gift g = c.store.gift(c.getInt("giftId", 0));
        int num = c.getInt("giftNum", 1);
        if (g == null || num <= 0) {
            return Reply.refuse(ApiServer.REFUSED, "no such gift");
        }
        // A gift from the bag leaves the bag (num for each receiver); any other costs its price.
        boolean bag = "bag".equals(c.get("from"));
        synchronized (c.store) {
            if (bag && !c.store.takeFromBag(me, g.id, num * to.size())) {
                return Reply.refuse(ApiServer.REFUSED, "the bag holds no such gift");
            }
        }
        if (gift(c.store, room, me, to, g, num, bag) != ApiServer.OK) {
            return Reply.refuse(ChatRoutes.NO_COINS, "not enough coins");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("giftId", g.id);
        d.put("reduceCoin", bag ? 0 : g.coin * num * to.size());
        d.put("coin", me.coins);
        // The gift and what the bag holds of it now (ChatBaseRoomSendGiftData's id and _num).
        d.put("id", g.id);
        d.put("_num", c.store.inBag(me, g.id));
        return Reply.ok(d);
    }

    /** A text from the room's input: the room's members get it from its sender. */
    static void text(Store.LiveRoom room, Store.Account from, String text) {
        Map<String, Object> d = user(from);
        d.put("msg", text);
        d.put("roomid", String.valueOf(room.host));
        post(room, from, MsgTypeEnum.text, text, RoomMsgType.Normal.ordinal(), d, 0);
    }

    /**
     * `num` of the gift from `from` to each of `to`: the price leaves the sender's coins (else
     * NO_COINS, nothing taken) unless the gift came from her bag, each receiver gets the beans
     * (the host's count in the room's figures), and the room shows it: the real-time gift and its
     * line in the messages.
     */
    static int gift(Store store, Store.LiveRoom room, Store.Account from, List<Store.Account> to, Store.Gift g, int num, boolean fromBag) {
        int each = g.coin * num;
        if (!fromBag && !from.spend(each * to.size(), "Gift " + g.name + " x" + num)) {
            return ChatRoutes.NO_COINS;
        }
        List<Object> receivers = new ArrayList<>();
        for (Store.Account a : to) {
            synchronized (store) {
                a.beans += each;
                if (a.uid == room.host) {
                    room.giftCoins += each;
                    room.beans += each;
                }
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", String.valueOf(a.uid));
            r.put("nickname", a.nickname);
            r.put("appface", a.appface);
            receivers.add(r);
        }
        String line = from.nickname + " sent " + g.name + " x" + num;
        Map<String, Object> live = giftData(from, room, g, line, receivers);
        live.put("ui_style", 1100);
        live.put("bag_id", g.id);
        live.put("gift_num", num);
        live.put("coin", each * to.size());
        live.put("is_show_anim_self", 1);
        post(room, from, MsgTypeEnum.custom, null, LiveRoomMsgType.GIFT_REAL_TIME.getId(), live, 0);
        Map<String, Object> line303 = giftData(from, room, g, line, receivers);
        line303.put("nickname_color", "");
        line303.put("user_medal", new ArrayList<>());
        line303.put("head_id", "");
        line303.put("gift_name_code", String.valueOf(g.id));
        line303.put("gift_num", String.valueOf(num));
        line303.put("receiver_color", "");
        line303.put("is_magic", 0);
        line303.put("gift_list", new ArrayList<>());
        post(room, from, MsgTypeEnum.custom, null, LiveRoomMsgType.GIFT_AGGREGATE_MESSAGE.getId(), line303, 0);
        return ApiServer.OK;
    }

    /** The host ends her live: the room closes and its members get the end; null if she was not live. */
    static Store.LiveRoom end(Store store, Store.Account host) {
        Store.LiveRoom room = store.closeLive(host.uid);
        if (room != null) {
            post(room, host, MsgTypeEnum.custom, null, LiveRoomMsgType.LIVE_ROOM_END.getId(), summary(store, room), host.uid);
        }
        return room;
    }

    /** What the two gift messages share: the sender, the gift, its line and the receivers. */
    private static Map<String, Object> giftData(Store.Account from, Store.LiveRoom room, Store.Gift g, String line,
                                                List<Object> receivers) {
        Map<String, Object> d = user(from);
        d.put("cost_level", 0);
        d.put("rcost_level", 0);
        d.put("receiver_list", receivers);
        d.put("msg", line);
        d.put("gift_id", String.valueOf(g.id));
        d.put("giftName", g.name);
        d.put("roomid", String.valueOf(room.host));
        return d;
    }

    /**
     * A viewer comes into the room (the room opened from its id): the server counts her and the
     * room's members see her enter.
     */
    static void enter(Store store, Store.LiveRoom room, Store.Account viewer) {
        synchronized (store) {
            room.viewers.add(viewer.uid);
        }
        Map<String, Object> card = user(viewer);
        card.put("age", viewer.age());
        card.put("location", viewer.defaultLocation);
        card.put("flag", "");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("msg", viewer.nickname + " joined the room");
        d.put("text", viewer.nickname + " joined the room");
        d.put("roomid", String.valueOf(room.host));
        d.put("nick_color", "");
        d.put("_card", card);
        d.put("online", card);
        post(room, viewer, MsgTypeEnum.custom, null, LiveRoomMsgType.LIVE_MEMBER_IN.getId(), d, 0);
    }

    /** The host's summary of a room (EndLiveTips): its length, viewers, gifts and new fans. */
    private static Map<String, Object> summary(Store store, Store.LiveRoom room) {
        Map<String, Object> d = new LinkedHashMap<>();
        synchronized (store) {
            d.put("live_time", String.valueOf(((room.end == 0 ? System.currentTimeMillis() : room.end) - room.start) / 1000));
            d.put("view_num", room.viewers.size());
            // Leaving is not told to the server here, so the most viewers at once are all it saw.
            d.put("max_view_num", room.viewers.size());
            d.put("gold_num", room.giftCoins);
            d.put("cash_num", room.beans);
            d.put("fans_num", Math.max(0, store.fans(room.host) - room.fansAtStart));
        }
        for (String zero : new String[]{"like_num", "game_num", "match_video_income", "match_yuliao_income"}) {
            d.put(zero, 0);
        }
        return d;
    }

    /** A user as the room's messages name one (uid as text). */
    static Map<String, Object> user(Store.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", String.valueOf(a.uid));
        d.put("nickname", a.nickname);
        d.put("appface", a.appface);
        d.put("sex", a.sex);
        d.put("level", a.charmLevel);
        return d;
    }

    /**
     * Posts into the room's IM chat room (its id is the room id) from `from`: the remote extension
     * is the MsgBody the app's dispatcher parses; a message for all but `ignoreUid` (0: for all).
     */
    private static void post(Store.LiveRoom room, Store.Account from, MsgTypeEnum kind, String content, int type,
                             Map<String, Object> data, int ignoreUid) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", type);
        ext.put("_timestamp", System.currentTimeMillis());
        ext.put("_ignore_uid", ignoreUid);
        ext.put("data", data);
        ImStore.get().postToRoom(String.valueOf(room.host), String.valueOf(from.uid), from.nickname, kind, content, ext, null);
    }

    private static int parse(String uid) {
        try {
            return Integer.parseInt(uid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
