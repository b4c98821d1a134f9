/*
 * Turns the listener-based Google Play Billing calls into suspend functions that return simple
 * outcome objects. Each public method builds its params and passes a block to callWithTimeout.
 * That helper suspends on a cancellable continuation, starts the Billing call, and waits up to
 * CALL_TIMEOUT_MS for the listener to hand back a result through resumeOnce. When the helper
 * returns null, whether from a timeout or from a thrown non-cancellation exception, the method
 * builds an outcome with CODE_TIMEOUT and an "<action> timeout" message. The BillingClient is read
 * from clientProvider on every call and is not stored.
 */
package com.mt.libpay.core.client

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.mt.libpay.core.log.BillingLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * SDK 内部 Google Play Billing 异步回调 -> 挂起函数桥接层。
 *
 * 作用：把 [BillingClient] 上所有以「listener 回调」返回结果的 API，
 * 统一包装成可挂起调用 (`suspend fun`)。每个挂起方法在 [CALL_TIMEOUT_MS]
 * 内没有收到回调时主动结束，避免调用方协程被永久挂起。
 *
 * 协程取消会被原样再抛（不吞掉），超时 / 其他异常转为下方对应的超时结果。
 */
/**
 * [clientProvider] 惰性提供当前的 [BillingClient]，每次真正发起调用时再读取。
 */
internal class BillingClientApi(private val clientProvider: () -> BillingClient) {

    companion object {
        /** 单次挂起调用的超时时间：超过该时长仍未收到 Google 回调则主动结束。 */
        const val CALL_TIMEOUT_MS = 15_000L

        /**
         * 挂起调用超时或调用失败时使用的结果码。
         *
         * - `-3`：本调用在 [CALL_TIMEOUT_MS] 内未收到 Google 回调，或调用抛出异常，SDK 主动结束。
         */
        val CODE_TIMEOUT = -3
    }

    /**
     * 用 [CancellableContinuation] 把一个 lambda 方法包装成 suspend 调用，
     * 并用 [CALL_TIMEOUT_MS] 的 [withTimeoutOrNull] 包住挂起，防止回调永远不来导致协程挂死。
     * 超时或出现异常时返回 null。
     *
     * @param action 动作名称，仅用于错误日志的可读性。 [block] 发起调用，参数是 continuation 和一次性 resume 小工具：
     * 在真正结果回调里把 BillingResult 等组装好，调 resumeOnce { cont.resume(...) } 完成。
     */
    private suspend inline fun <T> callWithTimeout(
        action: String,
        crossinline block: (cont: CancellableContinuation<T>, resumeOnce: (() -> Unit) -> Unit) -> Unit,
    ): T? = try {
        // On timeout, withTimeoutOrNull cancels the inner suspension and returns null instead of
        // throwing. A listener that fires after that finds cont inactive, and its result is
        // dropped.
        withTimeoutOrNull(CALL_TIMEOUT_MS) {
            suspendCancellableCoroutine<T> { cont ->
                // 保证结果只会 resume 一次，且协程已不再活跃（如已超时取消）时直接丢弃。
                val resumed = AtomicBoolean(false)
                // compareAndSet lets only the first resumeOnce call run its lambda, even if a
                // listener fires twice. That avoids resuming the continuation a second time. The
                // flag is claimed before isActive is checked, so a call that arrives after
                // cancellation also uses up the single resume.
                val resumeOnce: (() -> Unit) -> Unit = { resume ->
                    if (resumed.compareAndSet(false, true) && cont.isActive) {
                        resume()
                    }
                }
                // The block runs synchronously inside the suspension. If clientProvider() or the
                // Billing call throws here, the exception leaves suspendCancellableCoroutine and
                // is caught below as a failed call.
                block(cont, resumeOnce)
            }
        }
    } catch (e: CancellationException) {
        // The caller's own cancellation must propagate. Without this branch, the Exception catch
        // below would swallow it, because CancellationException is an Exception.
        throw e
    } catch (e: Exception) {
        // Both a thrown error and a real timeout end as null and then as CODE_TIMEOUT, so only
        // this log tells the two cases apart.
        BillingLogger.e("$action invoke failed", e)
        null
    }

    /** 确认（acknowledge）购买 token。 */
    suspend fun acknowledge(purchaseToken: String): CallOutcome {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The Billing listener may run on another thread, and resumeOnce carries its result back
        // to the suspended caller.
        val r = callWithTimeout<CallOutcome>("acknowledge") { cont, resumeOnce ->
            clientProvider().acknowledgePurchase(params, object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    resumeOnce { cont.resume(billingResult.toOutcome()) }
                }
            })
        }
        // For example, if no callback arrives within 15000 ms, the caller gets CallOutcome(-3,
        // "acknowledge timeout").
        return r ?: CallOutcome(CODE_TIMEOUT, "acknowledge timeout")
    }

    /** 消耗 token；返回值仅 responseCode + debugMessage。 */
    suspend fun consume(purchaseToken: String): CallOutcome {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        val r = callWithTimeout<CallOutcome>("consume") { cont, resumeOnce ->
            clientProvider().consumeAsync(params, object : ConsumeResponseListener {
                override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
                    // The purchaseToken passed back to the callback is ignored, and the outcome
                    // carries only the response code and debug message.
                    resumeOnce { cont.resume(billingResult.toOutcome()) }
                }
            })
        }
        return r ?: CallOutcome(CODE_TIMEOUT, "consume timeout")
    }

    /** 查询商品详情（inapp / subs 通过不同的 params 区分）。 */
    suspend fun queryProductDetails(params: QueryProductDetailsParams): ProductQueryOutcome {
        val r = callWithTimeout<ProductQueryOutcome>("queryProductDetails") { cont, resumeOnce ->
            clientProvider().queryProductDetailsAsync(params, object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
                    resumeOnce {
                        // Null product or unfetched lists from the result are replaced with empty
                        // lists, so a successful callback never yields null lists.
                        cont.resume(
                            ProductQueryOutcome(
                                code = billingResult.responseCode,
                                message = billingResult.debugMessage,
                                products = productDetailsResult.productDetailsList ?: emptyList(),
                                unfetched = productDetailsResult.unfetchedProductList ?: emptyList()
                            )
                        )
                    }
                }
            })
        }
        // Only the code and message are passed here, so the product lists take whatever defaults
        // ProductQueryOutcome declares.
        return r ?: ProductQueryOutcome(CODE_TIMEOUT, "queryProductDetails timeout")
    }

    /**
     * 查询该用户名下的 Purchase（inapp / subs 通过不同的 params 区分）。
     */
    suspend fun queryPurchases(params: QueryPurchasesParams): PurchaseQueryOutcome {
        val r = callWithTimeout<PurchaseQueryOutcome>("queryPurchases") { cont, resumeOnce ->
            clientProvider().queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
                    resumeOnce {
                        cont.resume(
                            PurchaseQueryOutcome(
                                code = billingResult.responseCode,
                                message = billingResult.debugMessage,
                                purchases = purchases,
                            )
                        )
                    }
                }
            })
        }
        // A timeout or failure gives code -3 with the message "queryPurchases timeout", and no
        // purchases are passed.
        return r ?: PurchaseQueryOutcome(CODE_TIMEOUT, "queryPurchases timeout")
    }
}

/**
 * Copies the response code and debug message into a CallOutcome; acknowledge and consume both
 * build their results this way.
 */
internal fun BillingResult.toOutcome(): CallOutcome = CallOutcome(responseCode, debugMessage)
