package app.message;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import observer.MessageListObserver;

/**
 * Keeps the observers of the chat kit that want to hear when the users shown in message lists
 * change; a list registers while it shows and unregisters when it goes.
 */
public class ContactHelper {

    private final Context context;
    private final List<MessageListObserver> observers = new ArrayList<>();

    public ContactHelper(Context context) {
        this.context = context;
    }

    public synchronized void observeMessageList(MessageListObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
