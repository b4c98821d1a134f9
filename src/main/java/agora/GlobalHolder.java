/*
 * Static holder for one app Context and one version string, shared by the whole process.
 * getContext returns null until setContext runs, and AppSettings and LanguageManager.getInstance
 * both read it.
 */
package agora;

import android.content.Context;

/**
 * 存放变量，存放variable
 */
public class GlobalHolder {
    private static String version;
    public static Context context;

    public static void clearVersion() {
        version = null;
    }

    public static String getVersion() {
        return version;
    }

    public static Context getContext() {
        return context;
    }

    public static void setVersion(String version) {
        GlobalHolder.version = version;
    }

    public static void setContext(Context context) {
        GlobalHolder.context = context;
    }
}
