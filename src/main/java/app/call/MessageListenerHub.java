/*
 * Passes a JSON string to every registered listener, in registration order, through one lazily
 * created shared hub. Its public constructor also allows separate hubs, each with its own list.
 */
package app.call;

import java.util.ArrayList;
import java.util.List;

public class MessageListenerHub {

    public interface Listener {
        void onNotify(String jsonMsg);
    }

    private static MessageListenerHub instance;

    public static MessageListenerHub getInstance() {
        if (instance == null) {
            instance = new MessageListenerHub();
        }
        return instance;
    }

    private List<Listener> listeners;


    public MessageListenerHub() {
        listeners = new ArrayList<>();
    }


    public void notifyListeners(String json) {
        for (Listener listener : listeners) {
            listener.onNotify(json);
        }
    }

    /**
     * The flag picks add or remove. Adding a listener twice makes it get each string twice, and
     * removing drops only the first match.
     */
    public void registerListener(Listener listener, boolean isRegister) {
        if (isRegister) {
            listeners.add(listener);
        } else {
            listeners.remove(listener);
        }
    }
}
