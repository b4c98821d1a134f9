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

    /** Starts crash collection; called once while the app starts. */
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public static void setUserId(String uid) {
        FirebaseCrashlytics.getInstance().setUserId(uid);
    }

    /** Reports an exception that the app caught and went on from. */
    public static void report(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
