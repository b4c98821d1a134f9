package app.listener;

/**
 * The storage callback the chat registers with the IM helper at start-up; it declares no
 * callbacks, the helper only keeps it.
 */
public interface ListenerCallback {
}
