package av;

import org.greenrobot.eventbus.EventBus;

/**
 * The task action's work: once it runs, the event is posted to the app's event bus for the screens
 * that wait for it.
 */
public class TaskEvent implements Runnable {

    @Override
    public void run() {
        EventBus.getDefault().post(this);
    }
}
