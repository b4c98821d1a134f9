package yx.glo.pala.component.vip.help

import android.app.Activity

/**
 * The VIP offer after a video call: counts the calls ended today and shows the limited-offer
 * retention dialog for the call-end scene, both through OfferRetentionManager, whose checks
 * (non-VIP, switches, intervals, daily limits) decide whether it really shows.
 */
object VipHelper {

    /** Counts one more call ended today and returns today's count. */
    fun nextCount(): Int = OfferRetentionManager.incrementAvChatEndCount()

    fun showDialog(activity: Activity, scene: Int) {
        OfferRetentionManager.show(activity, scene)
    }
}
