/* Part of the stand-in for the app's HTTP API server: one answer in the app's envelope,
 * {"result", "msg", "data"}, as com.mt.http.bean.HttpBaseResponse and the Net converters read it. */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    private final Map<String, Object> json = new LinkedHashMap<>();

    private Reply(int result, String msg) {
        json.put("result", result);
        json.put("msg", msg);
    }

    static Reply ok(Object data) {
        Reply r = new Reply(ApiServer.OK, "ok");
        if (data != null) {
            r.json.put("data", data);
        }
        return r;
    }

    static Reply refuse(int result, String msg) {
        return new Reply(result, msg);
    }

    Map<String, Object> json() {
        return json;
    }
}
