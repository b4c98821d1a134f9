package image;

import android.widget.ImageView;

import app.model.ImageLoader;

/**
 * Loads list pictures into image views through the app's image loader: as they are, or with
 * rounded corners and a placeholder.
 */
public class PictureLoader {

    public void load(ImageView imageView, String url) {
        ImageLoader.getInstance().loadUrlRounded(imageView, url, 0);
    }

    /**
     * @param radius    corner radius in pixels
     * @param thumbnail size of the thumbnail shown first, as a fraction (0 for none)
     */
    public void loadRounded(ImageView imageView, String url, int radius, float thumbnail, int placeholder) {
        ImageLoader.getInstance().loadUrlRoundedThumb(imageView, url, radius, thumbnail > 0f ? thumbnail : null, placeholder);
    }
}
