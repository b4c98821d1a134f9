package stats

import app.analytics.EventTracker

/**
 * Statistics of calls: where a call was started from and with whom.
 */
object CallStatistics {

    fun onCallStart(source: Int, targetUid: String?) {
        EventTracker.track("call_start", source.toString(), mapOf("target_uid" to (targetUid ?: "")))
    }
}
