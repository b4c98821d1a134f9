/* Part of the stand-in for the app's HTTP API server: the lucky number game's server (the app's
 * BrameRenApi), in the field names of its beans (GameRoundInfo, BetInfo, History, Statistics,
 * HistoryDetail). Rounds follow one another on the server's clock: a round takes bets for
 * Store.luckyBetSeconds (status 0), then three digits are drawn and shown for
 * Store.luckyOpenSeconds (status 1) before the next round; a request finds the round as the clock
 * has moved it on, and Store.luckyDraw draws the current round at once. A number (0-27, the sum of
 * the three digits) weighs the share of the 1000 draws that give it; a bet puts weight x rate coins
 * (whole coins) on each number picked, all taken from the user's coins (too few: the bet's status
 * -5, the app's recharge prompt); the drawn sum pays its stake x 1000 / weight. Bets and draws are
 * posted into the game's IM chat room (GameRoutes.luckConfig's game_room_id) in the forms the
 * app's GameChatHandler reads: a text whose remote extension's type is GAME_BET_INFO (800, data:
 * the round's totals as a GameRoundInfo) or Game_award_h5_track (804, data: a winner's award); a
 * winner's device gets her coins in the system tip 198. The wallet's /coin/api gives the coins the
 * game starts with. */
package apiserver;

import com.google.gson.Gson;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NumGameRoutes {
    static final String ROOM = "9001";
    private static final int BET_INFO = 800;
    private static final int AWARD = 804;
    private static final int PAGE = 20;
    /** How many of the 1000 draws of three digits give each sum. */
    static final int[] WEIGHTS = new int[28];

    static {
        for (int i = 0; i < 1000; i++) {
            WEIGHTS[i / 100 + i / 10 % 10 + i % 10]++;
        }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private NumGameRoutes() {
    }

    static void install(ApiServer s) {
        s.route(Wire.path("coinApiPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("coin", me.coins);
            d.put("luck_coin", me.coins);
            d.put("bean", me.beans);
            return Reply.ok(d);
        });
        s.route("/NumGame/getGameStatus", c -> c.me() == null ? Reply.refuse(ApiServer.REFUSED, "not signed in")
                : Reply.ok(round(c.store, current(c.store), c.me(), false)));
        s.route("/NumGame/bet", NumGameRoutes::bet);
        s.route("/NumGame/getHistory", c -> history(c, false));
        s.route("/NumGame/getMyHistory", c -> history(c, true));
        s.route("/NumGame/getGameStat", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (Store.LuckyRound r : page(drawn(c.store, null), c.getInt("page", 1))) {
                int sum = sum(r);
                Map<String, Object> st = new LinkedHashMap<>();
                st.put("bout", "" + r.bout);
                st.put("lucky_num", sum);
                st.put("lucky_num_str", join(r.digits));
                st.put("bs", sum > 13 ? "B" : "S");
                st.put("oe", sum % 2 == 0 ? "E" : "O");
                list.add(st);
            }
            return Reply.ok(Map.of("list", list));
        });
        s.route("/NumGame/gameRankDetail", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.LuckyRound r = null;
            for (Store.LuckyRound each : drawn(c.store, null)) {
                r = ("" + each.bout).equals(c.get("bout")) ? each : r;
            }
            if (r == null) {
                return Reply.refuse(ApiServer.REFUSED, "no such round");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("bout", "" + r.bout);
            info.put("lucky_num", sum(r));
            info.put("lucky_num_str", r.digits);
            info.put("win_count", "" + winners(r));
            info.put("win_coins", "" + wins(r));
            info.put("open_start_at", time(r.drawnAt));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, Store.LuckyBet> e : r.bets.entrySet()) {
                Store.Account a = c.store.account(e.getKey());
                Store.LuckyBet b = e.getValue();
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("uid", "" + a.uid);
                u.put("nickname", a.nickname);
                u.put("appface", a.appface);
                u.put("sex", a.sex);
                // The country flag's picture: the account holds none (its area is a code).
                u.put("flag", "");
                u.put("bout", "" + r.bout);
                u.put("bet_coins", "" + b.cost);
                u.put("chose_lv", "" + b.lv);
                u.put("lv", b.lv);
                u.put("chose_num", join(b.stakes.keySet()));
                u.put("num_bet_coins", GSON.toJson(b.stakes));
                u.put("lucky_value", "" + b.rate);
                u.put("win_coins", "" + b.win);
                list.add(u);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("game_info", info);
            d.put("list", list);
            return Reply.ok(d);
        });
    }

    /** The current round, as the clock has moved it on: past its betting time it is drawn, past its showing the next one starts. */
    static Store.LuckyRound current(Store store) {
        Store.LuckyRound r = store.luckyRounds.isEmpty() ? null : store.luckyRounds.get(store.luckyRounds.size() - 1);
        long now = System.currentTimeMillis();
        if (r != null && r.drawnAt == 0 && now >= r.start + store.luckyBetSeconds * 1000L) {
            drawRound(store, r, null);
        }
        if (r == null || (r.drawnAt > 0 && now >= r.drawnAt + store.luckyOpenSeconds * 1000L)) {
            r = new Store.LuckyRound(r == null ? 1 : r.bout + 1);
            store.luckyRounds.add(r);
        }
        return r;
    }

    /** Draws the current round now (Store.luckyDraw). */
    static Store.LuckyRound draw(Store store, int[] digits) {
        Store.LuckyRound r = current(store);
        if (r.drawnAt == 0) {
            drawRound(store, r, digits != null && digits.length == 3 ? digits : null);
        }
        return r;
    }

    /** The round's digits are drawn, its winners paid (and counted in the day's ranks), and the room told. */
    private static void drawRound(Store store, Store.LuckyRound r, int[] digits) {
        r.drawnAt = System.currentTimeMillis();
        r.digits = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            r.digits.add(digits != null ? digits[i] : RANDOM.nextInt(10));
        }
        int sum = sum(r);
        String ymd = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (Map.Entry<Integer, Store.LuckyBet> e : r.bets.entrySet()) {
            Store.LuckyBet b = e.getValue();
            b.win = b.stakes.getOrDefault(sum, 0) * 1000 / WEIGHTS[sum];
            if (b.win > 0) {
                Store.Account a = store.account(e.getKey());
                a.coins += b.win;
                store.luckyWin(a.uid, ymd, b.win);
                Map<String, Object> award = new LinkedHashMap<>();
                award.put("game_id", 4);
                award.put("bout", r.bout);
                award.put("uid", "" + a.uid);
                award.put("nickname", a.nickname);
                award.put("appface", a.appface);
                award.put("win_coin", b.win);
                post(AWARD, award);
                CallRoutes.send(CallRoutes.SYSTEM, "" + a.uid, 198, Map.of("coin", a.coins, "luck_coin", a.coins));
            }
        }
        post(BET_INFO, round(store, r, null, true));
    }

    /** A bet on the current round: the numbers picked ("num", as the app lists them), its level and rate. */
    private static Reply bet(Call c) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        Store.LuckyRound r = current(c.store);
        if (r.drawnAt > 0 || !c.get("bout").equals("" + r.bout)) {
            return Reply.refuse(ApiServer.REFUSED, "This round takes no more bets");
        }
        if (r.bets.containsKey(me.uid)) {
            return Reply.refuse(ApiServer.REFUSED, "You have bet in this round");
        }
        Store.LuckyBet b = new Store.LuckyBet();
        b.lv = c.getInt("lv", 0);
        try {
            b.rate = Double.parseDouble(c.get("rate"));
            for (String n : c.get("num").replaceAll("[\\[\\] ]", "").split(",")) {
                int num = Integer.parseInt(n);
                int stake = (int) (WEIGHTS[num] * b.rate);
                b.stakes.put(num, stake);
                b.cost += stake;
            }
        } catch (RuntimeException e) {
            return Reply.refuse(ApiServer.REFUSED, "Pick your numbers");
        }
        if (b.cost <= 0) {
            return Reply.refuse(ApiServer.REFUSED, "Pick your numbers");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bout", r.bout);
        d.put("lucky_num", new ArrayList<>(b.stakes.keySet()));
        d.put("lv", b.lv);
        d.put("levelVal", b.rate);
        if (me.coins < b.cost) {
            d.put("status", ChatRoutes.NO_COINS);
            d.put("coin", me.coins);
            return Reply.ok(d);
        }
        me.coins -= b.cost;
        r.bets.put(me.uid, b);
        d.put("status", 0);
        d.put("coin", me.coins);
        post(BET_INFO, round(c.store, r, null, true));
        return Reply.ok(d);
    }

    /** The round as the app reads it (GameRoundInfo): its state and totals, and `me`'s bet and win in it. */
    static Map<String, Object> round(Store store, Store.LuckyRound r, Store.Account me, boolean socket) {
        long end = r.drawnAt == 0 ? r.start + store.luckyBetSeconds * 1000L : r.drawnAt + store.luckyOpenSeconds * 1000L;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("bout", r.bout);
        d.put("status", r.drawnAt == 0 ? 0 : 1);
        d.put("left_seconds", Math.max(0, (end - System.currentTimeMillis() + 999) / 1000));
        d.put("all_bet_count", r.bets.size());
        int coins = 0;
        for (Store.LuckyBet b : r.bets.values()) {
            coins += b.cost;
        }
        d.put("all_bet_coins", coins);
        d.put("lucky_num", r.digits);
        d.put("win_user_num", winners(r));
        d.put("is_socket_sync", socket);
        Store.LuckyBet b = me == null ? null : r.bets.get(me.uid);
        if (b != null) {
            d.put("is_bet", 1);
            d.put("chose_lv", b.lv);
            d.put("chose_num", new ArrayList<>(b.stakes.keySet()));
            d.put("chose_num2", GSON.toJson(b.stakes));
            d.put("bet_coins", b.cost);
            d.put("lucky_value", b.rate);
            d.put("win_coin", b.win);
        }
        return d;
    }

    /** The drawn rounds (of `me`'s bets when given), newest first, a page (from 1) of them; as History rows. */
    private static Reply history(Call c, boolean mine) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        List<Object> list = new ArrayList<>();
        for (Store.LuckyRound r : page(drawn(c.store, mine ? me : null), c.getInt("page", 1))) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("bet_start_at", time(r.start));
            h.put("bout", "" + r.bout);
            h.put("lucky_num", r.digits.get(0) + "+" + r.digits.get(1) + "+" + r.digits.get(2) + "=" + sum(r));
            h.put("win_count", "" + winners(r));
            h.put("win_coins", "" + (mine ? r.bets.get(me.uid).win : wins(r)));
            h.put("type", mine ? 1 : 0);
            list.add(h);
        }
        return Reply.ok(Map.of("list", list));
    }

    private static List<Store.LuckyRound> drawn(Store store, Store.Account of) {
        current(store);
        List<Store.LuckyRound> list = new ArrayList<>();
        for (Store.LuckyRound r : store.luckyRounds) {
            if (r.drawnAt > 0 && (of == null || r.bets.containsKey(of.uid))) {
                list.add(0, r);
            }
        }
        return list;
    }

    private static List<Store.LuckyRound> page(List<Store.LuckyRound> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static int sum(Store.LuckyRound r) {
        return r.digits.stream().mapToInt(Integer::intValue).sum();
    }

    private static String join(Iterable<Integer> nums) {
        StringBuilder sb = new StringBuilder();
        for (int n : nums) {
            sb.append(sb.length() == 0 ? "" : ",").append(n);
        }
        return sb.toString();
    }

    private static int winners(Store.LuckyRound r) {
        return (int) r.bets.values().stream().filter(b -> b.win > 0).count();
    }

    private static int wins(Store.LuckyRound r) {
        return r.bets.values().stream().mapToInt(b -> b.win).sum();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(ms));
    }

    /** Posts into the game's chat room: a text whose remote extension is {type, data (JSON)}. */
    private static void post(int type, Object data) {
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("type", type);
        ext.put("data", GSON.toJson(data));
        ImStore.get().postToRoom(ROOM, ROOM, "Lucky number", MsgTypeEnum.text, "", ext, null);
    }
}
