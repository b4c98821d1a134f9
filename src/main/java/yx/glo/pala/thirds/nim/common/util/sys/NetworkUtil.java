/*
 * Reports whether the device's active network is available by asking the ConnectivityManager for
 * its active NetworkInfo.
 */
package yx.glo.pala.thirds.nim.common.util.sys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtil {

    public enum NetworkSpeedMode {
        LOW,
        NORMAL,
        HIGH, UNKNOWN
    }

    /**
     * 获取 Preferred APN state的uri.
     */
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    public static byte flag = 0;

    /**
     * Any exception while fetching the service is swallowed, so a failure and having no active
     * network both yield null.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        NetworkInfo ni = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = cm.getActiveNetworkInfo();
        }
        catch (Exception e) {
        }

        return ni;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null info, meaning no active network or a failed lookup, counts as unavailable.
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }
}
