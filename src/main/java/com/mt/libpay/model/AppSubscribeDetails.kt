/*
 * Serializable subscription record with pricing phases; base plan and offer IDs default to empty.
 */
package com.mt.libpay.model

import java.io.Serializable

data class AppSubscribeDetails(
    var productId: String,
    var productName: String,
    var pricingPhases: List<PricingPhase> = ArrayList(),
    var basePlanId: String = "",
    var offerId: String = ""
) : Serializable
