/*
 * Reports RTC first-frame timing, post-call review and greeting dialog actions, and video call
 * dial, end and refuse events through EventTracker.track. Review dialog events add the current
 * user's sex, read from UserLoginInfo at call time, so the value reflects whoever is logged in
 * when the event fires. Call events stringify every value, so nulls arrive as the text "null"
 * rather than empty strings.
 */
package app.analytics.events

import app.analytics.EventTracker
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 视频聊天相关事件追踪
 */
class VideoChatEvents : EventTracker() {
    
    /**
     * The companion is named instance, so both VideoChatEvents.reportX() and
     * VideoChatEvents.instance.reportX() resolve here.
     */
    companion object instance {
        /**
         * 首帧渲染
         */
        fun reportFirstFrameRender(rtId: String?, channelId: String?, elapsed: String?) {
            // All three values are passed through as strings, with null replaced by "", so elapsed
            // keeps whatever format the caller produced.
            EventTracker.track("音视频RTC", "首帧渲染",
                mapOf(
                    "rt_id" to (rtId ?: ""),
                    "channelId" to (channelId ?: ""),
                    "elapsed" to (elapsed ?: "")
                )
            )
        }
        
        /**
         * 点击匿名评价
         */
        fun reportAnonymousReviewClick(source: Int?, dialogType: Int?) {
            // Source and dialog type are interpolated, so a null dialogType sends "null" rather
            // than being dropped.
            EventTracker.track("用户侧-视频聊天后评价弹窗", "点击匿名评价",
                mapOf(
                    "fromSource" to "$source",
                    "dialogType" to "$dialogType",
                    "sex" to "${UserLoginInfo.getInstance().sex}"
                )
            )
        }
        
        /**
         * 关闭视频评价弹窗
         */
        fun reportReviewDialogClose(source: Int?, dialogType: Int?) {
            EventTracker.track("用户侧-视频聊天后评价弹窗", "弹窗关闭",
                mapOf(
                    "fromSource" to "$source",
                    "dialogType" to "$dialogType",
                    "sex" to "${UserLoginInfo.getInstance().sex}"
                )
            )
        }
        
        /**
         * 点击打招呼
         */
        fun reportInviteClick() {
            // The anchor-side greeting dialog events carry no parameters.
            EventTracker.track("主播侧-视频聊天后打招呼弹窗", "点击打招呼")
        }
        
        /**
         * 关闭打招呼弹窗
         */
        fun reportInviteDialogClose() {
            EventTracker.track("主播侧-视频聊天后打招呼弹窗", "弹窗关闭")
        }
        
        /**
         * 打招呼弹窗展现
         */
        fun reportInviteDialogShow() {
            EventTracker.track("主播侧-视频聊天后打招呼弹窗", "弹窗展现")
        }

        /**
         * 视频评价弹窗展现
         */
        fun reportReviewDialogShow(source: Int?, dialogType: Int?) {
            EventTracker.track("用户侧-视频聊天后评价弹窗", "弹窗展现",
                mapOf(
                    "fromSource" to "$source",
                    "dialogType" to "$dialogType",
                    "sex" to "${UserLoginInfo.getInstance().sex}"
                )
            )
        }
        
        /**
         * 拨打视频通话
         */
        fun reportVideoCallDial(source: Int?, targetUserID: String?) {
            // Unlike the RTC report above, a null targetUserID sends the text "null".
            EventTracker.track("通话", "拨打视频通话",
                mapOf(
                    "fromSource" to "$source",
                    "targetUserID" to "$targetUserID"
                )
            )
        }
        
        /**
         * 结束视频通话
         */
        fun reportVideoCallEnd(
            source: Int? = 0,
            targetUserID: String? = "",
            callDuration: Int? = 0
        ) {
            // Defaults apply only when an argument is omitted: reportVideoCallEnd() sends "0", ""
            // and "0", while passing null explicitly sends "null".
            EventTracker.track("通话", "结束视频通话",
                mapOf(
                    "fromSource" to "$source",
                    "targetUserID" to "$targetUserID",
                    "callDuration" to "$callDuration"
                )
            )
        }

        /**
         * 拒绝视频通话
         */
        fun reportRefuseVideoCall(source: Int?, targetUserID: String?) {
            EventTracker.track("通话", "拒绝视频通话",
                mapOf(
                    "fromSource" to "$source",
                    "targetUserID" to "$targetUserID"
                )
            )
        }
    }
}
