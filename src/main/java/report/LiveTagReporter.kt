package report

import app.analytics.EventTracker

/**
 * 直播列表标签事件上报：选中的标签，带所在栏目
 */
object LiveTagReporter {

    private const val EVENT = "直播列表标签"

    fun reportTagSelect(column: String, tag: String) {
        EventTracker.track(EVENT, "选择标签", mutableMapOf("column" to column, "tag" to tag))
    }
}
