package util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a picture from a url into an image view, showing the placeholder until it arrives (and if
 * it fails); the circle variant crops it round, as for avatars.
 */
object ImageLoadHelper {

    @JvmStatic
    fun loadWithContext(imageView: ImageView?, url: String?, placeholder: Int) {
        if (imageView == null) return
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(placeholder))
            .into(imageView)
    }

    @JvmStatic
    fun loadCircleWithPlaceholder(imageView: ImageView?, url: String?, placeholder: Int) {
        if (imageView == null) return
        Glide.with(imageView.context)
            .load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
            .into(imageView)
    }
}
