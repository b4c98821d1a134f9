package capture;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The camera capture size for a call, chosen by the screen: the shorter side of the display
 * picks 720x1280, 540x960 or 360x640 (portrait, width first), so a small screen does not
 * capture more than it can show.
 */
public class CaptureSizeHelper {

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static Size getSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (shortSide >= 1080) {
            return new Size(720, 1280);
        } else if (shortSide >= 720) {
            return new Size(540, 960);
        }
        return new Size(360, 640);
    }
}
