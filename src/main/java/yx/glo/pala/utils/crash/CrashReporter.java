package yx.glo.pala.utils.crash;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Sends crashes and caught exceptions to Crashlytics, marked with the signed-in user.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Crashlytics once init found it; null until then, or where Firebase registered none. */
    private static FirebaseCrashlytics crashlytics;

    /** Starts crash collection; called once while the app starts. */
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
        // Firebase knows Crashlytics only from the component list of the merged manifest.
        if (FirebaseApp.getInstance().get(FirebaseCrashlytics.class) != null) {
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCrashlyticsCollectionEnabled(true);
        }
    }

    public static void setUserId(String uid) {
        if (crashlytics != null) {
            crashlytics.setUserId(uid);
        }
    }

    /** Reports an exception that the app caught and went on from. */
    public static void report(Throwable throwable) {
        if (crashlytics != null) {
            crashlytics.recordException(throwable);
        }
    }
}
