package com.mt.libpay.model

import android.os.SystemClock
import com.android.billingclient.api.Purchase
import java.util.UUID

/**
 * 支付事件。每个事件带唯一 [eventId]（总线按它去重）和创建时的 elapsedRealtime [elapsedMs]
 * （总线按它判断新鲜度）。
 */
sealed class BillingPayEvent {
    val eventId: String = UUID.randomUUID().toString()
    val elapsedMs: Long = SystemClock.elapsedRealtime()

    /** 服务端已确认支付。 */
    data class PaySuccessful(val purchase: Purchase) : BillingPayEvent()

    /** 票据已 consume / acknowledge。 */
    data class PayConsumeSuccessful(val purchase: Purchase) : BillingPayEvent()

    /** 票据处理失败（验签、服务端或 consume / acknowledge）。 */
    data class PayConsumeFailed(
        val purchase: Purchase,
        val responseCode: Int,
        val debugMessage: String,
    ) : BillingPayEvent()

    /** Play 支付流程失败（用户取消不发此事件）。 */
    data class PayFailed(val code: Int, val message: String) : BillingPayEvent()
}
