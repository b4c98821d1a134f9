/*
 * Finds which installed apps can handle common actions (calls, SMS, camera, home screen) and
 * starts activities such as the camera, a calculator, a restart of an activity or this app's store
 * page. Each package-name getter builds an Intent and hands it to queryIntentPackageNames, which
 * asks the PackageManager for matching activities. Most launch helpers catch exceptions from
 * startActivity and report failure by return value or by trying another Intent, so callers rarely
 * see a crash.
 */
package com.mt.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityUtil {
	/**
	 * Querying never dials: the tel: URI only gives the Intent the scheme that dialer activities
	 * match.
	 */
	public static List<String> getCallPackageNames(final Context context) {
		return queryIntentPackageNames(
				context,
				new Intent(Intent.ACTION_CALL, Uri.parse("tel:13612345678")));
	}

	public static List<String> getCameraPackageNames(final Context context) {
		return queryIntentPackageNames(context, new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE));
	}

	public static List<String> getLauncherPackageNames(final Context context) {
		// ACTION_MAIN with CATEGORY_HOME matches activities that can act as the home screen, so
		// the list holds each installed launcher.
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		return queryIntentPackageNames(context, intent);
	}

	public static List<String> getSmsPackageNames(final Context context) {
		return queryIntentPackageNames(context,
				new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:13612345678")));
	}

	/**
	 * @return 2-证实认为打开了相机，3-乐观认为打开了相机，-1-失败
	 */
	public static int openCameraStillImageOrSecure(Context context) {
		// Tries the secure still-image camera first, then the plain one; FLAG_ACTIVITY_NEW_TASK
		// lets a non-Activity context start them.
		int ret;
		try {
			context.startActivity(new Intent(
					MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK));
			// 2 means the secure camera started, 3 means only the second attempt worked, -1 means
			// both threw.
			return 2;
		} catch (Exception e) {
			ret = -1;
			e.printStackTrace();
		}

		try {
			context.startActivity(new Intent(
					MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK));
			return 3;
		} catch (Exception e) {
			ret = -1;
			e.printStackTrace();
		}

		return ret;
	}

	public static List<String> queryIntentPackageNames(final Context context,
			final Intent intent) {
		// The result is never null: on an exception or no match it is empty. Names are not
		// deduplicated, so a package with two matching activities appears twice.
		List<String> packageNames = new ArrayList<String>();

		try {
			// Flags 0 returns every matching activity, not only those in the default category.
			List<ResolveInfo> resolveInfoList = context.getPackageManager()
					.queryIntentActivities(intent, 0);
			if (resolveInfoList != null && resolveInfoList.size() > 0) {
				for (ResolveInfo reslveInfo : resolveInfoList) {
					final ActivityInfo activityInfo = null != reslveInfo ? reslveInfo.activityInfo
							: null;
					if (activityInfo != null
							&& !TextUtils.isEmpty(activityInfo.packageName)) {
						packageNames.add(activityInfo.packageName);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return packageNames;
	}

	public static <A extends Activity> boolean restartActivity(A activity) {
		try {
			Intent intent = new Intent(activity, activity.getClass());
			// SINGLE_TOP with CLEAR_TOP reuses the running instance and clears activities above it
			// instead of stacking a second copy; false means startActivity threw.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			activity.startActivity(intent);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static boolean tryOpenCaculator(final Context context) {
		try {
			final PackageManager pm = context.getPackageManager();
			final List<PackageInfo> packageNames = pm
					.getInstalledPackages(0);
			if (null == packageNames) {
				return false;
			}

			for (final PackageInfo pi : packageNames) {
				if (null == pi || null == pi.packageName) {
					continue;
				}

				if (TextUtils.isEmpty(pi.packageName)) {
					continue;
				}

				// Locale.US keeps lowercasing independent of the device language. The first
				// package whose name contains "calcul" and has a launch intent is opened, in
				// installed-package order.
				String lowecasePackageName = pi.packageName.toLowerCase(Locale.US);
				if (lowecasePackageName.contains("calcul")) {
					final Intent it = pm
							.getLaunchIntentForPackage(pi.packageName);
					// Packages without a launcher entry give null, and the search moves on to the
					// next one.
					if (null != it) {
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it);
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void tryOpenCamera(final Context context) {
		try {
			final Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void tryOpenGooglePlay(final Context context) {
		Intent intent = null;
		try {
			final PackageManager pm = context.getPackageManager();
			// Null when that package is not installed; the NullPointerException from setComponent
			// is caught and the web fallback below runs.
			intent = pm.getLaunchIntentForPackage("com.android.vending");
			ComponentName cn = new ComponentName("com.android.vending",
					"com.google.android.finsky.activities.LaunchUrlHandlerActivity");
			intent.setComponent(cn);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			intent.setData(Uri.parse("market://details?id="
					+ context.getPackageName()));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// This fallback sits outside any try, so an exception here reaches the caller.
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ context.getPackageName()));
			context.startActivity(intent);
		}
	}

}
