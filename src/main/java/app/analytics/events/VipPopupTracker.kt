/*
 * Reports exposure, close and click events for three popups, the soon-noble notice, the noble
 * level-keeping popup and the sign-in popup, through EventTracker.track. The events of each popup
 * share one event type and differ by event name, so names such as "弹窗展现" and "关闭弹窗" recur across
 * types. The noble events send a single "Type" key, and the sign-in events send "vipType"; both
 * fall back to "0" when null. closeSignInPopup sends no parameters.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * VIP弹窗分析事件追踪器
 */
class VipPopupTracker {
    // ==================== VIP弹窗埋点 ====================

    /**
     * VIP弹窗事件追踪
     */
    companion object events {

        // ==================== 贵族-即将成为贵族（通知） ====================

        /**
         * 贵族-即将成为贵族（通知）-展现
         */
        fun showSoonNobleExposure(type: String?) {
            // The key is "Type" with a capital T, and a null type is reported as "0".
            EventTracker.track(
                eventType = "即将成为贵族通知",
                eventName = "弹窗展现",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族-即将成为贵族（通知）-关闭弹窗
         */
        fun closeSoonNoblePopup(type: String?) {
            // Same type, key and fallback as the exposure event; only the event name differs.
            EventTracker.track(
                eventType = "即将成为贵族通知",
                eventName = "关闭弹窗",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族-即将成为贵族（通知）-点击去充值
         */
        fun clickSoonRecharge(type: String?) {
            // Same key and "0" fallback, under the event name "点击去充值".
            EventTracker.track(
                eventType = "即将成为贵族通知",
                eventName = "点击去充值",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族-即将成为贵族（通知）-点击了解特权
         */
        fun clickSoonLearnPrivilege(type: String?) {
            // Same key and "0" fallback, under the event name "点击了解特权".
            EventTracker.track(
                eventType = "即将成为贵族通知",
                eventName = "点击了解特权",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        // ==================== 贵族保级弹窗 ====================

        /**
         * 贵族保级弹窗-展现
         */
        fun showNoblePopupExposure(type: String?) {
            // The event names and key match the soon-noble group, so only the event type "贵族保级弹窗"
            // separates these events from those.
            EventTracker.track(
                eventType = "贵族保级弹窗",
                eventName = "弹窗展现",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族保级弹窗-关闭弹窗
         */
        fun closeNoblePopup(type: String?) {
            // A null type becomes "0", the same as for every other "Type" event here.
            EventTracker.track(
                eventType = "贵族保级弹窗",
                eventName = "关闭弹窗",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族保级弹窗-点击去充值
         */
        fun clickGoRecharge(type: String?) {
            // This shares the event name "点击去充值" with clickSoonRecharge; the event type tells them
            // apart.
            EventTracker.track(
                eventType = "贵族保级弹窗",
                eventName = "点击去充值",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        /**
         * 贵族保级弹窗-点击了解特权
         */
        fun clickLearnPrivilege(type: String?) {
            // This shares the event name "点击了解特权" with clickSoonLearnPrivilege; the event type
            // tells them apart.
            EventTracker.track(
                eventType = "贵族保级弹窗",
                eventName = "点击了解特权",
                parameters = mutableMapOf("Type" to (type ?: "0")),
            )
        }

        // ==================== 签到弹窗 ====================

        /**
         * 签到弹窗-展现
         *
         * @param vipType VIP类型，为 null 时上报 0
         */
        fun showSignInExposure(vipType: String?) {
            // A null vipType is reported as "0" here, while MembershipTracker sends an empty
            // string for a null vipType.
            EventTracker.track(
                eventType = "签到弹窗",
                eventName = "弹窗展现",
                parameters = mutableMapOf("vipType" to (vipType ?: "0")),
            )
        }

        /**
         * 签到弹窗-点击普通领取
         */
        fun clickNormalClaim(vipType: String?) {
            // Same type, key and "0" fallback as the sign-in exposure event.
            EventTracker.track(
                eventType = "签到弹窗",
                eventName = "点击普通领取",
                parameters = mutableMapOf("vipType" to (vipType ?: "0")),
            )
        }

        /**
         * 签到弹窗-点击一键领取
         */
        fun clickOneKeyClaim(vipType: String?) {
            // Same key and fallback, under the event name "点击一键领取".
            EventTracker.track(
                eventType = "签到弹窗",
                eventName = "点击一键领取",
                parameters = mutableMapOf("vipType" to (vipType ?: "0")),
            )
        }

        /**
         * 签到弹窗-点击去开通
         */
        fun clickGoOpenVip(vipType: String?) {
            // Same key and fallback, under the event name "点击去开通".
            EventTracker.track(
                eventType = "签到弹窗",
                eventName = "点击去开通",
                parameters = mutableMapOf("vipType" to (vipType ?: "0")),
            )
        }

        /**
         * 签到弹窗-关闭弹窗
         */
        fun closeSignInPopup() {
            // Unlike the other sign-in events, this sends no vipType and no parameters at all.
            EventTracker.track(
                eventType = "签到弹窗",
                eventName = "关闭弹窗",
            )
        }
    }
}
