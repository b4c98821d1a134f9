package app.session;

/**
 * What the chat kit is given at start-up to hear of its sessions' status; the kit keeps the one
 * made at start-up. The app's code calls no method on it yet.
 */
public interface SessionListener {
}
