package report

import app.analytics.EventTracker

/**
 * Statistics of the VIP subscription dialog: when it shows and when a plan is bought, with the
 * user's VIP level and where the dialog was opened from.
 */
object ErrorReporter {

    private const val EVENT = "会员订阅弹窗"

    fun reportDialogShow(level: Any?, entrance: Any?) {
        EventTracker.track(
            EVENT, "弹窗展示",
            mapOf("level" to (level?.toString() ?: ""), "entrance" to (entrance?.toString() ?: ""))
        )
    }

    fun reportBuyClick(level: Any?, tab: String?, productId: String?) {
        EventTracker.track(
            EVENT, "点击购买",
            mapOf(
                "level" to (level?.toString() ?: ""),
                "tab" to (tab ?: ""),
                "productId" to (productId ?: "")
            )
        )
    }
}
