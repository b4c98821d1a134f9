/*
 * Routes library logs and telemetry to whichever AppBillingService was last attached. While none
 * is attached, all output is dropped, and any exception thrown by the service is swallowed.
 */
package com.mt.libpay.core.log

import com.mt.libpay.AppBillingService
import com.mt.libpay.BillingTelemetry

object BillingLogger {

    const val TAG = "AppBillingClient"

    /**
     * Volatile so that an attach on one thread is seen by loggers on other threads.
     */
    @Volatile
    private var service: AppBillingService? = null

    @Volatile
    var debug: Boolean = false

    /**
     * Passing null detaches the service, and later output is discarded.
     */
    fun attach(appBillingService: AppBillingService?) {
        service = appBillingService
    }

    /** 实际输出：无 service 时静默丢弃，绝不落到 println */
    private fun out(msg: String) {
        runCatching { service?.printLog(TAG, msg) }
    }

    /** 调试日志：debug=false 时 lambda 不求值、零开销 */
    fun d(msg: () -> String) {
        if (debug) out(msg())
    }

    /**
     * For example, e("x", IllegalStateException("bad")) prints "[ERROR] x | IllegalStateException:
     * bad"; error logs ignore the debug flag.
     */
    fun e(msg: String, error: Throwable? = null) = out(
        "[ERROR] $msg" + (error?.let { " | ${it::class.java.simpleName}: ${it.message}" } ?: "")
    )

    /** 信息日志：始终输出 */
    fun i(msg: String) = out(msg)

    fun w(msg: String) = out("[WARN] $msg")

    /** 通过宿主遥测通道上报事件（仅 service 存在时生效） */
    fun track(telemetry: BillingTelemetry) {
        runCatching { service?.track(telemetry) }
    }
}
