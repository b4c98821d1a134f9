package av;

import org.greenrobot.eventbus.EventBus;

/**
 * One of the guide message's call times, scheduled from the match config's call time list. When
 * the time comes the task is posted to the app's event bus, for the screen that shows the guide
 * message.
 */
public class CallTimeTask implements Runnable {

    @Override
    public void run() {
        EventBus.getDefault().post(this);
    }
}
