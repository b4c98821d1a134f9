/* Part of the stand-in for the app's HTTP API server: missions, the bag, daily sign-in and rewards.
 * The bag lists what each user holds (gifts and match cards, isim 1) and a gift sent from it leaves
 * it; a mission invite reaches the invited user as the system tip 218, whose mission she asks for,
 * accepts (then the call check) or refuses, or lets expire; the sign-in's seven days give their
 * rewards once a day, the VIP level its daily reward once a day, a finished task its award once,
 * all into the bag; a call's end for want of coins (tip 203) and the free video coupon given once a
 * day. Answers in the fields of Gift, MissionGetResponse.MissionUserInfo, SignListBean,
 * NewRewardResponse.NewReward, VipDailyAwardBean, DailyRewardResultBean, NimDialogInfo,
 * NimDialogResultInfo and FreeVideoCouponResponse. */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MissionRoutes {
    /** The home dialog code of the sign-in. */
    static final int SIGN_IN = 14;

    private MissionRoutes() {
    }

    static void install(ApiServer s) {
        bag(s);
        missions(s);
        signIn(s);
        rewards(s);
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }

    // ---- the bag: what the user holds, gifts and match cards ----

    private static void bag(ApiServer s) {
        s.route(Wire.path("BAG_GIFT_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : c.store.bags.getOrDefault(me.uid, Map.of()).entrySet()) {
                if (e.getValue() > 0) {
                    Store.Gift g = c.store.gift(e.getKey());
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", e.getKey());
                    d.put("giftid", e.getKey());
                    d.put("name", c.store.itemName(e.getKey()));
                    d.put("coin", g == null ? 0 : g.coin);
                    d.put("num", e.getValue());
                    d.put("isim", g == null ? 1 : 0);
                    d.put("lock", 0);
                    list.add(d);
                }
            }
            return Reply.ok(list);
        });
    }

    // ---- mission invites ----

    /** The system tip 218 to the invited user: the mission's id and bizid. */
    static void invite(Store.Mission m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", m.id);
        d.put("bizid", m.bizid);
        d.put("type", 4);
        CallRoutes.send(CallRoutes.SYSTEM, String.valueOf(m.to), 218, d);
    }

    /** The mission addressed to the user, still waiting for an answer; an expired one is missed. */
    private static Store.Mission waiting(Call c, Store.Account me) {
        Store.Mission m = c.store.missions.get(c.getInt("id", 0));
        if (m == null || m.to != me.uid) {
            return null;
        }
        if ("invited".equals(m.state) && System.currentTimeMillis() - m.sent > c.store.missionTimeout * 1000L) {
            m.state = "missed";
        }
        return "invited".equals(m.state) ? m : null;
    }

    private static void missions(ApiServer s) {
        s.route("/social/supei/get", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Mission m = waiting(c, me);
            if (m == null) {
                return Reply.refuse(ApiServer.REFUSED, "the invite has ended");
            }
            Store.Account from = c.store.account(m.from);
            int price = c.store.callPrices.get(4);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", m.id);
            d.put("uid", String.valueOf(from.uid));
            d.put("nickname", from.nickname);
            d.put("appface", from.appface);
            d.put("age", from.age());
            d.put("sex", from.sex);
            d.put("bizid", m.bizid);
            d.put("from_type", "supei");
            d.put("type", 4);
            // She earns the price of a video minute; he pays it, or uses a free match.
            d.put("price_num", String.valueOf(price));
            d.put("price_content", price + " coins/min");
            d.put("free_num", me.sex == 2 ? 0 : me.freeMatches);
            d.put("timeout", Math.max(1, c.store.missionTimeout - (int) ((System.currentTimeMillis() - m.sent) / 1000)));
            return Reply.ok(d);
        });
        s.route("/social/supei/apply", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Mission m = waiting(c, me);
            if (m == null) {
                return Reply.refuse(ApiServer.REFUSED, "the invite has ended");
            }
            m.state = "accepted";
            return Reply.ok(null);
        });
        // Refused (type 0), or let run out (type 1).
        s.route(Wire.path("MISSION_REFUSE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Mission m = c.store.missions.get(c.getInt("id", 0));
            if (m == null || m.to != me.uid) {
                return Reply.refuse(ApiServer.REFUSED, "unknown invite");
            }
            if ("invited".equals(m.state)) {
                m.state = c.getInt("type", 0) == 1 ? "missed" : "refused";
            }
            return Reply.ok(null);
        });
        // The answer to the match with that user (accept, refuse, jump, error), kept on its last mission.
        s.route("/social/match/refuse_match", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Mission last = null;
            for (Store.Mission m : c.store.missions.values()) {
                if (m.to == me.uid && String.valueOf(m.from).equals(c.get("tuid"))) {
                    last = m;
                }
            }
            if (last == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown match");
            }
            last.reply = c.get("call_type");
            return Reply.ok(null);
        });
    }

    // ---- daily sign-in: seven days, once a day; a day missed starts them again ----

    /** The days signed in a row up to today (or yesterday, while today is not signed). */
    private static int streak(List<LocalDate> days) {
        LocalDate d = LocalDate.now();
        if (!days.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** The days of this week of seven that are signed. */
    private static int signedOfWeek(List<LocalDate> days) {
        int n = streak(days);
        return days.contains(LocalDate.now()) ? (n - 1) % 7 + 1 : n % 7;
    }

    private static List<Object> rewardItems(Store store, int[] r) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("gift_id", r[0]);
        x.put("num", r[1]);
        x.put("desc", store.itemName(r[0]));
        x.put("type", store.gift(r[0]) == null ? "card" : "gift");
        list.add(x);
        return list;
    }

    /** What the items are worth in coins (a card, nothing). */
    private static int worth(Store store, List<int[]> items) {
        int n = 0;
        for (int[] r : items) {
            Store.Gift g = store.gift(r[0]);
            n += g == null ? 0 : g.coin * r[1];
        }
        return n;
    }

    /** NewRewardResponse.NewReward: the items put in the bag on a day of the week. */
    private static Map<String, Object> rewardResult(Store store, int day, List<int[]> items) {
        List<Object> combined = new ArrayList<>();
        boolean card = false;
        for (int[] r : items) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("desc", store.itemName(r[0]));
            x.put("icon", "");
            x.put("badge", "x" + r[1]);
            combined.add(x);
            card |= store.gift(r[0]) == null;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("day", day);
        d.put("total_value", String.valueOf(worth(store, items)));
        d.put("icon", "");
        d.put("reward_desc", "Day " + day);
        d.put("desc", "");
        // A match card leads to the match screen.
        d.put("reward_status", card ? 2 : 0);
        d.put("combined_rewards", combined);
        return d;
    }

    private static void signIn(ApiServer s) {
        s.route("/task-v1/Task/signTasks", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<LocalDate> days = c.store.signIns.getOrDefault(me.uid, List.of());
            boolean signedToday = days.contains(LocalDate.now());
            int done = signedOfWeek(days);
            int today = signedToday ? done : done + 1;
            List<Object> merged = new ArrayList<>();
            for (int day = 1; day <= 7; day++) {
                int[] normal = c.store.signRewards.get(day - 1);
                int[] vip = c.store.vipSignRewards.get(day - 1);
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("is_claimed", day <= done ? 1 : 0);
                n.put("rewards", rewardItems(c.store, normal));
                n.put("total_value", String.valueOf(worth(c.store, List.of(normal))));
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("is_claimed", day <= done && me.isVip() ? 1 : 0);
                v.put("state", me.isVip() ? 1 : 0);
                v.put("rewards", rewardItems(c.store, vip));
                v.put("total_value", String.valueOf(worth(c.store, List.of(vip))));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("day", day);
                m.put("is_today", day == today);
                m.put("normal", n);
                m.put("vip", v);
                merged.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", "Daily sign-in");
            d.put("today", done);
            d.put("state", signedToday);
            d.put("vip_type", me.isVip() ? me.vip : 0);
            d.put("merged_reward_list", merged);
            return Reply.ok(d);
        });
        s.route("/task-v1/Task/signIn", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<LocalDate> days = c.store.signIns.computeIfAbsent(me.uid, k -> new ArrayList<>());
            if (days.contains(LocalDate.now())) {
                return Reply.refuse(ApiServer.REFUSED, "You have signed in today already");
            }
            days.add(LocalDate.now());
            int day = signedOfWeek(days);
            List<int[]> items = new ArrayList<>();
            items.add(c.store.signRewards.get(day - 1));
            if (me.isVip()) {
                items.add(c.store.vipSignRewards.get(day - 1));
            }
            for (int[] r : items) {
                c.store.toBag(me, r[0], r[1]);
            }
            return Reply.ok(rewardResult(c.store, day, items));
        });
    }

    // ---- VIP daily reward, task awards, the free video coupon, a call ended for want of coins ----

    /** VipDailyAwardBean list of a level: 1 to take, 2 taken today, 0 not the user's level. */
    static List<Object> vipDaily(Store store, Store.Account me, int level) {
        List<Object> list = new ArrayList<>();
        int[] r = store.vipDailyRewards.get(level);
        if (r != null) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("award_icon", "");
            d.put("award_text", store.itemName(r[0]));
            d.put("award_value", "x" + r[1]);
            d.put("badge_text", "");
            d.put("award_type", "daily");
            d.put("receive_status", !me.isVip() || me.vip < level ? 0
                    : LocalDate.now().equals(store.vipDailyTaken.get(me.uid)) ? 2 : 1);
            list.add(d);
        }
        return list;
    }

    /** The custom dialog (IM type 405) that offers a finished task's award. */
    static void offerTaskAward(Store store, Store.Account a, int taskId) {
        int[] r = store.taskAwards.get(taskId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", 0);
        d.put("title", store.tasks.get(taskId));
        d.put("content", "Done! Your award: " + store.itemName(r[0]) + " x" + r[1]);
        d.put("btn_text", "Claim");
        d.put("jump_text", "");
        d.put("jump_type", "");
        d.put("jump_params", "");
        d.put("task_ids", List.of(taskId));
        CallRoutes.send(CallRoutes.SYSTEM, String.valueOf(a.uid), 405, d);
    }

    /** The call ends on the server; its caller gets the system tip 203 (type 1: recharge). */
    static void endForCoins(Store store, Store.AvCall call) {
        call.state = "ended";
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tuid", call.callee);
        d.put("rt_id", call.rtId);
        d.put("msg", "Not enough coins for a call");
        d.put("type", 1);
        CallRoutes.send(CallRoutes.SYSTEM, String.valueOf(call.caller), 203, d);
    }

    private static void rewards(ApiServer s) {
        s.route("/u/Vip/signDailyVipReward", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int level = c.getInt("vip_type", 0);
            int[] r = c.store.vipDailyRewards.get(level);
            if (r == null || !me.isVip() || me.vip < level) {
                return Reply.refuse(ApiServer.REFUSED, "Only members of this level take this reward");
            }
            if (LocalDate.now().equals(c.store.vipDailyTaken.get(me.uid))) {
                return Reply.refuse(ApiServer.REFUSED, "You took today's reward already");
            }
            c.store.vipDailyTaken.put(me.uid, LocalDate.now());
            c.store.toBag(me, r[0], r[1]);
            return Reply.ok(rewardResult(c.store, 1, List.<int[]>of(r)));
        });
        s.route("/dialog/get_task_award", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<Integer, Boolean> done = c.store.tasksDone.getOrDefault(me.uid, new LinkedHashMap<>());
            List<Object> goods = new ArrayList<>();
            for (String id : c.get("task_ids").split(",")) {
                int task = id.matches("\\d+") ? Integer.parseInt(id) : 0;
                if (Boolean.FALSE.equals(done.get(task))) {
                    done.put(task, true);
                    int[] r = c.store.taskAwards.get(task);
                    c.store.toBag(me, r[0], r[1]);
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("goodsImg", "");
                    g.put("goodsName", c.store.itemName(r[0]));
                    g.put("tips", "x" + r[1]);
                    g.put("type", 0);
                    goods.add(g);
                }
            }
            if (goods.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "The award was taken already");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodsInfos", goods);
            return Reply.ok(d);
        });
        // A user out of free matches may be given one free video coupon a day.
        s.route("/u/bag/getFreeVideoNum", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("free_num", me.freeMatches);
            d.put("can_award_coupon_num", LocalDate.now().equals(c.store.couponGiven.get(me.uid)) ? 0 : 1);
            return Reply.ok(d);
        });
        s.route("/social/mission/add_coupon", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            if (LocalDate.now().equals(c.store.couponGiven.get(me.uid))) {
                return Reply.refuse(ApiServer.REFUSED, "No free video coupon is left for today");
            }
            c.store.couponGiven.put(me.uid, LocalDate.now());
            me.freeMatches++;
            return Reply.ok(null);
        });
    }
}
