/* Part of the stand-in for the app's HTTP API server: the wallet, recharge, details, VIP and shop
 * endpoints. Coins and VIP come only from what a test gives through the Store: the prices are
 * sold through billing, which never completes a purchase here, so a recharge credits nothing.
 * Answers in the field names of CoinResponse, MyWalletJumpResponse, HomeMyLightList,
 * PayListResponse, PayConfigListResponse, RecordDetailsResponse, RechargeDetailResponse,
 * PresentDetailResponse, ShopTitleResponse and ShopListResponse. */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WalletRoutes {
    private static final int PAGE_SIZE = 20;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /** The shop's button states (the app's ShopBuyType). */
    private static final int BUY = 1;
    private static final int GO_USE = 5;
    private static final int USEING = 6;
    private static final int USE = 8;

    private WalletRoutes() {
    }

    static void install(ApiServer s) {
        wallet(s);
        recharge(s);
        details(s);
        shop(s);
        vip(s);
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }

    private static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    /** HomeMyList: the Me tab's entries, one group. */
    static Map<String, Object> meList(Store store) {
        List<Object> group = new ArrayList<>();
        for (String[] e : store.meItems) {
            Map<String, Object> d = meItem(e);
            d.put("second_parameters", meSubItems(store, e[0]));
            group.add(d);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("head", meHead(store));
        d.put("my_list", Collections.singletonList(group));
        return d;
    }

    /** The quick entries over the Me tab's header (HomeMyList.head): the first four of its entries. */
    static List<Object> meHead(Store store) {
        List<Object> head = new ArrayList<>();
        for (String[] e : store.meItems.subList(0, Math.min(4, store.meItems.size()))) {
            head.add(meItem(e));
        }
        return head;
    }

    /** One Me tab entry (HomeMyItem) from its identification, title and jump. */
    private static Map<String, Object> meItem(String[] e) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("identification", e[0]);
        d.put("title", e[1]);
        d.put("icon", "");
        d.put("uri_type", e[2]);
        d.put("uri_param", "");
        return d;
    }

    /** The entries of an entry's own list (HomeMyItem.second_parameters), or none. */
    private static List<Object> meSubItems(Store store, String identification) {
        List<Object> items = new ArrayList<>();
        for (String[] e : store.meSubItems.getOrDefault(identification, List.of())) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("identification", e[0]);
            d.put("title", e[1]);
            d.put("uri_type", e[2]);
            d.put("uri_param", "");
            items.add(d);
        }
        return items;
    }

    // ---- 12 wallet: the balance, and where the wallet's entries lead ----

    private static void wallet(ApiServer s) {
        s.route(Wire.path("COIN_INFO_PATH"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("coin", me.coins);
            d.put("bean", 0);
            d.put("gold", 0);
            d.put("diamond", 0);
            return Reply.ok(d);
        });
        // The wallet's entries: coins lead to the recharge page, the details to the records.
        ApiServer.Route jumps = c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("btn", "Recharge");
            coin.put("title", "Coins for gifts, calls and goods");
            coin.put("uri_type", "pay");
            coin.put("uri_param", "");
            Map<String, Object> jump = new LinkedHashMap<>();
            jump.put("coin", coin);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("wallet_jump", jump);
            return Reply.ok(d);
        };
        s.route("/user/walletInsideJumpConfig", jumps);
        s.route("/user/walletJumpConfig", jumps);
        // The Me tab's light list: the wallet's balance.
        s.route("/user/myLight", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("coin", String.valueOf(me.coins));
            wallet.put("bean", "0");
            wallet.put("gold", "0");
            wallet.put("diamond", "0");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("wallet", wallet);
            d.put("head", meHead(c.store));
            d.put("my_list", new ArrayList<>());
            return Reply.ok(d);
        });
    }

    // ---- 12 recharge: the coin packages; billing sells them and never completes here ----

    private static void recharge(ApiServer s) {
        s.route("/pay/price_list_V2", c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            List<Object> list = new ArrayList<>();
            for (Store.Price p : c.store.prices) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("product_id", p.productId);
                d.put("reference_name", p.coins + " coins");
                d.put("tips", p.words);
                list.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            d.put("banner", new ArrayList<>());
            d.put("pay_model", new ArrayList<>());
            d.put("selected_type", 0);
            return Reply.ok(d);
        });
        // The product ids billing may sell (one-time coins, VIP subscriptions).
        s.route("/pay/pricelist", c -> {
            List<Object> ids = new ArrayList<>();
            for (Store.Price p : c.store.prices) {
                ids.add(Collections.singletonMap("product_id", p.productId));
            }
            return Reply.ok(ids);
        });
        s.route("/pay/subs_list", c -> {
            List<Object> ids = new ArrayList<>();
            for (Store.Plan p : c.store.plans) {
                ids.add(Collections.singletonMap("product_id", p.productId));
            }
            return Reply.ok(ids);
        });
        // The first-recharge offer: none is sold here.
        s.route("/pay/checkFirstPayV2", c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("can_buy", 0);
            d.put("type", 0);
            return Reply.ok(d);
        });
    }

    // ---- 12 details: the records of coins got, spent and recharged ----

    private static void details(ApiServer s) {
        s.route(Wire.path("recordDetailPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String type = c.get("type");
            List<Store.Account.Record> all = new ArrayList<>(me.records);
            Collections.reverse(all);
            all.removeIf(r -> !type.isEmpty() && !"all".equals(type) && !r.kind.equals(type));
            int page = Math.max(1, c.getInt("page", 1));
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                Store.Account.Record r = all.get(i);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("coin", "cost".equals(r.kind) ? -r.coins : r.coins);
                d.put("coin_type", 1);
                d.put("msg", r.what);
                d.put("content", "");
                d.put("timeline", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(r.time)));
                d.put("ymd", day(r.time));
                d.put("bean", 0);
                d.put("gold", 0);
                out.add(d);
            }
            return Reply.ok(out);
        });
        // Income paid out as cash: none here (nothing is paid).
        s.route(Wire.path("cashRecordPath"), c -> c.me() == null ? notSignedIn() : Reply.ok(new ArrayList<>()));
        s.route("/pay/recharge/detail", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> list = new ArrayList<>();
            for (Store.Account.Record r : me.records) {
                if ("pay".equals(r.kind)) {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("coin", r.coins);
                    d.put("paymethod", r.what);
                    d.put("timeline", day(r.time));
                    list.add(d);
                }
            }
            return Reply.ok(Collections.singletonMap("list", list));
        });
        s.route("/pay/present/detail", c -> c.me() == null ? notSignedIn()
                : Reply.ok(Collections.singletonMap("list", new ArrayList<>())));
    }

    // ---- 15 shop and my goods: the goods the server holds, bought with coins, worn ----

    private static void shop(ApiServer s) {
        s.route("/magic-mall/honour/titles_v2", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> k : c.store.goodsKinds.entrySet()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", k.getKey());
                d.put("title", k.getValue());
                d.put("icon", "");
                list.add(d);
            }
            return Reply.ok(Collections.singletonMap("list", list));
        });
        s.route("/magic-mall/honour/list_v2", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            boolean bag = "bag".equals(c.get("from"));
            int kind = c.getInt("id", 0);
            List<Object> list = new ArrayList<>();
            for (Store.Goods g : c.store.shop) {
                Long until = me.goods.get(g.id);
                boolean owned = until != null && until > System.currentTimeMillis();
                if (g.kind != kind || (bag && !owned)) {
                    continue;
                }
                list.add(goods(g, me, owned, bag));
            }
            return Reply.ok(Collections.singletonMap("list", list));
        });
        s.route("/magic-mall/honour/buy", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Goods g = null;
            for (Store.Goods x : c.store.shop) {
                if (x.id == c.getInt("id", 0)) {
                    g = x;
                }
            }
            if (g == null) {
                return Reply.refuse(ApiServer.REFUSED, "these goods are no longer sold");
            }
            if (!me.spend(g.coins, "Bought " + g.name)) {
                return Reply.refuse(ApiServer.REFUSED, "Not enough coins: " + g.coins + " needed, " + me.coins + " left");
            }
            long now = System.currentTimeMillis();
            Long until = me.goods.get(g.id);
            me.goods.put(g.id, Math.max(now, until == null ? 0 : until) + g.days * DAY_MS);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("coin", me.coins);
            return Reply.ok(d);
        });
        // Wears the goods (status 1) or takes them off (0); one of each kind is worn.
        s.route("/magic-mall/honour/use", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int id = c.getInt("id", 0);
            Long until = me.goods.get(id);
            if (until == null || until < System.currentTimeMillis()) {
                return Reply.refuse(ApiServer.REFUSED, "you don't have these goods");
            }
            for (Store.Goods g : c.store.shop) {
                if (g.id == id) {
                    if (c.getInt("status", 1) == 1) {
                        me.wearing.put(g.kind, id);
                    } else {
                        me.wearing.remove(g.kind, id);
                    }
                }
            }
            return Reply.ok(null);
        });
    }

    /** ShopInfo: one row of goods, as its viewer has them. */
    private static Map<String, Object> goods(Store.Goods g, Store.Account me, boolean owned, boolean bag) {
        boolean worn = Integer.valueOf(g.id).equals(me.wearing.get(g.kind));
        int status = worn ? USEING : owned ? (bag ? USE : GO_USE) : BUY;
        Map<Integer, String> labels = new LinkedHashMap<>();
        labels.put(BUY, "Buy");
        labels.put(GO_USE, "Use");
        labels.put(USEING, "In use");
        labels.put(USE, "Use");
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("price_des", g.coins + " coins / " + g.days + " days");
        price.put("ori_price_des", "");
        price.put("format_date", owned ? "until " + day(me.goods.get(g.id)) : g.days + " days");
        Map<String, Object> sku = new LinkedHashMap<>();
        sku.put("id", g.id);
        sku.put("title", "");
        sku.put("name", g.days + " days");
        sku.put("price_des", String.valueOf(g.coins));
        sku.put("ori_price_des", "");
        sku.put("coin_url", "");
        sku.put("select", 1);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", g.id);
        d.put("name", g.name);
        d.put("des", g.days + " days");
        d.put("preview", "");
        d.put("preview_new", "");
        d.put("prev_big", "");
        d.put("show_tag", 0);
        d.put("buy_status", labels);
        d.put("buy_entity", Collections.singletonMap("status", status));
        d.put("price_info", price);
        d.put("user_info", Collections.singletonMap("appface", me.appface));
        d.put("sku", Collections.singletonList(sku));
        return d;
    }

    // ---- 13 VIP: the plans the server holds (sold through billing), the user's level ----

    private static void vip(ApiServer s) {
        s.route("/u/Vip/getVipCenterData", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int owned = me.isVip() ? me.vip : 0;
            int shown = c.getInt("vip_type", 0);
            if (shown < 1 || shown > c.store.vipNames.size()) {
                shown = Math.max(1, owned);
            }
            List<Object> tabs = new ArrayList<>();
            for (int i = 1; i <= c.store.vipNames.size(); i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("type", i);
                t.put("name", c.store.vipNames.get(i - 1));
                t.put("content", c.store.vipNames.get(i - 1));
                t.put("guide_text", "");
                t.put("is_check", i == shown ? 1 : 0);
                t.put("is_have", i == owned ? 1 : 0);
                tabs.add(t);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("owned_vip_type", owned);
            info.put("subtitle", owned > 0 ? c.store.vipNames.get(owned - 1) + " until " + day(me.vipUntil) : "Not a member");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("nickname", me.nickname);
            d.put("vip_info", info);
            d.put("tab_list", tabs);
            d.put("scroll_banner_list", new ArrayList<>());
            d.put("daily_reward_list", MissionRoutes.vipDaily(c.store, me, shown));
            d.put("privilege_list", new ArrayList<>());
            return Reply.ok(d);
        });
        // The subscription dialog: its title, the level tabs and the privileges (the one the
        // dialog was opened for among them).
        s.route("/u/Vip/getVipDialogPrivilegeList", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int owned = me.isVip() ? me.vip : 0;
            int shown = c.getInt("vip_type", 0);
            if (shown < 1 || shown > c.store.vipNames.size()) {
                shown = Math.max(1, owned);
            }
            List<Object> tabs = new ArrayList<>();
            for (int i = 1; i <= c.store.vipNames.size(); i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("type", i);
                t.put("name", c.store.vipNames.get(i - 1));
                t.put("content", c.store.vipNames.get(i - 1));
                t.put("is_check", i == shown ? 1 : 0);
                t.put("is_have", i == owned ? 1 : 0);
                tabs.add(t);
            }
            List<Object> privileges = new ArrayList<>();
            for (String[] p : c.store.vipPrivileges) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("type", p[0]);
                x.put("title", p[1]);
                x.put("content", p[2]);
                x.put("is_lock", owned >= shown ? 0 : 1);
                x.put("is_open", owned >= shown ? 1 : 0);
                privileges.add(x);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dialog_title", owned > 0 ? c.store.vipNames.get(owned - 1) + " until " + day(me.vipUntil)
                    : "Become " + c.store.vipNames.get(shown - 1));
            d.put("dialog_subtitle", c.store.vipNames.get(shown - 1) + " privileges");
            d.put("select_privilege_type", c.get("privilege_type"));
            d.put("limit_privilege_list", privileges);
            d.put("tab_list", tabs);
            return Reply.ok(d);
        });
        // The start-up's config, as far as VIP goes: the limits the app gates on VIP.
        s.route(Wire.path("initSyncPath"), c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            Map<String, Object> likeMe = new LinkedHashMap<>();
            likeMe.put("allow_vip_type", c.store.likeMeVipLevel);
            Map<String, Object> limits = new LinkedHashMap<>();
            limits.put("show_vip", 1);
            limits.put("like_me_limit", likeMe);
            Map<String, Object> stars = new LinkedHashMap<>();
            stars.put("allow_vip_type", c.store.starVipLevel);
            stars.put("max_allow_count", c.store.starFreeCount);
            stars.put("max_allow_time", c.store.starFreeHours);
            limits.put("find_godness_limit", stars);
            Map<String, Object> route = new LinkedHashMap<>();
            route.put("uri_type", "");
            route.put("uri_param", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("vip_limit", limits);
            d.put("hidden_effect_guide_route", route);
            return Reply.ok(d);
        });
        s.route("/pay/getSubsPriceList", c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            String[] keys = {"vip_pay_cfg", "svip_pay_cfg", "ssvip_pay_cfg"};
            for (int i = 0; i < keys.length; i++) {
                List<Object> list = new ArrayList<>();
                for (Store.Plan p : c.store.plans) {
                    if (p.vipType == i + 1) {
                        Map<String, Object> x = new LinkedHashMap<>();
                        x.put("is_select", list.isEmpty() ? 1 : 0);
                        x.put("vip_period_title", p.days + " days");
                        x.put("product_id", p.productId);
                        x.put("base_plan_id", p.basePlanId);
                        x.put("offer_id", "");
                        x.put("ori_price_title", p.words);
                        x.put("day_price_title", "");
                        x.put("pay_btn_state", 1);
                        x.put("pay_btn_title", "Subscribe");
                        x.put("agreenment_txt", p.words + ", renewed every " + p.days + " days until cancelled");
                        list.add(x);
                    }
                }
                d.put(keys[i], list);
            }
            return Reply.ok(d);
        });
    }
}
