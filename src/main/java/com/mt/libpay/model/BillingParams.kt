/*
 * Immutable, serializable purchase parameters (account ID, product ID, business order ID), created
 * through the nested Builder, which starts each field as an empty string.
 */
package com.mt.libpay.model

import java.io.Serializable

/**
 * @TIP Builder pattern
 * */
class BillingParams private constructor(
    val accountId: String,
    val productId: String,
    val chargeNo: String,
) : Serializable {

    /**
     * Seeds a fresh Builder with all three fields, so a caller can change one and build a new
     * instance while this one stays unchanged.
     */
    fun toBuilder(): Builder {
        // 使用内部Builder
        return Builder().setAccountId(accountId).setProductId(productId).setChargeNo(chargeNo)
    }

    class Builder {
        private var accountId: String = "" // 账号ID
        private var productId: String = "" // 商品ID
        private var chargeNo: String = "" // 业务订单ID

        // Builder方法
        fun setAccountId(accountId: String) = apply { this.accountId = accountId }
        fun setProductId(productId: String) = apply { this.productId = productId }
        fun setChargeNo(chargeNo: String) = apply { this.chargeNo = chargeNo }

        // Build方法,创建BillingParams对象
        fun build() = BillingParams(accountId, productId, chargeNo)
    }

}
