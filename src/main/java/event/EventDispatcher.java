package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: the process-wide EventBus that screens register with and post to.
 */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
