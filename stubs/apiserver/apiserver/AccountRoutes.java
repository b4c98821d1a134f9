/* Part of the stand-in for the app's HTTP API server: the account jobs' endpoints beside those in
 * Routes (jobs 2 to 4): what one's own info tells is bound, the deletion of an account (the check
 * that it may go, the password check, the code sent to what is bound, the confirmation), the
 * QR-code sign-in of another device, and the users to follow after sign-up. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(ApiServer s) {
        tokenTransfers(s);
        attention(s);
        s.route(Wire.path("CHECK_ACCOUNT"), c -> c.me() == null
                ? Reply.refuse(ApiServer.REFUSED, "not signed in") : Reply.ok(null));

        // The password check answers, as its message, where the confirmation code goes.
        s.route(Wire.path("LOGOUT_CHECK_PASSWORD"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            if (me.password.isEmpty() || !me.password.equals(c.get(Wire.key("PASSWORD", "password")))) {
                return Reply.refuse(ApiServer.REFUSED, "wrong password");
            }
            String to = boundAddress(me);
            if (to.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no phone number or e-mail address is bound");
            }
            return Reply.refuse(ApiServer.OK, to);
        });

        s.route(Wire.path("SEND_SMS_CODE"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            String to = boundAddress(me);
            if (to.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no phone number or e-mail address is bound");
            }
            if (c.store.sendCode(codeScene(c), to) == null) {
                return Reply.refuse(ApiServer.REFUSED, "a code was sent just now, wait a minute");
            }
            return Reply.ok(null);
        });

        s.route(Wire.path("LOGOUT_CONFIRM"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            if (!c.store.useCode("logout", boundAddress(me), c.get(Wire.key("KEY_CODE", "code")), "")) {
                return Reply.refuse(ApiServer.REFUSED, "wrong or expired code");
            }
            c.store.remove(me);
            return Reply.ok(null);
        });
    }

    /**
     * A sign-in on another device, read from its QR code ("receive") and confirmed ("auth") or
     * dropped ("revoke") by the signed-in user. The mid API answers in its own status: code 200,
     * or another code with the reason as msg (ScanQRCodeAuthorizeResponse).
     */
    static void tokenTransfers(ApiServer s) {
        s.route("/auth/api/v2/token_transfer_actions", c -> {
            Store.Account me = c.me();
            Store.TokenTransfer t = c.store.tokenTransfers.get(c.get("token_transfer_id"));
            String action = c.get("action");
            String refused = me == null ? "not signed in"
                    : t == null || t.authed ? "this QR code has expired"
                    : t.received && t.uid != me.uid ? "this QR code was scanned on another device"
                    : "auth".equals(action) && !t.received ? "scan the QR code first"
                    : !"receive".equals(action) && !"auth".equals(action) && !"revoke".equals(action) ? "unknown action"
                    : null;
            Reply r;
            if (refused != null) {
                r = Reply.refuse(ApiServer.OK, refused);
                r.json().put("code", me == null ? 401 : 404);
                return r;
            }
            if ("revoke".equals(action)) {
                c.store.tokenTransfers.remove(t.id);
            }
            t.uid = me.uid;
            t.received = true;
            t.authed = "auth".equals(action);
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("account_id", String.valueOf(me.uid));
            account.put("account_alias", String.valueOf(me.numid));
            account.put("nickname", me.nickname);
            account.put("avatar", me.appface);
            account.put("gender", me.sex);
            Map<String, Object> pkg = new LinkedHashMap<>();
            pkg.put("packageName", t.packageName);
            pkg.put("name", t.appName);
            Map<String, Object> transfer = new LinkedHashMap<>();
            transfer.put("id", t.id);
            transfer.put("package", t.packageName);
            transfer.put("package_detail", pkg);
            transfer.put("account_id", String.valueOf(me.uid));
            transfer.put("account", account);
            transfer.put("is_received", t.received);
            transfer.put("is_authed", t.authed);
            transfer.put("is_revoked", "revoke".equals(action));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", t.id);
            d.put("token_transfer_id", t.id);
            d.put("action", action);
            d.put("token_transfer", transfer);
            r = Reply.ok(d);
            r.json().put("code", 200);
            return r;
        });
    }

    /**
     * After sign-up: users to follow (those of the other sex who completed their profile, the
     * most recently active first) and the follow of those picked.
     */
    static void attention(ApiServer s) {
        s.route("/social/recommend/girls", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Store.Account> all = c.store.accounts();
            all.removeIf(a -> a == me || a.nickname.isEmpty() || (me.sex != 0 && a.sex == me.sex));
            all.sort((x, y) -> Long.compare(y.lastActive, x.lastActive));
            List<Object> out = new ArrayList<>();
            for (Store.Account a : all.subList(0, Math.min(9, all.size()))) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("uid", a.uid);
                d.put("nickname", a.nickname);
                d.put("appface", a.appface);
                d.put("sex", a.sex);
                d.put("age", a.age());
                out.add(d);
            }
            return Reply.ok(out);
        });
        s.route("/live/fans/batchFollow", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Integer> picked = new ArrayList<>();
            for (String uid : c.get("uids").split(",")) {
                Store.Account to = c.store.account(uid.trim().matches("\\d+") ? Integer.parseInt(uid.trim()) : 0);
                if (to != null && to != me) {
                    picked.add(to.uid);
                }
            }
            if (picked.isEmpty()) {
                return Reply.refuse(ApiServer.REFUSED, "no one to follow");
            }
            me.follows.addAll(picked);
            return Reply.ok(null);
        });
    }

    /** One's own info (ToUserRoomInfoResponse.ToUserRoom) also tells what is bound: the phone number. */
    static Map<String, Object> withBinding(Map<String, Object> d, Store.Account me) {
        d.put("bindphone", me.phone.isEmpty() ? 0 : 1);
        d.put("appuser", me.phone.isEmpty() ? "" : "+" + me.areaCode + " " + me.phone);
        return d;
    }

    /** The bound phone number (with its area code), else the bound e-mail address. */
    static String boundAddress(Store.Account a) {
        return !a.phone.isEmpty() ? a.areaCode + a.phone : a.email;
    }

    /** The account's codes are asked for by type; 11 is the deletion's. */
    private static String codeScene(Call c) {
        return "11".equals(c.get(Wire.key("KEY_TYPE", "type"))) ? "logout" : "account";
    }
}
