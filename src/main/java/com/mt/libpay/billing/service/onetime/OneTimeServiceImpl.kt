/*
 * Implements the one-time purchase service by forwarding each call to the shared GpPay object, so
 * it holds no state of its own. Where a product type is needed, it passes INAPP. Event observation
 * comes in two forms: Kotlin callers supply their own scope and get back a Job, while Java callers
 * get a Closeable bound to GpPay.mainScope.
 */
package com.mt.libpay.billing.service.onetime

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.mt.libpay.GpPay
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.AppProductDetails
import com.mt.libpay.model.BillingParams
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.model.BillingProductType
import java.io.Closeable
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 内购服务实现类
 */
class OneTimeServiceImpl : OneTimeService {

    /**
     * 启动内购支付流程
     */
    override fun launchBillingFlow(activity: Activity, billingParams: BillingParams): AppBillingResult {
        return GpPay.launchOneTimeFlow(activity,billingParams)
    }

    /**
     * 查询内购商品详情
     */
    override suspend fun queryProductDetails(productIds: List<String>): List<AppProductDetails> {
        return  GpPay.queryOneTimeProductDetails(productIds)
    }

    override suspend fun queryPurchases(): Boolean? {
        // The query is limited to the INAPP product type, and the nullable result is passed back
        // unchanged.
        return GpPay.queryPurchases(BillingProductType.INAPP)
    }

    override suspend fun queryProductDetails() {
        // This overload takes no ids and refreshes the product configuration, unlike the id-based
        // query above.
        GpPay.refreshProductConfig()
    }

    override suspend fun consumePurchases(purchase: Purchase, isPay: Boolean) {
        // isPay is forwarded as given.
        GpPay.redeemOnly(purchase, isPay)
    }

    override suspend fun handlePurchases(
        purchases: List<Purchase>,
        isPay: Boolean
    ) {
        GpPay.handlePurchases(purchases, isPay)
    }

    /**
     * 事件流
     */
    override fun observePayEvent(
        scope: CoroutineScope,
        onEvent: Function1<BillingPayEvent, Unit>
    ): Job {
        return GpPay.observePayEvent(scope ,onEvent)
    }

    override fun observePayEventJava(callback: Consumer<BillingPayEvent>): Closeable {
        // Collection runs in GpPay.mainScope rather than a caller scope, so the returned Closeable
        // is how the caller stops it.
        val job = GpPay.observePayEvent(GpPay.mainScope) {  event ->
            callback.accept(event)
        }
        // Closing cancels the collecting job, and repeated close calls are harmless because
        // Job.cancel can be called more than once.
        return Closeable { job.cancel() }
    }

}
