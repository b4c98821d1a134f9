/*
 * Decides whether a subscription purchase may start and builds the Play Billing launch parameters
 * for subscriptions and one-time products. plan and subscription both go through evaluate, which
 * reads the owned subscription from subscriptionState and classifies it. plan maps that verdict to
 * a SubscriptionAction. subscription turns a NewPurchase or Replace verdict into BillingFlowParams
 * through newSubscription or upDowngrade, then wraps the result in a SubscriptionFlowPlan. oneTime
 * builds one-time params without any evaluation. Every launch path runs the account id and the
 * JSON profile payload through checkIdentifier, which only logs and reports oversize values.
 */
package com.mt.libpay.core.purchase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.mt.libpay.BillingTelemetry
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.core.product.ProductRepository
import com.mt.libpay.model.BillingParams
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.model.SubscriptionAction
import com.mt.libpay.model.SubscriptionMode
import com.mt.libpay.utils.PayUtils

import kotlin.NoWhenBranchMatchedException

import org.json.JSONObject

/**
 * 把 “发起一次购买” 要回答的两件事收敛到一处：
 *
 *  1. 这笔订阅该不该、能不能发起 —— [plan] 给出结构化判定；
 *  2. 真正发起时挂啥 —— [oneTime] / [subscription] 装配 [BillingFlowParams]
 *     （obfuscatedAccountId、内嵌订单号的 obfuscatedProfileId、OfferToken）。
 *
 * 判定规则（见 [evaluate]）：
 *  - 已认购但交易未完成（pending 或尚未结算）→ [PendingTransaction]，
 *    不让它当成未订阅重复开流程；
 *  - 已是这个产品的**生效**订阅 → [AlreadySubscribed]，避免重复计费；
 *  - 已认购这个产品但**未生效**（已取消仍在服务期）→ 不能拉起付款 sheet，
 *    用户必须在 Play Store 自己恢复 → [RestoreInPlayStore]；
 *  - 其他已订阅（换产品）→ 走升降级 [BillingFlowParams.SubscriptionUpdateParams]；
 *  - 完全没订阅 → 发起普通订阅。
 */
internal class BillingFlowBuilder(
    private val repository: ProductRepository,
    private val subscriptionState: SubscriptionState,
) {

    /**
     * `obfuscatedAccountId` / `obfuscatedProfileId` 的长度告警阈值。
     * 订单号以 JSON 形式挂到 profile id：
     *
     * ```
     * {"charge_no":"<订单号>","sku_type":"inapp"}    // 一次性
     * {"subscription_no":"<订单号>","sku_type":"subs"} // 订阅
     * ```
     *
     * 超长时只打日志并上报 [BillingTelemetry]，不中断发起。
     */
    private companion object {
        /** obfuscated* 字段的长度阈值。 */
        const val MAX_IDENTIFIER_LENGTH = 64
    }

    /**
     * Private verdict produced by evaluate, so callers only ever see SubscriptionAction or
     * SubscriptionFlowPlan. Replace carries the purchase token of the currently owned subscription
     * so that upDowngrade can pass it on as the old token.
     */
    private sealed interface Evaluation {
        /**
         * The target product is owned, settled and still auto-renewing.
         */
        data object AlreadySubscribed : Evaluation
        /** 已认购但订阅未生效（已取消仍在服务期）→ 做不了，让用户去 Play Store。 */
        data object RestoreInPlayStore : Evaluation

        /** 已认购但交易未完成（pending 或尚未结算）→ 交接中，别重复开流程。 */
        data object PendingTransaction : Evaluation

        /**
         * Either nothing is owned, or the owned subscription has no purchase token.
         */
        data object NewPurchase : Evaluation
        /**
         * Chosen when a settled owned subscription does not list the target product and has a
         * token; for example, owning A while requesting B gives Replace with A's token.
         */
        data class Replace(val oldToken: String) : Evaluation
    }

    // ── 公开入口 ───────────────────────────────────────────────────

    /** 若 [productId] 已是生效订阅 → [SubscriptionAction.ALREADY_ACTIVE]，
     *  已认购但交易未完成 → [SubscriptionAction.PENDING_TRANSACTION]，
     *  已认购但未生效（已取消 / 未到期）→ [SubscriptionAction.RESTORE_IN_PLAY_STORE]，
     *  否则 [SubscriptionAction.PURCHASE]。 */
    fun plan(
        productId: String,
        subscriptionMode: SubscriptionMode,
    ): SubscriptionAction =
        when (evaluate(productId, subscriptionMode)) {
            Evaluation.AlreadySubscribed -> SubscriptionAction.ALREADY_ACTIVE
            Evaluation.RestoreInPlayStore -> SubscriptionAction.RESTORE_IN_PLAY_STORE
            Evaluation.PendingTransaction -> SubscriptionAction.PENDING_TRANSACTION
            // Both new purchases and replacements map to PURCHASE, so plan does not reveal an
            // upgrade or downgrade. subscription calls evaluate again, so its verdict can differ
            // if subscriptionState changes between the two calls.
            Evaluation.NewPurchase, is Evaluation.Replace -> SubscriptionAction.PURCHASE
        }


    /** 这笔订阅该不该、能不能发起（订阅发起的穷举结果）。 */
    fun subscription(
        details: ProductDetails,
        billingSubsParams: BillingSubsParams,
        subscriptionMode: SubscriptionMode,
    ): SubscriptionFlowPlan {
        // The account id is checked before evaluation, so an oversize id is reported even when the
        // plan then refuses the purchase.
        checkIdentifier("obfuscatedAccountId", billingSubsParams.accountId, billingSubsParams.chargeNo)
        return when (val e = evaluate(billingSubsParams.productId, subscriptionMode)) {
            Evaluation.AlreadySubscribed -> SubscriptionFlowPlan.AlreadySubscribed
            Evaluation.RestoreInPlayStore -> SubscriptionFlowPlan.RestoreInPlayStore
            Evaluation.PendingTransaction -> SubscriptionFlowPlan.PendingTransaction
            else -> {
                // Only NewPurchase and Replace reach this point, because the outer when has
                // already returned for the three refusal verdicts.
                val params = when (e) {
                    Evaluation.NewPurchase -> {
                        BillingLogger.i(
                            "subscription new purchase | productId=${billingSubsParams.productId} | basePlanId=${billingSubsParams.basePlanId}",
                        )
                        newSubscription(details, billingSubsParams)
                    }
                    is Evaluation.Replace -> {
                        BillingLogger.i(
                            "subscription replace | productId=${billingSubsParams.productId} | basePlanId=${billingSubsParams.basePlanId}",
                        )
                        upDowngrade(details, billingSubsParams, e.oldToken)
                    }
                    // These branches exist only to make the inner when exhaustive; the outer when
                    // has already returned for each of them.
                    Evaluation.AlreadySubscribed,
                    Evaluation.RestoreInPlayStore,
                    Evaluation.PendingTransaction -> throw NoWhenBranchMatchedException()
                }
                // A null from either builder means the offer token was empty. That case becomes
                // Invalid with a fixed reason instead of Launch.
                params?.let(SubscriptionFlowPlan::Launch)
                    ?: SubscriptionFlowPlan.Invalid("launch fail : billingFlowParams is null")
            }
        }
    }

    // ── 内部工具 ───────────────────────────────────────────────────

    /**
     * 统计单个字段是否超过 [MAX_IDENTIFIER_LENGTH]。
     *
     * 超长时**只打告警 + 上报埋点**，不拒绝发起请求。
     */
    private fun checkIdentifier(name: String, value: String, orderNo: String?) {
        // A value exactly at the limit passes: 64 characters is silent, while 65 logs a warning
        // and sends telemetry.
        if (value.length <= MAX_IDENTIFIER_LENGTH) return
        BillingLogger.w("$name length=${value.length} exceeds $MAX_IDENTIFIER_LENGTH | orderNo=$orderNo")
        BillingLogger.track(
            BillingTelemetry(
                event = "billing_identifier_too_long",
                orderNo = orderNo,
                field = name,
                size = value.length,
            )
        )
    }

    // ── 内部判定 ───────────────────────────────────────────────────

    private fun evaluate(
        productId: String,
        subscriptionMode: SubscriptionMode,
    ): Evaluation {
        // SingleMode asks subscriptionState for an owned subscription without the target id, while
        // MultiModal passes productId to the lookup. A null result in either mode ends in
        // NewPurchase.
        val sub = when (subscriptionMode) {
            SubscriptionMode.SingleMode -> subscriptionState.ownedSubscription()
            SubscriptionMode.MultiModal -> subscriptionState.ownedSubscription(productId)
        }

        // pending 或尚未结算完成的订阅视为交易未完成，不继续弹 sheet。
        if (sub != null && (sub.purchaseState == Purchase.PurchaseState.PENDING || !subscriptionState.isSettled(sub))) {
            BillingLogger.i(
                "subscription unfinished transaction | target=$productId | products=${sub.products} | state=${sub.purchaseState} | ackSnapshot=${sub.isAcknowledged} | settled=false",
            )
            // This check runs before the product match, so a pending or unsettled purchase of the
            // very product being requested is reported as PendingTransaction, not
            // AlreadySubscribed.
            return Evaluation.PendingTransaction
        }
        // Matching uses the purchase's products list, so a purchase that lists several products
        // matches any of them.
        if (sub != null && productId in sub.products) {
            // 已持有这个产品：自动续订中即已生效；已取消未到期只能到 Play 里恢复。
            return when {
                // Only the auto-renew flag separates the two outcomes: a settled, non-renewing
                // purchase of this product yields RestoreInPlayStore.
                sub.isAutoRenewing -> {
                    BillingLogger.i("subscription already active | productId=$productId")
                    Evaluation.AlreadySubscribed
                }
                else -> {
                    BillingLogger.i(
                        "subscription restore required | productId=$productId | 已取消未到期,只能由用户在 Play Store 恢复",
                    )
                    Evaluation.RestoreInPlayStore
                }
            }
        }
        // 换产品且有旧 token 时做升降级；否则（无旧订阅 / 无 token）发起新订阅。
        return sub?.purchaseToken?.let { Evaluation.Replace(it) } ?: Evaluation.NewPurchase
    }

    // ── 发起订阅 ───────────────────────────────────────────────────

    /**
     * 用**这个产品的 ProductDetails** 解析该 basePlan+Offer 的 OfferToken 后装配订阅参数；
     * OfferToken 为空时返回 null。
     *
     * `subscription_no` + `sku_type="subs"` 以 JSON 形态挂到 `obfuscatedProfileId`。
     */
    private fun newSubscription(
        details: ProductDetails,
        billingSubsParams: BillingSubsParams,
    ): BillingFlowParams? {
        // An empty token aborts with null instead of launching without an offer. oneTime behaves
        // differently and simply omits a missing token.
        val offerToken = offerTokenOf(details, billingSubsParams)
        if (offerToken.isEmpty()) {
            BillingLogger.w(
                "subscription aborted, offerToken is empty | productId=${details.productId} | " +
                    "basePlanId=${billingSubsParams.basePlanId} | offerId=${billingSubsParams.offerId}",
            )
            return null
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
        // Each flow carries exactly one product.
        val productParamsList = listOf(productParams.build())
        // The profile payload for a plain order number such as A1 is
        // {"subscription_no":"A1","sku_type":"subs"}, which is 42 characters. Order numbers longer
        // than 24 characters therefore push it past the 64-character limit.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productParamsList)
            .setObfuscatedAccountId(billingSubsParams.accountId)
            .setObfuscatedProfileId(profileId("subscription_no", billingSubsParams.chargeNo, "subs"))
            .build()
    }

    /**
     * 换产品：带上旧订阅的 purchaseToken 走升降级（全价替换）；OfferToken 为空时返回 null。
     */
    private fun upDowngrade(
        details: ProductDetails,
        billingSubsParams: BillingSubsParams,
        oldPurchaseToken: String,
    ): BillingFlowParams? {
        val offerToken = offerTokenOf(details, billingSubsParams)
        if (offerToken.isEmpty()) {
            BillingLogger.w(
                "subscription upgrade aborted, offerToken is empty | productId=${details.productId} | " +
                    "basePlanId=${billingSubsParams.basePlanId} | offerId=${billingSubsParams.offerId}",
            )
            return null
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
        val productParamsList = listOf(productParams.build())
        // The old purchase token ties the new purchase to the subscription it replaces, and
        // CHARGE_FULL_PRICE is the replacement mode passed to Play.
        val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(oldPurchaseToken)
            .setSubscriptionReplacementMode(
                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE,
            )
            .build()
        // The account id and profile payload match newSubscription; the only difference is the
        // attached SubscriptionUpdateParams.
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productParamsList)
            .setSubscriptionUpdateParams(updateParams)
            .setObfuscatedAccountId(billingSubsParams.accountId)
            .setObfuscatedProfileId(profileId("subscription_no", billingSubsParams.chargeNo, "subs"))
            .build()
    }

    /** 从这个产品 [details] 里解析该参数的 OfferToken（封装 `PayUtils.getSubsOfferToken`）。 */
    private fun offerTokenOf(details: ProductDetails, params: BillingSubsParams): String =
        PayUtils.getSubsOfferToken(
            details,
            SubsOfferParams(params.productId, params.basePlanId, params.offerId),
        )

    /**
     * 构造挂到 `BillingFlowParams.setObfuscatedProfileId` 的内容：
     * 以 [orderKey] 为键放订单号，再附上 `sku_type`，整体序列化成 JSON 字符串。
     */
    private fun profileId(orderKey: String, orderNo: String, skuType: String): String =
        JSONObject().apply {
            // For inapp, a plain order number X gives {"charge_no":"X","sku_type":"inapp"}, which
            // is 35 characters of overhead, so up to 29 order characters fit within the limit.
            put(orderKey, orderNo)
            put("sku_type", skuType)
        }.toString().also { payload ->
            checkIdentifier("obfuscatedProfileId", payload, orderNo)
        }

    // ── 一次性内购 ─────────────────────────────────────────────────

    /**
     * 装配一次性内购 flow。
     *
     * OfferToken 由 [ProductRepository.oneTimeOfferToken] 提供（返 null 即不挂 offerToken）。
     * 订单号以 `charge_no` + `sku_type="inapp"` 的 JSON 挂到 `obfuscatedProfileId`。
     */
    fun oneTime(details: ProductDetails, billingParams: BillingParams): BillingFlowParams {
        // oneTime never consults evaluate, never refuses and always returns params.
        checkIdentifier("obfuscatedAccountId", billingParams.accountId, billingParams.chargeNo)
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
        // 仓库给不出 offerToken 时不挂。
        val offerToken = repository.oneTimeOfferToken(details)
        // When the repository returns null, the product params carry no offer token.
        offerToken?.let { productParams.setOfferToken(it) }
        BillingLogger.d { "one-time flow | productId=${details.productId} | withOfferToken=${offerToken != null}" }

        val builder = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .setObfuscatedAccountId(billingParams.accountId)
            .setObfuscatedProfileId(profileId("charge_no", billingParams.chargeNo, "inapp"))
        return builder.build()
    }
}
