package app.mainthread;

import lf.f_2;
import lf.g_2;

public abstract class MainThreadSupport {

    /**
     * Set once during class initialization; null when no main looper exists or creating the
     * Android support failed.
     */
    private final static MainThreadSupport supportInstance;

    static {
        MainThreadSupport support = null;
        // AndroidComponentsImpl is only created when a main looper can be reached.
        if (AndroidSupportFactory.hasMainLooper()) {
            support = AndroidSupportFactory.createSupport();
        }
        supportInstance = support;
    }

    public final g_2 looperProvider;

    public final f_2 poster;

    public MainThreadSupport(f_2 poster, g_2 looperProvider) {
        this.poster = poster;
        this.looperProvider = looperProvider;
    }

    public static boolean isSupported() {
        return supportInstance != null;
    }

    /**
     * May return null; check isSupported() first.
     */
    public static MainThreadSupport getSupport() {
        return supportInstance;
    }
}
