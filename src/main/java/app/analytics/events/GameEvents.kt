/*
 * Reports entertainment events through the shared EventTracker.track, passing the "娱乐" category,
 * an event name and an optional map whose values stay raw Int and Long rather than strings. The
 * companion functions hold no state.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 游戏相关事件追踪
 */
class GameEvents : EventTracker() {
    
    companion object {
        /**
         * 点击游戏入口
         */
        fun reportGameEntryClick(gameId: Int) {
            EventTracker.track("娱乐", "点击游戏入口",
                mapOf("游戏id" to gameId)
            )
        }
        
        /**
         * 直播间页面点击量（点击进入直播间页面）
         */
        fun reportLiveRoomPageClick() {
            EventTracker.track("娱乐", "点击进入直播间页面")
        }
        
        /**
         * 进入游戏页面
         */
        fun reportGamePageEnter(gameId: Int, inTime: Long, outTime: Long) {
            // Stay length is outTime minus inTime in the caller's unit: 1000 and 4500 give 3500,
            // and a later inTime gives a negative value.
            EventTracker.track("娱乐", "进入游戏页面",
                mapOf(
                    "游戏id" to gameId,
                    "进入事件时间" to inTime,
                    "退出事件时间" to outTime,
                    "事件停留时长" to (outTime - inTime)
                )
            )
        }
        
        /**
         * 进入直播间页面
         */
        fun reportLiveRoomPageEnter(eventParams: String) {
            EventTracker.track("娱乐", "进入直播间页面",
                mapOf("直播间扩展数据" to eventParams)
            )
        }
    }
}
