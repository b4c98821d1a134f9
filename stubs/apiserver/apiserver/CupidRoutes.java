/* Part of the stand-in for the app's HTTP API server: the cupid screen's count
 * (CupidHeartNumResponse): the hearts are the users who liked this user; verify_status is her
 * face check. The home screen marks the user for cupid (markMiriTra, no parameters): the server
 * holds the time of her last mark (Store.miriTraMarks). */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class CupidRoutes {
    private CupidRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/social/friend/markMiriTra", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            c.store.miriTraMarks.put(me.uid, System.currentTimeMillis());
            return Reply.ok(null);
        });
        s.route("/social/im/miriTraIndex", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int hearts = 0;
            for (Store.Account a : c.store.accounts()) {
                if (a.likes.contains(me.uid)) {
                    hearts++;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("heart_num", hearts);
            d.put("verify_status", c.store.faceVerified(me.uid));
            return Reply.ok(d);
        });
    }
}
