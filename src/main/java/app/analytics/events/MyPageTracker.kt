/*
 * Reports clicks on the "my" page, all under event type "我的", through EventTracker.track. The two
 * function-block events pass the caller's type straight through as their only parameter, and the
 * who-likes-me click sends no parameters.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 我的页面分析事件追踪器
 */
class MyPageTracker {
    // ==================== 我的页面埋点 ====================

    /**
     * 我的页面事件追踪
     */
    companion object MyPageEvents {

        /**
         * 我的页面点击中间功能块
         *
         * @param type 点击的功能块类型
         */
        fun clickMiddleFunction(type: String) {
            // type is non-nullable, so no fallback is applied and the caller's value is sent as
            // is.
            EventTracker.track(
                eventType = "我的",
                eventName = "点击中间功能块",
                parameters = mutableMapOf("type" to type),
            )
        }

        /**
         * 我的页面点击_底部功能列表
         *
         * @param type 功能类型
         */
        fun clickBottomFunctionList(type: String) {
            EventTracker.track(
                eventType = "我的",
                eventName = "点击底部功能列表",
                parameters = mutableMapOf("type" to type),
            )
        }

        /**
         * 点击_谁喜欢我
         * 我的页面中点击“谁喜欢我”
         */
        fun clickWhoLikesMe() {
            // The parameters argument is left out, so only the type and name are given.
            EventTracker.track(
                eventType = "我的",
                eventName = "点击_谁喜欢我",
            )
        }

    }
}
