package worker;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named worker thread with its own looper; work posted to its handler runs there in order.
 */
public class UiUpdater {

    private final HandlerThread thread;
    private final Handler handler;

    public UiUpdater(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Drops the work still queued and ends the thread.
     */
    public void quit() {
        handler.removeCallbacksAndMessages(null);
        thread.quitSafely();
    }
}
