/*
 * Reports message-page and chat-page events through EventTracker.track. The message-list and
 * simple chat events call track positionally, passing either only a type and a name or a parameter
 * map as the third argument, while visitChatDetailPage uses named arguments. Nullable String
 * inputs fall back to an empty string. A nullable Int source is converted with toString, so a null
 * source arrives as the text "null".
 */
package app.analytics.events

import app.analytics.EventTracker
import sdk.SdkConfig

/**
 * 消息分析事件追踪器
 */
class MessageTracker {
    // ==================== 消息页埋点 ====================

    /**
     * 消息页事件追踪
     */
    companion object events {

        /**
         * 消息页_谁喜欢我_展现
         */
        fun showLikedMe() {
            // Called with only a type and a name, so no parameter map is passed to track.
            EventTracker.track("消息", "谁喜欢我_展现")
        }

        /**
         * 消息页_谁喜欢我_点击_头像
         */
        fun clickLikedMeAvatar() {
            EventTracker.track("消息", "谁喜欢我_点击_头像")
        }

        /**
         * 消息页_谁喜欢我_点击_更多
         */
        fun clickLikedMeMore() {
            EventTracker.track("消息", "谁喜欢我_点击_更多")
        }

        /**
         * 消息页_小助手-点击item
         *
         * @param type 类型，为 null 时上报空字符串
         * @param params 参数，为 null 时上报空字符串
         */
        fun clickAssistantItem(type: String?, params: String?) {
            // type and params each become an empty string when null, so both keys are always sent.
            EventTracker.track(
                "消息",
                "小助手-点击item",
                mutableMapOf(
                    "type" to (type ?: ""),
                    "params" to (params ?: ""),
                ),
            )
        }

        /**
         * 消息页_官方消息-点击item
         *
         * @param type 类型，为 null 时上报空字符串
         * @param params 参数，为 null 时上报空字符串
         */
        fun clickOfficialMessageItem(type: String?, params: String?) {
            // Same shape and fallbacks as clickAssistantItem; only the event name tells the two
            // apart.
            EventTracker.track(
                "消息",
                "官方消息-点击item",
                mutableMapOf(
                    "type" to (type ?: ""),
                    "params" to (params ?: ""),
                ),
            )
        }

        /**
         * 聊天_点击_顶部个人资料卡片
         */
        fun clickChatTopProfileCard() {
            // Chat-screen events use the type "聊天" instead of "消息", and this one sends no
            // parameters.
            EventTracker.track("聊天", "点击_顶部个人资料卡片")
        }

        /**
         * 聊天_点击_顶部文字聊悬浮条
         */
        fun clickChatTopFloatingBar() {
            EventTracker.track("聊天", "点击_顶部文字聊悬浮条")
        }

        /**
         * 想认识的人页面展现
         *
         * @param isLock 以 is_lock 上报
         */
        fun showPeopleToKnowPage(isLock: Int) {
            // isLock is an Int turned into its decimal text, so for example 1 is sent as "1".
            EventTracker.track(
                "消息",
                "想认识的人页面展现",
                mutableMapOf("is_lock" to isLock.toString()),
            )
        }

        // =================== 聊天页面 ===================

        /**
         * 打招呼
         *
         * @param targetUserID 目标用户唯一ID
         */
        fun sendGreeting(targetUserID: String?) {
            // A null targetUserID is sent as an empty string, so the key is always present.
            EventTracker.track(
                "聊天",
                "打招呼",
                mutableMapOf("targetUserID" to (targetUserID ?: "")),
            )
        }

        /**
         * 打招呼受限
         *
         * @param targetUserID 目标用户唯一ID
         */
        fun greetingLimited(targetUserID: String?) {
            // Uses the same key and fallback as sendGreeting, so a greeting and a limited greeting
            // can be matched by target user.
            EventTracker.track(
                "聊天",
                "打招呼受限",
                mutableMapOf("targetUserID" to (targetUserID ?: "")),
            )
        }

        /**
         * 访问聊天详情页
         *
         * @param source 进入聊天详情页的来源
         * @param targetUserID 目标用户唯一ID
         */
        fun visitChatDetailPage(source: Int?, targetUserID: String?) {
            // source is a nullable Int converted with toString, so null is reported as "null"
            // rather than "0" or an empty string, while a null targetUserID falls back to empty.
            // For example, source 3 sends fromSource "3".
            EventTracker.track(
                eventType = "聊天",
                eventName = "访问聊天详情页",
                parameters = mutableMapOf(
                    "fromSource" to source.toString(),
                    "targetUserID" to (targetUserID ?: ""),
                ),
            )
            SdkConfig.getInstance().colorMode = 0
        }
    }
}
