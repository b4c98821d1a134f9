/* Part of the stand-in for the app's HTTP API server: the home screen's dialogs
 * (DialogResponse: the codes of the dialogs to show) and the newbie guide (GuidResonpse), which
 * a user is given once: a woman's guide tells the most a video call can earn (the price catalog). */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GuideRoutes {
    private GuideRoutes() {
    }

    /** The dialog code of the newbie guide. */
    static final int GUIDE = 99;

    static void install(ApiServer s) {
        s.route(Wire.path("PATH_DIALOG_LIST"), c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Integer> codes = new ArrayList<>();
            if (!c.store.guideShown(me.uid)) {
                codes.add(GUIDE);
            }
            // The sign-in's days, at each start (its button is off once today is signed).
            codes.add(MissionRoutes.SIGN_IN);
            return Reply.ok(codes);
        });
        s.route("/dialog/checkLeadDialog", c -> {
            Store.Account me = c.me();
            if (me == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            List<Object> guides = new ArrayList<>();
            if (c.store.markGuideShown(me.uid) && me.sex == 2) {
                int most = 0;
                for (Store.ChatPrice p : c.store.priceCatalog) {
                    if (p.kind == 4) {
                        most = Math.max(most, p.coins);
                    }
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("type", 1);
                g.put("is_alert", true);
                g.put("data", "{\"content\":\"Answer video calls to earn coins\",\"price\":" + most
                        + ",\"max_price_content\":\"Up to " + most + " coins a minute\"}");
                guides.add(g);
            }
            return Reply.ok(guides);
        });
    }
}
