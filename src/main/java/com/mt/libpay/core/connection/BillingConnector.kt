/*
 * Manages one lazily built BillingClient and gates requests on its connection. Callers go through
 * awaitReady, which runs startConnectionIfNeeded under a mutex and then suspends on the ready flow
 * until the state listener sets it or a timeout expires. connectingSinceMs records when the
 * current attempt began, with zero meaning no attempt is in progress. An attempt older than the
 * stale limit is treated as dead, so a new startConnection may be issued. After a successful
 * setup, onConnected is launched in the given scope.
 */
package com.mt.libpay.core.connection

import android.content.Context
import android.os.SystemClock
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.mt.libpay.BillingTelemetry
import com.mt.libpay.core.log.BillingLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * BillingClient 连接状态机与请求门控。
 *
 * - 使用 elapsedRealtime 做 CONNECTING 超时，避免 setup 永不回调导致后续请求全部排队。
 * - await 连接设有超时，避免调用方排队挂起。
 */
internal class BillingConnector(
    private val context: Context,
    private val scope: CoroutineScope,
    private val purchasesUpdatedListener: PurchasesUpdatedListener,
    private val onConnected: suspend () -> Unit
) {
    companion object {
        const val CONNECT_TIMEOUT_MS = 10_000L

        /** CONNECTING 状态最长持续时间，超过则允许重新 startConnection */
        private const val CONNECTING_STALE_MS = 20_000L
    }

    /**
     * Zero means no attempt in flight; marked Volatile because the listener callbacks write it
     * outside the mutex.
     */
    @Volatile
    private var connectingSinceMs: Long = 0L

    /**
     * Mirrors the connection state that awaitReady suspends on; it is set by the listener and by
     * the isReady shortcut in startConnectionIfNeeded.
     */
    private val ready = MutableStateFlow(false)
    private val connectMutex = Mutex()

    val client: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .enableAutoServiceReconnection()
            .build()
    }

    private val stateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            connectingSinceMs = 0L
            ready.value = false
            BillingLogger.i("Google play disconnected")
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            connectingSinceMs = 0L
            val isOk = billingResult.responseCode == BillingResponseCode.OK
            ready.value = isOk
            if (isOk) {
                BillingLogger.i("Google play connection successfully")
                // This is launched rather than called directly because the callback is not a
                // suspend function.
                scope.launch { onConnected() }
            } else {
                BillingLogger.w(
                    "Google play connection failed | code : ${billingResult.responseCode}" +
                            " | message : ${billingResult.debugMessage}"
                )
                BillingLogger.track(
                    BillingTelemetry(
                        event = "billing_connect_failed",
                        code = billingResult.responseCode,
                        message = billingResult.debugMessage
                    )
                )
            }
        }
    }

    /** 单入口连接，并发只触发一次 startConnection；卡死 CONNECTING 超限后允许重试 */
    private suspend fun startConnectionIfNeeded() {
        connectMutex.withLock {
            if (client.isReady) {
                ready.value = true
                return
            }
            // Example: an attempt that started 5000 ms ago is still pending, so the method
            // returns. At 20000 ms or more the attempt counts as stale, and a new startConnection
            // is issued.
            val since = connectingSinceMs
            val notConnecting = since == 0L ||
                    (SystemClock.elapsedRealtime() - since) >= CONNECTING_STALE_MS
            if (!notConnecting) return

            connectingSinceMs = SystemClock.elapsedRealtime()
            try {
                client.startConnection(stateListener)
            } catch (e: Throwable) {
                // The timestamp is reset so that the next caller can retry at once instead of
                // waiting out the stale window.
                connectingSinceMs = 0L
                BillingLogger.e("startConnection failed", e)
            }
        }
    }

    /**
     * 等待连接就绪；超时返回 false，避免调用方无限挂起。
     */
    suspend fun awaitReady(timeoutMs: Long = CONNECT_TIMEOUT_MS): Boolean {
        if (client.isReady) return true
        startConnectionIfNeeded()
        // Checked again because setup may have finished while the mutex was held.
        if (client.isReady) return true
        // A failed setup leaves ready false, so the wait ends only at the timeout and the method
        // returns false.
        val ok = withTimeoutOrNull(timeoutMs) {
            ready.first { it }
        } != null
        if (!ok) {
            BillingLogger.w("await google play connection timeout (${timeoutMs}ms)")
        }
        return ok
    }

    fun connect() {
        // This is a fire-and-forget warm-up; the result of awaitReady is discarded.
        scope.launch { awaitReady() }
    }

    val isReady: Boolean get() = client.isReady
}
