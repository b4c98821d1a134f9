/* Part of the stand-in for the app's HTTP API server: the endpoints, grouped by the jobs that call
 * them. Each answer is worked out from the request and the store, in the field names of the bean
 * the app reads it into (LoginResponse.LoginData / UserInfo, RecommendUser, Dynamic and
 * DynamicComment, GetBuvidResponse, MineVipInfoBean, PayProportionResponse.PayBean). */
package apiserver;

import constants.ApiParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {
    private static final int PAGE_SIZE = 10;

    private Routes() {
    }

    static void install(ApiServer s) {
        start(s);
        signIn(s);
        register(s);
        upload(s);
        account(s);
        home(s);
        social(s);
        chat(s);
        wallet(s);
        vip(s);
        moments(s);
        ProfileRoutes.install(s);
        ChatRoutes.install(s);
        MomentRoutes.install(s);
        CallRoutes.install(s);
        LiveRoutes.install(s);
        LiveRoomRoutes.install(s);
        RoomMenuRoutes.install(s);
        SettingsRoutes.install(s);
        AccountRoutes.install(s);
        WalletRoutes.install(s);
        FaceRoutes.install(s);
        MessageTabRoutes.install(s);
        GameRoutes.install(s);
        NumGameRoutes.install(s);
        GuideRoutes.install(s);
        PushRoutes.install(s);
        CupidRoutes.install(s);
        MatchRoutes.install(s);
        TopicRoutes.install(s);
        HonourRoutes.install(s);
        LiveRequestRoutes.install(s);
        SeatRoutes.install(s);
        UserCardRoutes.install(s);
        MissionRoutes.install(s);
    }

    // ---- 1 start: domain probe, device id (buvid), the signed-in user's config ----

    private static void start(ApiServer s) {
        ApiServer.Route buvid = c -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("buvid", c.store.buvid(c.get("android_id") + "|" + c.get("adid")));
            return Reply.ok(d);
        };
        s.route(Wire.path("PATH_CHECK_DOMAIN"), buvid);
        s.route(Wire.path("PATH_BUVID"), buvid);
        s.route("/cfgv2/init", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            String lang = c.get("prefer_lang");
            d.put("lang", lang.isEmpty() ? "en" : lang);
            d.put("show_exchange", 0);
            // The switch of the Messages tab's row of high-quality men (contact 10080), shown to women.
            d.put("high_quality_boys", c.store.highQualityBoys);
            // The tabs of the home list: the server's one list of users, shown as a list.
            List<Object> tabs = new ArrayList<>();
            Map<String, Object> hot = new LinkedHashMap<>();
            hot.put("sid", "1");
            hot.put("name", "Hot");
            hot.put("style", "0");
            tabs.add(hot);
            d.put("country", tabs);
            d.put("banners", new ArrayList<>());
            // The live room layouts: none set, so the app keeps its own.
            d.put("room_cfg", new LinkedHashMap<>());
            d.put("luck_cfg", GameRoutes.luckConfig());
            // The account deletion page (the help screen's), on this server.
            d.put("cancer_url", ApiServer.get().url() + "/h5/account_cancel");
            // The Me tab's list of entries.
            d.put("new_myicon", WalletRoutes.meList(c.store));
            return Reply.ok(d);
        });
    }

    // ---- 2 sign in: phone code or password, e-mail code or password, third-party ids, device ----

    private static void signIn(ApiServer s) {
        ApiServer.Route phoneCode = c -> {
            String phone = c.get(Wire.key("PHONE", "keyPhone", "keyPhoneNum", "phone"));
            if (phone.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "phone number is empty");
            }
            String area = c.get(Wire.key("AREA_CODE", "keyAreaCode", "keyCountryCode", "area_code"));
            Store.Code code = c.store.sendCode("phone", area + phone);
            if (code == null) {
                return Reply.refuse(ApiServer.REFUSED, "a code was sent just now, wait a minute");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("challenge_id", code.challengeId);
            d.put("ttl", Store.CODE_COOLDOWN);
            return Reply.ok(d);
        };
        s.route(Wire.path("SEND_CODE"), phoneCode);
        s.route(Wire.path("sendPhoneCodePath"), phoneCode);

        // The phone sign-in screen sends the account's password as the credential here; a code
        // sent to the phone signs in (or up) too.
        s.route(Wire.path("pathCodeLogin"), c -> {
            String area = c.get(Wire.key("keyCountryCode", "area_code"));
            String phone = c.get(Wire.key("keyPhoneNum", "phone"));
            String code = c.get(Wire.key("keyCredential", "code"));
            if (phone.isEmpty() || code.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "phone number or code is empty");
            }
            Store.Account a = c.store.byPhone(area, phone);
            if (a != null && !a.password.isEmpty() && a.password.equals(code)) {
                return signedIn(c, a, false, "phone");
            }
            if (!c.store.useCode("phone", area + phone, code, "")) {
                return Reply.refuse(ApiServer.REFUSED, a == null ? "wrong or expired code" : "wrong password");
            }
            boolean isNew = a == null;
            if (isNew) {
                a = c.store.create();
                a.areaCode = area;
                a.phone = phone;
            }
            return signedIn(c, a, isNew, "phone");
        });

        // The phone register screen sends the new password with the code sent to the phone (the
        // captcha): a new number signs up with that password.
        s.route(Wire.path("pathPasswordLogin"), c -> {
            String area = c.get(Wire.key("keyCountryCode", "area_code"));
            String phone = c.get(Wire.key("keyPhoneNum", "phone"));
            String pwd = c.get(Wire.key("keyCredential", "code"));
            String captcha = c.get(Wire.key("keyCaptcha", "captcha"));
            if (phone.isEmpty() || pwd.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "phone number or password is empty");
            }
            Store.Account a = c.store.byPhone(area, phone);
            if (!captcha.isEmpty()) {
                if (a != null) {
                    return Reply.refuse(ApiServer.REFUSED, "this phone number is already registered");
                }
                if (!c.store.useCode("phone", area + phone, captcha, "")) {
                    return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
                }
                a = c.store.create();
                a.areaCode = area;
                a.phone = phone;
                a.password = pwd;
                return signedIn(c, a, true, "phone");
            }
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "no account with this phone number");
            }
            if (a.password.isEmpty() || !a.password.equals(pwd)) {
                return Reply.refuse(ApiServer.REFUSED, "wrong password");
            }
            return signedIn(c, a, false, "phone");
        });

        s.route(Wire.path("pathThirdLogin"), c -> {
            String driver = c.get("driver");
            String id = c.get("code");
            if (driver.isEmpty() || id.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "sign-in was not granted");
            }
            Store.Account a = c.store.byThirdId(driver, id);
            boolean isNew = a == null;
            if (isNew) {
                a = c.store.create();
                a.thirdIds.put(driver, id);
            }
            return signedIn(c, a, isNew, driver);
        });

        s.route(Wire.path("pathDefaultLogin"), c -> {
            String device = c.get("adid");
            if (device.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no device id");
            }
            Store.Account a = c.store.byThirdId("device", device);
            boolean isNew = a == null;
            if (isNew) {
                a = c.store.create();
                a.thirdIds.put("device", device);
            }
            return signedIn(c, a, isNew, "device");
        });

        s.route("/passport/send_email_code", c -> {
            String email = c.get("email").toLowerCase(Locale.ROOT);
            String scene = c.get("scene");
            if (!email.matches("^[a-z0-9._%+-]+@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.[a-z]{2,}$")) {
                return Reply.refuse(ApiServer.REFUSED, "invalid e-mail address");
            }
            Store.Account a = c.store.byEmail(email);
            if ("register".equals(scene) && a != null) {
                return Reply.refuse(ApiServer.REFUSED, "this e-mail address is already registered");
            }
            if ("reset_password".equals(scene) && a == null) {
                return Reply.refuse(ApiServer.REFUSED, "no account with this e-mail address");
            }
            Store.Code code = c.store.sendCode(scene, email);
            if (code == null) {
                return Reply.refuse(ApiServer.REFUSED, "a code was sent just now, wait a minute");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("challenge_id", code.challengeId);
            d.put("ttl", Store.CODE_COOLDOWN);
            return Reply.ok(d);
        });

        s.route("/passport/email_login", c -> {
            String email = c.get("email");
            String pwd = c.get(ApiParams.PARAM_PASSWORD);
            if (email.isEmpty() || pwd.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "e-mail or password is empty");
            }
            Store.Account a = c.store.byEmail(email);
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "no account with this e-mail address");
            }
            if (a.password.isEmpty() || !a.password.equals(pwd)) {
                return Reply.refuse(ApiServer.REFUSED, "wrong password");
            }
            return signedIn(c, a, false, "email");
        });

        s.route("/passport/email_code_login", c -> {
            String email = c.get("email").toLowerCase(Locale.ROOT);
            if (email.isEmpty() || c.get("code").isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "e-mail or code is empty");
            }
            if (!c.store.useCode(null, email, c.get("code"), c.get("challenge_id"))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            Store.Account a = c.store.byEmail(email);
            boolean isNew = a == null;
            if (isNew) {
                a = c.store.create();
                a.email = email;
            }
            return signedIn(c, a, isNew, "email");
        });

        s.route("/passport/logout", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            c.store.closeSession(me);
            return Reply.ok(null);
        });

        s.route(Wire.path("pathImLoginError"), c -> {
            c.store.reports.add("im login " + c.get(Wire.key("keyUid", "uid")) + ": " + c.get("msg"));
            return Reply.ok(null);
        });
    }

    // ---- 3 register and complete the profile ----

    private static void register(ApiServer s) {
        s.route("/passport/email_register", c -> {
            String email = c.get("email").toLowerCase(Locale.ROOT);
            String pwd = c.get(ApiParams.PARAM_PASSWORD);
            if (email.isEmpty() || pwd.isEmpty() || c.get("code").isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "e-mail, password or code is empty");
            }
            if (c.store.byEmail(email) != null) {
                return Reply.refuse(ApiServer.REFUSED, "this e-mail address is already registered");
            }
            if (!c.store.useCode("register", email, c.get("code"), c.get("challenge_id"))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            Store.Account a = c.store.create();
            a.email = email;
            a.password = pwd;
            return signedIn(c, a, true, "email");
        });

        s.route(Wire.path("perfectInfoPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String nickname = c.get(Wire.key("nicknameKey", "nickname"));
            int sex = c.getInt(Wire.key("sexKey", "sex"), 0);
            if (nickname.isEmpty() || (sex != 1 && sex != 2)) {
                return Reply.refuse(ApiServer.REFUSED, "nickname or sex is missing");
            }
            me.nickname = nickname;
            me.sex = sex;
            me.birthday = c.get(Wire.key("birthdayKey", "birthday"));
            Store.tellIm(me);
            return Reply.ok(loginData(me, "login"));
        });

        s.route(Wire.path("addPhotoPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String key = c.get("key");
            if (key.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no photo");
            }
            me.photos.add(key);
            if (me.appface.isEmpty()) {
                me.appface = key;
                Store.tellIm(me);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", me.photos.size());
            d.put("url", key);
            d.put("photos", new ArrayList<>(me.photos));
            return Reply.ok(d);
        });
    }

    /** The skills a user can pick at sign-up (sid, name). */
    private static final String[][] SKILLS = {{"1", "Chat"}, {"2", "Music"}, {"3", "Travel"}, {"4", "Games"}, {"5", "Movies"}};

    /** The upload of a photo (on the upload domain): keeps it and gives the key it is kept under. */
    private static void upload(ApiServer s) {
        s.route("/image/index", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String name = c.get("file");
            if (name.isEmpty() || c.getInt("file.size", 0) <= 0) {
                return Reply.refuse(ApiServer.REFUSED, "no file");
            }
            return Reply.ok("image/" + me.uid + "/" + name);
        });

        s.route(Wire.path("SKILL_LABELS"), c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            List<Object> skills = new ArrayList<>();
            for (String[] k : SKILLS) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("sid", Integer.parseInt(k[0]));
                d.put("name", k[1]);
                d.put("girl_name", k[1]);
                skills.add(d);
            }
            return Reply.ok(skills);
        });

        s.route(Wire.path("SUBMIT_SKILLS"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<String> picked = new ArrayList<>();
            for (String sid : c.get("skills").split(",")) {
                for (String[] k : SKILLS) {
                    if (k[0].equals(sid.trim())) {
                        picked.add(k[0]);
                    }
                }
            }
            if (picked.isEmpty() || picked.size() > 3) {
                return Reply.refuse(ApiServer.REFUSED, "pick one to three skills");
            }
            me.skills.clear();
            me.skills.addAll(picked);
            return Reply.ok(null);
        });
    }

    // ---- 4 password, e-mail and phone binding ----

    private static void account(ApiServer s) {
        s.route("/passport/password_status", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("has_password", me.password.isEmpty() ? 0 : 1);
            return Reply.ok(d);
        });

        s.route("/passport/bind_email", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String email = c.get("email").toLowerCase(Locale.ROOT);
            Store.Account other = c.store.byEmail(email);
            if (other != null && other != me) {
                return Reply.refuse(ApiServer.REFUSED, "this e-mail address is already registered");
            }
            if (!c.store.useCode(null, email, c.get("code"), c.get("challenge_id"))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            String pwd = c.get(ApiParams.PARAM_PASSWORD);
            if (me.password.isEmpty() && pwd.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "a password is needed");
            }
            me.email = email;
            if (!pwd.isEmpty()) {
                me.password = pwd;
            }
            return Reply.ok(null);
        });

        s.route("/passport/email_find_password", c -> {
            String email = c.get("email").toLowerCase(Locale.ROOT);
            String p1 = c.get(ApiParams.PARAM_PASSWORD1);
            if (p1.isEmpty() || !p1.equals(c.get(ApiParams.PARAM_PASSWORD2))) {
                return Reply.refuse(ApiServer.REFUSED, "the passwords differ");
            }
            Store.Account a = c.store.byEmail(email);
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "no account with this e-mail address");
            }
            if (!c.store.useCode("reset_password", email, c.get("code"), c.get("challenge_id"))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            a.password = p1;
            return Reply.ok(null);
        });

        s.route(Wire.path("resetPasswordPath"), c -> {
            String phone = c.get(Wire.key("keyPhone", "phone"));
            String area = c.get(Wire.key("keyAreaCode", "area_code"));
            String pwd = c.get(Wire.key("keyPassword", "password"));
            if (pwd.isEmpty() || !pwd.equals(c.get(Wire.key("keyPasswordConfirm", "password_confirm")))) {
                return Reply.refuse(ApiServer.REFUSED, "the passwords differ");
            }
            Store.Account a = c.store.byPhone(area, phone);
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "no account with this phone number");
            }
            if (!c.store.useCode("phone", area + phone, c.get(Wire.key("keyPhoneCode", "code")), "")) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            a.password = pwd;
            return Reply.ok(null);
        });

        s.route(Wire.path("UPDATE_PASSWORD"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String pwd = c.get(Wire.key("NEW_PASSWORD", "new_password"));
            if (!me.password.equals(c.get(Wire.key("OLD_PASSWORD", "old_password")))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong password");
            }
            if (pwd.isEmpty() || !pwd.equals(c.get(Wire.key("CONFIRM_PASSWORD", "confirm_password")))) {
                return Reply.refuse(ApiServer.REFUSED, "the passwords differ");
            }
            me.password = pwd;
            return Reply.ok(null);
        });

        s.route(Wire.path("BIND_PHONE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String phone = c.get(Wire.key("PHONE", "phone"));
            String area = c.get(Wire.key("AREA_CODE", "area_code"));
            Store.Account other = c.store.byPhone(area, phone);
            if (other != null && other != me) {
                return Reply.refuse(ApiServer.REFUSED, "this phone number is already bound");
            }
            if (!c.store.useCode("phone", area + phone, c.get("code"), "")) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            me.areaCode = area;
            me.phone = phone;
            String pwd = c.get(Wire.key("PASSWORD", "password"));
            if (!pwd.isEmpty()) {
                me.password = pwd;
            }
            return Reply.ok(null);
        });
    }

    // ---- 5 home: recommendations, newcomers, search, greetings ----

    private static void home(ApiServer s) {
        ApiServer.Route list = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || a.nickname.isEmpty());
            all.sort((x, y) -> Long.compare(y.lastActive, x.lastActive));
            return Reply.ok(page(all, c, me));
        };
        s.route("/social/recommend/hot_new", list);
        s.route("/social/recommend/getBoyList", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || a.sex != 1);
            all.sort((x, y) -> Long.compare(y.lastActive, x.lastActive));
            return Reply.ok(page(all, c, me));
        });
        s.route("/social/recommend/newer", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || a.nickname.isEmpty());
            all.sort((x, y) -> Integer.compare(y.uid, x.uid));
            return Reply.ok(page(all, c, me));
        });
        s.route(Wire.path("searchUserPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String word = c.get(Wire.key("searchKeyword", "search_keyword")).toLowerCase(Locale.ROOT);
            if (word.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "nothing to search for");
            }
            // SearchResultResponse holds one user: the one of that id, else the first by name.
            Store.Account found = null;
            for (Store.Account a : c.store.accounts()) {
                if (a != me && (String.valueOf(a.numid).equals(word) || String.valueOf(a.uid).equals(word))) {
                    return Reply.ok(card(a, me));
                }
                if (a != me && found == null && a.nickname.toLowerCase(Locale.ROOT).contains(word)) {
                    found = a;
                }
            }
            return Reply.ok(found == null ? null : card(found, me));
        });
        s.route("/social/autoreply/greetOnly", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(ProfileRoutes.target(c, "GREET_TARGET_UID", "tuidKey", "KEY_UID"));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            me.likes.add(to.uid);
            return Reply.ok(null);
        });
    }

    // ---- 6 another user's profile: follow, like ----

    private static void social(ApiServer s) {
        s.route("/live/fans/follow", c -> follow(c, true));
        s.route("/live/fans/cancel_follow", c -> follow(c, false));
        s.route("/social/im/likes", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("tuidKey", "tuid"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            me.likes.add(to.uid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("like_num", likesOf(c.store, to));
            return Reply.ok(d);
        });
        s.route("/social/recommend/getWhoLikeMeList", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> !a.likes.contains(me.uid));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", page(all, c, me));
            return Reply.ok(d);
        });
    }

    // ---- 7 chat: the chat screen's data, the check before a message and its report ----

    private static void chat(ApiServer s) {
        s.route("/social/im/chat_room_v2", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("CHAT_TARGET", "chat_target"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> d = wallet(me);
            d.put("privateMsg", 1);
            // Pictures may be sent in every chat (the input panel's actions follow this flag).
            d.put("is_can_send_pic", 1);
            d.put("is_online", ProfileRoutes.online(to) ? 1 : 0);
            return Reply.ok(d);
        });
        // The check takes the receiver's text price (free until they set one) from the sender's
        // coins, and refuses a message the sender cannot pay for; the report answers the balance.
        ApiServer.Route message = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("keyTargetUid", "target_uid"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            int price = 0;
            for (Store.ChatPrice p : c.store.priceCatalog) {
                price = p.id == to.prices.getOrDefault(1, 0) ? p.coins : price;
            }
            if (c.path.equals(Wire.path("imMessageCheckPath")) && price > 0 && !me.spend(price, "Text to " + to.nickname)) {
                return Reply.refuse(ChatRoutes.NO_COINS, "not enough coins");
            }
            return Reply.ok(wallet(me));
        };
        s.route(Wire.path("imMessageCheckPath"), message);
        s.route(Wire.path("sendMessagePath"), message);
    }

    private static Map<String, Object> wallet(Store.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("coin", a.coins);
        d.put("bean", 0);
        d.put("gold", 0);
        d.put("_mycoin", a.coins);
        d.put("_mybean", 0);
        d.put("_mygold", 0);
        return d;
    }

    // ---- 12 wallet: the balance is what the store holds (nothing is paid here) ----

    private static void wallet(ApiServer s) {
        ApiServer.Route coins = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("coin", me.coins);
            d.put("diamond", 0);
            d.put("gold", 0);
            d.put("bean", 0);
            return Reply.ok(d);
        };
        s.route(Wire.path("USER_COIN"), coins);
        s.route(Wire.path("COIN_PATH"), coins);
    }

    // ---- 13 VIP: the signed-in user's state ----

    private static void vip(ApiServer s) {
        s.route("/u/Vip/getUserVipInfo", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("vip_type", me.isVip() ? me.vip : 0);
            d.put("title", me.isVip() ? "VIP" : "");
            d.put("subtitle", me.isVip() ? new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(me.vipUntil)) : "");
            // A tap on the Me tab's VIP entry opens the VIP centre.
            d.put("uri_type", "member");
            return Reply.ok(d);
        });
    }

    // ---- 14 moments: list, publish, comment and reply, delete a comment, counts ----

    private static void moments(ApiServer s) {
        s.route("/feed/dynamic/getNewRecommendList", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Moment> all = new ArrayList<>();
            for (Store.Moment m : c.store.moments.values()) {
                if (c.store.canSee(m, me)) {
                    all.add(m);
                }
            }
            Collections.reverse(all);
            return Reply.ok(momentPage(c, all, me));
        });
        s.route(Wire.path("DYNAMIC_PUBLISH"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String content = c.get("content");
            String imgs = c.get("imgs");
            if (content.isEmpty() && imgs.isEmpty() && c.get("video").isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "nothing to publish");
            }
            List<String> list = imgs.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(imgs.split("\\|")));
            Store.Moment m = c.store.addMoment(me.uid, content, list);
            if (!c.get("video").isEmpty()) {
                c.store.momentVideos.put(m.id, c.get("video"));
            }
            c.store.momentVisible.put(m.id, c.getInt("visible", 2));
            return Reply.ok(moment(c.store, m, me));
        });
        s.route(Wire.path("DYNAMIC_LIKE"), c -> zan(c, true));
        s.route(Wire.path("DYNAMIC_UNLIKE"), c -> zan(c, false));
        s.route("/feed/dynamic/addPublicComment", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Moment m = c.store.moments.get(c.getInt("dynamic_id", 0));
            if (m == null) {
                return Reply.refuse(ApiServer.REFUSED, "the moment is gone");
            }
            // The comment screens send the text as "msg".
            String content = c.get("msg").isEmpty() ? c.get("content") : c.get("msg");
            if (content.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "the comment is empty");
            }
            int toCommentId = c.getInt("to_comment_id", 0);
            int toUid = 0;
            for (Store.Comment x : m.comments) {
                if (x.id == toCommentId) {
                    toUid = x.uid;
                }
            }
            if (toCommentId != 0 && toUid == 0) {
                return Reply.refuse(ApiServer.REFUSED, "the comment replied to is gone");
            }
            Store.Comment added = c.store.addComment(m, me.uid, content, toUid, toCommentId);
            MessageTabRoutes.interaction(c.store.account(m.uid), me, "commented on your moment");
            // BasePublicComment: the row of the comment list, a comment (0) or a reply (1).
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", toCommentId == 0 ? 0 : 1);
            row.put("comment", comment(c.store, added, me));
            row.put("dynamic_id", String.valueOf(m.id));
            return Reply.ok(row);
        });
        s.route("/feed/dynamic/delPublicComment", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int id = c.getInt("comment_id", 0);
            for (Store.Moment m : c.store.moments.values()) {
                for (Store.Comment x : m.comments) {
                    if (x.id == id) {
                        if (x.uid != me.uid && m.uid != me.uid) {
                            return Reply.refuse(ApiServer.REFUSED, "not your comment");
                        }
                        m.comments.remove(x);
                        return Reply.ok(null);
                    }
                }
            }
            return Reply.refuse(ApiServer.REFUSED, "the comment is gone");
        });
        s.route("/feed/dynamic/getCommentCount", c -> {
            Store.Moment m = c.store.moments.get(c.getInt("dynamic_id", 0));
            if (m == null) {
                return Reply.refuse(ApiServer.REFUSED, "the moment is gone");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("comment_num", m.comments.size());
            d.put("all_count", m.comments.size());
            return Reply.ok(d);
        });
    }

    // ---- answers shared by the jobs ----

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }

    /** The sign-in answer: "reg" for a new account, "login" otherwise, with a fresh session. */
    private static Reply signedIn(Call c, Store.Account a, boolean isNew, String from) {
        c.store.openSession(a);
        Map<String, Object> d = loginData(a, isNew ? "reg" : "login");
        d.put("regfrom", from);
        return Reply.ok(d);
    }

    /** LoginResponse.LoginData: the UserInfo fields plus the session and IM tokens and the type. */
    private static Map<String, Object> loginData(Store.Account a, String type) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("numid", a.numid);
        d.put("token", a.token);
        d.put("netease_token", a.imToken);
        d.put("type", type);
        d.put("action", type);
        d.put("reg_model", 0);
        d.put("nickname", a.nickname);
        d.put("appface", a.appface);
        d.put("sex", a.sex);
        d.put("age", a.age());
        d.put("intro", a.intro);
        d.put("coin", a.coins);
        d.put("vip", a.isVip() ? a.vip : 0);
        d.put("phone", a.phone);
        return d;
    }

    private static List<Object> page(List<Store.Account> all, Call c, Store.Account me) {
        int page = Math.max(1, c.getInt("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(card(all.get(i), me));
        }
        return out;
    }

    /** RecommendUser: one user of a home list, as the viewer sees them. */
    private static Map<String, Object> card(Store.Account a, Store.Account viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", String.valueOf(a.uid));
        d.put("nickname", a.nickname);
        d.put("appface", a.appface);
        d.put("sex", a.sex);
        d.put("age", String.valueOf(a.age()));
        d.put("intro", a.intro);
        d.put("online", ProfileRoutes.online(a) ? 1 : 0);
        d.put("is_strike", viewer.likes.contains(a.uid) ? 1 : 0);
        d.put("isfollow", viewer.follows.contains(a.uid) ? 1 : 0);
        return d;
    }

    private static Reply follow(Call c, boolean on) {
        Store.Account me = c.me();
        if (me == null) {
            return notSignedIn();
        }
        // The app sends the followed user under one of these keys, or under its uid key over its own uid.
        Store.Account to = c.store.account(ProfileRoutes.target(c, "FOLLOW_TARGET_UID", "KEY_FOLLOW_UID", "targetUid", "KEY_UID"));
        if (to == null || to == me) {
            // The chat settings send the followed user under its follow key.
            to = c.store.account(c.getInt(Wire.key("KEY_FOLLOW_UID", "follow_uid"), 0));
        }
        if (to == null || to == me) {
            return Reply.refuse(ApiServer.REFUSED, "unknown user");
        }
        if (on) {
            if (me.follows.add(to.uid)) {
                MessageTabRoutes.interaction(to, me, "followed you");
            }
        } else {
            me.follows.remove(to.uid);
        }
        return Reply.ok(null);
    }

    private static Reply zan(Call c, boolean on) {
        Store.Account me = c.me();
        if (me == null) {
            return notSignedIn();
        }
        Store.Moment m = c.store.moments.get(c.getInt("dynamic_id", 0));
        if (m == null) {
            return Reply.refuse(ApiServer.REFUSED, "the moment is gone");
        }
        if (on) {
            if (m.zans.add(me.uid)) {
                c.store.zanTimes.put(m.id + "|" + me.uid, System.currentTimeMillis());
                MessageTabRoutes.interaction(c.store.account(m.uid), me, "liked your moment");
            }
        } else {
            m.zans.remove(me.uid);
        }
        return Reply.ok(null);
    }

    private static int likesOf(Store store, Store.Account to) {
        int n = 0;
        for (Store.Account a : store.accounts()) {
            if (a.likes.contains(to.uid)) {
                n++;
            }
        }
        return n;
    }

    /** Dynamic: one moment with its counts and the viewer's flags. */
    static Map<String, Object> moment(Store store, Store.Moment m, Store.Account viewer) {
        Store.Account author = store.account(m.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("dynamic_id", String.valueOf(m.id));
        d.put("uid", String.valueOf(m.uid));
        d.put("uname", author == null ? "" : author.nickname);
        d.put("appface", author == null ? "" : author.appface);
        d.put("sex", author == null ? 0 : author.sex);
        d.put("age", author == null ? 0 : author.age());
        d.put("content", m.content);
        d.put("time", String.valueOf(m.time / 1000));
        List<Object> imgs = new ArrayList<>();
        for (String url : m.imgs) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("url", url);
            imgs.add(img);
        }
        d.put("imgs", imgs);
        String video = store.momentVideos.get(m.id);
        if (video != null) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("url", video);
            v.put("post", video);
            d.put("video", v);
        }
        d.put("type", video != null ? "video" : m.imgs.isEmpty() ? "text" : "pic");
        d.put("visible", store.momentVisible.getOrDefault(m.id, 2));
        d.put("zannum", m.zans.size());
        d.put("zanflg", m.zans.contains(viewer.uid) ? 1 : 0);
        d.put("comment_num", m.comments.size());
        // The comments on the moment itself, newest first, each with its replies under it.
        List<Object> comments = new ArrayList<>();
        for (Store.Comment x : m.comments) {
            if (x.toCommentId == 0) {
                Map<String, Object> top = comment(store, x, viewer);
                List<Object> replies = new ArrayList<>();
                for (Store.Comment r : m.comments) {
                    if (r.toCommentId != 0 && rootOf(m, r) == x.id) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("type", 1);
                        row.put("comment", comment(store, r, viewer));
                        row.put("dynamic_id", String.valueOf(m.id));
                        replies.add(row);
                    }
                }
                top.put("recommend_reply", replies);
                comments.add(0, top);
            }
        }
        d.put("comments", comments);
        return d;
    }

    /** DynamicComment. */
    static Map<String, Object> comment(Store store, Store.Comment x, Store.Account viewer) {
        Store.Account author = store.account(x.uid);
        Store.Account to = store.account(x.toUid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", x.id);
        d.put("dynamic_id", String.valueOf(x.momentId));
        d.put("uid", String.valueOf(x.uid));
        d.put("nickname", author == null ? "" : author.nickname);
        d.put("appface", author == null ? "" : author.appface);
        d.put("content", x.content);
        d.put("ctime", String.valueOf(x.time / 1000));
        d.put("can_del", x.uid == viewer.uid ? 1 : 0);
        d.put("to_uid", x.toUid == 0 ? "" : String.valueOf(x.toUid));
        d.put("to_nickname", to == null ? "" : to.nickname);
        d.put("to_comment_id", x.toCommentId == 0 ? "" : String.valueOf(x.toCommentId));
        d.put("comment_id", rootOf(store.moments.get(x.momentId), x));
        return d;
    }

    /** The comment on the moment itself that a reply (or a reply to a reply) hangs under. */
    static int rootOf(Store.Moment m, Store.Comment x) {
        int id = x.toCommentId;
        int root = x.id;
        while (id != 0 && m != null) {
            root = id;
            int next = 0;
            for (Store.Comment y : m.comments) {
                if (y.id == id) {
                    next = y.toCommentId;
                }
            }
            id = next;
        }
        return root;
    }

    /** DynamicListResponse.DynamicListData: one page of moments, islast 1 on the last. */
    static Map<String, Object> momentPage(Call c, List<Store.Moment> all, Store.Account viewer) {
        int page = Math.max(1, c.getInt("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            out.add(moment(c.store, all.get(i), viewer));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", out);
        d.put("islast", page * PAGE_SIZE >= all.size() ? 1 : 0);
        return d;
    }
}
