/*
 * Unit of work for TaskQueue: getDelay gives the wait in ms before it runs, and run performs it.
 */
package app.dalrelor;

public interface DelayedTask {
  long getDelay();

  boolean run();
}
