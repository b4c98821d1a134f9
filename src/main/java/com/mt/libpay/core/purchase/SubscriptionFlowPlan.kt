package com.mt.libpay.core.purchase

import com.android.billingclient.api.BillingFlowParams

/** [BillingFlowBuilder.subscription] 的结果：可直接拉起 Billing flow，或是不该/不能发起的原因。 */
internal sealed interface SubscriptionFlowPlan {
    /** 已为当前购买链路装配好的 [BillingFlowParams]，可附加 activity 直接发射。 */
    data class Launch(val params: BillingFlowParams) : SubscriptionFlowPlan

    /** 已是生效订阅，拒绝并告知用户，避免重复计费。 */
    data object AlreadySubscribed : SubscriptionFlowPlan

    /** 已认购但交易未完成（pending 或尚未结算）：不拉起系统付款 sheet。 */
    data object PendingTransaction : SubscriptionFlowPlan

    /** 装配失败（offerToken 为空等），附原因串。 */
    data class Invalid(val reason: String) : SubscriptionFlowPlan

    /** 已认购但未生效（已取消仍在服务期）：无法拉起付款 sheet，
     *  需用户去 Play Store 恢复。 */
    data object RestoreInPlayStore : SubscriptionFlowPlan
}
