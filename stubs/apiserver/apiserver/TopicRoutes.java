/* Part of the stand-in for the app's HTTP API server: the chat topics that the chat's topic dialog
 * and the network test screen read (ChatTopicResponse / ChatTopicBean), paged from the store's
 * catalog. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicRoutes {
    private static final int PAGE_SIZE = 10;

    private TopicRoutes() {
    }

    static void install(ApiServer s) {
        s.route("/social/topic/alRecommend", c -> {
            if (c.me() == null) {
                return Reply.refuse(ApiServer.REFUSED, "not signed in");
            }
            int from = (Math.max(1, c.getInt("page", 1)) - 1) * PAGE_SIZE;
            List<Map<String, Object>> page = new ArrayList<>();
            for (String[] t : c.store.chatTopics.subList(Math.min(from, c.store.chatTopics.size()),
                    Math.min(from + PAGE_SIZE, c.store.chatTopics.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", t[0]);
                m.put("title2", t[1]);
                m.put("content", t[2]);
                page.add(m);
            }
            return Reply.ok(page);
        });
    }
}
