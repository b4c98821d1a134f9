/*
 * Reports live-room treasure-box events through EventTracker. Each of the four methods sends the
 * same category with its own event name, plus identical roomid and fromSource parameters.
 */
package live.tracking

import app.analytics.EventTracker

/**
 * 直播间宝箱事件上报
 */
class TreasureBoxTracker {

    companion object Reporter {
        /**
         * 宝箱待领取弹窗关闭点击
         */
        fun reportDialogCloseClick(roomId: String?, fromSource: Int) {
            // A null roomId is replaced so the map always holds two string values; for example,
            // roomId "r1" with fromSource 3 sends roomid "r1" and fromSource "3".
            EventTracker.track(
                "直播间宝箱", "宝箱待领取弹窗关闭点击",
                mutableMapOf(
                    "roomid" to (roomId ?: ""),
                    "fromSource" to "$fromSource"
                )
            )
        }

        /**
         * 点击倒计时未结束的宝箱
         */
        fun reportCountdownUnfinishedClick(roomId: String?, fromSource: Int) {
            // Same parameter mapping as the close click; only the event name differs.
            EventTracker.track(
                "直播间宝箱", "倒计时未结束点击宝箱",
                mutableMapOf(
                    "roomid" to (roomId ?: ""),
                    "fromSource" to "$fromSource"
                )
            )
        }

        /**
         * 倒计时结束点击领取
         */
        fun reportCountdownEndClick(roomId: String?, fromSource: Int) {
            EventTracker.track(
                "直播间宝箱", "倒计时结束点击领取",
                mutableMapOf(
                    "roomid" to (roomId ?: ""),
                    "fromSource" to "$fromSource"
                )
            )
        }

        /**
         * 点击问号
         */
        fun reportHelpClick(roomId: String?, fromSource: Int) {
            // Same parameter mapping as the other three reports.
            EventTracker.track(
                "直播间宝箱", "点击问号",
                mutableMapOf(
                    "roomid" to (roomId ?: ""),
                    "fromSource" to "$fromSource"
                )
            )
        }
    }
}
