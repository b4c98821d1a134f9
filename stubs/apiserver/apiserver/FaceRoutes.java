/* Part of the stand-in for the app's HTTP API server: face verification. The app's server side
 * (VerifyResponse, MidTokenBean, AppfaceAuthResponse) and the middle platform's face check
 * endpoints (SdkTypeResponse, SdkConfigResponse, SdkAvatarImgResponse: {"code":200,...}, called
 * with "Authorization: Bearer MIDTOKEN"). A check passes only when its SDK captured a live face,
 * which the SDK stand-ins never do, so an account stays unverified unless a test sets it. */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class FaceRoutes {
    private static final String MID = "/object-storage/api/v2/";

    private FaceRoutes() {
    }

    static void install(ApiServer s) {
        // The user's verification state, asked before the face check screen or its result opens.
        s.route(Wire.path("PATH_REAL_PERSON_VERIFY"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int verified = c.store.faceVerified(me.uid);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("realpersonverify", verified);
            d.put("realpersoncomplete", verified == 1 ? 1 : 0);
            d.put("approve", verified == 1 ? 1 : 0);
            d.put("userverify", 0);
            d.put("zhimaverify", 0);
            return Reply.ok(d);
        });

        // The token of the middle platform, which the face check calls carry.
        s.route("/account/getRdToken", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("access_token", c.store.midToken(me));
            d.put("account_id", me.uid);
            d.put("client_id", "melo");
            d.put("x_app", "melo");
            return Reply.ok(d);
        });

        s.route(MID + "biopsy_drivers/melo", c -> {
            if (midAccount(c) == null) {
                return mid(401, null);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("app", "melo");
            d.put("driver", c.store.faceDriver);
            return mid(200, d);
        });

        s.route(MID + "biopsy_initializes", c -> {
            Store.Account me = midAccount(c);
            if (me == null) {
                return mid(401, null);
            }
            Store.FaceCheck f = c.store.startFaceCheck(me);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", f.id);
            d.put("account_id", me.uid);
            d.put("app", "melo");
            d.put("driver", f.driver);
            d.put("platform", c.get("platform"));
            Map<String, Object> configs = new LinkedHashMap<>();
            configs.put("SdkToken", f.id);
            d.put("client_configs", new com.google.gson.Gson().toJson(configs));
            return mid(200, d);
        });

        // The check's result: status 1 and the captured face once the SDK passed it.
        s.route(MID + "biopsy_results/", c -> {
            Store.Account me = midAccount(c);
            Store.FaceCheck f = c.store.faceChecks.get(c.path.substring(c.path.lastIndexOf('/') + 1));
            if (me == null || f == null || f.uid != me.uid) {
                return mid(404, null);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", f.status);
            d.put("face_image", f.faceImage);
            return mid(200, d);
        });

        // The result screen: the account's photo beside its last check's face, and the state.
        s.route(Wire.path("APPFACE_AUTH_INFO"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            return Reply.ok(authData(c.store, me));
        });

        // Sent for a person to review: the state the result screen shows as submitted.
        s.route(Wire.path("APPFACE_MANUAL_VERIFY"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            if (c.store.faceVerified(me.uid) != 1) {
                c.store.faceVerified.put(me.uid, 2);
            }
            return Reply.ok(null);
        });
    }

    /** AppfaceAuthResponse.AppfaceAuthData: reason 1 verified, 2 under review, 0 not verified. */
    private static Map<String, Object> authData(Store store, Store.Account me) {
        Store.FaceCheck last = store.lastFaceCheck(me.uid);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("reason", store.faceVerified(me.uid));
        d.put("appface_img", me.appface);
        d.put("realPerson_img", last == null ? "" : last.faceImage);
        d.put("uri_type", "");
        d.put("uri_param", "");
        return d;
    }

    private static Store.Account midAccount(Call c) {
        String auth = c.authorization == null ? "" : c.authorization.trim();
        return auth.startsWith("Bearer ") ? c.me() : null;
    }

    /** The middle platform's envelope: its "code" (200 done) beside the app's "result". */
    private static Reply mid(int code, Object data) {
        Reply r = Reply.ok(data);
        r.json().put("code", code);
        if (code != 200) {
            r.json().put("msg", code == 401 ? "unauthorized" : "not found");
        }
        return r;
    }
}
