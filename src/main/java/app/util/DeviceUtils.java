package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Facts about the device: layout direction and language, screen size class and pixels, ids and
 * time zone.
 */
public class DeviceUtils {

    /**
     * True when the current locale lays text out right to left (Arabic, Hebrew, ...).
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isArabic() {
        return "ar".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Large and extra-large screens (about 7 inches and up) count as tablets.
     */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen() {
        return isTablet();
    }

    /**
     * Screens less than 640 dp tall leave too little room for the login title image.
     */
    public static boolean isCompactScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels / dm.density < 640;
    }

    /**
     * Before Android 8 the input types the layouts give the login fields are set again in code.
     */
    public static boolean useCustomInputTypes() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean needsInputTypeFix() {
        return useCustomInputTypes();
    }

    /**
     * The device keeps no record of a free chance, so the game's free chance is never granted
     * here.
     */
    public static boolean hasFreeChance() {
        return false;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The device's Android id; empty when the device gives none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The current offset from GMT, e.g. "GMT+08:00".
     */
    public static String getGmtOffset() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    private static volatile String googleAdId;
    private static volatile boolean adIdLookupStarted;

    /**
     * Non-blocking: the first call starts a background lookup through Play services and returns
     * an empty id; later calls return the id once it is known (empty while it is not).
     */
    public static String getGoogleAdId(Context context) {
        if (googleAdId == null && !adIdLookupStarted) {
            adIdLookupStarted = true;
            final Context appContext = context.getApplicationContext();
            new Thread(() -> {
                try {
                    googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }, "ad-id").start();
        }
        return googleAdId == null ? "" : googleAdId;
    }

    /**
     * Blocking: asks Play services for the advertising id (keeping it for getGoogleAdId) and
     * returns it, or null when it can't be had. Must run off the main thread.
     */
    public static String getAdIdBlocking(Context context) {
        try {
            googleAdId = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext()).getId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return googleAdId;
    }
}
