// Stand-in for the Net library's NetConnectException (com.drake.net, not served by Maven Central): no connection to the server.
package com.drake.net.exception

import okhttp3.Request

class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
