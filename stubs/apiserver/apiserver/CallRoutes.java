/* Part of the stand-in for the app's HTTP API server: video and voice calls between two users.
 * The caller's check opens a call (its rt_id and channel) when the caller has the price of a
 * minute, and the IM service rings the callee (system tip 234 from the system account "911");
 * the callee's check and accept, a refusal or a cancel, the charge of each minute from the
 * caller's coins, and the hang-up. A call that ends leaves its record in the chat of the two
 * users (the call message, type 222, from the user who ended it), which also ends it on the other
 * side. Answers in the fields of ImCheckResponse.ImCheck, RechargeSuccessBean and
 * ImHuangupResponse.Data. */
package apiserver;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.ImStore;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import yx.glo.pala.component.msg.session.extension.CustomAttachParser;

final class CallRoutes {
    /** The result the app reads as "too few coins". */
    static final int NO_COINS = -5;
    /** The IM account of the server's system tips. */
    static final String SYSTEM = "911";

    private CallRoutes() {
    }

    static void install(ApiServer s) {
        s.route(Wire.path("videoCallCheckPath"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Store.Account to = c.store.account(c.getInt(Wire.key("keyTargetUid", "target_uid"), 0));
            if (to == null || to == me) {
                return Reply.refuse(ApiServer.REFUSED, "unknown user");
            }
            int type = c.getInt("type", 4);
            int price = c.store.callPrices.getOrDefault(type, c.store.callPrices.get(4));
            if (me.coins < price) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("price", price);
                d.put("_mycoin", me.coins);
                Reply r = Reply.refuse(NO_COINS, "Not enough coins for a call");
                r.json().put("data", d);
                return r;
            }
            Store.AvCall call = c.store.newCall(me, to, type);
            Map<String, Object> ring = new LinkedHashMap<>();
            ring.put("type", type);
            ring.put("uid", String.valueOf(me.uid));
            ring.put("rt_id", call.rtId);
            ring.put("nickname", me.nickname);
            ring.put("tappface", me.appface);
            send(SYSTEM, String.valueOf(to.uid), 234, ring);
            return Reply.ok(check(call, me, to));
        });

        // The callee's device asks for the call it was rung for, then accepts it.
        s.route(Wire.path("agoraReceiveCheckPath"), c -> {
            Store.AvCall call = c.store.calls.get(c.get("rt_id"));
            Store.Account me = c.me();
            if (me == null || call == null || call.callee != me.uid || !"ringing".equals(call.state)) {
                return Reply.refuse(ApiServer.REFUSED, "the call has ended");
            }
            return Reply.ok(check(call, me, c.store.account(call.caller)));
        });
        s.route(Wire.path("receiveAVChatPath"), c -> {
            Store.AvCall call = c.store.calls.get(c.get("rt_id"));
            Store.Account me = c.me();
            if (me == null || call == null || call.callee != me.uid || !"ringing".equals(call.state)) {
                return Reply.refuse(ApiServer.REFUSED, "the call has ended");
            }
            call.state = "talking";
            call.talkingSince = System.currentTimeMillis();
            return Reply.ok(check(call, me, c.store.account(call.caller)));
        });

        // Refused by the callee, or cancelled by the caller, before it was answered.
        s.route(Wire.path("refuseFastImPath"), c -> {
            Store.AvCall call = c.store.calls.get(c.get("rt_id"));
            Store.Account me = c.me();
            if (me == null || call == null || (call.caller != me.uid && call.callee != me.uid)) {
                return Reply.refuse(ApiServer.REFUSED, "unknown call");
            }
            if ("ringing".equals(call.state)) {
                call.state = call.callee == me.uid ? "refused" : "cancelled";
                record(call, me.uid, call.callee == me.uid ? "Call refused" : "Call cancelled");
            }
            return Reply.ok(null);
        });

        // Each minute of a call that is answered costs the caller its price.
        s.route(Wire.path("REALTIME_SPEND_API"), c -> {
            Store.AvCall call = c.store.calls.get(c.get("rt_id"));
            Store.Account me = c.me();
            if (me == null || call == null || call.caller != me.uid || !"talking".equals(call.state)) {
                return Reply.refuse(ApiServer.REFUSED, "the call has ended");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            if (me.coins < call.price) {
                d.put("_mycoin", me.coins);
                Reply r = Reply.refuse(NO_COINS, "Not enough coins for a call");
                r.json().put("data", d);
                return r;
            }
            me.coins -= call.price;
            call.charged += call.price;
            d.put("_mycoin", me.coins);
            d.put("price", call.price);
            return Reply.ok(d);
        });

        // Hang-up by either side: a call still ringing is cancelled, one answered ends.
        s.route(Wire.path("sessionCostPath"), c -> {
            Store.AvCall call = c.store.calls.get(c.get("rt_id"));
            Store.Account me = c.me();
            if (me == null || call == null || (call.caller != me.uid && call.callee != me.uid)) {
                return Reply.refuse(ApiServer.REFUSED, "unknown call");
            }
            if ("ringing".equals(call.state)) {
                call.state = "cancelled";
                record(call, me.uid, "Call cancelled");
            } else if ("talking".equals(call.state)) {
                call.state = "ended";
                long s1 = (System.currentTimeMillis() - call.talkingSince) / 1000;
                record(call, me.uid, String.format(Locale.ROOT, "Call time %02d:%02d", s1 / 60, s1 % 60));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("hangup_limit", 0);
            return Reply.ok(d);
        });
    }

    /** ImCheckResponse.ImCheck: the call as the user `me` sees it, `peer` on the other side. */
    private static Map<String, Object> check(Store.AvCall call, Store.Account me, Store.Account peer) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rt_id", call.rtId);
        d.put("tuid", String.valueOf(peer.uid));
        d.put("type", call.type);
        d.put("channel_name", call.channel());
        d.put("channel_uid", String.valueOf(me.uid));
        d.put("channel_tuid", String.valueOf(peer.uid));
        d.put("price", call.price);
        d.put("price_txt", call.price + " coins/min");
        d.put("_mycoin", me.coins);
        d.put("fappface", peer.appface);
        return d;
    }

    /** The call's record in both chats, from `from` to the other user. */
    private static void record(Store.AvCall call, int from, String text) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", call.type);
        d.put("msg", text);
        d.put("rt_id", call.rtId);
        int to = from == call.caller ? call.callee : call.caller;
        send(String.valueOf(from), String.valueOf(to), 222, d);
    }

    /**
     * The IM server's send of a custom message ({"type", "data"}) from one account to another.
     * The addressee's copy is read from the JSON by the app's own parser; the sender's copy
     * (kept in the sender's chat) is read the same way.
     */
    static void send(String from, String to, int type, Map<String, Object> data) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("data", new JSONObject(data));
        String text = json.toJSONString();
        MsgAttachment raw = send -> text;
        IMMessage m = MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, raw);
        ImStore.get().sendFrom(from, m);
        MsgAttachment parsed = new CustomAttachParser().parse(text);
        if (parsed != null) {
            m.setAttachment(parsed);
        }
    }
}
