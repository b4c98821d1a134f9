/* Part of the stand-in for the app's HTTP API server: the endpoints of the settings jobs. The
 * switches of the message, privacy and harass screens (MsgPushResponse.MsgPush), the default
 * location and language (DefaultLocationResponse), the black list (BlackListResponse), the report
 * reasons and reports (ReportResponse). */
package apiserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {
    private SettingsRoutes() {
    }

    /** The "type" a settings screen sends, to the field of MsgPush that holds it. */
    private static final Map<String, String> TYPES = new LinkedHashMap<>();
    /** Each field of MsgPush with its value for a new account (0 is "on" for the app). */
    private static final Map<String, Integer> DEFAULTS = new LinkedHashMap<>();

    static {
        String[] types = {"1", "preview", "2", "strange", "3", "sweet", "4", "dynamic_switch", "6", "live",
                "7", "imdnd", "8", "fast_chat_voice", "9", "fast_chat_video", "10", "hidden_location",
                "14", "imdnd_night", "26", "fate_bell", "30", "match_chat_video", "600", "imdnd_sex",
                "603", "imdnd_approve", "604", "imdnd_level", "608", "imdnd_location", "611", "price_switch"};
        for (int i = 0; i < types.length; i += 2) {
            TYPES.put(types[i], types[i + 1]);
        }
        for (String f : new String[]{"preview", "strange", "sweet", "dynamic_switch", "live", "fast_chat_voice",
                "fast_chat_video", "match_chat_video", "fate_bell", "tips", "popularize", "linkmic", "pk_invite_set",
                "imdnd_sex", "imdnd_approve", "imdnd_level", "imdnd_location", "strange_realtime", "wallet_floating"}) {
            DEFAULTS.put(f, 0);
        }
        for (String f : new String[]{"imdnd", "imdnd_night", "hidden_location", "hidden_wtop1", "shield_contact",
                "invisible", "mystery", "minvisible", "price_switch", "refuse_match_coupons"}) {
            DEFAULTS.put(f, 1);
        }
    }

    static void install(ApiServer s) {
        // A request with a type sets that switch; one without reads them all (the home screen's load).
        ApiServer.Route msgSetting = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            String type = c.get("type");
            if (!type.isEmpty()) {
                String field = TYPES.get(type);
                if (field == null) {
                    return Reply.refuse(ApiServer.REFUSED, "unknown setting");
                }
                me.settings.put(field, c.getInt("status", 0));
                return Reply.ok(null);
            }
            Map<String, Object> d = new LinkedHashMap<>(DEFAULTS);
            d.putAll(me.settings);
            return Reply.ok(d);
        };
        s.route(Wire.path("MSG_SETTING_PATH"), msgSetting);
        s.route(Wire.path("constCapMsgSetting"), msgSetting);

        ApiServer.Route location = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            String code = me.defaultLocation.isEmpty() ? me.areaCode : me.defaultLocation;
            d.put("location", code);
            d.put("location_name", Store.areaName(code));
            d.put("can_modify", 1);
            d.put("default_language", me.language.isEmpty() ? "auto" : me.language);
            d.put("speak_lang", new ArrayList<>());
            return Reply.ok(d);
        };
        s.route(Wire.path("DEFAULT_LOCATION_PATH"), location);
        s.route(apiUrl("DEFAULT_LOCATION"), location);
        s.route(Wire.path("USER_DEFAULT_LOCATION"), location);
        s.route(Wire.path("SET_LANGUAGE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            String lang = c.get("lang_set");
            if (lang.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no language");
            }
            me.language = lang;
            return Reply.ok(null);
        });

        // The black list: added and removed from the chat settings, listed and removed in privacy.
        // The black list (added to from the chat settings, ChatRoutes): listed and removed in privacy.
        s.route(Wire.path("REMOVE_BLACKLIST"), c -> black(c, "touid", false));
        s.route(Wire.path("BLACKLIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (int uid : me.blacklist) {
                Store.Account a = c.store.account(uid);
                if (a != null) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("uid", String.valueOf(a.uid));
                    f.put("nickname", a.nickname);
                    f.put("appface", a.appface);
                    f.put("sex", a.sex);
                    f.put("age", a.age());
                    f.put("intro", a.intro);
                    list.add(f);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("blacklist", list);
            d.put("mutelist", new ArrayList<>());
            return Reply.ok(d);
        });

        // Reports: the reasons are the server's catalog; a report needs one of them and a known user.
        s.route(apiUrl("REPORT_REASONS"), c -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : c.store.reportReasons.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("rid", e.getKey());
                r.put("name", e.getValue());
                list.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
        s.route(apiUrl("REPORT_SUBMIT"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int rid = c.getInt("rid", 0);
            Store.Account to = c.store.account(c.getInt("touid", 0));
            if (!c.store.reportReasons.containsKey(rid) || to == null) {
                return Reply.refuse(ApiServer.REFUSED, to == null ? "unknown user" : "unknown reason");
            }
            c.store.userReports.add(new Store.Report(me.uid, to.uid, rid, c.get("content"), c.get("img")));
            if ("1".equals(c.get("is_black"))) {
                me.blacklist.add(to.uid);
            }
            return Reply.ok(null);
        });
        greetings(s);
        prices(s);
    }

    /** Greetings: the user's own texts, at most five; added, listed and deleted. */
    private static void greetings(ApiServer s) {
        s.route(Wire.path("customMsgPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            String msg = c.params.getOrDefault("msg", "");
            if (msg.trim().isEmpty() || msg.length() > 80) {
                return Reply.refuse(ApiServer.REFUSED, "the greeting must have 1 to 80 characters");
            }
            if (me.greetings.size() >= 5) {
                return Reply.refuse(ApiServer.REFUSED, "at most five greetings");
            }
            me.greetings.put(c.store.nextGreeting++, msg);
            return Reply.ok(null);
        });
        s.route(Wire.path("GREETING_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : me.greetings.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", String.valueOf(e.getKey()));
                g.put("msg", e.getValue());
                g.put("state", "1");
                list.add(g);
            }
            return Reply.ok(list);
        });
        s.route(Wire.path("DELETE_GREETING"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            if (me.greetings.remove(c.getInt("id", 0)) == null) {
                return Reply.refuse(ApiServer.REFUSED, "no such greeting");
            }
            return Reply.ok(null);
        });
    }

    /**
     * Chat prices: the catalog's levels of each kind, those above the user's charm level disabled,
     * the chosen one selected (the cheapest until one is set); and the superior user's conditions.
     */
    private static void prices(ApiServer s) {
        s.route(Wire.path("PRICE_SETTING"), c -> {
            Store.Account me = c.me();
            return me == null ? Reply.refuse(ApiServer.REFUSED, "not signed in") : Reply.ok(priceData(c.store, me));
        });
        s.route(Wire.path("SET_PRICE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int kind = c.getInt("type", 0);
            int id = c.getInt("price", 0);
            for (Store.ChatPrice p : c.store.priceCatalog) {
                if (p.id == id && p.kind == kind) {
                    if (p.level > me.charmLevel) {
                        return Reply.refuse(ApiServer.REFUSED, "your charm level is too low for this price");
                    }
                    me.prices.put(kind, id);
                    return Reply.ok(priceData(c.store, me));
                }
            }
            return Reply.refuse(ApiServer.REFUSED, "unknown price");
        });
        s.route(Wire.path("SUPERIOR_INFO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            boolean photo = !me.appface.isEmpty();
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("verify_type", "appface_auth");
            v.put("verify_title", "Profile photo");
            v.put("verify_term", "A photo of yourself");
            v.put("verify_result", photo ? "Done" : "Go");
            v.put("verify_status", photo ? 1 : 0);
            List<Object> info = new ArrayList<>();
            info.add(v);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", "");
            d.put("uri_type", "price_setting");
            d.put("uri_param", "");
            d.put("verify_all_status", photo ? 0 : 1);
            d.put("verify_info", info);
            return Reply.ok(d);
        });
    }

    /** PriceSettingResponse.PriceData for this user. */
    private static Map<String, Object> priceData(Store store, Store.Account me) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("current_level", me.charmLevel);
        String[] names = {"text", "voice", "video"};
        int[] kinds = {1, 3, 4};
        for (int k = 0; k < kinds.length; k++) {
            List<Object> items = new ArrayList<>();
            String chosen = "";
            for (Store.ChatPrice p : store.priceCatalog) {
                if (p.kind != kinds[k]) {
                    continue;
                }
                boolean selected = me.prices.containsKey(p.kind) ? me.prices.get(p.kind) == p.id : items.isEmpty();
                String title = p.coins == 0 ? "Free" : p.coins + " coins";
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("price_id", p.id);
                item.put("level", p.level);
                item.put("title", title);
                item.put("disabled", p.level > me.charmLevel ? 1 : 0);
                item.put("selected", selected ? 1 : 0);
                items.add(item);
                if (selected) {
                    chosen = title;
                }
            }
            d.put(names[k] + "_items", items);
            d.put(names[k] + "_price", chosen);
        }
        List<Object> tips = new ArrayList<>();
        Map<String, Object> tip = new LinkedHashMap<>();
        tip.put("content", "Higher prices open with a higher charm level (now " + me.charmLevel + ")");
        tip.put("url", "");
        tips.add(tip);
        d.put("tips", tips);
        return d;
    }

    private static Reply black(Call c, String key, boolean add) {
        Store.Account me = c.me();
        if (me == null) {
            return Reply.refuse(ApiServer.REFUSED, "not signed in");
        }
        Store.Account to = c.store.account(c.getInt(key, 0));
        if (to == null || to == me) {
            return Reply.refuse(ApiServer.REFUSED, "unknown user");
        }
        if (add) {
            me.blacklist.add(to.uid);
        } else {
            me.blacklist.remove(to.uid);
        }
        return Reply.ok(null);
    }

    /** A path the app keeps in api.ApiUrls. */
    private static String apiUrl(String name) {
        try {
            Field f = Class.forName("api.ApiUrls").getField(name);
            return (String) f.get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return "/" + name;
        }
    }
}
