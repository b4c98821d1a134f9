package com.mt.libpay

import kotlin.jvm.JvmStatic

/**
 * 商品 ID 配置。
 *
 * 字段语义:
 *  - [consumable]: 消耗型商品 ID 列表
 *  - [nonConsumable]: 非消耗型商品 ID 列表
 *  - [subscription]: 订阅 ID 列表
 */
data class ProductIdConfig(
    val consumable: List<String> = emptyList(),
    val nonConsumable: List<String> = emptyList(),
    val subscription: List<String> = emptyList()
) {
    /**
     * True only when all three lists are empty, as in the default EMPTY instance.
     */
    internal val isEmpty: Boolean
        get() = consumable.isEmpty() && nonConsumable.isEmpty() && subscription.isEmpty()

    companion object {
        @JvmStatic
        val EMPTY = ProductIdConfig()
    }
}
