package com.mt.libpay.model

import java.io.Serializable

/**
 * @TIP Builder pattern
 * 订阅支付参数：basePlanId / offerId 定位订阅计划与优惠，chargeNo 为业务订阅单号。
 * */
class BillingSubsParams private constructor(
    val accountId: String,
    val productId: String,
    val basePlanId: String,
    val offerId: String,
    val chargeNo: String,
) : Serializable {

    /**
     * Copies all fields, so the server order number can be added to a copy with setChargeNo.
     */
    fun toBuilder(): Builder {
        return Builder().setAccountId(accountId).setProductId(productId).setBasePlanId(basePlanId)
            .setOfferId(offerId).setChargeNo(chargeNo)
    }

    /**
     * build() does no validation, so any setter not called leaves that field as an empty string.
     */
    class Builder {
        private var accountId: String = "" // 账号ID
        private var productId: String = "" // 商品ID
        private var basePlanId: String = "" // 基础订阅计划ID
        private var offerId: String = "" // 优惠ID，空字符串表示 basePlan
        private var chargeNo: String = "" // 业务订阅单号

        fun setAccountId(accountId: String) = apply { this.accountId = accountId }
        fun setProductId(productId: String) = apply { this.productId = productId }
        fun setBasePlanId(basePlanId: String) = apply { this.basePlanId = basePlanId }
        fun setOfferId(offerId: String) = apply { this.offerId = offerId }
        fun setChargeNo(chargeNo: String) = apply { this.chargeNo = chargeNo }

        fun build() = BillingSubsParams(accountId, productId, basePlanId, offerId, chargeNo)
    }
}
