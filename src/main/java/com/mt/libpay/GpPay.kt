/*
 * Acts as the single entry point for Google Play billing: init stores the application context and
 * the app's AppBillingService, connect brings up the billing connection, and the connector's
 * connection callback reloads the product config and then queries in-app and, if enabled,
 * subscription purchases. All collaborators are built lazily and share one io scope, one event bus
 * and one SubscriptionState, so init must run before any of them is first touched. Purchases from
 * the Play listener and from queryPurchases both go through the processor. Launch methods check
 * config, cached details and readiness in that order, and this layer's own failures use the codes
 * -200 to -204.
 */
package com.mt.libpay

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.mt.libpay.core.client.BillingClientApi
import com.mt.libpay.core.connection.BillingConnector
import com.mt.libpay.core.event.BillingEventBus
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.core.product.ProductPolicyStore
import com.mt.libpay.core.product.ProductRepository
import com.mt.libpay.core.product.ProductTypeRegistry
import com.mt.libpay.core.purchase.BillingFlowBuilder
import com.mt.libpay.core.purchase.PurchaseProcessor
import com.mt.libpay.core.purchase.PurchaseVerifier
import com.mt.libpay.core.purchase.SubscriptionFlowPlan
import com.mt.libpay.core.purchase.SubscriptionState
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.AppProductDetails
import com.mt.libpay.model.AppSubscribeDetails
import com.mt.libpay.model.BillingParams
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.model.BillingProductType
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.model.SubscriptionAction
import com.mt.libpay.model.SubscriptionMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Being an object, all state below lives for the whole process and is shared by every caller, so
 * settings such as the subscription mode or toggle affect all later calls.
 */
@Suppress("unused")
object GpPay {
    /**
     * 订阅流程决策模式，默认 [SubscriptionMode.MultiModal]。
     */
    @Volatile
    internal var subscriptionMode: SubscriptionMode = SubscriptionMode.MultiModal

    /** Google play service available detection result, it is cached once the service is available */
    @Volatile
    private var googleAvailable: Boolean = false

    /** main thread scope */
    internal val mainScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** io scope */
    private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** mutex and task for refreshProductConfig deduplication */
    private val refreshMutex = Mutex()
    /**
     * Guarded by refreshMutex. It holds the last started refresh so that a caller arriving while
     * it is still active awaits the same Deferred instead of starting a second refresh.
     */
    private var refreshing: Deferred<Unit>? = null
    /**
     * Set only by init. isInitialized requires it, and the lazy connector calls error() if it is
     * first built while this is still null.
     */
    @Volatile
    private var appContext: Context? = null
    /**
     * The verifier and processor receive lambdas that read this field when they are called, not a
     * copy taken at construction.
     */
    @Volatile
    internal var appBillingService: AppBillingService? = null

    /** subscriptionEnabled toggle / 订阅商品开关 */
    @Volatile
    internal var subscriptionEnabled: Boolean = false


    /** purchases update listener, it will be call when the purchase status changes */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, list ->
        when (billingResult.responseCode) {
            // A null purchase list becomes an empty one. isPay = true marks these purchases as
            // coming from a live payment, unlike queryPurchases, which passes false.
            BillingClient.BillingResponseCode.OK -> {
                // 验证&确认购买结果
                ioScope.launch { processor.processAll(list ?: emptyList(), isPay = true) }
            }

            // Cancellation is only logged and emits no event, so pay-event observers never see a
            // user cancel.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                BillingLogger.i("Google play payment user canceled")
            }

            else -> {
                // Every other response code is reported to observers as PayFailed, carrying the
                // raw response code and debug message.
                BillingLogger.w("Google play payment failed | code : ${billingResult.responseCode} | message : ${billingResult.debugMessage}")
                eventBus.emitAsync(BillingPayEvent.PayFailed(billingResult.responseCode, billingResult.debugMessage))
            }
        }
    }

    /** Coroutine billing event broadcast flow, handleable subscribe event from other business */
    internal val eventBus: BillingEventBus = BillingEventBus(ioScope)

    /** product config source */
    private val registry: ProductTypeRegistry by lazy {
        // If the registry is first touched before init, appContext is null and the registry is
        // built without a policy store. Because lazy runs only once, it keeps that state.
        ProductTypeRegistry(appContext?.let(::ProductPolicyStore))
    }

    /** 订阅 purchase 状态唯一真相源 */
    private val subscriptionState = SubscriptionState()

    /** google play BillingClient wrapper, it will connect billing client to google play service */
    private val connector: BillingConnector by lazy {
        // refreshAfterConnected is passed as the connection callback. This means a successful
        // connect is followed by a config refresh and purchase queries without any call from the
        // app.
        BillingConnector(
            context = appContext ?: error("Please call initBillingClient in application first"),
            scope = ioScope,
            purchasesUpdatedListener = purchasesUpdatedListener,
            onConnected = { refreshAfterConnected() },
        )
    }

    /** based on connector.client to provide product details related APIs */
    private val api: BillingClientApi by lazy { BillingClientApi { connector.client } }

    /** query the google play product details and cache them for subsequent use */
    private val repository: ProductRepository by lazy { ProductRepository(api) }

    /** purchase verification for pay success event */
    private val verifier: PurchaseVerifier by lazy { PurchaseVerifier { appBillingService?.googlePayPubId.orEmpty() } }

    /** build the google play billing flow params */
    private val flowBuilder: BillingFlowBuilder by lazy { BillingFlowBuilder(repository, subscriptionState) }

    /** purchase processor, it will be call when purchase status change */
    private val processor: PurchaseProcessor by lazy {
        // The service is passed as a lambda so the processor reads the current appBillingService
        // each time it needs it.
        PurchaseProcessor(api, registry, verifier, eventBus, subscriptionState) { appBillingService }
    }

    /**
     * init client
     * */
    fun init(context: Context, appBillingService: AppBillingService) {
        // Only the application context is kept, because this singleton outlives any Activity
        // passed in.
        this.appContext = context.applicationContext
        this.appBillingService = appBillingService
        BillingLogger.attach(appBillingService)
        // Reading isLoaded forces the lazy registry to be created now, on an io thread, after
        // appContext is set. This way it gets a ProductPolicyStore rather than null.
        ioScope.launch { registry.isLoaded }
    }

    /**
     * connect BillingClient to Google play services
     * */
    fun connect() {
        // Without init or Play services, connect does nothing. isInitialized logs an error in the
        // first case, and isGoogleAvailable logs a warning in the second.
        if (!isInitialized() || !isGoogleAvailable()) {
            return
        }

        // An already ready connection is not reconnected. Only the config refresh and purchase
        // queries are run again.
        if (connector.isReady) {
            ioScope.launch { refreshAfterConnected() }
        } else {
            connector.connect()
        }
    }

    /**
     * google play service availability check, the result is cached once the service is available
     * */
    fun isGoogleAvailable(context: Context? = null): Boolean {
        // Only a positive result is cached. A failed check is repeated on every call, so Play
        // services that become available later are detected.
        if (googleAvailable) return true
        // The passed context is used first. Without one and before init, there is nothing to check
        // with and the result is false.
        val ctx = context ?: appContext ?: return false
        // Any exception from the availability check is treated as SERVICE_MISSING, so the method
        // reports unavailable instead of throwing.
        val result = runCatching {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx)
        }.getOrDefault(ConnectionResult.SERVICE_MISSING)
        val available = result == ConnectionResult.SUCCESS
        if (available) {
            googleAvailable = true
        } else {
            BillingLogger.w("Google Play Services unavailable | resultCode : $result")
        }
        return available
    }

    /** return both client initialization and play service connection status */
    val isReady: Boolean
        get() = isInitialized() && connector.isReady

    /** enable subscription products or not, default is false */
    fun setSubscription(enabled: Boolean) {
        subscriptionEnabled = enabled
    }

    /**
     * set subscription mode, default value is SubscriptionMode.MultiModal
     * */
    fun setSubscriptionMode(mode: SubscriptionMode) {
        // Read at call time by launchSubscriptionFlow and planSubscription, so a change applies
        // from the next call on.
        subscriptionMode = mode
    }

    /**
     * debug mode enable
     * */
    fun setDebug(debug: Boolean) {
        BillingLogger.debug = debug
    }

    /**
     * observe pay events in the given scope
     * */
    fun observePayEvent(scope: CoroutineScope, onEvent: (BillingPayEvent) -> Unit): Job {
        return eventBus.collectPayEvent(scope, onEvent)
    }

    /**
     * query product details info, it returns an empty list when the input productIds is empty
     * 组1 inapp：查商品详情 -> 返回
     * */
    suspend fun queryOneTimeProductDetails(productIds: List<String>): List<AppProductDetails> {
        // An empty list is returned for empty input, when not initialized, or when awaitReady
        // reports the connection did not become ready.
        if (productIds.isEmpty() || !isInitialized() || !connector.awaitReady()) {
            return emptyList()
        }
        // The config is loaded first if it has never been loaded. mapNotNull then drops any detail
        // the repository cannot turn into AppProductDetails.
        if (!registry.isLoaded) refreshProductConfig()
        return repository.query(BillingProductType.INAPP, productIds).mapNotNull {
            repository.toAppProductDetails(it)
        }
    }

    /**
     * query subscribe offer info
     * */
    fun querySubsOfferDetails(subsOfferParams: SubsOfferParams): AppSubscribeDetails? {
        // This reads only the cache and makes no query. In this file, SUBS details are queried
        // only by doRefreshProductConfig and only while subscriptionEnabled is true, so with the
        // toggle off this returns null.
        val productDetails = repository.cached(BillingProductType.SUBS, subsOfferParams.productId)
        if (productDetails == null) {
            BillingLogger.w("subs product details not cached | productId=${subsOfferParams.productId}")
            return null
        }
        return repository.toAppSubscribeDetails(productDetails, subsOfferParams)
    }

    /**
     * launch pay for inapp type product
     * */
    fun launchOneTimeFlow(activity: Activity, billingParams: BillingParams): AppBillingResult {
        // Config is checked before the cache and readiness. A product missing from the current
        // config fails with -200 without touching the connection.
        checkInConfig(billingParams.productId, BillingProductType.INAPP)?.let { return it }
        val productDetails = repository.cached(BillingProductType.INAPP, billingParams.productId) ?: return failResult(
            "launch fail : The corresponding ${billingParams.productId} could not be found,productDetails does not exist"
        )
        // If not ready, checkReady also starts a connect. This attempt still fails, but a retry
        // after connection can succeed.
        checkReady()?.let { return it }
        // runLaunch turns any exception thrown while building params or launching into a -200
        // result.
        return runLaunch(billingParams.chargeNo) {
            launchFlow(activity, flowBuilder.oneTime(productDetails, billingParams), billingParams.chargeNo)
        }
    }

    /**
     * query subscription statue
     * */
    fun queryAckSubscribePurchases(productIds: List<String>?): Map<String, Purchase> {
        // productIds is passed through unchanged, including null.
        return subscriptionState.snapshot(productIds)
    }

    /**
     * launch pay for subscription type product
     * */
    fun launchSubscriptionFlow(activity: Activity, billingSubsParams: BillingSubsParams): AppBillingResult {
        checkInConfig(billingSubsParams.productId, BillingProductType.SUBS)?.let { return it }
        val productDetails = repository.cached(BillingProductType.SUBS, billingSubsParams.productId) ?: return failResult(
            "launch fail : The corresponding ${billingSubsParams.productId} could not be found,subs productDetails does not exist"
        )
        checkReady()?.let { return it }
        // The state is marked stale in queryPurchases whenever a SUBS query cannot run or fails.
        // Launching is refused with -204 rather than planning against outdated purchase data.
        if (subscriptionState.isStale()) {
            BillingLogger.w("launch fail : subscription state is stale, queryPurchases must succeed first")
            return AppBillingResult(-204, billingSubsParams.productId)
        }
        return runLaunch(billingSubsParams.chargeNo) {
            // Only the Launch plan opens the Play purchase screen. RestoreInPlayStore,
            // AlreadySubscribed and PendingTransaction map to -201, -202 and -203 with the
            // productId as message. Invalid maps to -200 with its reason.
            when (val plan = flowBuilder.subscription(productDetails, billingSubsParams, subscriptionMode)) {
                is SubscriptionFlowPlan.Launch -> launchFlow(
                    activity, plan.params, billingSubsParams.chargeNo
                )

                SubscriptionFlowPlan.RestoreInPlayStore -> AppBillingResult(
                    -201, billingSubsParams.productId
                )

                SubscriptionFlowPlan.AlreadySubscribed -> AppBillingResult(
                    -202, billingSubsParams.productId
                )

                SubscriptionFlowPlan.PendingTransaction -> AppBillingResult(
                    -203, billingSubsParams.productId
                )

                is SubscriptionFlowPlan.Invalid -> failResult(plan.reason)
            }
        }
    }

    /**
     * check subscribe buy status
     * */
    fun planSubscription(productId: String): SubscriptionAction {
        // Uses the same flowBuilder and current subscriptionMode as launchSubscriptionFlow, so a
        // caller can preview which plan a launch would choose.
        return flowBuilder.plan(productId, subscriptionMode)
    }

    /**
     * redeem a single purchase
     * */
    suspend fun redeemOnly(purchase: Purchase, isPay: Boolean) {
        // Delegates to the processor for one purchase; isPay has the same meaning as in
        // handlePurchases.
        processor.redeemOnly(purchase, isPay)
    }

    /**
     * manual invoke query purchase info from google play and processing it
     * */
    suspend fun queryPurchases(productType: BillingProductType): Boolean {
        // For SUBS, not being able to query also marks the state stale, which blocks subscription
        // launches until a later query succeeds.
        if (!isInitialized() || !connector.awaitReady()) {
            if (productType == BillingProductType.SUBS) subscriptionState.markStale()
            return false
        }
        val typeStr = when (productType) {
            BillingProductType.INAPP -> BillingClient.ProductType.INAPP
            BillingProductType.SUBS -> BillingClient.ProductType.SUBS
        }
        // The app's product type is mapped to the Play client's type string above, so only INAPP
        // and SUBS can reach this query.
        val outcome = api.queryPurchases(QueryPurchasesParams.newBuilder().setProductType(typeStr).build())
        if (!outcome.isOk) {
            BillingLogger.w("query $typeStr purchases failed | $outcome")
            if (productType == BillingProductType.SUBS) subscriptionState.markStale()
            return false
        }
        BillingLogger.d { "query $typeStr purchases success | size=${outcome.purchases.size}" }
        // 先刷新订阅状态，再处理 purchases
        if (productType == BillingProductType.SUBS) subscriptionState.rebuild(outcome.purchases)
        // isPay = false marks these purchases as found by a query rather than delivered by the
        // purchase listener.
        processor.processAll(outcome.purchases, isPay = false)
        return true
    }

    // region private: init and refresh
    private fun isInitialized(): Boolean {
        // Both values are set together by init, so either being null means init has not run.
        if (appContext != null && appBillingService != null) {
            return true
        }
        BillingLogger.e("Please call the initBillingClient method in application first")
        return false
    }

    /**
     * refresh product config data from our service, concurrent calls share one running task
     * */
    suspend fun refreshProductConfig() {
        // The mutex protects only the check-and-create step. Awaiting happens outside the lock, so
        // concurrent callers are not serialized behind it while the refresh runs.
        val task = refreshMutex.withLock {
            val running = refreshing
            // A task that has completed is not reused. Each call made after it finishes starts a
            // fresh refresh.
            if (running != null && running.isActive) {
                return@withLock running
            }
            // The task runs in ioScope, not the caller's scope. A cancelled caller stops waiting,
            // but the shared refresh keeps running for the others. Ordinary exceptions are logged
            // and swallowed, so await returns normally. Cancellation is rethrown.
            val created: Deferred<Unit> = ioScope.async {
                try {
                    doRefreshProductConfig()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    BillingLogger.e("refreshProductConfig failed", e)
                }
            }
            refreshing = created
            created
        }
        task.await()
    }

    /**
     * update the product config data and maintained by registry
     * */
    private suspend fun doRefreshProductConfig() {
        // Without a service there is nothing to fetch from, so the registry keeps what it has.
        val service = appBillingService ?: return
        // 1) 拉后端名单：拿不到就保持现有配置
        val ids = try {
            service.fetchProductIds()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BillingLogger.e("fetchProductIds failed, keep previous config", e)
            return
        }
        // An empty result is only warned about and is then still applied, which replaces the
        // config with an empty one.
        if (ids.isEmpty) BillingLogger.w("product config from app is empty")
        // 2) 更新配置
        registry.update(ids)
        BillingLogger.i("product config loaded | consumable=${ids.consumable.size} | nonConsumable=${ids.nonConsumable.size} | subscription=${ids.subscription.size}")
        // 3) 只保留当前配置中的商品缓存
        repository.retainOnly(BillingProductType.INAPP, registry.idsOf(BillingProductType.INAPP))
        repository.retainOnly(BillingProductType.SUBS, registry.idsOf(BillingProductType.SUBS))
        // 4) 等待连接
        if (!connector.awaitReady()) return
        // 组1 inapp：强制刷新商品详情
        repository.query(BillingProductType.INAPP, registry.idsOf(BillingProductType.INAPP), forceRefresh = true)
        // 订阅开关关闭（默认）：跳过整个组2，避免对订阅做 query
        if (!subscriptionEnabled) return
        // 组2 订阅：强制刷新商品详情
        repository.query(BillingProductType.SUBS, registry.idsOf(BillingProductType.SUBS), forceRefresh = true)
    }

    /**
     * Runs the config refresh before the purchase queries, so the processor sees the current
     * registry when it handles the results.
     */
    private suspend fun refreshAfterConnected() {
        // 先刷新商品配置，再查 purchases
        refreshProductConfig()
        // In-app purchases are always queried. Subscription purchases are queried only while the
        // toggle is on, so with it off the subscription state is never rebuilt here.
        queryPurchases(BillingProductType.INAPP)
        // 受订阅开关控制：关闭时（默认）既不查订阅元数据也不查订阅记录，整个组2被旁路
        if (subscriptionEnabled) queryPurchases(BillingProductType.SUBS)
    }

    /** Make sure every subscription product details is cached, otherwise refresh the product config */
    suspend fun ensureSubscriptionDetailsReady() {
        // Does nothing while subscriptions are disabled, since the refresh would skip SUBS details
        // anyway.
        if (!subscriptionEnabled || !isInitialized()) return
        // An unloaded config needs a full refresh, which already covers SUBS details, so no per-id
        // check follows.
        if (!registry.isLoaded) {
            refreshProductConfig(); return
        }
        // Any one gap triggers a full refresh. For example, with three configured SUBS ids and one
        // missing from the cache, one refresh runs, re-querying all configured products.
        if (registry.idsOf(BillingProductType.SUBS).any { repository.cached(BillingProductType.SUBS, it) == null }) {
            refreshProductConfig()
        }
    }

    /**
     * process the purchases
     * @see [redeemOnly]
     * */
    suspend fun handlePurchases(purchases: List<Purchase>, isPay: Boolean) {
        // Delegates to the same processAll used by the purchase listener and queryPurchases.
        processor.processAll(purchases, isPay)
    }

    /**
     * launch billing flow
     * */
    private fun launchFlow(activity: Activity, params: BillingFlowParams, chargeNo: String): AppBillingResult {
        // The second field of the result depends on the outcome: on OK it carries the chargeNo,
        // and on failure it carries Play's debug message.
        val result = connector.client.launchBillingFlow(activity, params)
        BillingLogger.i("launchBillingFlow | code : ${result.responseCode} | message : ${result.debugMessage}")
        return if (result.responseCode == BillingClient.BillingResponseCode.OK) AppBillingResult(
            BillingClient.BillingResponseCode.OK, chargeNo
        )
        else AppBillingResult(result.responseCode, result.debugMessage)
    }

    /**
     * Besides reporting not-ready as SERVICE_DISCONNECTED, this triggers connect as a side effect.
     */
    private fun checkReady(): AppBillingResult? {
        if (isReady) return null
        connect()
        BillingLogger.w("launch fail : billing client is not ready")
        return AppBillingResult(
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            "launch fail : The app is not connected to the Play Store service via the Google Play Billing Library.",
        )
    }

    /** 启动前置校验：商品已下架直接拦截 */
    private fun checkInConfig(productId: String, expected: BillingProductType): AppBillingResult? {
        // The sale check comes first. The type check below rejects only a policy whose type
        // differs, so a product with no policy passes.
        if (!registry.isOnSale(productId)) return failResult("launch fail : $productId is not in the current product config")
        val policy = registry.policyOf(listOf(productId))
        if (policy != null && policy.productType != expected) {
            return failResult("launch fail : $productId is configured as ${policy.productType}, not $expected")
        }
        return null
    }

    /**
     * Catches Exception only, so a missing exception message becomes an empty reason.
     */
    private fun runLaunch(chargeNo: String, block: () -> AppBillingResult): AppBillingResult {
        try {
            return block()
        } catch (ex: Exception) {
            BillingLogger.e("launchBillingFlow failed | chargeNo=$chargeNo", ex)
            return AppBillingResult(-200, ex.message.orEmpty())
        }
    }

    /**
     * Every failure built here is logged as a warning and uses -200, the generic launch failure
     * code.
     */
    private fun failResult(reason: String): AppBillingResult {
        BillingLogger.w(reason)
        return AppBillingResult(-200, reason)
    }
    // endregion
}
