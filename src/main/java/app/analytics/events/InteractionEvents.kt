/*
 * Reports follow, like, flower-gift and short-video home visit events to EventTracker, and each
 * map holds a single stringified value.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 互动相关事件追踪
 */
class InteractionEvents {
    
    companion object {
        /**
         * 点击量（关注）
         */
        fun reportFollowClick(source: Int?, uid: String?) {
            // A null source is interpolated as the text "null", so fromSource becomes "null"
            // rather than an empty string.
            EventTracker.track("互动", "关注", mapOf("fromSource" to "$source"))
        }
        
        /**
         * 点击量（点赞）
         */
        fun reportLikeClick(source: Int?, uid: String?) {
            EventTracker.track("互动", "点赞", mapOf("fromSource" to "$source"))
        }
        
        /**
         * 点击量（赠送鲜花）
         */
        fun reportFlowerGiftClick(source: Int?, uid: String?) {
            EventTracker.track("互动", "赠送鲜花", mapOf("fromSource" to "$source"))
        }
        
        /**
         * 停留时长（访问小视频主页）
         */
        fun reportVideoHomeVisit(duration: Long, uid: String) {
            // Duration is sent as given, not divided by 1000 as the home page stay reports do.
            EventTracker.track("动态", "访问小视频主页", mapOf("callDuration" to "$duration"))
        }
    }
}
