package app.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Takes a picture of a laid-out view (a share card), to be saved or shared as an image. Not the
 * clipboard reader of the scheme links, which keeps its own class.
 */
public class ClipboardHelper {

    private ClipboardHelper() {
    }

    /** Draws the view at its current size into a new bitmap. */
    public static Bitmap createBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return createBitmapFromView(view);
    }
}
