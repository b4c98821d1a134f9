// Stand-in for the Net library's ServerResponseException (com.drake.net, not served by Maven Central): the server answered 5xx.
package com.drake.net.exception

import okhttp3.Response

class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null,
) : HttpResponseException(response, message, cause, tag)
