package yx.glo.pala.component.vip.help

import android.content.Context

/**
 * Opens the limited-offer retention popup for a scene (5: the sign-in dialog was closed) through
 * OfferRetentionManager, whose checks decide whether it shows.
 */
object VipHelp {

    fun showVipPopup(context: Context, scene: Int) {
        OfferRetentionManager.show(context, scene)
    }
}
