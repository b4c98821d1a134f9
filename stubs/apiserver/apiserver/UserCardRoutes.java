/* Part of the stand-in for the app's HTTP API server: the user card of a live room (UserCardDialog,
 * /party/usercard/get, read into UserCardResponse.UserCardInfo): the user as the Store holds them,
 * whether the asking user follows them and how many fans they have, and whether they host the room
 * asked about (refused once that room is no longer live). */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserCardRoutes {
    private UserCardRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/party/usercard/get", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.LiveRoom room = c.store.liveRoom(c.getInt(Wire.key("roomId", "room_id"), 0));
            if (room == null) {
                return Reply.refuse(ApiServer.REFUSED, "The live has ended");
            }
            Store.Account a = c.store.account(c.getInt(Wire.key("userId", "user_id"), 0));
            if (a == null) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", String.valueOf(a.uid));
            d.put("nickname", a.nickname);
            d.put("appface", a.appface);
            d.put("sex", a.sex);
            d.put("age", a.age());
            d.put("level", a.charmLevel);
            d.put("follow", me.follows.contains(a.uid) ? 1 : 0);
            d.put("fansCount", c.store.fans(a.uid));
            d.put("isadmin", a.uid == room.host);
            return Reply.ok(d);
        });
    }
}
