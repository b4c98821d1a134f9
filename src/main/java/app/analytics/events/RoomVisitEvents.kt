/*
 * Reports a room visit, choosing the event name from the room's live style and sending the source
 * and target user.
 */
package app.analytics.events

import app.analytics.EventTracker
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle

/**
 * 访问房间相关事件追踪
 */
class RoomVisitEvents {
    
    companion object {
        /**
         * 访问量（直播间/派对房/语音房）
         */
        fun reportRoomVisit(source: Int?, targetUserID: String?, liveType: Int) {
            // Branches compare against each LiveStyle's type in order; any unmatched liveType is
            // reported as "访问直播间", the same as VIDEO_LIVE.
            val eventName = when(liveType) {
                LiveStyle.VIDEO_LIVE.type -> "访问直播间"
                LiveStyle.VIDEO.type -> "访问派对房"
                LiveStyle.AUDIO.type -> "访问语音房"
                else -> "访问直播间"
            }
            EventTracker.track("访问房间", eventName,
                mapOf(
                    "fromSource" to "$source",
                    "targetUserID" to (targetUserID ?: "")
                )
            )
        }
    }
}
