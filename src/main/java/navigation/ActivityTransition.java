package navigation;

import android.app.Activity;

import app.jump.ActivityTransitions2;

/**
 * Screen slide transitions. Call right after startActivity (enter) or finish (exit): a screen
 * slides in from the side and slides back out the same way.
 */
public class ActivityTransition {

    public static void playEnter(Activity activity) {
        ActivityTransitions2.slideInTransition(activity);
    }

    public static void apply(Activity activity) {
        playEnter(activity);
    }

    public static void applyExit(Activity activity) {
        ActivityTransitions2.slideOutTransition(activity);
    }

    public static void exit(Activity activity) {
        applyExit(activity);
    }
}
