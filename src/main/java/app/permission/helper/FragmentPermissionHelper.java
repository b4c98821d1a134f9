/*
 * Permission helper for androidx Fragment hosts. Requests go through the fragment itself, so
 * results come back to that fragment. Context is the fragment's activity, which is null while it
 * is detached. The rationale dialog lives in the child FragmentManager.
 */
package app.permission.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class FragmentPermissionHelper extends SupportPermissionHelper<Fragment> {


    public FragmentPermissionHelper(@NonNull Fragment host) {
        super(host);
    }

    @Override
    public boolean shouldShowRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public Context getContext() {
        return getHost().getActivity();
    }

    @Override
    public FragmentManager getFragmentManager() {
        // The child manager ties the rationale dialog to this fragment's lifecycle, not the
        // activity's.
        return getHost().getChildFragmentManager();
    }


}
