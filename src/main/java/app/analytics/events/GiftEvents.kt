/*
 * Reports a gift send to EventTracker with source, target user and gold amount, then sets the
 * shared SdkConfig timeout to 0.
 */
package app.analytics.events

import app.analytics.EventTracker
import sdk.SdkConfig

/**
 * 礼品相关事件追踪
 */
class GiftEvents {
    
    companion object {
        /**
         * 赠送礼物
         */
        fun reportGiftSend(source: Int?, targetUserID: String?, price: String?) {
            // A null source becomes the text "null"; a null target or price becomes "".
            EventTracker.track("送礼", "赠送礼物",
                mapOf(
                    "fromSource" to "$source",
                    "targetUserID" to (targetUserID ?: ""),
                    "golds" to (price ?: "")
                )
            )
            SdkConfig.getInstance().setTimeout(0)
        }
    }
}
