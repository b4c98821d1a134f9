/* Part of the stand-in for the app's HTTP API server: another user's profile and one's own (jobs 6
 * and 7). The profile answers (space_light, space_extend, user info, room info) in the fields of
 * ToUserRoomInfoResponse.ToUserRoom, the following, fans and close-friend lists (FollowFriends,
 * FansFriends, CloseFriends), the related users and the star list, the edits of one's own profile (nickname, intro, birthday, marriage,
 * languages, industry, photos, default area, home-page video) and remark names. The languages and
 * industries are the Store's catalogs. */
package apiserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private static final int PAGE_SIZE = 20;
    private static final long ONLINE_MS = 10 * 60 * 1000L;

    private ProfileRoutes() {
    }

    static void install(ApiServer s) {
        // ---- another user's profile, and one's own as the Me tab and the edit screen read it ----
        ApiServer.Route space = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account a = c.store.account(c.getInt(Wire.key("SPACE_TARGET_UID", "space_target_uid"), 0));
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            return Reply.ok(profile(c.store, a, me));
        };
        s.route("/v1-1/user/space_light", space);
        s.route("/v1-1/user/space_extend", space);
        ApiServer.Route mine = c -> {
            Store.Account me = c.me();
            return me == null ? notSignedIn() : Reply.ok(AccountRoutes.withBinding(profile(c.store, me, me), me));
        };
        s.route(Wire.path("PATH_USER_INFO"), mine);
        s.route(Wire.path("ROOM_INFO_PATH"), mine);

        // ---- relations: who one follows, one's fans, close friends (both follow each other) ----
        s.route("/live/fans/follow_list", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = new ArrayList<>();
            for (int uid : me.follows) {
                Store.Account a = c.store.account(uid);
                if (a != null) {
                    all.add(0, a);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("follow_list", page(c, all, me));
            return Reply.ok(d);
        });
        s.route("/live/fans/fans_list", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("fans_list", page(c, fansOf(c.store, me), me));
            return Reply.ok(d);
        });
        s.route(Wire.path("CLOSE_FRIENDS_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = fansOf(c.store, me);
            all.removeIf(a -> !me.follows.contains(a.uid));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", page(c, all, me));
            return Reply.ok(d);
        });
        // MsgUserCache: the friends (both follow each other), the pinned and muted chats and the
        // remark names, which the home screen keeps for the message list.
        s.route("/social/friend/friendUids", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<String> friends = new ArrayList<>();
            for (Store.Account a : fansOf(c.store, me)) {
                if (me.follows.contains(a.uid)) {
                    friends.add(String.valueOf(a.uid));
                }
            }
            List<Object> remarks = new ArrayList<>();
            for (Map.Entry<Integer, String> e : me.remarks.entrySet()) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uid", String.valueOf(e.getKey()));
                r.put("name", e.getValue());
                remarks.add(r);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", friends);
            d.put("up", strings(me.pinned));
            d.put("nopush", strings(me.noPush));
            d.put("remarkname", remarks);
            d.put("outer_show_list", new ArrayList<>());
            d.put("md5", Integer.toHexString(d.toString().hashCode()));
            return Reply.ok(d);
        });
        s.route(Wire.path("SET_REMARK_NAME"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Account to = c.store.account(c.getInt("tuid", 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            String name = c.get("remarkname");
            if (name.isEmpty()) {
                me.remarks.remove(to.uid);
            } else {
                me.remarks.put(to.uid, name);
            }
            return Reply.ok(null);
        });

        // RelatedMatchBean: those who follow or liked the user, the latest first.
        s.route("/v1-1/match/relatedToMe", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || !(a.follows.contains(me.uid) || a.likes.contains(me.uid)));
            int page = Math.max(1, c.getInt("page", 1));
            List<Object> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                Store.Account a = all.get(i);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", a.uid);
                d.put("nick_name", a.nickname);
                d.put("app_face", a.appface);
                d.put("sex", a.sex);
                d.put("user_age", a.age());
                d.put("intro", a.intro);
                d.put("online", online(a) ? 1 : 0);
                d.put("title", a.follows.contains(me.uid) ? "follow" : "like");
                out.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", out);
            return Reply.ok(d);
        });
        // The star list (DiscoverMatchResponse.StarData): the women, the latest active first.
        s.route("/social/star/recommend_new", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || a.sex != 2 || a.nickname.isEmpty());
            all.sort((x, y) -> Long.compare(y.lastActive, x.lastActive));
            int page = Math.max(1, c.getInt("page", 1));
            List<Object> out = new ArrayList<>();
            int online = 0;
            for (Store.Account a : all) {
                online += online(a) ? 1 : 0;
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                Store.Account a = all.get(i);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", a.uid);
                d.put("nickname", a.nickname);
                d.put("appface", a.appface);
                d.put("age", a.age());
                d.put("intro", a.intro);
                d.put("is_follow", me.follows.contains(a.uid) ? 1 : 0);
                d.put("online_type", online(a) ? 1 : 0);
                List<Object> photos = new ArrayList<>();
                for (String key : a.photos) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("uid", a.uid);
                    p.put("img", key);
                    p.put("url", key);
                    photos.add(p);
                }
                d.put("photos", photos);
                out.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", out);
            d.put("title", "Stars");
            d.put("online_content", online + " online");
            return Reply.ok(d);
        });
        // ---- editing one's own profile ----
        s.route(Wire.path("UPDATE_NICKNAME"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String name = c.get(Wire.key("NICKNAME", "nickname"));
            if (name.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "the nickname is empty");
            }
            me.nickname = name;
            Store.tellIm(me);
            return Reply.ok(updated(me));
        });
        s.route(Wire.path("UPDATE_INTRO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            me.intro = c.get("intro");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("realpersoncomplete", 0);
            d.put("realpersonverify", 0);
            return Reply.ok(d);
        });
        s.route(Wire.path("PATH_UPDATE_BIRTHDAY"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String day = c.get(Wire.key("KEY_BIRTHDAY", "birthday"));
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Reply.refuse(ApiServer.REFUSED, "not a date");
            }
            me.birthday = day;
            return Reply.ok(updated(me));
        });
        s.route(Wire.path("PATH_UPDATE_MARRIAGE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int m = c.getInt(Wire.key("KEY_MARRIAGE", "marriage"), 0);
            if (m < 1 || m > Store.MARRIAGES.length) {
                return Reply.refuse(ApiServer.REFUSED, "unknown state");
            }
            me.marriage = m;
            return Reply.ok(updated(me));
        });
        s.route(Wire.path("LANGUAGE_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<Object> out = new ArrayList<>();
            for (String[] l : Store.LANGUAGES) {
                Map<String, Object> d = choice(l[0], l[1]);
                d.put("is_chosen", me.languages.contains(l[0]) ? 1 : 0);
                out.add(d);
            }
            return Reply.ok(out);
        });
        s.route(Wire.path("UPDATE_LANGUAGE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            List<String> keys = new ArrayList<>();
            for (String k : c.get(Wire.key("LANGUAGE", "language")).split(",")) {
                for (String[] l : Store.LANGUAGES) {
                    if (l[0].equals(k.trim()) && !keys.contains(l[0])) {
                        keys.add(l[0]);
                    }
                }
            }
            if (keys.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "pick a language");
            }
            me.languages.clear();
            me.languages.addAll(keys);
            return Reply.ok(languages(me));
        });
        s.route(Wire.path("INDUSTRY_LIST"), c -> {
            if (c.me() == null) {
                return notSignedIn();
            }
            List<Object> out = new ArrayList<>();
            for (String[] i : Store.INDUSTRIES) {
                out.add(trade(i));
            }
            return Reply.ok(out);
        });
        s.route(Wire.path("UPDATE_TRADE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String id = c.get(Wire.key("TRADE", "trade"));
            for (String[] i : Store.INDUSTRIES) {
                if (i[0].equals(id)) {
                    me.trade = Integer.parseInt(id);
                    return Reply.ok(updated(me));
                }
            }
            return Reply.refuse(ApiServer.REFUSED, "unknown industry");
        });
        s.route(Wire.path("PATH_PHOTO_LIST"), c -> {
            Store.Account me = c.me();
            return me == null ? notSignedIn() : Reply.ok(photos(me));
        });
        s.route(Wire.path("PATH_SAVE_PHOTOS"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String keys = c.get(Wire.key("KEY_PHOTO_KEYS", "photo_keys"));
            List<String> list = keys.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(keys.split(",")));
            if (list.size() > Store.MAX_PHOTOS) {
                return Reply.refuse(ApiServer.REFUSED, "too many photos");
            }
            me.photos.clear();
            me.photos.addAll(list);
            return Reply.ok(photos(me));
        });
        s.route(Wire.path("PATH_UPDATE_APPFACE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String key = c.get("key");
            if (key.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no photo");
            }
            me.appface = key;
            Store.tellIm(me);
            return Reply.ok(photos(me));
        });
        s.route(Wire.path("URL_SET_DEFAULT_LOCATION"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            String code = c.get("default_location");
            if (Store.areaName(code).equals(code)) {
                return Reply.refuse(ApiServer.REFUSED, "pick an area");
            }
            me.defaultLocation = code;
            return Reply.ok(null);
        });
        // HomePageVideoResponse.HomePageVideo: the home page video the user sent (under review: no
        // one approves it here); a user whose face is not verified is asked to verify first.
        s.route(Wire.path("PATH_HOMEPAGE_VIDEO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            if (c.store.faceVerified(me.uid) != 1) {
                return Reply.refuse(ApiServer.REFUSED, "verify your face first");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("realpersoncomplete", 1);
            d.put("realpersonverify", 1);
            d.put("status", me.homepageVideo.isEmpty() ? 0 : 1);
            d.put("homepage_video", me.homepageVideo);
            d.put("webp_img", me.homepageVideo);
            return Reply.ok(d);
        });
        s.route(Wire.path("HOME_PAGE_VIDEO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            me.homepageVideo = c.get("video");
            return Reply.ok(null);
        });
    }

    /** The user a request names: the first of these SettingKeys constants that the request carries. */
    static int target(Call c, String... keys) {
        for (String k : keys) {
            int uid = c.getInt(Wire.key(k, k), 0);
            if (uid > 0) {
                return uid;
            }
        }
        return 0;
    }

    private static List<String> strings(java.util.Collection<Integer> uids) {
        List<String> out = new ArrayList<>();
        for (int uid : uids) {
            out.add(String.valueOf(uid));
        }
        return out;
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }

    private static List<Store.Account> fansOf(Store store, Store.Account a) {
        List<Store.Account> all = store.accounts();
        all.removeIf(x -> !x.follows.contains(a.uid));
        return all;
    }

    /** Online: a session used in the last 10 minutes (every answer that names a user online). */
    static boolean online(Store.Account a) {
        return System.currentTimeMillis() - a.lastActive < ONLINE_MS && !a.token.isEmpty();
    }

    /** FollowFriends / FansFriends / CloseFriends: one row of a relation list, as the viewer sees it. */
    private static List<Object> page(Call c, List<Store.Account> all, Store.Account viewer) {
        int page = Math.max(1, c.getInt("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Store.Account a = all.get(i);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", String.valueOf(a.uid));
            d.put("numid", String.valueOf(a.numid));
            d.put("nickname", a.nickname);
            d.put("appface", a.appface);
            d.put("sex", a.sex);
            d.put("age", a.age());
            d.put("intro", a.intro);
            d.put("online", online(a) ? 1 : 0);
            d.put("follow", viewer.follows.contains(a.uid) ? 1 : 0);
            d.put("isfans", a.follows.contains(viewer.uid) ? 1 : 0);
            out.add(d);
        }
        return out;
    }

    /** ToUserRoomInfoResponse.ToUserRoom: a user's profile as the viewer sees it. */
    private static Map<String, Object> profile(Store store, Store.Account a, Store.Account viewer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("numid", a.numid);
        d.put("nickname", a.nickname);
        d.put("appface", a.appface);
        d.put("sex", a.sex);
        d.put("age", a.age());
        d.put("birthday", a.birthday);
        d.put("intro", a.intro);
        d.put("defaultIntro", "");
        List<Object> photos = new ArrayList<>();
        for (String key : a.photos) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("img_url", key);
            photos.add(p);
        }
        d.put("photo", photos);
        d.put("fansCount", fansOf(store, a).size());
        d.put("followCount", a.follows.size());
        d.put("isFollow", viewer.follows.contains(a.uid) ? 1 : 0);
        d.put("isfriend", viewer.follows.contains(a.uid) && a.follows.contains(viewer.uid) ? 1 : 0);
        int feeds = 0;
        for (Store.Moment m : store.moments.values()) {
            if (m.uid == a.uid) {
                feeds++;
            }
        }
        d.put("feedNum", feeds);
        d.put("isfeed", feeds > 0 ? 1 : 0);
        d.put("onlineflg", online(a) ? 1 : 0);
        d.put("time", "");
        d.put("chat_up", viewer.likes.contains(a.uid) ? 1 : 0);
        int likes = 0;
        for (Store.Account x : store.accounts()) {
            if (x.likes.contains(a.uid)) {
                likes++;
            }
        }
        d.put("like_me_count", likes);
        d.put("realtime_status", 1);
        d.put("anyous_realtime_status", 1);
        d.put("remark_name", viewer.remarks.getOrDefault(a.uid, ""));
        d.put("speak_lang", languages(a));
        if (a.trade > 0) {
            d.put("trade", trade(Store.INDUSTRIES[a.trade - 1]));
        }
        if (a.marriage > 0) {
            d.put("marriage", choice(String.valueOf(a.marriage), Store.MARRIAGES[a.marriage - 1]));
        }
        d.put("default_location", a.defaultLocation);
        d.put("homepage_video", a.homepageVideo);
        if (a == viewer) {
            d.put("coin", a.coins);
        }
        return d;
    }

    /** UpdateNameResponse.UpdateName. */
    private static Map<String, Object> updated(Store.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("nickname", a.nickname);
        d.put("birthday", a.birthday);
        d.put("intro", a.intro);
        d.put("taskReward", 0);
        return d;
    }

    /** UserChoiceResponse.ChoiceItem. */
    private static Map<String, Object> choice(String key, String val) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("key", key);
        d.put("val", val);
        return d;
    }

    private static List<Object> languages(Store.Account a) {
        List<Object> out = new ArrayList<>();
        for (String k : a.languages) {
            for (String[] l : Store.LANGUAGES) {
                if (l[0].equals(k)) {
                    out.add(choice(l[0], l[1]));
                }
            }
        }
        return out;
    }

    /** IndustryResponse.Industry, also ToUserRoom's trade. */
    private static Map<String, Object> trade(String[] industry) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", Integer.parseInt(industry[0]));
        d.put("trade_id", Integer.parseInt(industry[0]));
        d.put("name", industry[1]);
        return d;
    }

    /** UserPhotoResponse.UserPhotoData. */
    private static Map<String, Object> photos(Store.Account a) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("maxCount", Store.MAX_PHOTOS);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < a.photos.size(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pid", i + 1);
            p.put("key", a.photos.get(i));
            p.put("img_url", a.photos.get(i));
            list.add(p);
        }
        d.put("photo", list);
        return d;
    }
}
