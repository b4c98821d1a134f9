/*
 * Starts purchase logging through the Facebook SDK's Play Billing wrapper. initialize first checks
 * that the billing Purchase class is present, then gets or creates the wrapper. If the wrapper's
 * service is already connected, it queries either in-app purchase history or current in-app
 * purchases, depending on eligibility. Both query callbacks lead to clearPurchases. clearPurchases
 * hands the wrapper's purchase and SKU detail maps to the logger manager's filter, then empties
 * the purchase map.
 */
package iap

import android.content.Context
import androidx.annotation.RestrictTo
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseLoggerManager
import com.facebook.appevents.iap.InAppPurchaseUtils
import fensatix.FensaTix

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object IapPurchaseLogger {
    @JvmStatic
    fun initialize(context: Context) {
        // Returns early once FensaTix.isReported is true for this class, and any throwable goes
        // to FensaTix.handleException instead of propagating. The callbacks follow the same
        // pattern.
        if (FensaTix.isReported(IapPurchaseLogger::class.java)) {
            return
        }

        try {
            // 未集成 Play Billing 库时不处理
            if (InAppPurchaseUtils.getClass("com.android.billingclient.api.Purchase") == null) {
                return
            }

            InAppPurchaseBillingClientWrapper.getOrCreateInstance(context)?.run {
                // If the service is not yet connected, initialize returns without querying, and
                // nothing here retries later.
                if (InAppPurchaseBillingClientWrapper.isServiceConnected.get()) {
                    if (InAppPurchaseLoggerManager.eligibleQueryPurchaseHistory()) {
                        queryPurchaseHistory("inapp") { onPurchaseHistory() }
                    } else {
                        queryPurchase("inapp") { onPurchaseHistoryAsync() }
                    }
                }
            }
        } catch (e: Throwable) {
            FensaTix.handleException(e, IapPurchaseLogger::class.java)
        }
    }

    private fun onPurchaseHistory() {
        if (FensaTix.isReported(IapPurchaseLogger::class.java)) {
            return
        }

        try {
            clearPurchases()
        } catch (e: Throwable) {
            FensaTix.handleException(e, IapPurchaseLogger::class.java)
        }
    }

    private fun onPurchaseHistoryAsync() {
        if (FensaTix.isReported(IapPurchaseLogger::class.java)) {
            return
        }

        try {
            clearPurchases()
        } catch (e: Throwable) {
            FensaTix.handleException(e, IapPurchaseLogger::class.java)
        }
    }

    private fun clearPurchases() {
        // Passes the object itself rather than its class to FensaTix, unlike the other methods.
        if (FensaTix.isReported(this)) {
            return
        }

        try {
            InAppPurchaseLoggerManager.filterPurchaseLogging(InAppPurchaseBillingClientWrapper.purchaseDetailsMap, InAppPurchaseBillingClientWrapper.skuDetailsMap)
            // Clearing after filtering keeps already filtered purchases from being passed again on
            // a later callback; skuDetailsMap is left as it is.
            InAppPurchaseBillingClientWrapper.purchaseDetailsMap.clear()
        } catch (e: Throwable) {
            FensaTix.handleException(e, this)
        }
    }
}
