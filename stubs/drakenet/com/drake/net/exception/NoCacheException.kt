// Stand-in for the Net library's NoCacheException (com.drake.net, not served by Maven Central): the cache holds no answer for the request.
package com.drake.net.exception

import okhttp3.Request

class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
