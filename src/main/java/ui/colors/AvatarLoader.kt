package ui.colors

import android.widget.ImageView
import app.model.ImageLoader
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import yx.glo.pala.R

/**
 * Loads avatars, badges, flags and icons into image views through the app's image loader:
 * avatars are cropped round with the round placeholder, other images keep their centre crop.
 */
class AvatarLoader {

    private val loader = ImageLoader()

    fun load(iv: ImageView, any: Any?) {
        loader.loadObject(iv, any)
    }

    fun load(
        iv: ImageView,
        url: String?,
        thumbnail: Float?,
        placeholder: Int?,
        error: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loader.loadObjectAdvanced(iv, url, thumbnail, placeholder, error, cacheType, scaleType, blurSampling)
    }

    fun loadUrl(iv: ImageView, url: String?) {
        loader.loadObject(iv, url)
    }

    fun loadImage(iv: ImageView, url: String?) {
        loader.loadObject(iv, url)
    }

    fun loadObject(iv: ImageView, any: Any?) {
        loader.loadObject(iv, any)
    }

    fun loadObjectWithThumb(iv: ImageView, any: Any?, thumbnail: Float?, placeholder: Int?) {
        loader.loadObjectWithThumb(iv, any, thumbnail, placeholder)
    }

    fun loadObjectAdvanced(
        iv: ImageView,
        any: Any?,
        thumbnail: Float? = null,
        placeholder: Int? = null,
        error: Int? = null,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CENTER_CROP,
        blurSampling: Int? = 0
    ) {
        loader.loadObjectAdvanced(iv, any, thumbnail, placeholder, error, cacheType, scaleType, blurSampling)
    }

    fun loadRounded(iv: ImageView, url: String?, roundedCorners: Int) {
        loader.loadUrlRounded(iv, url, roundedCorners)
    }

    fun loadUrlRounded(iv: ImageView, url: String?, roundedCorners: Int) {
        loader.loadUrlRounded(iv, url, roundedCorners)
    }

    fun loadWebp(iv: ImageView, any: Any?) {
        loader.loadWebp(iv, any)
    }

    /** A country flag: no placeholder, kept as it is (centre crop, no corners). */
    fun loadFlag(iv: ImageView, url: String?) {
        loader.loadObjectAdvanced(iv, url)
    }

    /** A round avatar with the round placeholder. */
    fun loadAvatar(iv: ImageView, url: String?) {
        loader.loadUrlWithPlaceholder(iv, url, null, R.drawable.ic_placeholder_circle_bg, R.drawable.ic_placeholder_circle_bg)
    }

    fun loadAvatar(iv: ImageView, url: String?, thumbnail: Float?, placeholder: Int?, error: Int?) {
        loader.loadUrlWithPlaceholder(iv, url, thumbnail, placeholder, error)
    }

    /** An avatar with rounded corners (radius in px) instead of a circle; placeholder doubles as error image. */
    fun loadAvatar(iv: ImageView, url: String?, roundedCorners: Int, thumbnail: Float?, placeholder: Int) {
        loader.loadUrlRoundedThumbPlaceholder(iv, url, roundedCorners, thumbnail, placeholder, placeholder)
    }

    companion object {
        private val shared by lazy { AvatarLoader() }

        @JvmStatic
        fun getInstance(): AvatarLoader = shared

        @JvmStatic
        fun get(): AvatarLoader = shared

        @JvmStatic
        fun instance(): AvatarLoader = shared

        @JvmStatic
        fun getImageLoader(): AvatarLoader = shared

        @JvmStatic
        fun getLoader(): AvatarLoader = shared

        fun loadAvatar(iv: ImageView, url: String?) {
            shared.loadAvatar(iv, url)
        }
    }
}
