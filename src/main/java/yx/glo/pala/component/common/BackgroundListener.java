/*
 * Callbacks for the app moving to the background and back, implemented and dispatched by
 * AppForegroundTracker.
 */
package yx.glo.pala.component.common;

public interface BackgroundListener {
    void onBackground();

    void onForeground();
}
