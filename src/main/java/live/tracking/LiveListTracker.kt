/*
 * Reports live-list filter interactions through EventTracker. Both public calls funnel into one
 * private helper, which sends fromSource, dialog_type and filter_value as strings.
 */
package live.tracking

import app.analytics.EventTracker

/**
 * 直播列表筛选事件上报
 */
class LiveListTracker {

    companion object FilterReporter {
        
        private fun logFilterEvent(eventId: String, fromSource: Int, dialogType: Int, filterValue: String) {
            // Throwables from EventTracker are swallowed here, so reporting a filter event never
            // throws into the caller.
            try {
                EventTracker.track(
                    "直播列表筛选",
                    eventId,
                    mutableMapOf(
                        "fromSource" to fromSource.toString(),
                        "dialog_type" to dialogType.toString(),
                        "filter_value" to filterValue
                    )
                )
            } catch (_: Throwable) {
                // Do nothing.
            }
        }

        fun logFilterClick(fromSource: Int, dialogType: Int) {
            // A plain filter click has no chosen value, so filter_value goes out as an empty
            // string.
            logFilterEvent("点击筛选", fromSource, dialogType, "")
        }

        fun logFilterConditionClick(fromSource: Int, dialogType: Int, filterValue: String) {
            logFilterEvent("点击筛选条件", fromSource, dialogType, filterValue)
        }
    }
}
