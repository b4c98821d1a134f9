/*
 * Reports how long a page stayed open: builds a five-entry parameter map from the two timestamps
 * and page identifiers and sends it as one tracked event.
 */
package analytics.page

import app.analytics.EventTracker

/**
 * 页面停留时长追踪工具
 */
class PageStayTracker : EventTracker() {
    companion object {
        fun reportPageStay(eventID: String, startTime: Long, endTime: Long, pageUrl: String, pageUrlDetail: String) {
            val params = EventTracker.createParamMap(5).apply {
                put("start_time", startTime)
                put("end_time", endTime)
                // Duration is endTime minus startTime in the callers' unit; e.g. 1000 and 4500
                // give 3500.
                put("durtion", endTime - startTime)
                put("page_url", pageUrl)
                put("page_detail", pageUrlDetail)
            }
            EventTracker.track(eventID, null, params)
        }
    }
}
