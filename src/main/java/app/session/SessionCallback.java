package app.session;

/**
 * What the app hands the chat kit at start-up to answer for its sessions' users; the kit keeps
 * the one given (or its default) and serves it to the chat screens. The app's code calls no
 * method on it yet.
 */
public interface SessionCallback {
}
