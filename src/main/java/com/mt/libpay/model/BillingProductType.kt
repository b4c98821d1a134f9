package com.mt.libpay.model

/**
 * Play 商品类型：一次性内购 / 订阅。
 */
enum class BillingProductType {
    INAPP, SUBS
}
