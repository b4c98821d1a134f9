package com.velnovo.component.renteza.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to px. init takes the density of the app's display; until then the system density is used.
 */
public class DimenUtils {

    private static float density = Resources.getSystem().getDisplayMetrics().density;

    /** Width of the display in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Rounded to the nearest pixel. */
    public static int dp(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
