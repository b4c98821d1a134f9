package bus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Process-wide register of the room's seat views: a view registers when it is attached to the
 * window and unregisters when detached. Views are held weakly, so one dropped without a detach
 * does not stay in it.
 */
public class LiveDataBus {

    public static final LiveDataBus instance = new LiveDataBus();

    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private LiveDataBus() {
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
