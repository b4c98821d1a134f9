package app.session.impl;

import app.session.SessionCallback;

/**
 * The session callback the chat kit keeps when the app gives none.
 */
public class DefaultSessionCallback implements SessionCallback {
}
