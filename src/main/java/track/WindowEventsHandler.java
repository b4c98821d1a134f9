package track;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventTracker;

/**
 * Tracks what the user does in a chat window: each message sent, with the account it went to.
 */
public class WindowEventsHandler {

    public static final WindowEventsHandler INSTANCE = new WindowEventsHandler();

    public void onSend(String sessionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("tuid", String.valueOf(sessionId));
        EventTracker.Companion.track("聊天", "发送消息", params);
    }
}
