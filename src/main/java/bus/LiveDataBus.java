package bus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Process-wide register of the room views that listen for live room data while they are attached.
 * A view registers when attached and unregisters when detached; the register holds it weakly, so a
 * view dropped without a detach does not stay in it.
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
