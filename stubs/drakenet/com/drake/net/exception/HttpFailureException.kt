// Stand-in for the Net library's HttpFailureException (com.drake.net, not served by Maven Central): the call failed before an answer came.
package com.drake.net.exception

import okhttp3.Request

class HttpFailureException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null,
) : NetException(request, message, cause)
