/*
 * Holds a billing response code and debug message; isOk compares the code with OK, and subclasses
 * add query payloads.
 */
package com.mt.libpay.core.client

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * BillingClient 挂起 API 的统一结果模型。
 */
internal open class CallOutcome(
    val code: Int,
    val message: String?
) {
    val isOk: Boolean get() = code == BillingResponseCode.OK
    override fun toString(): String = "code=$code | message=$message"
}
