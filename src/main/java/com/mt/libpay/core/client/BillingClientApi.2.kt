package com.mt.libpay.core.client

import com.android.billingclient.api.BillingResult

/**
 * Copies only the response code and debug message; the SDK result object is not kept.
 */
internal fun BillingResult.toOutcome(): CallOutcome = CallOutcome(responseCode, debugMessage)
