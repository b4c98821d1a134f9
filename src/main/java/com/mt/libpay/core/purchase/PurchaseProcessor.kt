/*
 * Takes Play Billing purchases through one pipeline: it drops any purchase whose state is not
 * PURCHASED, looks up its product policy, checks the signature, reports to the app server through
 * AppBillingService, then consumes or acknowledges it. process allows only one run per
 * purchaseToken at a time by keeping a CompletableDeferred in inFlight. The caller that inserts it
 * runs doProcess. Later pay-flow callers wait on it and replay only the events the first run did
 * not emit. subscriptionState is updated whenever a subscription is found acknowledged or is
 * acknowledged successfully.
 */
package com.mt.libpay.core.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.mt.libpay.AppBillingService
import com.mt.libpay.BillingTelemetry
import com.mt.libpay.ServerVerifyResult
import com.mt.libpay.core.client.BillingClientApi
import com.mt.libpay.core.client.CallOutcome
import com.mt.libpay.core.event.BillingEventBus
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.core.product.ProductTypeRegistry
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.model.ProductPolicy
import com.mt.libpay.utils.PurchaseHelper
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * 票据处理管线：验签、通知服务端、冲/确权。
 *
 * 不变量：
 * - 验签先于服务端通知。
 * - 服务端通知先于冲/确权。
 * - 冲/确权类型由 [com.mt.libpay.core.product.ProductTypeRegistry] 决定。
 * - 已确权的非消耗品/订阅：跳过通知与 redeem，直接视为已确认且已确权。
 * - isPay 路径遇到同一票据正在处理时等待其结果：原流程已是支付流程则不再抛事件；
 *   未经服务端确认抛消耗失败；否则抛支付成功，再按 [ProcessResult.redeemed] 决定成功/消耗失败事件。
 */
internal class PurchaseProcessor(
    private val api: BillingClientApi,
    private val registry: ProductTypeRegistry,
    private val verifier: PurchaseVerifier,
    private val eventBus: BillingEventBus,
    private val subscriptionState: SubscriptionState,
    private val serviceProvider: () -> AppBillingService?,
) {

    /** 正在处理中的 purchaseToken -> 处理完成时写入结果的 deferred。 */
    private val inFlight = ConcurrentHashMap<String, CompletableDeferred<ProcessResult>>()

    /**
     * @param isPay true 表示支付流程，处理过程中会向 [eventBus] 抛出支付事件；
     *   false 时只做处理，不抛事件。
     */
    suspend fun process(purchase: Purchase, isPay: Boolean) {
        // The token is the dedup key, so two distinct Purchase objects with the same token share a
        // single processing run.
        val tag = purchase.purchaseToken
        val completable = CompletableDeferred<ProcessResult>()
        // putIfAbsent is atomic, so exactly one concurrent caller gets null and runs doProcess.
        // Every other caller gets the winner's deferred instead.
        val existing = inFlight.putIfAbsent(tag, completable)
        if (existing == null) {
            try {
                val outcome = doProcess(purchase, isPay)
                // handledByPayFlow stores the winner's isPay, which tells waiters whether pay
                // events were already emitted.
                completable.complete(ProcessResult(outcome.serverConfirmed, outcome.redeemed, isPay))
            } catch (t: Throwable) {
                // The deferred is completed before rethrowing, so waiters never hang. A failed or
                // cancelled run therefore looks to waiters like an unconfirmed purchase.
                completable.complete(ProcessResult(false, false, isPay))
                throw t
            } finally {
                // The two-argument remove deletes the entry only if it still maps to this
                // deferred. Once it is removed, a later call with the same token processes the
                // purchase again from scratch.
                inFlight.remove(tag, completable)
            }
        } else {
            BillingLogger.d { "purchase is in flight | products=${purchase.products} | isPay=$isPay" }
            // A non-pay duplicate returns at once without waiting and emits nothing.
            if (!isPay) return
            val result = existing.await()
            when {
                // The winning run was a pay flow and has already emitted its events, so replaying
                // them would duplicate them.
                result.handledByPayFlow -> return
                // Example: a non-pay run fails the signature check and returns NONE. A waiting pay
                // caller then emits only PayConsumeFailed with -200, and no PaySuccessful.
                !result.serverConfirmed -> {
                    eventBus.emit(
                        BillingPayEvent.PayConsumeFailed(
                            purchase = purchase,
                            responseCode = -200,
                            debugMessage = "purchase handled by another flow",
                        ),
                    )
                }

                else -> {
                    // The winning run was non-pay and emitted nothing, so the waiter emits the
                    // success event and then the redeem result itself. This branch is also reached
                    // by the already-acknowledged short-circuit, which reports redeemed=true.
                    eventBus.emit(BillingPayEvent.PaySuccessful(purchase))
                    if (result.redeemed) {
                        eventBus.emit(BillingPayEvent.PayConsumeSuccessful(purchase))
                    } else {
                        eventBus.emit(
                            BillingPayEvent.PayConsumeFailed(
                                purchase = purchase,
                                responseCode = -200,
                                debugMessage = "redeem failed in another flow",
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Purchases are handled one after another. An exception thrown for one purchase stops the rest
     * of the list.
     */
    suspend fun processAll(purchases: List<Purchase>, isPay: Boolean) {
        purchases.forEach { process(it, isPay) }
    }

    /**
     * 仅冲/确权，不通知服务端。
     */
    suspend fun redeemOnly(purchase: Purchase, isPay: Boolean) {
        // An unknown product here returns without emitting a failure event, even when isPay is
        // true.
        val policy = registry.policyOf(purchase.products) ?: run {
            BillingLogger.w("redeem skipped, unknown product | products=${purchase.products}")
            return
        }
        redeem(purchase, isPay, policy)
    }

    /**
     * This value is used only in logs and telemetry and may be null.
     */
    private val Purchase.orderNo: String?
        get() = PurchaseHelper.getProfileIdInfo(this)?.changeNo

    private data class ProcessOutcome(val serverConfirmed: Boolean, val redeemed: Boolean) {
        companion object {
            /**
             * Every early exit in doProcess returns NONE, which waiters read as "not
             * server-confirmed".
             */
            val NONE = ProcessOutcome(false, false)
        }
    }

    /**
     * This is what a waiting caller sees. It is built from ProcessOutcome plus the winning
     * caller's isPay.
     */
    private data class ProcessResult(
        val serverConfirmed: Boolean,
        val redeemed: Boolean,
        val handledByPayFlow: Boolean,
    )

    private suspend fun emitFailedIfPay(
        isPay: Boolean,
        purchase: Purchase,
        responseCode: Int,
        debugMessage: String,
    ) {
        /**
         * Every failure event in this class goes through this gate, so non-pay processing stays
         * silent on failure.
         */
        if (!isPay) return
        eventBus.emit(
            BillingPayEvent.PayConsumeFailed(purchase, responseCode, debugMessage),
        )
    }

    private suspend fun doProcess(purchase: Purchase, isPay: Boolean): ProcessOutcome {
        val productIds = purchase.products
        val orderNo = purchase.orderNo

        // PENDING and other non-PURCHASED states are skipped without any event, even for a pay
        // flow.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            BillingLogger.i(
                "skip purchase | state=${purchase.purchaseState} | products=$productIds",
            )
            return ProcessOutcome.NONE
        }

        val policy = registry.policyOf(productIds)
        if (policy == null) {
            // isLoaded only changes what is logged or tracked. In both cases a pay flow gets the
            // same "product config not ready" failure.
            if (registry.isLoaded) {
                BillingLogger.w("unknown product, cannot decide redeem policy | products=$productIds")
                BillingLogger.track(
                    BillingTelemetry(
                        event = "billing_unknown_product",
                        productIds = productIds,
                        orderNo = orderNo,
                        isPay = isPay,
                    ),
                )
            } else {
                BillingLogger.d { "product config not ready, skip purchase | products=$productIds" }
            }
            emitFailedIfPay(isPay, purchase, -200, "product config not ready")
            return ProcessOutcome.NONE
        }

        // A consumable never counts as already redeemed, even if it is acknowledged, so it always
        // goes through verification and consume. Example: NON_CONSUMABLE with isAcknowledged=true
        // gives true; CONSUMABLE with isAcknowledged=true gives false.
        val alreadyRedeemed = policy != ProductPolicy.CONSUMABLE && purchase.isAcknowledged

        // Subscription state is refreshed here because the return below skips redeem, where it
        // would otherwise be stored.
        if (alreadyRedeemed && policy == ProductPolicy.SUBSCRIPTION) {
            subscriptionState.put(purchase)
        }

        // 已确权的票据不再通知服务端，直接视为已确认且已确权。
        if (alreadyRedeemed) {
            BillingLogger.d { "purchase already acknowledged | products=$productIds" }
            // Returns before any event is emitted, so a pay caller that reaches this point emits
            // neither PaySuccessful nor PayConsumeSuccessful.
            return ProcessOutcome(serverConfirmed = true, redeemed = true)
        }

        if (!verifier.verify(purchase)) {
            BillingLogger.w("signature invalid | products=$productIds | order=$orderNo")
            BillingLogger.track(
                BillingTelemetry(
                    event = "billing_verify_failed",
                    productIds = productIds,
                    orderNo = orderNo,
                    isPay = isPay,
                    productType = policy.productType,
                ),
            )
            emitFailedIfPay(isPay, purchase, -200, "signature invalid")
            return ProcessOutcome.NONE
        }

        val service = serviceProvider()
        if (service == null) {
            BillingLogger.w("AppBillingService not initialized, skip purchase")
            emitFailedIfPay(isPay, purchase, -200, "billing service not initialized")
            return ProcessOutcome.NONE
        }

        // Any exception from notifyServer becomes Failed. CancellationException is rethrown first
        // so that coroutine cancellation still propagates; on the JVM, kotlinx's
        // CancellationException is this same class.
        val queryPurchaseSuccessful = try {
            service.notifyServer(purchase, policy.productType, isPay)
        } catch (ce: CancellationException) {
            throw ce
        } catch (error: Exception) {
            ServerVerifyResult.Failed(error)
        }

        // Rejected and Failed both return NONE and so stop before redeem. Only Success continues.
        when (queryPurchaseSuccessful) {
            is ServerVerifyResult.Rejected -> {
                BillingLogger.w(
                    "server rejected purchase | order=$orderNo | " +
                        "msg=${queryPurchaseSuccessful.message}",
                )
                BillingLogger.track(
                    BillingTelemetry(
                        event = "billing_server_rejected",
                        productIds = productIds,
                        orderNo = orderNo,
                        isPay = isPay,
                        productType = policy.productType,
                        message = queryPurchaseSuccessful.message,
                    ),
                )
                // A null server message is passed on as an empty debug message.
                emitFailedIfPay(
                    isPay,
                    purchase,
                    -200,
                    queryPurchaseSuccessful.message ?: "",
                )
                return ProcessOutcome.NONE
            }

            is ServerVerifyResult.Failed -> {
                BillingLogger.w(
                    "notify server failed | order=$orderNo | ${queryPurchaseSuccessful.cause?.message}",
                )
                BillingLogger.track(
                    BillingTelemetry(
                        event = "billing_server_failed",
                        productIds = productIds,
                        orderNo = orderNo,
                        isPay = isPay,
                        productType = policy.productType,
                        message = queryPurchaseSuccessful.cause?.message,
                    ),
                )
                emitFailedIfPay(
                    isPay,
                    purchase,
                    -200,
                    queryPurchaseSuccessful.cause?.message ?: "",
                )
                return ProcessOutcome.NONE
            }

            ServerVerifyResult.Success -> Unit
        }

        // PaySuccessful is emitted once the server accepts the purchase and before redeem. A pay
        // listener can therefore receive PaySuccessful followed by PayConsumeFailed.
        if (isPay) {
            eventBus.emit(BillingPayEvent.PaySuccessful(purchase))
        }

        val redeemed = redeem(purchase, isPay, policy)
        return ProcessOutcome(serverConfirmed = true, redeemed = redeemed)
    }

    /**
     * Returns true only when consume or acknowledge returns an OK outcome. For a pay flow it emits
     * the matching consume success or failure event, and it records telemetry on failure.
     */
    private suspend fun redeem(purchase: Purchase, isPay: Boolean, policy: ProductPolicy): Boolean {
        val orderNo = purchase.orderNo
        val outcome = when (policy) {
            ProductPolicy.CONSUMABLE -> api.consume(purchase.purchaseToken)
            ProductPolicy.NON_CONSUMABLE, ProductPolicy.SUBSCRIPTION -> {
                // An acknowledged purchase gets a synthetic OK outcome with no client call.
                // Because doProcess returns early for acknowledged non-consumables, this case is
                // mostly reached through redeemOnly.
                if (purchase.isAcknowledged) {
                    CallOutcome(BillingClient.BillingResponseCode.OK, "already acknowledged")
                } else {
                    api.acknowledge(purchase.purchaseToken)
                }
            }
        }

        if (outcome.isOk) {
            if (policy == ProductPolicy.SUBSCRIPTION) {
                subscriptionState.put(purchase)
            }
            BillingLogger.i(
                "redeem success | policy=$policy | isPay=$isPay" +
                    " | order=$orderNo | products=${purchase.products}",
            )
            if (isPay) {
                eventBus.emit(BillingPayEvent.PayConsumeSuccessful(purchase))
            }
            return true
        } else {
            // The telemetry event name depends only on whether the policy consumes or
            // acknowledges.
            val failEvent = if (policy == ProductPolicy.CONSUMABLE) {
                "billing_consume_failed"
            } else {
                "billing_acknowledge_failed"
            }
            BillingLogger.w("redeem failed | policy=$policy | order=$orderNo | $outcome")
            BillingLogger.track(
                BillingTelemetry(
                    event = failEvent,
                    productIds = purchase.products,
                    orderNo = orderNo,
                    isPay = isPay,
                    productType = policy.productType,
                    code = outcome.code,
                    message = outcome.message,
                ),
            )
            // This forwards the client's own response code, unlike the fixed -200 used by the
            // other failure paths.
            emitFailedIfPay(
                isPay,
                purchase,
                outcome.code,
                outcome.message ?: "",
            )
            return false
        }
    }
}
