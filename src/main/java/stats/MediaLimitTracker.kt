package stats

import app.analytics.EventTracker

/**
 * 动态、小视频限制弹窗事件上报：弹层展示、点击按钮（带 uri_type）、关闭弹窗
 */
object MediaLimitTracker {

    private const val DYNAMIC = "主页动态限制弹窗"
    private const val VIDEO = "小视频限制弹窗"

    fun trackDynamicShow() {
        EventTracker.track(DYNAMIC, "弹层展示", mutableMapOf())
    }

    fun trackDynamicClick(uriType: String) {
        EventTracker.track(DYNAMIC, "点击按钮", mutableMapOf("uri_type" to uriType))
    }

    fun trackDynamicClose() {
        EventTracker.track(DYNAMIC, "关闭弹窗", mutableMapOf())
    }

    fun trackVideoShow() {
        EventTracker.track(VIDEO, "弹层展示", mutableMapOf())
    }

    fun trackVideoClick(uriType: String) {
        EventTracker.track(VIDEO, "点击按钮", mutableMapOf("uri_type" to uriType))
    }

    fun trackVideoClose() {
        EventTracker.track(VIDEO, "关闭弹窗", mutableMapOf())
    }
}
