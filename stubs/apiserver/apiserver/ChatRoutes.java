/* Part of the stand-in for the app's HTTP API server: the chat beyond text. The gift list of the
 * chat and the send of a gift (the price leaves the sender's coins, the receiver is credited and
 * the gift message goes through the IM service), the settings each chat keeps, and the lists of
 * the message tab (interactive messages). Answers are in the field names of the beans the app
 * reads them into (IMGiftBean, Gift, IMSendGiftNewBean, ImSettingsResponse.ImSettings,
 * DisturbResponse, IMInteractiveMessageModel). */
package apiserver;

import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yx.glo.pala.component.msg.session.extension.GiftAttachment;

final class ChatRoutes {
    /** The result the app reads as "too few coins" (it opens its recharge prompt). */
    static final int NO_COINS = -5;

    private ChatRoutes() {
    }

    static void install(ApiServer s) {
        gifts(s);
        settings(s);
        interactive(s);
        official(s);
    }

    // ---- 8 official messages: the notices the server sent the user, newest first ----

    private static void official(ApiServer s) {
        s.route(Wire.path("SYSTEM_MSG_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> all = new ArrayList<>();
            for (Map.Entry<Long, String> n : me.notices.entrySet()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("cat", 0);
                d.put("title", "");
                d.put("content", n.getValue());
                d.put("timeline", n.getKey());
                all.add(0, d);
            }
            int page = Math.max(1, c.getInt("page", 1));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE)));
            return Reply.ok(d);
        });
    }

    // ---- 11 gifts in chat: the list, the send (from the bag or for coins) ----

    private static void gifts(ApiServer s) {
        s.route("/social/gift/gift_list_v2", c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("flower", gift(c.store.gifts.get(0)));
            d.put("kiss", gift(c.store.gifts.get(1)));
            d.put("list", giftTags(c.store));
            return Reply.ok(d);
        });
        s.route(Wire.path("SEND_GIFT"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("GIFT_TARGET", "gift_target"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Store.Gift g = c.store.gift(c.getInt("giftId", 0));
            int num = c.getInt("giftNum", 1);
            if (g == null || num <= 0) {
                return Reply.refuse(ApiServer.REFUSED, "no such gift");
            }
            int price = g.coin * num;
            // A gift from the bag leaves the bag; any other costs its price.
            boolean bag = "bag".equals(c.get("from"));
            if (bag && !c.store.takeFromBag(me, g.id, num)) {
                return Reply.refuse(ApiServer.REFUSED, "the bag holds no such gift");
            }
            if (!bag && me.coins < price) {
                return Reply.refuse(NO_COINS, "not enough coins");
            }
            me.coins -= bag ? 0 : price;
            to.beans += price;
            // The gift message, as the server sends it from the giver to the receiver.
            GiftAttachment a = new GiftAttachment();
            a.setGiftID(String.valueOf(g.id));
            a.setGiftNum(num);
            a.setGiftName(g.name);
            a.setT_giftName(g.name);
            a.setBean(price);
            a.setSexLabel(me.sex);
            a.setSend_nickname(me.nickname);
            ImStore.get().sendFrom(String.valueOf(me.uid),
                    MessageBuilder.createCustomMessage(String.valueOf(to.uid), SessionTypeEnum.P2P, a));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", g.id);
            d.put("giftID", String.valueOf(g.id));
            d.put("isim", 0);
            d.put("reduceCoin", bag ? 0 : price);
            d.put("_num", c.store.inBag(me, g.id));
            d.put("_mycoin", me.coins);
            return Reply.ok(d);
        });
    }

    /** The gift panel's tabs: one tab with the whole catalog (the chat's and the live room's panels). */
    static List<Object> giftTags(Store store) {
        List<Object> list = new ArrayList<>();
        for (Store.Gift g : store.gifts) {
            list.add(gift(g));
        }
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("tag_name", "Gifts");
        tag.put("tag", "1");
        tag.put("list", list);
        List<Object> tags = new ArrayList<>();
        tags.add(tag);
        return tags;
    }

    /** Gift (also read as IMGiftBean.IMGift): one gift of the catalog. */
    private static Map<String, Object> gift(Store.Gift g) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("giftid", g.id);
        d.put("id", g.id);
        d.put("name", g.name);
        d.put("coin", g.coin);
        return d;
    }

    // ---- 8 chat settings: read back what each switch keeps ----

    private static void settings(ApiServer s) {
        s.route(Wire.path("PATH_IM_SETTINGS"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("KEY_IM_TARGET_UID", "im_target_uid"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("isnopush", me.noPush.contains(to.uid) ? 1 : 0);
            d.put("isfeed", me.feedBlocked.contains(to.uid) ? 1 : 0);
            d.put("istranslate", me.translated.contains(to.uid) ? 1 : 0);
            d.put("isfollow", me.follows.contains(to.uid) ? 1 : 0);
            d.put("isblack", me.blacklist.contains(to.uid) ? 1 : 0);
            d.put("isup", me.pinned.contains(to.uid) ? 1 : 0);
            return Reply.ok(d);
        });
        String target = Wire.key("KEY_TARGET_UID", "target_uid");
        // The settings' header: who the chat is with (ToUserRoomInfoResponse.ToUserRoom).
        s.route(Wire.path("PATH_TO_USER_ROOM_INFO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(target, 0));
            if (to == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", to.uid);
            d.put("numid", to.numid);
            d.put("nickname", to.nickname);
            d.put("original_name", to.nickname);
            d.put("remark_name", me.remarks.getOrDefault(to.uid, ""));
            d.put("appface", to.appface);
            d.put("sex", to.sex);
            d.put("age", to.age());
            d.put("intro", to.intro);
            d.put("isFollow", me.follows.contains(to.uid) ? 1 : 0);
            boolean online = ProfileRoutes.online(to);
            d.put("onlineflg", online ? 1 : 0);
            d.put("time", online ? "online" : "");
            d.put("distance", "");
            return Reply.ok(d);
        });
        s.route(Wire.path("PATH_NO_PUSH_ON"), c -> toggle(c, target, a -> a.noPush, true, true));
        s.route(Wire.path("PATH_NO_PUSH_OFF"), c -> toggle(c, target, a -> a.noPush, false, true));
        s.route(Wire.path("PATH_FEED_BLOCK"), c -> toggle(c, "tuid", a -> a.feedBlocked, true, false));
        s.route(Wire.path("PATH_FEED_UNBLOCK"), c -> toggle(c, "tuid", a -> a.feedBlocked, false, false));
        s.route(Wire.path("PATH_BLACK_ADD"), c -> toggle(c, target, a -> a.blacklist, true, false));
        s.route(Wire.path("PATH_BLACK_REMOVE"), c -> toggle(c, target, a -> a.blacklist, false, false));
        s.route(Wire.path("PATH_TRANSLATE_SET"), c -> toggle(c, "tuid", a -> a.translated, "1".equals(c.get("type")), false));
        s.route(Wire.path("PATH_UP_SET"), c -> toggle(c, "tuid", a -> a.pinned, "1".equals(c.get("type")), false));
    }

    private interface Setting {
        Set<Integer> of(Store.Account a);
    }

    /**
     * Puts the other user in (or takes them out of) one of the signed-in user's sets; the no-push
     * switch answers DisturbResponse, whose list the app keeps as its pinned chats.
     */
    private static Reply toggle(Call c, String key, Setting setting, boolean on, boolean withList) {
        Store.Account me = c.me();
        if (me == null) {
            return notSignedIn();
        }
        Store.Account to = c.store.account(c.getInt(key, 0));
        if (to == null || to == me) {
            return Reply.refuse(ApiServer.REFUSED, "unknown user");
        }
        if (on) {
            setting.of(me).add(to.uid);
        } else {
            setting.of(me).remove(to.uid);
        }
        if (!withList) {
            return Reply.ok(null);
        }
        List<String> list = new ArrayList<>();
        for (int uid : me.pinned) {
            list.add(String.valueOf(uid));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return Reply.ok(d);
    }

    // ---- 8 interactive messages: likes and comments on the user's moments, new followers ----

    private static final int PAGE_SIZE = 10;

    private static void interactive(ApiServer s) {
        s.route("/social/dynamic/interactive_msg", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            // Types as the list shows them: 1 like, 3 comment, 6 follow; 0 asks for all. Source 0
            // (the newest, kept apart by the real server) is empty here: all come under source 1.
            int type = c.getInt("type", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            if (c.getInt("source", 0) == 1) {
                for (Store.Moment m : c.store.moments.values()) {
                    if (m.uid != me.uid) {
                        continue;
                    }
                    if (type == 0 || type == 1) {
                        for (int uid : m.zans) {
                            if (uid != me.uid) {
                                all.add(item(c.store, me, c.store.account(uid), 1, m, 0, "", m.time));
                            }
                        }
                    }
                    if (type == 0 || type == 3) {
                        for (Store.Comment x : m.comments) {
                            if (x.uid != me.uid) {
                                all.add(item(c.store, me, c.store.account(x.uid), 3, m, x.id, x.content, x.time));
                            }
                        }
                    }
                }
                if (type == 0 || type == 6) {
                    for (Store.Account a : c.store.accounts()) {
                        if (a != me && a.follows.contains(me.uid)) {
                            all.add(item(c.store, me, a, 6, null, 0, "", 0));
                        }
                    }
                }
                all.sort((x, y) -> Long.compare((Long) y.get("_at"), (Long) x.get("_at")));
            }
            for (Map<String, Object> x : all) {
                x.remove("_at");
            }
            int page = Math.max(1, c.getInt("page", 1));
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                out.add(all.get(i));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("islast", page * PAGE_SIZE >= all.size() ? 1 : 0);
            d.put("recommend", 0);
            d.put("list", out);
            return Reply.ok(d);
        });
    }

    /** IMInteractiveMessageItemModel: what another user did to the viewer or their moment. */
    private static Map<String, Object> item(Store store, Store.Account viewer, Store.Account from, int type,
                                            Store.Moment m, int commentId, String content, long at) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("_at", at);
        d.put("id", type + "-" + (m == null ? 0 : m.id) + "-" + commentId + "-" + from.uid);
        d.put("type", type);
        d.put("from_uid", from.uid);
        d.put("uid", String.valueOf(from.uid));
        d.put("uname", from.nickname);
        d.put("appface", from.appface);
        d.put("sex", from.sex);
        d.put("is_follow", viewer.follows.contains(from.uid) ? 1 : 0);
        d.put("dynamic_id", m == null ? 0 : m.id);
        d.put("comment_id", commentId);
        d.put("content", content);
        d.put("time", "");
        if (m != null) {
            List<Object> imgs = new ArrayList<>();
            for (String url : m.imgs) {
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("url", url);
                imgs.add(img);
            }
            d.put("imgs", imgs);
        }
        return d;
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }
}
