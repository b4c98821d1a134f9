package stats

import app.analytics.EventTracker

/**
 * Statistics of gifts: where a gift was sent from, to whom and how many.
 */
object GiftStatistics {

    fun onGiftSend(source: Int, targetUid: String?, count: String?) {
        EventTracker.track(
            "gift_send", source.toString(),
            mapOf("target_uid" to (targetUid ?: ""), "count" to (count ?: ""))
        )
    }
}
