/*
 * Reports interactions with the retention dialog to EventTracker under one event category, adding
 * fields read from the shared CallState singleton. Click and show handlers take type and
 * dialogType as arguments, while the two connect-outcome handlers read them from CallState. The
 * avatar, close and connect-outcome handlers reset CallState after reporting, so later events see
 * zeroed fields; dial and shown leave it intact. A null argument is sent as the text "null" by the
 * string templates.
 */
package call.analytics

import app.analytics.EventTracker

/**
 * Call Dialog Event Tracker
 *
 * Reports interactions with the video coupon retention dialog.
 * Event category: "视频劵的挽留弹窗"
 */
class CallDialogTracker {

    companion object {

        /**
         * User clicked call button
         */
        fun onDialClicked(type: Int?, dialogType: Int?) {
            // No reset here, so a following connect-outcome event can still read the type, source
            // and start time held in CallState.
            val state = CallState.instance
            // callDuration is in seconds, since callStartTime is stored in seconds: with now at
            // 1000 s and a start of 940 s it sends "60". If callStartTime is still 0, the value is
            // the whole epoch time in seconds.
            EventTracker.track(
                "视频劵的挽留弹窗",
                "点击拨打按钮",
                mapOf(
                    "type" to "$type",
                    "dialogType" to "$dialogType",
                    "fromSource" to "${state.fromSource}",
                    "actionAnalysis" to "${state.actionAnalysis}",
                    "callDuration" to "${System.currentTimeMillis() / 1000 - state.callStartTime}"
                )
            )
        }

        /**
         * User clicked on the enlarged avatar preview
         */
        fun onEnlargedAvatarClicked(type: Int?, dialogType: Int?, tuid: String) {
            val state = CallState.instance
            EventTracker.track(
                "视频劵的挽留弹窗",
                "点击放大的主播头像",
                mapOf(
                    "type" to "$type",
                    "dialogType" to "$dialogType",
                    "tuid" to "$tuid",
                    "fromSource" to "${state.fromSource}",
                    "actionAnalysis" to "${state.actionAnalysis}",
                    "callDuration" to "${System.currentTimeMillis() / 1000 - state.callStartTime}"
                )
            )
            // The reset must come after track, because the map above reads state first.
            state.reset()
        }

        /**
         * User clicked close button
         */
        fun onCloseClicked(type: Int?, dialogType: Int?) {
            val state = CallState.instance
            EventTracker.track(
                "视频劵的挽留弹窗",
                "点击关闭按钮",
                mapOf(
                    "type" to "$type",
                    "dialogType" to "$dialogType",
                    "fromSource" to "${state.fromSource}",
                    "actionAnalysis" to "${state.actionAnalysis}",
                    "callDuration" to "${System.currentTimeMillis() / 1000 - state.callStartTime}"
                )
            )
            state.reset()
        }

        /**
         * Connection failed - report outcome and reset state
         */
        fun onConnectFailed() {
            val state = CallState.instance
            // The reset leaves type at 0, so once one outcome has been reported, a repeated failed
            // or succeeded call reports nothing until type is set again.
            if (state.type > 0) {
                EventTracker.track(
                    "视频劵的挽留弹窗",
                    "接通失败",
                    mapOf(
                        "type" to "${state.type}",
                        "dialogType" to "${state.dialogType}",
                        "fromSource" to "${state.fromSource}",
                        "actionAnalysis" to "${state.actionAnalysis}"
                    )
                )
                state.reset()
            }
        }

        /**
         * Connection succeeded - report outcome and reset state
         */
        fun onConnectSucceeded() {
            val state = CallState.instance
            // This uses the same guard as the failure handler, so at most one outcome is reported
            // for each positive type.
            if (state.type > 0) {
                EventTracker.track(
                    "视频劵的挽留弹窗",
                    "接通成功",
                    mapOf(
                        "type" to "${state.type}",
                        "dialogType" to "${state.dialogType}",
                        "fromSource" to "${state.fromSource}",
                        "actionAnalysis" to "${state.actionAnalysis}"
                    )
                )
                state.reset()
            }
        }

        /**
         * Dialog displayed/shown to user
         */
        fun onDialogShown(type: Int?, dialogType: Int?) {
            val state = CallState.instance
            // Unlike the click events, no callDuration is sent.
            EventTracker.track(
                "视频劵的挽留弹窗",
                "挽留弹窗的展示",
                mapOf(
                    "type" to "$type",
                    "dialogType" to "$dialogType",
                    "fromSource" to "${state.fromSource}",
                    "actionAnalysis" to "${state.actionAnalysis}"
                )
            )
        }
    }
}
