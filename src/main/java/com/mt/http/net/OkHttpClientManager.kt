/*
 * Builds one lazily created, process-wide OkHttp client with 15-second connect, read and write
 * timeouts, a pool that keeps up to 10 idle connections for 5 minutes, and at most 16 concurrent
 * requests per host.
 */
package com.mt.http.net

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * OkHttp管理类
 */
class OkHttpClientManager private constructor() {
    val mClient: OkHttpClient
    val mDownloadClient: OkHttpClient

    init {
        val connectionPool = ConnectionPool(10, 5, TimeUnit.MINUTES)
        val dispatcher = Dispatcher()
        dispatcher.maxRequestsPerHost = 16
        mClient = OkHttpClient().newBuilder().dispatcher(dispatcher).connectTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS).readTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS).connectionPool(connectionPool).build()

        // Downloads reuse the same client instance, so they share its timeouts, pool and
        // dispatcher.
        mDownloadClient = mClient
    }

    companion object {

        const val DEFAULT_TIMEOUT_IN_SECONDS = 15L

        /** 单例对象  */
        val INSTANCE: OkHttpClientManager by lazy { OkHttpClientManager() }
    }

}
