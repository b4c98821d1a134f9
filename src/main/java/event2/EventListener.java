package event2;

/**
 * Listener for event and message callbacks.
 */
public interface EventListener {

  /**
   * The method that is invoked whenever an event occurs.
   */
  void onEvent(String className, String eventName, String jsonData);

  /**
   * The method that is invoked whenever a message arrives.
   */
  void onMessage(String data);
}
