package av;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the work receiver's tasks one after another on the main thread, either at once or after a
 * delay.
 */
public class TaskManager {

    private static volatile TaskManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Queued behind the tasks posted before it.
     */
    public void enqueue(Runnable task) {
        handler.post(task);
    }

    /**
     * delaySeconds is in seconds, as the server's call times are given.
     */
    public void schedule(Runnable task, long delaySeconds) {
        handler.postDelayed(task, delaySeconds * 1000L);
    }
}
