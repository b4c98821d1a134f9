/*
 * Reports profile-page visits and clicks under the type "资料" through EventTracker.track. source
 * and targetUserID are converted with toString instead of a fallback, so null values are reported
 * as the text "null" rather than an empty string.
 */
package app.analytics.events

import app.analytics.EventTracker
import sdk.SdkConfig

/**
 * 资料分析事件追踪器
 */
class ProfileTracker {
    // ==================== 资料页埋点 ====================

    /**
     * 资料页事件追踪
     */
    companion object ProfileEvents {

        /**
         * 访问个人信息卡片
         *
         * @param source 进入个人信息卡片的来源
         */
        fun visitPersonalInfoCard(source: Int?) {
            // For example, source 2 is sent as fromSource "2", and null as "null".
            EventTracker.track(
                eventType = "资料",
                eventName = "访问个人信息卡片",
                parameters = mutableMapOf("fromSource" to source.toString()),
            )
            SdkConfig.getInstance().fileCount = 0
        }

        /**
         * 点击_动态进入详情
         */
        fun clickDynamicDetail(targetUserID: String?) {
            // targetUserID.toString() turns null into "null", unlike the chat trackers, which send
            // an empty string.
            EventTracker.track(
                eventType = "资料",
                eventName = "点击动态进入详情",
                parameters = mutableMapOf("targetUserID" to targetUserID.toString()),
            )
        }

        /**
         * 点击_顶部视频
         */
        fun clickTopVideo(targetUserID: String?) {
            // Same key and conversion as clickDynamicDetail; only the event name differs.
            EventTracker.track(
                eventType = "资料",
                eventName = "点击顶部视频",
                parameters = mutableMapOf("targetUserID" to targetUserID.toString()),
            )
        }

        /**
         * 访问个人主页
         *
         * @param source 进入个人主页的来源
         */
        fun visitPersonalHomepage(source: Int?) {
            // Same fromSource conversion as visitPersonalInfoCard, reported under a different
            // event name.
            EventTracker.track(
                eventType = "资料",
                eventName = "访问个人主页",
                parameters = mutableMapOf("fromSource" to source.toString()),
            )
        }

    }
}
