package com.mt.libpay.billing.service

import com.android.billingclient.api.Purchase
import com.mt.libpay.model.BillingPayEvent
import java.io.Closeable
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 内购与订阅服务的公共接口，实现类由 [BillingServiceManager] 提供。
 */
interface BillingService {

    /**
     * 查询 Google 名下的 purchase 并处理；连接或查询失败返回 false
     */
    suspend fun queryPurchases(): Boolean?

    /**
     * 刷新商品配置与商品详情
     */
    suspend fun queryProductDetails()

    /**
     * 只 consume / acknowledge 单个 purchase，不通知服务端
     */
    suspend fun consumePurchases(purchase: Purchase, isPay: Boolean)

    /**
     * 处理 purchases：验签、通知服务端、consume / acknowledge
     */
    suspend fun handlePurchases(purchases: List<Purchase>, isPay: Boolean)

    /**
     * 在 [scope] 中订阅支付事件
     */
    fun observePayEvent(scope: CoroutineScope, onEvent: Function1<BillingPayEvent, Unit>): Job

    /**
     * Java 调用方订阅支付事件，关闭返回值即取消订阅
     */
    fun observePayEventJava(callback: Consumer<BillingPayEvent>): Closeable
}
