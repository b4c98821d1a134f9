/* Part of the stand-in for the app's HTTP API server: the hall of honour (HonorOfModelListBean.
 * HonorData). A user's medals (Store.medals) light once what the gifts received are worth, or the
 * number of followers, reaches their target; the score is the sum of the lit medals' points. The
 * answer, for the user asked about (tuid) or the caller: the three best scores with their medals,
 * that user's score and ranks (among all ranked users and among those of the same default area),
 * and the medals under their honours, each with how many users lit it and the user's progress. */
package apiserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HonourRoutes {
    private HonourRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/u/bigr/get", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.Account who = c.get("tuid").isEmpty() ? me : c.store.account(c.getInt("tuid", 0));
            if (who == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            synchronized (c.store) {
                List<Store.Account> ranked = new ArrayList<>();
                for (Store.Account a : c.store.accounts()) {
                    if (score(c.store, a) > 0) {
                        ranked.add(a);
                    }
                }
                ranked.sort(Comparator.comparingInt(a -> -score(c.store, a)));
                List<Object> top = new ArrayList<>();
                for (Store.Account a : ranked.subList(0, Math.min(3, ranked.size()))) {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("appface", a.appface);
                    t.put("nickname", a.nickname);
                    t.put("rank", top.size() + 1);
                    t.put("score", score(c.store, a));
                    List<String> glory = new ArrayList<>();
                    for (Store.Medal m : c.store.medals) {
                        if (glory.size() < 3 && lit(c.store, a, m)) {
                            glory.add(image(m));
                        }
                    }
                    t.put("glory", glory);
                    top.add(t);
                }
                d.put("global_rank", top);
                d.put("self_rank", selfRank(c.store, who, ranked));
                d.put("honor_house", house(c.store, who));
            }
            return Reply.ok(d);
        });
    }

    /** The user's score and ranks (SelfRankDTO); a rank is absent while the user has no score or no area. */
    private static Map<String, Object> selfRank(Store store, Store.Account who, List<Store.Account> ranked) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("appface", who.appface);
        r.put("nickname", who.nickname);
        r.put("score", score(store, who));
        int total = ranked.indexOf(who);
        if (total >= 0) {
            r.put("rank_total", String.valueOf(total + 1));
        }
        if (!who.defaultLocation.isEmpty()) {
            r.put("area_name", Store.areaName(who.defaultLocation));
            int area = 0;
            for (Store.Account a : ranked) {
                if (a.defaultLocation.equals(who.defaultLocation)) {
                    area++;
                    if (a == who) {
                        r.put("rank_area", String.valueOf(area));
                    }
                }
            }
        }
        return r;
    }

    /** The medals under their honours (HonorHouseDTO), with the user's lit count and progress. */
    private static Map<String, Object> house(Store store, Store.Account who) {
        Map<String, List<Object>> byHonour = new LinkedHashMap<>();
        int lit = 0;
        for (Store.Medal m : store.medals) {
            int has = measure(store, who, m.measure);
            int lighters = 0;
            for (Store.Account a : store.accounts()) {
                lighters += lit(store, a, m) ? 1 : 0;
            }
            lit += has >= m.target ? 1 : 0;
            String way = "beans".equals(m.measure) ? "Receive gifts worth " + m.target + " coins" : "Have " + m.target + " fans";
            Map<String, Object> dialog = new LinkedHashMap<>();
            dialog.put("type", 3);
            dialog.put("display_target", m.target);
            dialog.put("display_finished", Math.min(has, m.target));
            dialog.put("display_progress", Math.min(has, m.target) * 100 / m.target);
            dialog.put("medal_name", m.name);
            dialog.put("medal_img", image(m));
            dialog.put("light_way", way);
            dialog.put("list", new ArrayList<>());
            Map<String, Object> medal = new LinkedHashMap<>();
            medal.put("honour_title", m.name);
            medal.put("medal_name", m.name);
            medal.put("honour_tree_image", image(m));
            medal.put("light_num", lighters);
            medal.put("alert_dialog", dialog);
            byHonour.computeIfAbsent(m.honour, k -> new ArrayList<>()).add(medal);
        }
        List<Object> honours = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byHonour.entrySet()) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("title", e.getKey());
            h.put("title_color", "#FFD36B");
            h.put("title_bgimg_width", 150);
            h.put("title_bgimg_high", 40);
            h.put("list", e.getValue());
            honours.add(h);
        }
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("total_honour_num", store.medals.size());
        house.put("act_honour_num", lit);
        house.put("list", honours);
        return house;
    }

    /** What gifts received are worth ("beans"), or the number of followers ("fans"). */
    private static int measure(Store store, Store.Account a, String measure) {
        if ("beans".equals(measure)) {
            return a.beans;
        }
        int fans = 0;
        for (Store.Account f : store.accounts()) {
            fans += f.follows.contains(a.uid) ? 1 : 0;
        }
        return fans;
    }

    private static boolean lit(Store store, Store.Account a, Store.Medal m) {
        return measure(store, a, m.measure) >= m.target;
    }

    private static int score(Store store, Store.Account a) {
        int score = 0;
        for (Store.Medal m : store.medals) {
            score += lit(store, a, m) ? m.points : 0;
        }
        return score;
    }

    private static String image(Store.Medal m) {
        return "honour/medal_" + m.id + ".webp";
    }
}
