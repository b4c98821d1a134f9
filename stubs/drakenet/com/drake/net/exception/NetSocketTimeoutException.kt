// Stand-in for the Net library's NetSocketTimeoutException (com.drake.net, not served by Maven Central): the connection timed out.
package com.drake.net.exception

import okhttp3.Request

class NetSocketTimeoutException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
