package com.mt.libpay.utils

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.model.SubsOfferParams

object PayUtils {
    /**
     * 从 ProductDetails 中根据 basePlanId 与 offerId 选择对应的 SubscriptionOffer。
     *
     * 规则：
     * - subsOfferParams.offerId 为空字符串：优先返回未携带 offerId 的 offer（即 basePlan）；若不存在，则退化为返回第一个 offer。
     * - subsOfferParams.offerId 非空：优先按 basePlanId + offerId 精确匹配；找不到时退化为 basePlan（无 offerId）。
     * - offers 全部为空等异常情况返回 null。
     *
     * @param productDetails 商品详情，内含订阅优惠列表
     * @param subsOfferParams 目标计划/优惠定位参数
     * @return 命中的 SubscriptionOffer；无匹配返回 null
     */
    @JvmStatic
    fun getSubsOfferDetails(
        productDetails: ProductDetails,
        subsOfferParams: SubsOfferParams
    ): SubscriptionOfferDetails? = pickOffer(productDetails, subsOfferParams)

    /**
     * 根据 ProductDetails 与 SubsOfferParams 获取对应的 offerToken。
     *
     * 规则同 [getSubsOfferDetails]：
     * - offerId 为空：返回 basePlan 的 offerToken；若无则退化为列表首个 offer 的 token；再无则返回空字符串。
     * - offerId 非空：精确匹配失败时退化为 basePlan；若仍无，则返回空字符串。
     *
     * @return offerToken；无匹配返回空字符串
     */
    @JvmStatic
    fun getSubsOfferToken(
        productDetails: ProductDetails,
        subsOfferParams: SubsOfferParams
    ): String =
        pickOffer(productDetails, subsOfferParams)
            ?.offerToken
            .orEmpty()

    private fun pickOffer(
        productDetails: ProductDetails,
        offerParams: SubsOfferParams
    ): SubscriptionOfferDetails? {
        // Offers are narrowed to the requested base plan first, so an offerId from another base
        // plan never matches. A null offer list becomes empty.
        val offersForBasePlan = productDetails.subscriptionOfferDetails
            ?.filter { it.basePlanId == offerParams.basePlanId }
            .orEmpty()

        // A base-plan offer is the first one whose offerId is null or empty.
        val basePlanOffer = offersForBasePlan.firstOrNull { it.offerId.isNullOrEmpty() }

        if (offerParams.offerId.isEmpty()) {
            // With no offerId requested, fall back to any offer of this base plan; null only when
            // the base plan has no offers.
            return basePlanOffer ?: offersForBasePlan.firstOrNull()
        }

        // 优惠ID非空，尝试匹配offerId（在basePlanId范围内）
        val targetOffer = offersForBasePlan.firstOrNull { it.offerId == offerParams.offerId }

        // Logged only when a specific offer was requested and is missing; fallback=false means
        // null is returned.
        if (targetOffer == null) {
            BillingLogger.w(
                "subs offer not available, fallback to base plan" +
                    " | productId=${offerParams.productId}" +
                    " | basePlanId=${offerParams.basePlanId}" +
                    " | offerId=${offerParams.offerId}" +
                    " | fallback=${basePlanOffer != null}" +
                    " | available=[${offersForBasePlan.joinToString { "{offerId=${it.offerId.orEmpty()}}" }}]"
            )
        }
        return targetOffer ?: basePlanOffer
    }
}
