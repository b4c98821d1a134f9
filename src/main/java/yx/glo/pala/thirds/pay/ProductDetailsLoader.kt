/*
 * Fetches billing details for a single product id asynchronously and hands them to a
 * ProductDetailsCallback.
 */
package yx.glo.pala.thirds.pay

import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Queries a one-time product and passes its details, or null on failure, to the callback.
 */
object ProductDetailsLoader {

    @JvmStatic
    fun loadProductDetails(productId: String, callback: ProductDetailsCallback) {
        // Each call starts a new coroutine on the main dispatcher, so the callback runs on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val service = AppBillingClient.getInstance().getService(OneTimeService::class.java)
                val productDetails =
                    service.queryProductDetails(listOf(productId)).first()
                callback.onResult(productDetails)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onResult(null)
            }
        }
    }

}
