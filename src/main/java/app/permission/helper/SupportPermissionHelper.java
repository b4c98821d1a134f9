/*
 * Shows the rationale dialog for androidx hosts. Each subclass supplies the FragmentManager that
 * holds it. The compat dialog fragment is added under a fixed tag, and only when no fragment with
 * that tag exists yet.
 */
package app.permission.helper;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public abstract  class SupportPermissionHelper<T> extends PermissionHelper<T> {


    public SupportPermissionHelper(@NonNull T host) {
        super(host);
    }


    @Override
    public void showRationaleDialog(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton,
                                    @StyleRes int theme,  int requestCode, @NonNull String... perms) {
        FragmentManager fm = getFragmentManager();
        // The tag lookup stops repeated requests from stacking several rationale dialogs in the
        // same manager.
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            Log.d("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
            return;
        }
        RationaleDialogFragmentCompat.newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }

    /**
     * Subclasses choose the manager: the activity's support manager, or a fragment's child
     * manager.
     */
    public abstract FragmentManager getFragmentManager();

}
