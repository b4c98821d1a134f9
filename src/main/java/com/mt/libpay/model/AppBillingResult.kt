/*
 * Pairs a billing response code with a message, defaulting to billing-unavailable.
 */
package com.mt.libpay.model

import com.android.billingclient.api.BillingClient

data class AppBillingResult(
    var code: Int = BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
    var message: String = "Google Play billing is not supported on the current device"
)
