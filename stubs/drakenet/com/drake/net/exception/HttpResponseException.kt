// Stand-in for the Net library's HttpResponseException (com.drake.net, not served by Maven Central): an answer that the request could not use; tag carries the server's code.
package com.drake.net.exception

import okhttp3.Response

open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null,
) : NetException(response.request, message, cause)
