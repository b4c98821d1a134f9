// Stand-in for the Net library's NetConfig (com.drake.net, not served by Maven Central): the
// context, OkHttp client, converter, request interceptor and error handler that every request of
// the app goes through.
package com.drake.net

import android.content.Context
import app.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.interfaces.NetErrorHandler
import okhttp3.OkHttpClient

object NetConfig {

    lateinit var app: Context

    /** Prefix of the paths that do not start with http(s):// */
    var host: String = ""

    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Converter of the requests that do not set their own */
    var converter: NetConverter = NetConverter.DEFAULT

    /** Gets the errors of the network scopes that set no catch */
    var errorHandler: NetErrorHandler = NetErrorHandler { Net.debug(it) }

    var debug: Boolean = false

    /** Sees each request before it is built and sent */
    var requestInterceptor: RequestInterceptor? = null

    /** Tag the network log writes under */
    var logTag: String = "NET_LOG"

    fun k(): String = logTag

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
