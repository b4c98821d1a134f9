/*
 * Empty SessionListener implementation that adds no behaviour beyond what the interface itself
 * provides.
 */
package app.live2;

import app.session.SessionListener;

public class LiveCallbackStub implements SessionListener {

}
