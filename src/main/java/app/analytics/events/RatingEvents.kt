/*
 * Reports show, rate-click and close events for the rating dialog under one category, each tagged
 * with the caller's source string.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 评分弹窗相关事件追踪
 */
class RatingEvents {
    
    companion object {
        /**
         * 弹窗展现
         */
        fun showDialog(fromSource: String?) {
            // A null source is sent as "", so the key is always present with a string value.
            EventTracker.track("评分弹窗", "弹窗展现", mapOf("fromSource" to (fromSource ?: "")))
        }
        
        /**
         * 点击去评分
         */
        fun clickRate(fromSource: String?) {
            EventTracker.track("评分弹窗", "点击去评分", mapOf("fromSource" to (fromSource ?: "")))
        }
        
        /**
         * 关闭弹窗
         */
        fun closeDialog(fromSource: String?) {
            EventTracker.track("评分弹窗", "关闭弹窗", mapOf("fromSource" to (fromSource ?: "")))
        }
    }
}
