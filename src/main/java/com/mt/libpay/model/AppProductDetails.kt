/*
 * Serializable record of a product's ID, name, formatted price, micros amount and currency.
 */
package com.mt.libpay.model

import java.io.Serializable

data class AppProductDetails(
    var productId: String,
    var productName: String,
    var formattedPrice: String,
    var priceAmountMicros: Long,
    var priceCurrencyCode: String
) : Serializable
