/*
 * Implements the subscription service as a thin layer over GpPay, holding no state of its own and
 * passing SUBS where a product type is needed. Preparing details and querying purchases are
 * suspend calls, while offer lookup, acknowledged-purchase lookup, planning and launching are
 * synchronous. Redeeming and handling purchases use the same GpPay calls as the one-time service.
 * Events reach Kotlin callers as a Job in their scope, and Java callers as a Closeable on
 * GpPay.mainScope.
 */
package com.mt.libpay.billing.service.subscription

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.mt.libpay.GpPay
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.AppSubscribeDetails
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.model.BillingProductType
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.model.SubscriptionAction
import java.io.Closeable
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 订阅服务实现类
 */
class SubscriptionServiceImpl : SubscriptionService {

    override suspend fun ensureProductDetailsReady() {
        GpPay.ensureSubscriptionDetailsReady()
    }

    override fun querySubsOfferDetails(subsOfferParams: SubsOfferParams): AppSubscribeDetails? {
        // A null result is passed straight through to the caller.
        return GpPay.querySubsOfferDetails(subsOfferParams)
    }

    /**
     * 查询订阅状态
     */
    override suspend fun queryPurchases(): Boolean {
        // Unlike the one-time service, this override returns a non-null Boolean, and the query is
        // limited to SUBS.
        return GpPay.queryPurchases(BillingProductType.SUBS)
    }

    override suspend fun queryProductDetails() {
        GpPay.refreshProductConfig()
    }

    /**
     * productIds may be null and is forwarded unchanged; the result maps String keys to Purchase.
     */
    override fun queryAckSubscribePurchases(productIds: List<String>?): Map<String, Purchase> {
        return GpPay.queryAckSubscribePurchases(productIds)
    }

    /**
     * 启动订阅支付流程
     */
    override fun launchBillingFlow(activity: Activity, billingSubsParams: BillingSubsParams): AppBillingResult {
        return GpPay.launchSubscriptionFlow(activity,billingSubsParams)
    }

    override fun planSubscription(productId: String): SubscriptionAction {
        // The SubscriptionAction for one productId is computed entirely by GpPay.
        return GpPay.planSubscription(productId)
    }

    override suspend fun consumePurchases(purchase: Purchase, isPay: Boolean) {
        // Uses the same GpPay.redeemOnly call as one-time purchases, with no subscription-specific
        // branch here.
        GpPay.redeemOnly(purchase, isPay)
    }

    override suspend fun handlePurchases(
        purchases: List<Purchase>,
        isPay: Boolean
    ) {
        GpPay.handlePurchases(purchases, isPay)
    }

    override fun observePayEvent(
        scope: CoroutineScope,
        onEvent: Function1<BillingPayEvent, Unit>
    ): Job {
        return GpPay.observePayEvent(scope ,onEvent)
    }

    override fun observePayEventJava(callback: Consumer<BillingPayEvent>): Closeable {
        // The lifetime of this collection is tied to GpPay.mainScope, not to the caller.
        val job = GpPay.observePayEvent(GpPay.mainScope) {  event ->
            callback.accept(event)
        }
        // The caller must close the Closeable to cancel the job; otherwise the callback keeps
        // receiving events.
        return Closeable { job.cancel() }
    }

}
