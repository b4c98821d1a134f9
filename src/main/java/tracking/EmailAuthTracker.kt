package tracking

import app.analytics.EventTracker

/**
 * 邮箱验证页事件上报：注册提交、重置密码成功与失败（带原因）
 */
object EmailAuthTracker {

    private const val EVENT = "邮箱验证"

    fun onRegisterSubmit() {
        EventTracker.track(EVENT, "注册提交", mutableMapOf())
    }

    fun onResetSuccess() {
        EventTracker.track(EVENT, "重置密码成功", mutableMapOf())
    }

    fun onResetFailed(reason: String) {
        EventTracker.track(EVENT, "重置密码失败", mutableMapOf("reason" to reason))
    }
}
