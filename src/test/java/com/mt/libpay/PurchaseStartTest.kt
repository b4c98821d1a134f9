package com.mt.libpay

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import com.mt.libpay.model.BillingParams
import com.mt.libpay.model.BillingProductType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A coin purchase started the way the wallet starts it finds no Play store here and stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PurchaseStartTest {

    /** The host side of the billing layer: the product list and the server check of a purchase. */
    private class Host : AppBillingService {
        val notified = mutableListOf<Purchase>()
        val logs = CopyOnWriteArrayList<String>()

        override suspend fun notifyServer(purchase: Purchase, productType: BillingProductType, isPay: Boolean): ServerVerifyResult {
            notified.add(purchase)
            return ServerVerifyResult.Rejected("not expected")
        }

        override suspend fun fetchProductIds() = ProductIdConfig(consumable = listOf("coins_100"))

        override fun printLog(tag: String, msg: String) {
            logs.add(msg)
        }

        override val googlePayPubId: String = ""
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun oneTimePurchaseStartEndsUnpaidWithoutStore() {
        val app = RuntimeEnvironment.getApplication()
        val host = Host()
        val client = AppBillingClient.getInstance().initBillingClient(app, host)
        client.startConnection()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val service = client.getService(OneTimeService::class.java)

        // The store answers on the main thread, so the main looper runs while the query waits.
        val details = GlobalScope.async(Dispatchers.IO) { service.queryProductDetails(listOf("coins_100")) }
        while (!details.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(details.getCompleted()!!.isEmpty())
        assertTrue(host.logs.any { it.startsWith("product config loaded") })
        assertTrue(host.logs.any { it.contains("query inapp product details failed") })

        val params = BillingParams.Builder().setAccountId("acc").setProductId("coins_100").setChargeNo("C1").build()
        val result = service.launchBillingFlow(activity, params)

        assertNotEquals(BillingClient.BillingResponseCode.OK, result.code)
        assertEquals(-200, result.code)
        assertTrue(result.message, result.message.contains("coins_100 could not be found"))
        assertFalse(client.isGoogleAvailable(app))
        assertTrue(host.notified.isEmpty())
    }
}
