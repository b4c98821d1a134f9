package imageutil

import android.util.Size

/**
 * Fits an image's size into a box, keeping its aspect ratio.
 */
object ImageScaler {

    /**
     * Scales width x height down until it fits into maxWidth x maxHeight; an image that already
     * fits keeps its size. An image of unknown size (0 or less) takes the whole box.
     */
    @JvmStatic
    fun fitInto(width: Float, height: Float, maxWidth: Int, maxHeight: Int): Size {
        if (width <= 0f || height <= 0f) {
            return Size(maxWidth, maxHeight)
        }
        val scale = minOf(1f, maxWidth / width, maxHeight / height)
        return Size(
            maxOf(1, (width * scale).toInt()),
            maxOf(1, (height * scale).toInt())
        )
    }
}
