/*
 * Keeps the latest product id configuration and a per-product sales-policy map that is restored
 * from and saved to an optional store. update merges the new config's policies onto the existing
 * map, never dropping old ids. It then persists the map, swaps in the config and marks the
 * registry loaded. isOnSale answers from the current config, while policyOf answers from the
 * merged policy map, which can still hold ids the config no longer lists. Both volatile fields are
 * replaced whole, never mutated in place.
 */
package com.mt.libpay.core.product

import com.mt.libpay.BillingTelemetry
import com.mt.libpay.ProductIdConfig
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.model.BillingProductType
import com.mt.libpay.model.ProductPolicy

/**
 * 统一的商品类型/配置注册表。
 *
 * 所有方法均为非 suspend。
 */
internal class ProductTypeRegistry(
    private val store: ProductPolicyStore? = null,
) {

    /**
     * 本地策略库。键为商品 id；值为配置中该商品的销售策略，按类型解释：
     * - [BillingProductType.INAPP]：[ProductPolicy.CONSUMABLE] 或 [ProductPolicy.NON_CONSUMABLE]。
     * - [BillingProductType.SUBS]：[ProductPolicy.SUBSCRIPTION]。
     *
     * 构造时从 [store] 恢复。
     */
    @Volatile
    private var policies: Map<String, ProductPolicy> = store?.load().orEmpty()

    /** 最近一次应用到 registry 的配置；未更新过时为 [ProductIdConfig.EMPTY]。 */
    @Volatile
    var config: ProductIdConfig = ProductIdConfig.EMPTY
        private set

    /** registry 是否已通过 [update] 加载过配置。 */
    @Volatile
    var isLoaded = false
        private set

    /**
     * The INAPP list is the consumable ids followed by the non-consumable ids.
     */
    fun idsOf(type: BillingProductType): List<String> = when (type) {
        BillingProductType.INAPP -> config.consumable + config.nonConsumable
        BillingProductType.SUBS -> config.subscription
    }

    /**
     * 按新配置更新销售策略并持久化。
     */
    fun update(newConfig: ProductIdConfig) {
        // 基于副本更新，完成后整体替换。
        val next = HashMap(policies)
        // The lists are applied in this order, so an id in several lists keeps the last policy.
        // For example, an id in both consumable and subscription ends as SUBSCRIPTION and raises a
        // conflict event if the product types differ.
        newConfig.consumable.forEach { next.putPolicy(it, ProductPolicy.CONSUMABLE) }
        newConfig.nonConsumable.forEach { next.putPolicy(it, ProductPolicy.NON_CONSUMABLE) }
        newConfig.subscription.forEach { next.putPolicy(it, ProductPolicy.SUBSCRIPTION) }
        // The copy is published only after all three lists are applied, so readers never see a
        // half-merged map.
        policies = next
        store?.save(next)
        config = newConfig
        isLoaded = true
    }

    /** 写入策略；策略被改写时记录日志，商品类型也发生变化时上报遥测。 */
    private fun HashMap<String, ProductPolicy>.putPolicy(productId: String, policy: ProductPolicy) {
        val previous = get(productId)
        // A first-time entry, or one that is set again to the same policy, is written silently.
        if (previous != null && previous != policy) {
            BillingLogger.w("product policy changed | productId=$productId | $previous -> $policy")
            if (previous.productType != policy.productType) {
                BillingLogger.track(
                    BillingTelemetry(
                        event = "billing_policy_conflict",
                        productIds = listOf(productId),
                        message = "$previous -> $policy",
                    )
                )
            }
        }
        put(productId, policy)
    }

    /** 当前配置是否仍售卖该商品。registry 未加载时一律按在售。 */
    fun isOnSale(productId: String): Boolean =
        !isLoaded || config.let {
            productId in it.consumable
                || productId in it.nonConsumable
                || productId in it.subscription
        }

    /**
     * 商品组的统一销售策略；组内策略缺失或不一致时返回 null。
     */
    fun policyOf(productIds: List<String>): ProductPolicy? {
        if (productIds.isEmpty()) return null
        // Reading the volatile field once means the whole check runs against one map, even if
        // update swaps it meanwhile.
        val store = policies
        val first = store[productIds.first()] ?: return null
        // An id with no policy also counts as a conflict, since null never equals first; for
        // example, [a, b] with a = CONSUMABLE and b unknown gives null.
        val conflict = productIds.any { store[it] != first }
        if (conflict) {
            return null
        }
        return first
    }
}
