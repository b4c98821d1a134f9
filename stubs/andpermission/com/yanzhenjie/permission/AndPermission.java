// Stand-in for AndPermission (com.yanzhenjie.permission.AndPermission), which no served repository
// has in the version the app calls: after permissions were refused, a dialog that offers to open
// the app's page in the system settings (answered with the request code).
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

public class AndPermission {

    public static SettingDialog defaultSettingDialog(@NonNull Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    public static class SettingDialog {
        private final Activity activity;
        private final int requestCode;

        SettingDialog(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public void show() {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("Permission denied")
                    .setMessage("Allow the permissions in Settings to use this feature.")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
