package app.analytics.popularity

import app.analytics.EventTracker

/**
 * 人气值埋点: the clicks on the popularity block of the profile page.
 */
object PopularityTracker {

    /**
     * 点击人气说明 (the star or the description text; both open the description dialog)
     */
    fun trackDescClick() {
        EventTracker.track(eventType = "资料", eventName = "点击人气说明")
    }

    /**
     * 点击人气小助手 (the help tip, tracked whether or not it has a jump target)
     */
    fun trackHelpClick() {
        EventTracker.track(eventType = "资料", eventName = "点击人气帮助")
    }
}
