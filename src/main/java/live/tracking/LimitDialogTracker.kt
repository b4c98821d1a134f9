/*
 * Sends the limit-dialog events (shown, button click and close) through EventTracker under one
 * shared category. Only the click carries a parameter, the uri_type passed in.
 */
package live.tracking

import app.analytics.EventTracker

/**
 * 直播间限制弹窗事件上报
 */
class LimitDialogTracker {

    companion object LimitDialogReporter {
        fun reportDialogShown() {
            EventTracker.track("直播间限制弹窗", "弹层展示", mutableMapOf())
        }

        fun reportButtonClick(uriType: String) {
            EventTracker.track(
                "直播间限制弹窗", "点击按钮",
                mutableMapOf("uri_type" to uriType)
            )
        }

        fun reportDialogClose() {
            EventTracker.track("直播间限制弹窗", "关闭弹窗", mutableMapOf())
        }
    }
}
