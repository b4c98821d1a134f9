/* Part of the stand-in for the app's HTTP API server: the moments endpoints beside those in
 * Routes (list, publish, like, comment): a moment's detail, deleting it, one user's moments, the
 * followed and the other users' moments, the video moments, and the moment messages (likes and
 * comments of other users on the viewer's moments and comments). Answers are in the field names of
 * Dynamic, DynamicListResponse.DynamicListData, MatchVShowResponse.VSHowUserInfo and
 * DynamicLoveMsgResponse.DynamicLoveMsgData; the comments the comment input suggests
 * (QuickCommentData, from Store.quickComments). */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MomentRoutes {
    private static final int PAGE_SIZE = 10;

    private MomentRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/feed/dynamic/getRecommendCommentList", c -> {
            List<Object> list = new ArrayList<>();
            for (String text : c.store.quickComments) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("msg", text);
                list.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
        ApiServer.Route detail = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Moment m = c.store.moments.get(c.getInt("dynamic_id", 0));
            if (m == null || !c.store.canSee(m, me)) {
                return Reply.refuse(ApiServer.REFUSED, "the moment is gone");
            }
            return Reply.ok(Routes.moment(c.store, m, me));
        };
        s.route(Wire.path("DYNAMIC_DETAIL"), detail);
        s.route(Wire.path("constQ2"), detail);

        s.route(Wire.path("DYNAMIC_DELETE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Moment m = c.store.moments.get(c.getInt("dynamic_id", 0));
            if (m == null) {
                return Reply.refuse(ApiServer.REFUSED, "the moment is gone");
            }
            if (m.uid != me.uid) {
                return Reply.refuse(ApiServer.REFUSED, "not your moment");
            }
            c.store.moments.remove(m.id);
            return Reply.ok(null);
        });

        // One user's moments (the profile's list), newest first.
        s.route(Wire.path("USER_DYNAMIC_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            int tuid = c.getInt("tuid", me.uid);
            return Reply.ok(Routes.momentPage(c, visible(c.store, me, tuid, 0), me));
        });

        // type 0: the moments of the users the viewer follows (and the viewer's own); type 1: the others'.
        ApiServer.Route followedThenOthers = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            return Reply.ok(Routes.momentPage(c, visible(c.store, me, 0, c.getInt("type", 0) == 0 ? 1 : 2), me));
        };
        s.route("/feed/dynamic/list", followedThenOthers);
        s.route(Wire.path("DYNAMIC_LIST_PATH"), followedThenOthers);

        // The video moments, newest first; with a dynamic_id, that one's author's, from that one.
        ApiServer.Route videos = c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            Store.Moment from = c.store.moments.get(c.getInt("dynamic_id", 0));
            List<Store.Moment> all = visible(c.store, me, from == null ? 0 : from.uid, 0);
            if (from != null && all.contains(from)) {
                all = all.subList(all.indexOf(from), all.size());
            }
            List<Object> out = new ArrayList<>();
            int page = Math.max(1, c.getInt("page", 1));
            List<Store.Moment> withVideo = new ArrayList<>();
            for (Store.Moment m : all) {
                if (c.store.momentVideos.containsKey(m.id)) {
                    withVideo.add(m);
                }
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(withVideo.size(), page * PAGE_SIZE); i++) {
                Store.Moment m = withVideo.get(i);
                Store.Account author = c.store.account(m.uid);
                Map<String, Object> d = Routes.moment(c.store, m, me);
                d.put("nickname", author == null ? "" : author.nickname);
                d.put("homepage_post", c.store.momentVideos.get(m.id));
                d.put("homepage_video", c.store.momentVideos.get(m.id));
                out.add(d);
            }
            return Reply.ok(out);
        };
        s.route("/feed/dynamic/getDynamicVideo", videos);
        s.route("/feed/dynamic/getPersonVideo", videos);

        // The moment messages: first (no type) those that came since the viewer last looked, then
        // (type 1) the earlier ones; mes_type 0 all, 1 moments (likes, comments, replies), 2 follows.
        s.route("/feed/social/getInteractiveMsg", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return notSignedIn();
            }
            boolean earlier = c.getInt("type", 0) == 1;
            int page = Math.max(1, c.getInt("page", 1));
            long[] read = c.store.momentMsgsRead.computeIfAbsent(me.uid, k -> new long[2]);
            if (!earlier && page == 1) {
                read[1] = read[0];
                read[0] = System.currentTimeMillis();
            }
            List<Map<String, Object>> all = new ArrayList<>();
            if (c.getInt("mes_type", 0) != 2) {
                all = messages(c.store, me);
            }
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> part = new ArrayList<>();
            for (Map<String, Object> msg : all) {
                if (((Long) msg.remove("at") > read[1]) != earlier) {
                    part.add(msg);
                }
            }
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(part.size(), page * PAGE_SIZE); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", 0);
                row.put("dynamic_msg", part.get(i));
                out.add(row);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", out);
            d.put("islast", page * PAGE_SIZE >= part.size() ? 1 : 0);
            return Reply.ok(d);
        });
    }

    private static Reply notSignedIn() {
        return Reply.refuse(ApiServer.REFUSED, "not signed in");
    }

    /**
     * The moments the viewer may see, newest first: of one user (uid > 0), else of the followed
     * users and the viewer (followed 1), of the others (followed 2) or of all (followed 0).
     */
    private static List<Store.Moment> visible(Store store, Store.Account viewer, int uid, int followed) {
        List<Store.Moment> out = new ArrayList<>();
        for (Store.Moment m : store.moments.values()) {
            boolean near = m.uid == viewer.uid || viewer.follows.contains(m.uid);
            if (store.canSee(m, viewer) && (uid <= 0 || m.uid == uid)
                    && (followed == 0 || (followed == 1) == near)) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** DynamicLoveMsg: others' likes on the viewer's moments and comments on them or on the viewer's comments, newest first. */
    private static List<Map<String, Object>> messages(Store store, Store.Account me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Moment m : store.moments.values()) {
            if (m.uid == me.uid) {
                for (int uid : m.zans) {
                    if (uid != me.uid) {
                        Long at = store.zanTimes.get(m.id + "|" + uid);
                        out.add(message(store, m, uid, 1, 0, "liked your moment", at == null ? m.time : at, me));
                    }
                }
            }
            for (Store.Comment x : m.comments) {
                if (x.uid == me.uid) {
                    continue;
                }
                if (x.toUid == me.uid) {
                    out.add(message(store, m, x.uid, m.uid == me.uid ? 4 : 5, x.id, x.content, x.time, me));
                } else if (m.uid == me.uid && x.toCommentId == 0) {
                    out.add(message(store, m, x.uid, 3, x.id, x.content, x.time, me));
                }
            }
        }
        out.sort((a, b) -> Long.compare((Long) b.get("at"), (Long) a.get("at")));
        return out;
    }

    private static Map<String, Object> message(Store store, Store.Moment m, int fromUid, int category, int commentId,
                                               String content, long at, Store.Account me) {
        Store.Account from = store.account(fromUid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("appface", from == null ? "" : from.appface);
        d.put("category", String.valueOf(category));
        d.put("comment_id", commentId);
        d.put("content", content);
        d.put("dynamic_id", m.id);
        d.put("from_nickname", from == null ? "" : from.nickname);
        d.put("from_uid", String.valueOf(fromUid));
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
        // A greeting is offered while the two have not followed each other.
        d.put("is_can_greet", from != null && (me.follows.contains(fromUid) || from.follows.contains(me.uid)) ? 0 : 1);
        d.put("mes_type", 1);
        d.put("sex", from == null ? "0" : String.valueOf(from.sex));
        d.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(at)));
        d.put("type", String.valueOf(category));
        d.put("uid", String.valueOf(fromUid));
        d.put("uname", from == null ? "" : from.nickname);
        d.put("at", at);
        return d;
    }
}
