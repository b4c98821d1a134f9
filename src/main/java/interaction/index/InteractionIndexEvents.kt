/*
 * Each companion function reports one click by sending a fixed page label and action label to
 * EventTracker.track. The first four functions share one page label and the last two share
 * another.
 */
package interaction.index

import app.analytics.EventTracker

class InteractionIndexEvents {

    companion object {

        fun clickScrollMessage() {
            EventTracker.track(
                "交友指数_我的页",
                "点击滚动消息"
            )
        }

        fun clickIndexCenter() {
            EventTracker.track(
                "交友指数_我的页",
                "点击交友指数中心"
            )
        }

        fun clickQuestionMark() {
            EventTracker.track(
                "交友指数_我的页",
                "点击问号"
            )
        }

        fun clickNewbieQuestion() {
            EventTracker.track(
                "交友指数_我的页",
                "点击新手期问号"
            )
        }

        fun clickEnterIndexPopup() {
            EventTracker.track(
                "交友指数_个人资料页",
                "点击进入交友指数弹层"
            )
        }

        /**
         * This uses the same action label as clickNewbieQuestion and differs only in its page
         * label.
         */
        fun clickProfileNewbieQuestion() {
            EventTracker.track(
                "交友指数_个人资料页",
                "点击新手期问号"
            )
        }
    }
}
