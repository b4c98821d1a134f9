// Stand-in for the Net library's request interceptor seam (com.drake.net, not served by Maven
// Central): what NetConfig.requestInterceptor hands each request to before it is built.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

fun interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
