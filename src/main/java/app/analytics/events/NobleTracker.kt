/*
 * Reports noble-page clicks under event type "贵族" through EventTracker.track. The two
 * privilege-view clicks send no parameters, and the invisibility click sends its source converted
 * with toString.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 贵族分析事件追踪器
 */
class NobleTracker {
    // ==================== 贵族页埋点 ====================

    /**
     * 贵族页事件追踪
     */
    companion object NobleEvents {

        /**
         * 点击查看防踢特权
         */
        fun clickViewKickProtection() {
            // No parameters are sent; only the event name separates this from the other "贵族"
            // events.
            EventTracker.track(
                eventType = "贵族",
                eventName = "点击查看防踢特权",
            )
        }

        /**
         * 点击查看防拉黑特权
         */
        fun clickViewBlacklistProtection() {
            EventTracker.track(
                eventType = "贵族",
                eventName = "点击查看防拉黑特权",
            )
        }

        /**
         * 点击隐身按钮
         *
         * @param source 点击隐身按钮的来源
         */
        fun clickInvisibleButton(source: Int?) {
            // A null source is reported as the text "null", because Int?.toString is used instead
            // of a fallback.
            EventTracker.track(
                eventType = "贵族",
                eventName = "点击隐身按钮",
                parameters = mutableMapOf("fromSource" to source.toString()),
            )
        }
    }
}
