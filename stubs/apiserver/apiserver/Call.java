/* Part of the stand-in for the app's HTTP API server: one request's parameters and the account
 * whose session token it carries. */
package apiserver;

import java.util.Map;

final class Call {
    final Store store;
    final Map<String, String> params;
    /** The request's path and its Authorization header (the middle-platform calls carry "Bearer TOKEN"). */
    String path = "";
    String authorization;

    Call(Store store, Map<String, String> params) {
        this.store = store;
        this.params = params;
    }

    /** The parameter, or "" when it is absent. */
    String get(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The signed-in account: the one whose session token the request carries, or, for the
     * middle-platform calls, whose token their "Authorization: Bearer" header carries; else null.
     */
    Store.Account me() {
        Store.Account a = store.bySession(get(Wire.key("tokenKey", "token")));
        if (a == null && authorization != null && authorization.startsWith("Bearer ")) {
            a = store.midTokens.get(authorization.substring(7).trim());
        }
        return a;
    }
}
