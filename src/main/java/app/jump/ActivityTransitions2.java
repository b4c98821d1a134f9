/*
 * Static helpers that set the enter and exit animation pair for an activity through
 * overridePendingTransition, which affects the transition started by the caller's own
 * startActivity or finish call. The slide helpers flip direction on tablets.
 */
package app.jump;

import android.app.Activity;

import app.util.DeviceUtils;

import yx.glo.pala.R;

public class ActivityTransitions2 {

    public static void fadeInTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.page_alpha_in, R.anim.page_alpha_out);
    }

    public static void slideUpTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.page_slide_in_from_bottom, R.anim.page_none);
    }

    /**
     * Tablets slide the new page in from the left, and other devices slide it in from the right;
     * the outgoing page uses page_none, so only the entering page moves.
     */
    public static void slideInTransition(Activity activity) {
        if (DeviceUtils.isTablet()) {
            activity.overridePendingTransition(R.anim.page_slide_in_from_left, R.anim.page_none);
        } else {
            activity.overridePendingTransition(R.anim.page_slide_in_from_right, R.anim.page_none);
        }
    }

    public static void slideOutDownTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.page_none, R.anim.page_slide_out_to_bottom);
    }

    /**
     * This mirrors slideInTransition: the leaving page slides out to the left on tablets and to
     * the right elsewhere, while the page revealed underneath stays still.
     */
    public static void slideOutTransition(Activity activity) {
        if (DeviceUtils.isTablet()) {
            activity.overridePendingTransition(R.anim.page_none, R.anim.page_slide_out_to_left);
        } else {
            activity.overridePendingTransition(R.anim.page_none, R.anim.page_slide_out_to_right);
        }
    }
}
