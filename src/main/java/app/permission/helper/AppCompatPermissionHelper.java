/*
 * Permission helper for AppCompatActivity hosts. Checks and requests go through ActivityCompat on
 * the activity. The support FragmentManager supplied here is what SupportPermissionHelper uses to
 * show the rationale dialog.
 */
package app.permission.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

class AppCompatPermissionHelper extends SupportPermissionHelper<AppCompatActivity> {

    public AppCompatPermissionHelper(AppCompatActivity host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    /**
     * The activity's support manager hosts the rationale fragment, keyed by its tag.
     */
    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getSupportFragmentManager();
    }


}
