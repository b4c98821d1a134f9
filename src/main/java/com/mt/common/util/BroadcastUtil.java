/*
 * Wraps IntentFilter building and receiver registration, either system-wide through the Context or
 * through LocalBroadcastHelper. Each register or unregister wrapper catches any exception, prints
 * it and returns false, so callers get a success flag instead of a crash, for example when
 * unregistering a receiver that was never registered.
 */
package com.mt.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import localbroadcast.LocalBroadcastHelper;

public class BroadcastUtil {
	/**
	 * A null filter is replaced by a new one, so the returned filter, not the argument, is the one
	 * to register.
	 */
	public static IntentFilter add(IntentFilter filter, String... actions) {
		if (null == filter) {
			filter = new IntentFilter();
		}
		for (final String action : actions) {
			filter.addAction(action);
		}
		return filter;
	}

	public static boolean safeRegisterLocalReceiver(final Context context,
			final BroadcastReceiver receiver, final IntentFilter filter) {
		try {
			LocalBroadcastHelper.getInstance(context).registerReceiver(
					receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static boolean safeRegisterReceiver(final Context context,
			final BroadcastReceiver receiver, final IntentFilter filter) {
		try {
			context.registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static boolean safeUnregisterLocalReceiver(final Context context,
			final BroadcastReceiver receiver) {
		try {
			LocalBroadcastHelper.getInstance(context).unregisterReceiver(
					receiver);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static boolean safeUnregisterReceiver(final Context context,
			final BroadcastReceiver receiver) {
		try {
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
