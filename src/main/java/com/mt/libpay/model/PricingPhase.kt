package com.mt.libpay.model

import java.io.Serializable

/**
 * 订阅报价的一个价格阶段；priceAmountMicros is in millionths of priceCurrencyCode, and a free
 * trial phase has 0.
 */
data class PricingPhase(
    var formattedPrice: String,
    var priceAmountMicros: Long,
    var priceCurrencyCode: String
) : Serializable
