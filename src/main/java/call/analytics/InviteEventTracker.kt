package call.analytics

import app.analytics.EventTracker

/**
 * Invite Event Tracker
 *
 * Reports user interactions with the invite and retry pages.
 * Event category: "邀约功能"
 */
class InviteEventTracker {

    companion object {

        /**
         * Report event with common structure
         * @param eventId Specific action type (e.g., "点击去通话")
         */
        private fun reportEvent(eventId: String, fromSource: Int, callStatus: Int) {
            // Catching Throwable keeps any analytics failure, Errors included, from reaching the
            // page handlers.
            try {
                EventTracker.track(
                    "邀约功能",
                    eventId,
                    mapOf(
                        "fromSource" to "$fromSource",
                        "call_status" to "$callStatus"
                    )
                )
            } catch (e: Throwable) {
                // Analytics failures are ignored
            }
        }

        /**
         * Report retry page event
         * @param eventId Specific action type (e.g., "点击关闭")
         */
        private fun reportRetryEvent(eventId: String, callStatus: Int) {
            // Retry events use their own category and carry no fromSource.
            try {
                EventTracker.track(
                    "邀约-重播页面",
                    eventId,
                    mapOf("call_status" to "$callStatus")
                )
            } catch (e: Throwable) {
                // Analytics failures are ignored
            }
        }

        // ============================================================================
        // Invite Page - Event Handlers
        // ============================================================================

        /**
         * When user clicks "去通话" (Call Now) on the invite page
         */
        fun onCallClicked(fromSource: Int, callStatus: Int) {
            reportEvent("点击去通话", fromSource, callStatus)
        }

        /**
         * When user clicks close button on the invite page
         */
        fun onCloseClicked(fromSource: Int, callStatus: Int) {
            reportEvent("点击关闭", fromSource, callStatus)
        }

        // ============================================================================
        // Retry Page - Event Handlers
        // ============================================================================

        /**
         * When user clicks close button on the retry page
         */
        fun onRetryCloseClicked(callStatus: Int) {
            // This uses the same event id as the invite page close. Only the category tells the
            // two apart.
            reportRetryEvent("点击关闭", callStatus)
        }

        /**
         * When user clicks "去速配" (Quick Match) button on the retry page
         */
        fun onQuickMatchClicked(callStatus: Int) {
            reportRetryEvent("点击去速配按钮", callStatus)
        }

        /**
         * When user clicks "查看资料" (View Profile) button on the retry page
         */
        fun onViewProfileClicked(callStatus: Int) {
            reportRetryEvent("点击查看资料按钮", callStatus)
        }

        /**
         * When invite page is displayed
         */
        fun onInvitePageShown(fromSource: Int, callStatus: Int) {
            reportEvent("邀约页面展现", fromSource, callStatus)
        }

        /**
         * When retry page is displayed
         */
        fun onRetryPageShown(callStatus: Int) {
            reportRetryEvent("重播页面展现", callStatus)
        }
    }
}
