package app.permission.helper;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Wraps a permission host so that requests, rationale checks and dialogs work the same way for
 * activities and fragments.
 */
public abstract class PermissionHelper<T>  {

    /**
     * The host that the permissions request is tied to.
     * <p>
     * In general, this is an {@link Activity} or {@link Fragment}.
     */
    private T host;

    public PermissionHelper(@NonNull T host) {
        this.host = host;
    }

    /**
     * Create a new {@link PermissionHelper} for an activity.
     */
    @NonNull
    public static PermissionHelper<? extends Activity> forActivity(Activity host) {
        // AppCompat activities use the support fragment manager for the dialog. Any other activity
        // uses the platform one.
        if(host instanceof AppCompatActivity){
            return new AppCompatPermissionHelper(((AppCompatActivity) host));
        }else{
            return new ActivityPermissionHelper(host);
        }
    }

    @NonNull
    public static PermissionHelper<Fragment> forFragment(Fragment host) {
        return new FragmentPermissionHelper(host);
    }

    /**
     * Check if at least one permission in the list of permissions has been permanently denied.
     *
     * @see #isPermanentlyDenied(String)
     */
    public boolean hasPermanentlyDenied(@NonNull List<String> perms) {
        // Returns true on the first match. An empty list gives false.
        for (String perm : perms) {
            if (isPermanentlyDenied(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if a single permission has been permanently denied.
     *
     * @see #hasPermanentlyDenied(List)
     */
    public boolean isPermanentlyDenied(@NonNull String perm) {
        // A permission counts as permanently denied whenever the host would not show a rationale
        // for it.
        return !shouldShowRationale(perm);
    }

    /**
     * Wrapper for host's shouldShowRequestPermissionRationale method.
     */
    public abstract boolean shouldShowRationale(@NonNull String perm);

    /**
     * Wrapper for host's requestPermissions method.
     */
    public abstract void directRequestPermissions(int requestCode, @NonNull String... perms);

    /**
     * Return the host's {@link Context}.
     */
    public abstract Context getContext();

    public abstract void showRationaleDialog(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton, @StyleRes int theme, int requestCode, @NonNull String... perms);

    /**
     * If any permission wants a rationale, the dialog is shown. Otherwise the system is asked
     * directly with the same request code.
     */
    public void requestWithRationale(@NonNull String rationale, @NonNull String positiveButton, @NonNull String negativeButton,
                                     @StyleRes int theme, int requestCode,  @NonNull String... perms) {
        // Do rationale check
        if (shouldShowAnyRationale(perms)) {
            showRationaleDialog(rationale, positiveButton, negativeButton, theme, requestCode, perms);
        } else {
            directRequestPermissions(requestCode, perms);
        }
    }

    /**
     * An empty array gives false, so no dialog is shown and the request goes straight to the
     * system.
     */
    private boolean shouldShowAnyRationale(@NonNull String... perms) {
        for (String perm : perms) {
            if (shouldShowRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public  T getHost() {
        return host;
    }


}
