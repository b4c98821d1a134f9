/* Part of the stand-in for the app's HTTP API server: the request to go live. Opening the request
 * screen sends it (/live/Anchor/applyLive), and the server holds it for the user; the answer
 * (LiveRequestNewResponse) lists what the request needs (Store.liveRequestTasks: 0 to do, 1 done,
 * 2 under review) and opens the button to the prepare screen once all are done. The live check
 * before going live (LiveRquestResponse) lets a user whose request is held and done go to the
 * prepare screen (state 1), and sends any other to the request screen. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LiveRequestRoutes {
    private LiveRequestRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/live/Anchor/applyLive", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> tasks = new ArrayList<>();
            boolean done = true;
            synchronized (c.store) {
                c.store.liveRequests.putIfAbsent(me.uid, System.currentTimeMillis());
                for (String[] t : c.store.liveRequestTasks) {
                    int status = status(c.store, me, t[0]);
                    done &= status == 1;
                    Map<String, Object> k = new LinkedHashMap<>();
                    k.put("content", t[1]);
                    k.put("tips", t[2]);
                    k.put("btn_title", t[3]);
                    k.put("uri_type", t[4]);
                    k.put("uri_param", "");
                    k.put("status", status);
                    tasks.add(k);
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", "To host your own live");
            d.put("banner_desc", done ? "Your request is granted" : "Your request is held until these are done");
            d.put("task_list", tasks);
            d.put("btn_title", "Go live");
            d.put("uri_type", "app_live");
            d.put("uri_param", "");
            d.put("status", done ? 1 : 0);
            return Reply.ok(d);
        });
        s.route("/live/roomcheck/before_broadcast_verify_v2", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            boolean granted;
            synchronized (c.store) {
                granted = c.store.liveRequests.containsKey(me.uid);
                for (String[] t : c.store.liveRequestTasks) {
                    granted &= status(c.store, me, t[0]) == 1;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("state", granted ? 1 : 0);
            d.put("live_type", granted ? "" : "request_live");
            return Reply.ok(d);
        });
    }

    /** A task's status for the user: a profile photo set; the face verified (2 while under review). */
    private static int status(Store store, Store.Account a, String check) {
        if ("avatar".equals(check)) {
            return a.appface.isEmpty() ? 0 : 1;
        }
        int face = store.faceVerified(a.uid);
        return face == 1 || face == 2 ? face : 0;
    }
}
