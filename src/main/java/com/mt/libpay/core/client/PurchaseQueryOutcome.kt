/*
 * Adds a purchase list, empty by default, to a call outcome.
 */
package com.mt.libpay.core.client

import com.android.billingclient.api.Purchase

internal class PurchaseQueryOutcome(
    code: Int,
    message: String?,
    val purchases: List<Purchase> = emptyList()
) : CallOutcome(code, message)
