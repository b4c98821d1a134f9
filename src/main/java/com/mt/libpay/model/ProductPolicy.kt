package com.mt.libpay.model

/**
 * 商品销售策略，决定票据是 consume 还是 acknowledge。
 * Stored by enum name in ProductPolicyStore, so renaming a constant drops its stored entries.
 */
enum class ProductPolicy(val productType: BillingProductType) {
    CONSUMABLE(BillingProductType.INAPP),          // 消耗型：consume
    NON_CONSUMABLE(BillingProductType.INAPP),      // 非消耗型：acknowledge
    SUBSCRIPTION(BillingProductType.SUBS)          // 订阅：acknowledge
}
