/* Part of the stand-in for the app's HTTP API server: match. The home screen's match card gets
 * the price of a video minute, the user's free matches and the faces of users of the other sex;
 * the match history lists the other users of the calls this user made or took, newest first.
 * Answers in the fields of MissionResponse.MissionData, CheckIsFreeResponse.Data and
 * MissionLogsResponse.MissionLog. */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MatchRoutes {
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
    }
}
