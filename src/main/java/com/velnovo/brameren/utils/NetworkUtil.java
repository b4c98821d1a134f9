/*
 * Reports whether the device has a usable network by asking ConnectivityManager for the active
 * NetworkInfo.
 */
package com.velnovo.brameren.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkUtil {

	/**
	 * 当前网络模式：低速、中速、高速、未知
	 */
	public enum NetworkSpeedMode {
		LOW, NORMAL, HIGH, UNKNOWN
	}

	public static byte statusFlag = 0;
	
	private static final Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	/**
	 * Any failure, such as a missing service, gives null, as does having no active network.
	 */
	private static NetworkInfo getNetworkInfo(Context context) {
		NetworkInfo info = null;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			info = manager.getActiveNetworkInfo();
		} catch (Exception e) {
			info = null;
		}
		return info;
	}


	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getNetworkInfo(context);
		if (info != null) {
			// Checks availability of the active network, not that a connection is established.
			return info.isAvailable();
		}
		return false;
	}

}
