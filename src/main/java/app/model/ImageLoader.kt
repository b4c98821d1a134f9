/*
 * Routes every image request to one ImageEngine, which the constructor builds from its
 * LoadStrategy (a GlideEngine for GLIDE). Thin wrappers fill in arguments and call the *Advanced
 * or *All methods, whose defaults choose the crop, error drawable and cache type. Those methods
 * and loadImageWithSize are the only callers of engine.load. The long-list methods forward each
 * value they take unchanged, nulls included, and the companion holds one lazily created shared
 * loader.
 */
package app.model

import android.widget.ImageView
import com.cts.imageloader.CacheType
import com.cts.imageloader.Format
import com.cts.imageloader.LoadStrategy
import com.cts.imageloader.ScaleType
import engine.GlideEngine

class ImageLoader @JvmOverloads constructor(loadStrategy: LoadStrategy = LoadStrategy.GLIDE) {

    /**
     * The when has no else branch, so it compiles only while GLIDE is the sole LoadStrategy case;
     * a new strategy needs a branch here.
     */
    private val engine: ImageEngine = when (loadStrategy) {
        LoadStrategy.GLIDE -> GlideEngine()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // String
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadUrl(iv: ImageView, url: String?) {
        // With every default taken the request is CIRCLE_CROP with sdkc_shape_placeholder_circle,
        // LOCAL2MEMORY caching, blur 0, and the engine's IMAGE format and loopCount -1.
        loadUrlAdvanced(iv, url)
    }

    fun loadUrlWithThumb(iv: ImageView, url: String?, thumbnail: Float?, placeholder: Int?) {
        loadUrlAdvanced(iv, url, thumbnail, placeholder)
    }

    fun loadUrlWithPlaceholder(iv: ImageView, url: String?, thumbnail: Float?, placeholder: Int?, errorResId: Int?) {
        loadUrlAdvanced(iv, url, thumbnail, placeholder, errorResId)
    }

    /**
     * Defaults here are CIRCLE_CROP and sdkc_shape_placeholder_circle, unlike loadUrlAll's
     * CENTER_CROP and sdkc_shape_placeholder_rec_rad3.
     */
    fun loadUrlAdvanced(
        iv: ImageView,
        url: String?,
        thumbnail: Float? = null,
        placeholder: Int? = null,
        errorResId: Int? = ResourceIds.sdkc_shape_placeholder_circle,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CIRCLE_CROP,
        blurSampling: Int? = 0
    ) {
        // roundedCorners is fixed at -1 for every call through here; format and loopCount are
        // skipped, so blurSampling must be named and the engine defaults fill the gap.
        engine.load(iv, url, thumbnail, roundedCorners = -1, placeholder, errorResId, cacheType, scaleType, blurSampling = blurSampling)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // String, Int
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadUrlRounded(iv: ImageView, uri: String?, roundedCorners: Int?) {
        loadUrlAll(iv, uri, roundedCorners)
    }

    fun loadUrlRoundedThumb(iv: ImageView, uri: String?, roundedCorners: Int?, thumbnail: Float?, placeholder: Int?) {
        loadUrlAll(iv, uri, roundedCorners, thumbnail, placeholder)
    }

    fun loadUrlRoundedThumbPlaceholder(iv: ImageView, uri: String?, roundedCorners: Int?, thumbnail: Float?, placeholder: Int?, errorResId: Int?) {
        loadUrlAll(iv, uri, roundedCorners, thumbnail, placeholder, errorResId)
    }

    /**
     * Same path as loadUrlAdvanced except the caller's roundedCorners reaches the engine; e.g.
     * loadUrlRounded(iv, u, 8) sends corners 8, CENTER_CROP, IMAGE format and loopCount -1.
     */
    fun loadUrlAll(
        iv: ImageView,
        url: String?,
        roundedCorners: Int?,
        thumbnail: Float? = null,
        placeholder: Int? = null,
        errorResId: Int? = ResourceIds.sdkc_shape_placeholder_rec_rad3,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CENTER_CROP,
        blurSampling: Int? = 0
    ) {
        engine.load(iv, url, thumbnail, roundedCorners, placeholder, errorResId, cacheType, scaleType, blurSampling = blurSampling)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Any
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadObject(iv: ImageView, any: Any?) {
        // Any model type is accepted; with nothing else given the engine receives roundedCorners 0
        // (its interface default), a null error drawable and CENTER_CROP.
        loadObjectAdvanced(iv, any)
    }

    fun loadObjectWithThumb(iv: ImageView, any: Any?, thumbnail: Float?, placeholder: Int?) {
        loadObjectAdvanced(iv, any, thumbnail, placeholder)
    }

    /**
     * Of the methods with defaults, only this one defaults the error drawable to null rather than
     * a placeholder shape; the url parameter takes any model.
     */
    fun loadObjectAdvanced(
        iv: ImageView,
        url: Any?,
        thumbnail: Float? = null,
        placeholder: Int? = null,
        errorResId: Int? = null,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CENTER_CROP,
        blurSampling: Int? = 0
    ) {
        // roundedCorners is skipped, so every later argument is named and the engine default of 0
        // applies; format stays IMAGE and loopCount -1.
        engine.load(iv, url, thumbnail, placeholder = placeholder, errorResId = errorResId, cacheType = cacheType, scaleType = scaleType, blurSampling = blurSampling)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // webp
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadWebp(iv: ImageView, any: Any?) {
        // Takes loopCount 0 from loadWebpAdvanced, not the engine's -1, along with CENTER_CROP and
        // sdkc_shape_placeholder_rec_rad3.
        loadWebpAdvanced(iv, any)
    }

    fun loadWebpAdvanced(
        iv: ImageView,
        url: Any?,
        loopCount: Int? = 0,
        thumbnail: Float? = null,
        roundedCorners: Int? = 0,
        placeholder: Int? = null,
        errorResId: Int? = ResourceIds.sdkc_shape_placeholder_rec_rad3,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CENTER_CROP
    ) {
        // Format.WEBP is forced and loopCount follows it positionally; blurSampling is not passed,
        // so the engine default of 0 applies.
        engine.load(iv, url, thumbnail, roundedCorners, placeholder, errorResId, cacheType, scaleType, Format.WEBP, loopCount)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Resource
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadResourceAdvanced(iv: ImageView, resId: Int) {
        // A drawable id goes through the same engine call as any other model.
        loadObjectAdvanced(iv, resId)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Full argument lists, reached through getConfig()
    ////////////////////////////////////////////////////////////////////////////////////////////////
    fun loadImage(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        // Every argument is passed explicitly, so loadObjectAdvanced's defaults never apply here;
        // a null cacheType or scaleType reaches the engine as null.
        loadObjectAdvanced(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    fun loadRoundedImage(
        iv: ImageView,
        url: String?,
        roundedCorners: Int?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadUrlAll(iv, url, roundedCorners, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    /**
     * Neither this nor displayImage passes blurSampling, so the engine default 0 applies;
     * loopCount is forwarded even though the format is IMAGE.
     */
    fun loadImageWithSize(
        iv: ImageView,
        any: Any?,
        loopCount: Int?,
        thumbnail: Float?,
        roundedCorners: Int?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?
    ) {
        // A still image: the same arguments as displayImage, with the engine's image format.
        engine.load(iv, any, thumbnail, roundedCorners, placeholder, errorResId, cacheType, scaleType, Format.IMAGE, loopCount)
    }

    /**
     * Unlike loadWebp, every argument is explicit, so a null loopCount reaches the engine as null
     * instead of loadWebpAdvanced's 0.
     */
    fun displayImage(
        iv: ImageView,
        any: Any?,
        loopCount: Int?,
        thumbnail: Float?,
        roundedCorners: Int?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?
    ) {
        // Animated webp (and plain images through the same decoder).
        loadWebpAdvanced(iv, any, loopCount, thumbnail, roundedCorners, placeholder, errorResId, cacheType, scaleType)
    }

    /** load, display, loadCircle and loadFlagImage are loadImage under the names its callers use. */
    fun load(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        // Overloads resolve by argument count and types: this eight-argument form takes Any? then
        // Float?, while the nine-argument load takes a String? url then Int? roundedCorners.
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    fun display(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    fun loadCircle(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    fun loadFlagImage(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    /** With rounded corners first: the same as loadRoundedImage. */
    fun load(
        iv: ImageView,
        url: String?,
        roundedCorners: Int?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadRoundedImage(iv, url, roundedCorners, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    /**
     * Chosen over the other nine-argument loadImage by types: here the seventh argument is a
     * CacheType?, there an Int? error drawable.
     */
    fun loadImage(
        iv: ImageView,
        url: String?,
        roundedCorners: Int?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadRoundedImage(iv, url, roundedCorners, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    /** The sign-in list's name for loadImageWithSize. */
    fun loadImage(
        iv: ImageView,
        any: Any?,
        loopCount: Int?,
        thumbnail: Float?,
        roundedCorners: Int?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?
    ) {
        loadImageWithSize(iv, any, loopCount, thumbnail, roundedCorners, placeholder, errorResId, cacheType, scaleType)
    }

    /** displayImage with a blur sampling in place of the loop count: the same as display. */
    fun displayImage(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        // Goes through loadObjectAdvanced, so unlike the nine-argument displayImage it never sets
        // Format.WEBP, and roundedCorners falls to the engine default 0.
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    /** An avatar: the circle-cropped loadUrlWithThumb. */
    fun loadAvatar(iv: ImageView, url: String?, thumbnail: Float?, placeholder: Int?) {
        // Through loadUrlAdvanced, so CIRCLE_CROP, sdkc_shape_placeholder_circle and
        // roundedCorners -1 always apply, with no way to change them here.
        loadUrlWithThumb(iv, url, thumbnail, placeholder)
    }

    /** A plain picture with a placeholder: loadObjectWithThumb. */
    fun loadImage(iv: ImageView, any: Any?, thumbnail: Float?, placeholder: Int?) {
        loadObjectWithThumb(iv, any, thumbnail, placeholder)
    }

    /** An icon (flag, star, reward): loadImage under the name its callers use. */
    fun loadIcon(
        iv: ImageView,
        any: Any?,
        thumbnail: Float?,
        placeholder: Int?,
        errorResId: Int?,
        cacheType: CacheType?,
        scaleType: ScaleType?,
        blurSampling: Int?
    ) {
        loadImage(iv, any, thumbnail, placeholder, errorResId, cacheType, scaleType, blurSampling)
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the first access from any thread creates
         * the one shared loader and later calls reuse it.
         */
        private val sharedLoader by lazy { ImageLoader() }

        /** The shared loader with the default (Glide) strategy. */
        @JvmStatic
        fun getConfig(): ImageLoader = sharedLoader

        @JvmStatic
        fun getInstance(): ImageLoader = sharedLoader

        @JvmStatic
        fun instance(): ImageLoader = sharedLoader
    }
}
