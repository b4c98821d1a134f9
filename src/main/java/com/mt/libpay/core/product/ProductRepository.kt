/*
 * Caches Play Billing product details in one concurrent map per product type and turns them into
 * the app's own product and subscription models. A query fetches only the ids that are not yet
 * cached, or every requested id when forced. It sends them through the billing client API, stores
 * what comes back and then answers from the cache. A failed or partial fetch is logged and tracked
 * but never thrown, so callers get whatever the cache holds. The mapping methods read the cache's
 * details and do not touch the cache.
 */
package com.mt.libpay.core.product

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.mt.libpay.BillingTelemetry
import com.mt.libpay.core.client.BillingClientApi
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.model.AppProductDetails
import com.mt.libpay.model.AppSubscribeDetails
import com.mt.libpay.model.BillingProductType
import com.mt.libpay.model.PricingPhase
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.utils.PayUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 商品详情缓存仓库。
 *
 * 单一缓存源：[caches] Map。
 */
internal class ProductRepository(private val api: BillingClientApi) {

    /**
     * There is one map for each product type, and the outer map never changes, so cache() only
     * throws for a type not listed here.
     */
    private val caches = mapOf(
        BillingProductType.INAPP to ConcurrentHashMap<String, ProductDetails>(),
        BillingProductType.SUBS to ConcurrentHashMap<String, ProductDetails>()
    )

    private fun cache(type: BillingProductType): ConcurrentHashMap<String, ProductDetails> = caches.getValue(type)

    fun cached(type: BillingProductType, productId: String): ProductDetails? = cache(type)[productId]

    /**
     * 从 [ProductDetails] 的第一个一次性商品报价中取出 offer token；为空时返回 null。
     */
    fun oneTimeOfferToken(details: ProductDetails): String? =
        details.getOneTimePurchaseOfferDetailsList()?.firstOrNull()?.offerToken.takeIf { !it.isNullOrEmpty() }

    /**
     * 查询指定类型商品详情。
     *
     * 查询前过滤本次 [productIds] 中已缓存的项，只拉取缺失的部分。
     *
     * @param forceRefresh 为 true 时忽略缓存重新拉取，并移除本次请求中未返回的缓存项。
     * @return 本次 [productIds]（去重后）中能取到 [ProductDetails] 的部分（顺序按 [productIds]，允许缺失）。
     */
    suspend fun query(
        type: BillingProductType,
        productIds: List<String>,
        forceRefresh: Boolean = false
    ): List<ProductDetails> {
        if (productIds.isEmpty()) return emptyList()
        // Ids are deduplicated before fetching; for example, [a, a, b] with a already cached and
        // no force gives toFetch = [b].
        val toFetch = if (forceRefresh) productIds.distinct() else productIds.distinct().filter { !cache(type).containsKey(it) }
        // The result is read back from the cache, so ids that fail to fetch but were cached
        // earlier are still returned.
        if (toFetch.isNotEmpty()) fetch(type, toFetch, forceRefresh)
        // 即使本次查询部分失败，也尽量返回本次 productIds 中可用商品。
        return productIds.distinct().mapNotNull { cache(type)[it] }
    }

    /**
     * 当调用方持有最新配置列表时，去除不在最新列表中的缓存项。
     */
    fun retainOnly(type: BillingProductType, productIds: Collection<String>) {
        val keep = productIds.toSet()
        // retainAll on the keys view removes the matching entries from the map and returns true
        // only if something was removed; an empty productIds empties this type's cache.
        val removed = cache(type).keys.retainAll { it in keep }
        if (removed) {
            BillingLogger.d { "product cache trimmed by latest config | type=$type" }
        }
    }

    /** 映射为对外模型 [AppProductDetails]；无一次性报价信息返回 null。 */
    fun toAppProductDetails(details: ProductDetails): AppProductDetails? {
        // The single offer accessor is preferred, with the first entry of the offer list as a
        // fallback.
        val offer = details.getOneTimePurchaseOfferDetails()
            ?: details.getOneTimePurchaseOfferDetailsList()?.firstOrNull()
            ?: return null
        return AppProductDetails(
            productId = details.getProductId(),
            productName = details.getName(),
            formattedPrice = offer.getFormattedPrice(),
            priceAmountMicros = offer.priceAmountMicros,
            priceCurrencyCode = offer.getPriceCurrencyCode(),
        )
    }

    /** 从商品详情中按偏好解析出订阅详情 [AppSubscribeDetails]；未命中返回 null。 */
    fun toAppSubscribeDetails(details: ProductDetails, subsOfferParams: SubsOfferParams): AppSubscribeDetails? {
        // Offer choice is left to PayUtils; a missing offerId becomes an empty string in the
        // model.
        val offer = PayUtils.getSubsOfferDetails(details, subsOfferParams) ?: return null
        return AppSubscribeDetails(
            productId = details.getProductId(),
            productName = details.getName(),
            pricingPhases = offer.getPricingPhases().getPricingPhaseList().map { p ->
                PricingPhase(p.getFormattedPrice(), p.priceAmountMicros, p.getPriceCurrencyCode())
            },
            basePlanId = offer.getBasePlanId(),
            offerId = offer.offerId ?: "",
        )
    }

    // ---------- 内部 ----------

    private suspend fun fetch(type: BillingProductType, productIds: List<String>, purge: Boolean) {
        // Any type other than INAPP is sent as "subs".
        val typeStr = if (type == BillingProductType.INAPP) "inapp" else "subs"
        val products = productIds.map { id ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(typeStr).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result = api.queryProductDetails(params)
        // On failure the cache is left as it was, including on a forced refresh, so stale entries
        // stay available to query.
        if (!result.isOk) {
            BillingLogger.w("query $typeStr product details failed | $result | ids=$productIds")
            BillingLogger.track(
                BillingTelemetry(
                    event = "billing_product_fetch_failed",
                    productIds = productIds,
                    code = result.code,
                    message = result.message,
                    productType = type
                )
            )
            return
        }
        val table = cache(type)
        // Returned details overwrite any cached entry with the same product id.
        result.products.forEach { table[it.getProductId()] = it }

        if (purge) {
            // 只从本次请求的商品范围内剔除未返回的商品。
            val fetched = result.products.map { it.getProductId() }.toSet()
            // For example, if [a, b] is requested and only a comes back, b is evicted, while
            // cached ids outside this request are kept.
            productIds.filter { it !in fetched }.forEach { table.remove(it) }
        }

        // Unfetched products are reported but not removed here; removal happens only through the
        // purge above.
        if (result.unfetched.isNotEmpty()) {
            val reasons = result.unfetched
                .joinToString { "${it.getProductId()}(status=${it.statusCode})" }
            BillingLogger.w("unfetched $typeStr products: $reasons")
            BillingLogger.track(
                BillingTelemetry(
                    event = "billing_product_fetch_failed",
                    productIds = result.unfetched.map { it.getProductId() },
                    message = reasons,
                    productType = type
                )
            )
        }
        BillingLogger.d { "query $typeStr product details success | got=${result.products.size}/${productIds.size}" }
    }

}
