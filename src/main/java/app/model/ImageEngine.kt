/*
 * Declares the single loading call that ImageLoader routes every request to, with a default for
 * each optional setting.
 */
package app.model

import android.widget.ImageView
import com.cts.imageloader.CacheType
import com.cts.imageloader.Format
import com.cts.imageloader.ScaleType

/**
 * 图片加载引擎
 */
interface ImageEngine {
    /**
     * Defaults apply only when an argument is omitted; an explicit null is passed to the
     * implementation as null.
     */
    fun load(
        imageView: ImageView,
        any: Any?,
        thumbnail: Float? = null,
        roundedCorners: Int? = 0,
        placeholder: Int? = null,
        errorResId: Int? = ResourceIds.sdkc_shape_placeholder_rec_rad3,
        cacheType: CacheType? = CacheType.LOCAL2MEMORY,
        scaleType: ScaleType? = ScaleType.CENTER_CROP,
        format: Format? = Format.IMAGE,
        loopCount: Int? = -1,
        blurSampling: Int? = 0,
    )
}
