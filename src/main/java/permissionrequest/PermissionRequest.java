package permissionrequest;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import yx.glo.pala.utils.permission.bean.PermissionTipBean;

/**
 * Asks for runtime permissions through the app's permission screen and answers with the request
 * code. The caller handles a refusal itself, so no settings tip is shown here.
 */
public class PermissionRequest {

    public interface Callback {
        void onGranted(int requestCode, @NonNull List<String> grantPermissions);

        void onDenied(int requestCode, @NonNull List<String> deniedPermissions);
    }

    private final Callback callback;

    public PermissionRequest(Callback callback) {
        this.callback = callback;
    }

    public void request(Activity activity, final int requestCode, String... permissions) {
        new PermissionUtils().requestPermission(activity, new PermissionTipBean(), permissions, new PermissionResult() {
            @Override
            public void onGranted(@Nullable List<String> grantedPermissions) {
                callback.onGranted(requestCode, orEmpty(grantedPermissions));
            }

            @Override
            public void onDenied(@Nullable List<String> deniedPermissions) {
                callback.onDenied(requestCode, orEmpty(deniedPermissions));
            }
        }, false);
    }

    private static List<String> orEmpty(List<String> permissions) {
        return permissions == null ? new ArrayList<>() : permissions;
    }
}
