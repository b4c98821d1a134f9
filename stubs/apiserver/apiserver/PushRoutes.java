/* Part of the stand-in for the app's HTTP API server: the live notices by host
 * (PartPushListResponse): the hosts a user follows, each with her switch for their live notices
 * (0 on, 1 off), which the user sets one by one. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PushRoutes {
    private PushRoutes() {
    }

    static void install(ApiServer s) {
        s.route(Wire.path("PART_PUSH_LIST_PATH"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> list = new ArrayList<>();
            synchronized (c.store) {
                for (int uid : me.follows) {
                    Store.Account host = c.store.account(uid);
                    if (host == null) {
                        continue;
                    }
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("uid", host.uid);
                    h.put("nickname", host.nickname);
                    h.put("appface", host.appface);
                    h.put("sex", host.sex);
                    h.put("age", host.age());
                    h.put("status", c.store.livePush(me.uid, host.uid));
                    list.add(h);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("list", list);
            return Reply.ok(d);
        });
        s.route(Wire.path("HOST_PUSH_STATUS_PATH"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int host = c.getInt("roomid", 0);
            if (!me.follows.contains(host)) {
                return Reply.refuse(ApiServer.REFUSED, "not a host you follow");
            }
            c.store.setLivePush(me.uid, host, c.getInt("status", 0));
            return Reply.ok(null);
        });
    }
}
