package app.density

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts dp and sp to pixels and reads the screen size, from the display metrics of the
 * application (once [init] has run) or of the system.
 */
object DensityUtils {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private val metrics: DisplayMetrics
        get() = (appContext?.resources ?: Resources.getSystem()).displayMetrics

    @JvmStatic
    val density: Float
        get() = metrics.density

    @JvmStatic
    val screenWidth: Int
        get() = metrics.widthPixels

    @JvmStatic
    val screenHeight: Int
        get() = metrics.heightPixels

    @JvmStatic
    fun dpToPx(dp: Float): Int = toPx(metrics, dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = toPx(context.resources.displayMetrics, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /** dp to px by the system's metrics, whatever the application's configuration. */
    @JvmStatic
    fun dpToPxSystem(dp: Float): Int = toPx(Resources.getSystem().displayMetrics, dp)

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int = dpToPx(context, dp)

    @JvmStatic
    fun dip2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun sp2px(sp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Int): Int = sp2px(sp.toFloat())

    private fun toPx(dm: DisplayMetrics, dp: Float): Int = (dp * dm.density + 0.5f).toInt()
}
