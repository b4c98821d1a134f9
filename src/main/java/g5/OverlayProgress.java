package g5;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows over the screen, for a moment, what a send costs (coins), while the request goes out.
 */
public class OverlayProgress {

    /** shortTime keeps it up briefly, else a little longer. */
    public static void show(Activity activity, boolean shortTime, int cost) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, String.valueOf(cost), shortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
