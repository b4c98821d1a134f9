/*
 * Thin wrappers over ContextCompat and ActivityCompat to check and request runtime permissions,
 * plus a lookup in a permission result. Each request logs the requested names first. The grant
 * arrives later through the activity's permission callback, whose arrays isPermissionGranted then
 * reads.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.king.logx.LogX;

import java.util.Arrays;

/**
 * Helpers to check and request runtime permissions.
 **/

public class PermissionUtil {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Wraps the single permission in a one-element array so both request paths share the logging
     * and the ActivityCompat call.
     */
    public static void requestPermission(@NonNull Activity activity, @NonNull String permission, @IntRange(from = 0) int requestCode) {
        requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermissions(@NonNull Activity activity, @NonNull String[] permission, @IntRange(from = 0) int requestCode) {
        LogX.d("requestPermissions: %s", Arrays.toString(permission));
        ActivityCompat.requestPermissions(activity, permission, requestCode);
    }

    /**
     * Checks the results passed to {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
     */
    public static boolean isPermissionGranted(
            @NonNull String permission,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // permissions and grantResults are parallel arrays, where index i of one matches index i
        // of the other. The loop returns true at the first matching entry that is granted. Empty
        // arrays, or a permission missing from them, give false.
        for (int i = 0; i < permissions.length; i++) {
            if (permission.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

}
