package xk;

/**
 * Hears the state of a room's link-mic requests; the room's user manager is one, and the apply
 * dialog is handed one. The app's code calls no method on it yet.
 */
public interface AlleLorStateListener {
}
