/*
 * Opens the store's subscription management page in a viewing app, pointing at one product when an
 * id is given, and returns whether an activity was started.
 */
package app.pala.component.newpay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger2

object PlayStoreSubscriptions {
    private const val URL_DEFAULT = "https://play.google.com/store/account/subscriptions"

    @JvmStatic
    @JvmOverloads
    fun openSubscriptions(context: Context, productId: String? = null): Boolean {
        // A null or empty id opens the general page. Any other id adds sku and package parameters,
        // so id gold gives the base URL plus ?sku=gold&package= and the app's package name.
        val uri = if (productId.isNullOrEmpty()) {
            URL_DEFAULT
        } else {
            "$URL_DEFAULT?sku=$productId&package=${context.packageName}"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            Logger2.info("[GoogleIAP]", "[vip]open play store subscription | url=$uri")
            true
        } catch (e: ActivityNotFoundException) {
            Logger2.error("[GoogleIAP]", "[vip]no activity to open $uri : ${e.message.orEmpty()}")
            false
        }
    }
}
