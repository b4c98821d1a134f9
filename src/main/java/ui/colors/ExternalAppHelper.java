package ui.colors;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Other apps on the phone: whether one is installed, and opening one (at the scheme link it is
 * given, else at its launcher page). Nothing happens when the app is not installed.
 */
public class ExternalAppHelper {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName, String schemeUri) {
        if (!isAppInstalled(context, packageName)) {
            return;
        }
        Intent intent;
        if (!TextUtils.isEmpty(schemeUri)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUri));
            intent.setPackage(packageName);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
