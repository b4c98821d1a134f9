/*
 * Converts dp to pixels and places indicator items along the x axis, using the item diameter,
 * slider gap and slider width.
 */
package ui.layout

import android.content.res.Resources
import indicator.IndicatorOptions

object LayoutUtils {
    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        // Uses the system Resources, so the result reflects the device's density rather than any
        // app-specific configuration.
        val r = Resources.getSystem()
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.0 gives 20.5, which truncates to 20.
        return (dpValue * r.displayMetrics.density + 0.5f).toInt()
    }


    /**
     * Gives the centre of item index: one radius plus index times (gap + width). For example,
     * diameter 10, gap 4, width 8 and index 2 give 5 + 24 = 29.
     */
    fun getItemX(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        return maxDiameter / 2 + (indicatorOptions.getSliderGap() + indicatorOptions.getSliderWidth()) * index
    }

    fun getRadius(maxDiameter: Float): Float {
        return maxDiameter / 2
    }
}
