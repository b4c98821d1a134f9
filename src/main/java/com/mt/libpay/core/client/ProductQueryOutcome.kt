/*
 * Adds fetched product details and unfetched products to a call outcome, each list defaulting to
 * empty.
 */
package com.mt.libpay.core.client

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.UnfetchedProduct

internal class ProductQueryOutcome(
    code: Int,
    message: String?,
    val products: List<ProductDetails> = emptyList(),
    val unfetched: List<UnfetchedProduct> = emptyList()
) : CallOutcome(code, message)
