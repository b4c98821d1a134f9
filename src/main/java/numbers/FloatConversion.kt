package numbers

import android.content.res.Resources

/**
 * Turns a length in dp into whole pixels at the screen's density, rounded to the nearest pixel.
 */
object FloatConversion {
    @JvmStatic
    fun toInt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
