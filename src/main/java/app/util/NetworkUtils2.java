/*
 * Classifies connectivity from the per-type NetworkInfo: 998 when only Wi-Fi is connected, 999
 * when only mobile data is, and 997 when there is no mobile info, both are connected or neither
 * is.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {



    public static int getNetworkType( Context context ) {
        ConnectivityManager connectivityManager = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI );
        NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE );

        if (dataInfo == null) {
            return 997;
        }
        if (wifiInfo.isConnected() && !dataInfo.isConnected()) {
            return 998;
        }
        if (!wifiInfo.isConnected() && dataInfo.isConnected()) {
            return 999;
        }

        return 997;
    }

}
