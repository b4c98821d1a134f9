package observer;

import java.util.List;

/**
 * Hears that the users shown in message lists changed: it is handed the accounts whose user info
 * is new.
 */
public interface MessageListObserver {
    void onChanged(List<String> accounts);
}
