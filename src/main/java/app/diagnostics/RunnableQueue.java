/*
 * Runs posted Runnables one per tick on a Handler, waiting a fixed delay before each tick. One
 * shared runner polls a single task and re-posts itself while tasks remain, and the scheduled flag
 * keeps at most one runner post pending.
 */
package app.diagnostics;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

public final class RunnableQueue {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Handler handler;
    private final long delayMillis;
    private boolean scheduled = false;

    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before the task runs, so a post() made inside the task schedules
            // the runner, and the check below does not post it twice.
            scheduled = false;
            Runnable r = tasks.poll();
            if (r != null) {
                // A throwing task is printed and dropped, so later tasks still run.
                try { r.run(); } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
            if (!tasks.isEmpty() && !scheduled) {
                scheduled = true;
                handler.postDelayed(this, delayMillis);
            }
        }
    };

    public RunnableQueue(Handler handler, long delayMillis) {
        // A null handler falls back to the main looper, and a delay of zero or less becomes 32 ms.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        if (delayMillis <= 0) delayMillis = 32;
        this.delayMillis = delayMillis;
    }

    public void reset() {
        tasks.clear();
        handler.removeCallbacks(runner);
        scheduled = false;
    }

    public void post(Runnable r) {
        if (r == null)
            return;
        tasks.add(r);
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(runner, delayMillis);
        }
    }
}
