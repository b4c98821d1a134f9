package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.mt.DeviceInfoUtil;

import agora.GlobalHolder;

/**
 * The network and device facts that the app sends with its requests.
 */
public final class NetworkUtils {

    /** No connection. */
    public static final int NETWORK_NONE = -1;

    private NetworkUtils() {
    }

    /** The type of the active connection (ConnectivityManager.TYPE_*), or -1 with none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }

    /** The app's version code, or 0 where it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The Google advertising id once looked up (null until then). */
    public static String getAdvertisingId() {
        return DeviceInfoUtil.getGoogleAdId(GlobalHolder.getContext());
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
