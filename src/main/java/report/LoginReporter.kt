package report

import app.analytics.EventTracker

/**
 * 邮箱登录页事件上报：切换登录方式、发起登录，都带当前的登录方式
 */
object LoginReporter {

    private const val EVENT = "邮箱登录"

    fun reportModeSwitch(loginMode: String) {
        EventTracker.track(EVENT, "切换登录方式", mutableMapOf("mode" to loginMode))
    }

    fun reportLogin(loginMode: String) {
        EventTracker.track(EVENT, "点击登录", mutableMapOf("mode" to loginMode))
    }
}
