package com.mt.libpay.model

import java.io.Serializable

/**
 * 订阅计划/优惠定位参数
 *
 * - [productId]：订阅商品 ID
 * - [basePlanId]：基础订阅计划 ID（用于区分基础订阅）
 * - [offerId]：优惠 ID（可选：
 *   - 传空字符串：表示购买 basePlan（即无 offer 的标准计划）
 *   - 非空：表示购买该 basePlan 下对应 offerId 的优惠）
 */
data class SubsOfferParams(
    var productId: String = "",     // 认为商品必存
    var basePlanId: String = "",    // 认为基础订阅计划必存
    var offerId: String = ""        // 认为offer可不存
 ) : Serializable
