/*
 * Picks a process-wide support instance once, during class initialization: AndroidSupportFactory
 * builds it only when a main looper is found, otherwise it stays null.
 */
package app.mainthread;

import org.greenrobot.eventbus.Logger;

public abstract class MainThreadSupport {

    /**
     * Final and set only in the static block; isSupported and getSupport read it.
     */
    private final static MainThreadSupport supportInstance;

    static {
        MainThreadSupport support = null;
        if (AndroidSupportFactory.hasMainLooper()) {
            support = AndroidSupportFactory.createSupport();
        }
        supportInstance = support;
    }

    public final org.greenrobot.eventbus.MainThreadSupport looperProvider;

    public final Logger poster;

    public MainThreadSupport(Logger poster, org.greenrobot.eventbus.MainThreadSupport looperProvider) {
        this.poster = poster;
        this.looperProvider = looperProvider;
    }

    public static boolean isSupported() {
        return supportInstance != null;
    }

    public static MainThreadSupport getSupport() {
        return supportInstance;
    }
}
