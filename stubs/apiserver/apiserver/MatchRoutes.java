/* Part of the stand-in for the app's HTTP API server: match. The home screen's match card gets
 * the price of a video minute, the user's free matches and the faces of users of the other sex;
 * the match history lists the other users of the calls this user made or took, newest first.
 * The quick match: the match screen's texts, its asks (a man needs a minute's price and his filter
 * card's), which pair the user with a user of the other sex matching too (the woman's call rings
 * the man, system tip 234 as in CallRoutes), its quit, and the filter cards. Answers in the fields
 * of MissionResponse.MissionData, CheckIsFreeResponse.Data, MissionLogsResponse.MissionLog,
 * MatchStartResponse.MatchStartData and MatchFilterCardBean. */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MatchRoutes {
    /** The result the match screen reads as "too few coins". */
    static final int NO_COINS = -10008;

    private MatchRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/social/mission/new", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> faces = new ArrayList<>();
            for (Store.Account a : c.store.accounts()) {
                if (a.sex != me.sex && faces.size() < 3) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("uid", String.valueOf(a.uid));
                    f.put("nick_name", a.nickname);
                    f.put("appface", a.appface);
                    f.put("sex", a.sex);
                    f.put("age", a.age());
                    faces.add(f);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appface", me.appface);
            d.put("coupon_num", me.freeMatches);
            d.put("is_show_price", 1);
            d.put("video_txt_v3", String.valueOf(c.store.callPrices.get(4)));
            d.put("voice_txt_v3", String.valueOf(c.store.callPrices.get(3)));
            d.put("girl_face", faces);
            return Reply.ok(d);
        });
        s.route("/social/mission/checkIsFree", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("is_free", me.freeMatches > 0 ? 1 : 0);
            d.put("free_num", me.freeMatches);
            return Reply.ok(d);
        });
        s.route(Wire.path("MISSION_LOGS_PATH"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> logs = new ArrayList<>();
            for (Store.AvCall call : c.store.calls()) {
                Store.Account other = c.store.account(call.caller == me.uid ? call.callee : call.caller);
                if (other == null || call.caller != me.uid && call.callee != me.uid) {
                    continue;
                }
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("uid", String.valueOf(other.uid));
                l.put("nickname", other.nickname);
                l.put("appface", other.appface);
                l.put("type", call.type);
                l.put("etime", call.talkingSince == 0 ? ""
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(call.talkingSince)));
                logs.add(0, l);
            }
            return Reply.ok(logs);
        });
        s.route("/social/supei/intro", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appface", me.appface);
            d.put("match_text", c.store.matchTexts);
            return Reply.ok(d);
        });
        // Asked again after count_next seconds while the screen matches.
        s.route("/social/match/start_match", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int type = c.getInt("type", 4);
            Store.MatchCard card = card(c.store, c.getInt("income_type", 0));
            if (me.sex == 1 && me.coins < c.store.callPrices.getOrDefault(type, c.store.callPrices.get(4)) + (card == null ? 0 : card.price)) {
                return Reply.refuse(NO_COINS, "Not enough coins to match");
            }
            match(c.store, me, type, card == null ? 0 : card.incomeType);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count_next", 3);
            return Reply.ok(d);
        });
        s.route("/social/match/quit_match", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            c.store.matching.remove(me.uid);
            return Reply.ok(null);
        });
        s.route("/social/match/getIncomeTypeCardList", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> cards = new ArrayList<>();
            for (Store.MatchCard card : c.store.matchCards) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("income_type", card.incomeType);
                m.put("name", card.name);
                m.put("price", card.price);
                m.put("subtitle", card.subtitle);
                cards.add(m);
            }
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("title", "Filter cards");
            rule.put("content", "A card's price is paid when it brings a match.");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("card_list", cards);
            d.put("card_rule", rule);
            d.put("coin", String.valueOf(me.coins));
            return Reply.ok(d);
        });
    }

    private static Store.MatchCard card(Store store, int incomeType) {
        for (Store.MatchCard card : store.matchCards) {
            if (card.incomeType == incomeType) {
                return card;
            }
        }
        return null;
    }

    /**
     * Puts `me` into matching (with the filter card of `incomeType`, 0 none) and pairs it with the
     * first user of the other sex matching too: both leave matching, the woman's call of `type`
     * rings the man and he pays his card. The call, or null while no one is paired.
     */
    static Store.AvCall match(Store store, Store.Account me, int type, int incomeType) {
        store.matching.put(me.uid, incomeType);
        for (int uid : store.matching.keySet()) {
            Store.Account other = store.account(uid);
            if (other == null || other.sex == me.sex) {
                continue;
            }
            Store.Account man = me.sex == 1 ? me : other;
            Store.Account woman = man == me ? other : me;
            Store.MatchCard card = card(store, store.matching.remove(man.uid));
            store.matching.remove(woman.uid);
            if (card != null) {
                man.spend(card.price, "Filter card " + card.name);
            }
            Store.AvCall call = store.newCall(woman, man, type);
            Map<String, Object> ring = new LinkedHashMap<>();
            ring.put("type", type);
            ring.put("uid", String.valueOf(woman.uid));
            ring.put("rt_id", call.rtId);
            ring.put("nickname", woman.nickname);
            ring.put("tappface", woman.appface);
            CallRoutes.send(CallRoutes.SYSTEM, String.valueOf(man.uid), 234, ring);
            return call;
        }
        return null;
    }
}
