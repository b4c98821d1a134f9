/*
 * Reports entry to the task-center home page through EventTracker.track with a single parameter
 * whose value is fixed in code.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 任务中心分析事件追踪器
 */
class TaskCenterTracker {
    // ==================== 任务中心页埋点 ====================

    /**
     * 任务中心事件追踪
     */
    companion object TaskCenterEvents {

        /**
         * 点击进入任务中心首页
         * 来源固定为 4
         */
        fun enterTaskCenterHome() {
            // fromSource is the constant "4" whatever the caller does; the function takes no
            // arguments.
            EventTracker.track(
                eventType = "任务中心",
                eventName = "点击进入任务中心首页",
                parameters = mutableMapOf("fromSource" to "4"),
            )
        }
    }
}
