/*
 * Callback that gives a JSON response string for a request and may throw IOException.
 */
package com.mt.http.net.logging

import okhttp3.Request
import java.io.IOException

/**
 *请求状态监听回调
 */
interface BufferListener {
    @Throws(IOException::class)
    fun getJsonResponse(request: Request?): String?

}
