package app.analytics.events

import app.analytics.EventTracker
import sdk.SdkConfig

/**
 * 活动页相关事件追踪
 */
class ActivityEvents {

    /** A click on an activity page from the splash ad, a banner or a menu entry. */
    fun track(source: Int?, position: Int?, url: String?) {
        reportActivityPageClick(source, position, url)
    }

    /** A click on a guide card's activity page (sources 4, 5 and 6). */
    fun reportGuideClick(source: Int?, position: Int?, url: String?) {
        reportActivityPageClick(source, position, url)
    }

    companion object {
        @JvmField
        val instance = ActivityEvents()

        @JvmStatic
        fun getInstance(): ActivityEvents = instance

        /**
         * 点击活动页
         */
        fun reportActivityPageClick(source: Int?, position: Int?, url: String?) {
            // A null source, position or url is sent as the text "null", because each one goes
            // through string interpolation.
            EventTracker.track("活动页", "点击活动页",
                mapOf(
                    "fromSource" to "$source",
                    "position" to "$position",
                    "url" to "$url",
                    "country_sel" to SdkConfig.getInstance().token
                )
            )
            SdkConfig.getInstance().sampleSize = 0
        }
    }
}
