/*
 * Lays activities and windows out edge to edge behind transparent system bars and picks light or
 * dark bar icons. It also records the status and navigation bar heights for callers that size
 * views by them. setupSystemBars and setupWindow configure the window; setupSystemBars also pads
 * the content view and stores both heights on each insets pass. The height getters return the
 * cached value when it is above zero. Otherwise they have requestStatusBarHeight post a one-time
 * read of the root insets and return a fallback meanwhile. The heights and the request flag are
 * shared volatile state of this singleton object.
 */
package yx.glo.pala.utils.systembar

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.log.Logger2
import yx.glo.pala.component.common.ScreenAdapter

object SystemBarHelper {
    /**
     * null means not yet measured. applyInsetsPadding can store 0, which the getters also treat as
     * unknown because they accept only values above zero.
     */
    @Volatile private var statusBarHeight: Int? = null
    @Volatile private var navigationBarHeight: Int? = null
    /**
     * requestStatusBarHeight sets this once and nothing clears it, so only the first request in
     * the process posts a measurement.
     */
    @Volatile private var heightRequested = false

    /**
     * The one helper, for callers that reach it as SystemBarHelper.instance.
     */
    @JvmField
    val instance: SystemBarHelper = this

    enum class SystemBarIconMode {
        NONE,
        AUTO,
        LIGHT,
        DARK
    }

    enum class StatusBarBackgroundMode(val color: Int) {
        TRANSPARENT(Color.TRANSPARENT),
        WHITE(Color.WHITE),
        BLACK(Color.BLACK)
    }

    fun setupSystemBars(
        activity: Activity,
        iconMode: SystemBarIconMode = SystemBarIconMode.AUTO,
        statusBarBackgroundMode: StatusBarBackgroundMode = StatusBarBackgroundMode.TRANSPARENT,
        applyTopInset: Boolean = false,
        applyBottomInset: Boolean = false
    ) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        val statusBarColor = statusBarBackgroundMode.color
        window.statusBarColor = statusBarColor
        val rootView = activity.findViewById<View>(android.R.id.content)
        if (iconMode != SystemBarIconMode.NONE) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            // For AUTO, a white background has luminance 1.0 > 0.5, which gives dark icons; black
            // has 0.0, which gives light icons. DARK falls into else and always gets dark icons.
            val shouldUseDarkIcons = when (iconMode) {
                SystemBarIconMode.LIGHT -> false
                SystemBarIconMode.AUTO -> {
                    // 根据背景色亮度决定图标深浅
                    val backgroundColor = (rootView.background as? ColorDrawable)?.color ?: statusBarColor
                    ColorUtils.calculateLuminance(backgroundColor) > 0.5
                }
                else -> true
            }
            controller.isAppearanceLightStatusBars = shouldUseDarkIcons
            controller.isAppearanceLightNavigationBars = shouldUseDarkIcons
        }
        // Replaces any insets listener already on the content view. The insets are passed on
        // unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyInsetsPadding(applyTopInset, applyBottomInset, view, insets)
        }
    }

    private fun applyInsetsPadding(
        applyTopInset: Boolean,
        applyBottomInset: Boolean,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Every pass overwrites both cached heights, even with 0 when a bar reports no inset.
        statusBarHeight = statusBars.top
        navigationBarHeight = navigationBars.bottom

        // 只应用需要 padding 的
        val topPadding = if (applyTopInset) statusBars.top else 0
        val bottomPadding = if (applyBottomInset) navigationBars.bottom else 0
        // Left and right padding are kept. Top and bottom are overwritten on every pass, so a side
        // whose flag is false gets padding 0.
        view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            bottomPadding
        )
        return insets
    }

    /**
     * Differs from setupSystemBars in three ways: both bars are forced transparent, no insets
     * listener is set, and no background is examined. So AUTO falls into else and gives dark
     * icons.
     */
    fun setupWindow(window: Window, iconMode: SystemBarIconMode) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT

        if (iconMode != SystemBarIconMode.NONE) {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            val shouldUseDarkIcons = when (iconMode) {
                SystemBarIconMode.LIGHT -> false
                else -> true
            }
            controller.isAppearanceLightStatusBars = shouldUseDarkIcons
            controller.isAppearanceLightNavigationBars = shouldUseDarkIcons
        }
    }

    /**
     * Returns 0 for a missing or finishing activity. With nothing above zero cached, it starts the
     * posted measurement and returns the current value at once (0 if none), because the
     * measurement completes later.
     */
    fun getNavigationBarHeight(activity: Activity?): Int {
        if (activity == null || activity.isFinishing) return 0
        val cached = navigationBarHeight
        if (cached != null && cached > 0) return cached
        requestStatusBarHeight(activity)
        return navigationBarHeight ?: 0
    }

    /**
     * The fallback status bar height: 30f converted through ScreenAdapter.widthPx.
     */
    private fun getDefaultStatusBarHeight(): Int = ScreenAdapter.widthPx(30f)

    /**
     * Floating-themed activities skip both the cache and the measurement and always get the
     * default. For others, a cached value above zero wins; otherwise a measurement is requested
     * and the default is returned until it lands.
     */
    fun getStatusBarHeight(activity: Activity?): Int {
        if (activity == null || activity.isFinishing) return getDefaultStatusBarHeight()
        if (isFloatingWindow(activity)) {
            return getDefaultStatusBarHeight()
        }
        val cached = statusBarHeight
        if (cached != null && cached > 0) return cached
        requestStatusBarHeight(activity)
        return statusBarHeight?.takeIf { it > 0 } ?: getDefaultStatusBarHeight()
    }

    /**
     * Works like getStatusBarHeight without the floating-window check, and logs the cached value
     * when returning it.
     */
    fun getStatusBarHeightWithLog(activity: Activity?): Int {
        if (activity == null || activity.isFinishing) return getDefaultStatusBarHeight()
        statusBarHeight?.let {
            if (it > 0) {
                Logger2.log("测试状态栏", "statusBarHeight: $it")
                return it
            }
        }
        requestStatusBarHeight(activity)
        return statusBarHeight?.takeIf { it > 0 } ?: getDefaultStatusBarHeight()
    }

    /**
     * Starts the one-time measurement ahead of any getter call, so later getters can find a cached
     * value.
     */
    fun prefetchBarHeights(activity: Activity) {
        requestStatusBarHeight(activity)
    }

    /**
     * Synchronized so two threads cannot both pass the heightRequested check and post twice. The
     * flag is set before posting, so no later call retries even if this read yields nothing.
     */
    @Synchronized
    private fun requestStatusBarHeight(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        if (heightRequested) return
        heightRequested = true
        Logger2.log("测试状态栏", "去获取高度")
        val rootView = activity.window.decorView
        // The read runs later through the decor view's post, so the getter that triggered it
        // returns before anything is stored.
        rootView.post {
            readInsetsFromView(rootView)
        }
    }

    private fun readInsetsFromView(view: View) {
        val insets = ViewCompat.getRootWindowInsets(view)
        val statusHeight = insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
        val navHeight = insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0

        // Only values above zero are stored. So null insets, as returned for a view that is not
        // attached, leave the cache unchanged.
        if (statusHeight > 0) statusBarHeight = statusHeight
        if (navHeight > 0) navigationBarHeight = navHeight

        // While either height is unknown, a listener on the decor view waits for the next insets
        // dispatch. It replaces any insets listener already on that view.
        if (statusBarHeight == null || navigationBarHeight == null) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsetsCompat: WindowInsetsCompat ->
                onInsetsMeasured(v, windowInsetsCompat)
            }
        }
        Logger2.log("测试状态栏", "statusBarHeight:$statusBarHeight")
    }

    /**
     * Fills in only heights that are still null, and only with values above zero. It removes
     * itself once both are known and passes the insets on unconsumed. Example: status 63 and nav 0
     * store 63 and keep listening for the navigation height.
     */
    private fun onInsetsMeasured(v: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val statusHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val navHeight = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        if (statusBarHeight == null && statusHeight > 0) statusBarHeight = statusHeight
        if (navigationBarHeight == null && navHeight > 0) navigationBarHeight = navHeight
        if (statusBarHeight != null && navigationBarHeight != null) {
            ViewCompat.setOnApplyWindowInsetsListener(v, null)
        }
        return windowInsetsCompat
    }

    private fun isFloatingWindow(activity: Activity): Boolean {
        // Reads the theme's windowIsFloating flag, defaulting to false when it is absent. The
        // TypedArray is recycled before returning.
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsFloating))
        val isFloating = attrs.getBoolean(0, false)
        attrs.recycle()
        return isFloating
    }
}
