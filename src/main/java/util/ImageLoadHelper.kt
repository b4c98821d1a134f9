package util

import android.widget.ImageView
import app.util.ImageLoader

/**
 * Loads a picture from a url into an image view, showing the placeholder until it arrives (and if
 * it fails); the circle variant crops it round, as for avatars. The loads are the app's image
 * loader's; this object keeps the parameter names its Kotlin callers pass by name.
 */
object ImageLoadHelper {

    @JvmStatic
    fun loadWithContext(imageView: ImageView?, url: String?, placeholder: Int) {
        ImageLoader.loadWithContext(imageView, url, placeholder)
    }

    @JvmStatic
    fun loadCircleWithPlaceholder(imageView: ImageView?, url: String?, placeholder: Int) {
        ImageLoader.loadCircleWithPlaceholder(imageView, url, placeholder)
    }
}
