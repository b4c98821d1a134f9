/*
 * Callbacks the billing code needs from the host app: verifying purchases with a server, loading
 * product id configuration, logging, optional telemetry and googlePayPubId.
 */
package com.mt.libpay

import com.android.billingclient.api.Purchase
import com.mt.libpay.model.BillingProductType

interface AppBillingService {
    // 服务器通知回调方法
    suspend fun notifyServer(
        purchase: Purchase,
        productType: BillingProductType,
        isPay: Boolean,
    ): ServerVerifyResult

    suspend fun fetchProductIds(): ProductIdConfig
    fun printLog(tag: String, msg: String)

    // Optional telemetry hook, a no-op by default.
    fun track(telemetry: BillingTelemetry) {}

    val googlePayPubId: String
}
