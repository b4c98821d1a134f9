// Stand-in for the Net library's RequestParamsException (com.drake.net, not served by Maven Central): the server answered 4xx.
package com.drake.net.exception

import okhttp3.Response

class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null,
) : HttpResponseException(response, message, cause, tag)
