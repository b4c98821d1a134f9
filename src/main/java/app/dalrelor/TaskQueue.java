/*
 * Runs DelayedTasks in order on one Handler. scheduleNext takes the head task and posts it after
 * that task's delay. When it fires, runNext runs the following task at once, without waiting for
 * that task's own delay. Any tasks left after that wait for another scheduleNext or runNext.
 */
package app.dalrelor;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {

  /**
   * Runnables posted by scheduleNext, kept so cancelPending can remove them from the handler.
   */
  List<Runnable> pending = new ArrayList<>();

  final Handler handler;

  final List<DelayedTask> queue = new ArrayList<>();

  public TaskQueue(Handler handler) {
    this.handler = handler;
  }

  /**
   * With restart false, the task only waits in the queue for a later scheduleNext or runNext.
   */
  public void enqueue(DelayedTask task, boolean restart) {
    queue.add(task);
    if (restart) {
      scheduleNext();
    }
  }

  public void cancelPending() {
    for (Runnable runnable: pending) {
      handler.removeCallbacks(runnable);
    }
  }

  public void clear() {
    queue.clear();
    // A null token removes every callback and message on this handler, including ones not posted
    // through this queue.
    handler.removeCallbacksAndMessages(null);
  }

  public void runNext() {
    if (queue.size() <= 0) {
      return;
    }
    // Tasks are removed before they run, so each runs at most once through the queue.
    final DelayedTask delayedTask = queue.remove(0);
    delayedTask.run();
  }

  public void scheduleNext() {
    if (queue.size() <= 0) {
      return;
    }
    final DelayedTask delayedTask = queue.remove(0);
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (delayedTask != null) {
          delayedTask.run();
        }
        runNext();
      }
    };
    pending.add(runnable);
    handler.postDelayed(runnable, delayedTask.getDelay());
  }
}
