package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density in plain static fields, read by views and dialogs that size themselves
 * from the screen. They start from the display's metrics; ScreenAdapter writes them again each
 * time it adapts the density.
 */
public class ScreenUtils2 {

    /** Share of the screen width a centred dialog takes. */
    private static final float DIALOG_WIDTH_RATIO = 0.8f;

    public static float density;
    public static float screenWidth;
    public static float screenHeight;
    public static float dialogWidth;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        dialogWidth = screenWidth * DIALOG_WIDTH_RATIO;
    }
}
