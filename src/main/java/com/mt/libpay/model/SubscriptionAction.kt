package com.mt.libpay.model

/**
 * 订阅操作动作类型
 */
enum class SubscriptionAction {
    /**
     * Reordering these constants changes their ordinals; renaming changes valueOf lookups.
     */
    PURCHASE,                // 直接购买
    ALREADY_ACTIVE,          // 已有活跃订阅
    PENDING_TRANSACTION,     // 挂起交易（延迟支付等）
    RESTORE_IN_PLAY_STORE    // 跳转Play商店恢复
}
