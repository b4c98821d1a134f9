package com.mt.libpay.core.purchase

import com.android.billingclient.api.Purchase
import java.util.concurrent.ConcurrentHashMap

/**
 * 当前用户的订阅状态
 *
 * 维护本地订阅快照，支持以下场景：
 * 1. 全量更新 — rebuild()
 * 2. 增量写入 — put()
 * 3. 快速查询 — ackPurchases（按 productId 去重，仅 ACK 已确认）
 * 4. 判断商品是否已拥有 — ownedPurchases（按 productId 去重，不区分 ACK 状态）
 */
class SubscriptionState {

    /**
     * 快照数据：以 productId 为键，包含已确认的已拥有订阅
     * 用于 isSettled() ACK 判定和 snapshot()
     */
    private val ackPurchases = ConcurrentHashMap<String, Purchase>()

    /**
     * 拥有的订阅：包含全部购买，不区分购买状态与 ACK 状态
     * 用于 ownedSubscription() 判定"是否已拥有该订阅"
     * rebuild() 时按 productId 后者覆盖前者
     */
    private val ownedPurchases = ConcurrentHashMap<String, Purchase>()

    /**
     * 快照是否需要重建
     */
    @Volatile
    private var stale = true

    // 购买是否已确认：自身已 ACK，或同一 token 已在已确认快照中
    fun isSettled(purchase: Purchase): Boolean {
        // Counts as settled when Play reports an acknowledgement, or when any of its products
        // already maps to the same token in ackPurchases. put() also fills ackPurchases without
        // checking acknowledgement.
        if (purchase.isAcknowledged) return true
        return purchase.products.any { productId ->
            ackPurchases[productId]?.purchaseToken == purchase.purchaseToken
        }
    }

    fun isStale(): Boolean = stale

    /**
     * 标记快照为脏
     */
    fun markStale() {
        stale = true
    }

    /**
     * 获取当前用户拥有的订阅（null 表示无订阅）
     */
    fun ownedSubscription(): Purchase? {
        // 如果有多个商品实体，返回最近买入的
        return ownedPurchases.values.maxByOrNull { it.purchaseTime }
    }

    // 写入已购买的订阅（同时计入已确认与已拥有）
    fun put(purchase: Purchase) {
        // Anything not PURCHASED (e.g. pending) is ignored, and is not even recorded as owned.
        // rebuild() records it as owned.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        // A purchase covering several products is stored once per productId.
        purchase.products.forEach { productId ->
            ackPurchases[productId] = purchase
            ownedPurchases[productId] = purchase
        }
    }

    /**
     * 重建快照（多步操作，调用方须保证串行化）
     */
    fun rebuild(purchases: List<Purchase>) {
        // Between these clears and the refill, readers see empty maps, so callers must serialize.
        ackPurchases.clear()
        ownedPurchases.clear()
        // 逐条写入，按 productId 后者覆盖前者
        purchases.forEach { purchase ->
            purchase.products.forEach { productId ->
                ownedPurchases[productId] = purchase
            }
            // Only purchased and acknowledged entries enter ackPurchases. A later purchase for the
            // same productId overwrites an earlier one.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                purchase.products.forEach { productId ->
                    ackPurchases[productId] = purchase
                }
            }
        }
        // Only rebuild() clears the flag. put() leaves it as is.
        stale = false
    }

    /**
     * 获取快照
     *
     * @param productIds 只返回指定商品 ID 的订阅，传入 null 返回全部
     */
    fun snapshot(productIds: List<String>?): Map<String, Purchase> {
        // Null returns everything, and an empty list returns an empty map.
        if (productIds == null) {
            // 防御性复制，避免调用方修改内部状态
            return HashMap(ackPurchases)
        }
        // Unknown ids are left out, and repeated ids collapse to one entry.
        return productIds.mapNotNull { productId ->
            ackPurchases[productId]?.let { productId to it }
        }.toMap()
    }

    /**
     * 获取已拥有的订阅（按商品 ID，包含未 ACK 的）
     */
    fun ownedSubscription(productId: String): Purchase? {
        return ownedPurchases[productId]
    }

}
